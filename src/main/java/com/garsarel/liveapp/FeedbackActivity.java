/*
 * Collects feedback text and an optional contact, posts them as JSON through the API client, and
 * closes with a toast once the request succeeds. Both fields share FeedbackLengthWatcher.
 */
package com.garsarel.liveapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsarel.api.LiveApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private static final String TAG = FeedbackActivity.class.getSimpleName();

	private EditText contentEdit, contactEdit;
	private TextView commitView;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feedback);
		initViews();

	}

	private void initViews() {
		commitView = (TextView) findViewById(R.id.text_commit);
		commitView.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.text_feedback_content);
		contentEdit.addTextChangedListener(new FeedbackLengthWatcher(this));
		contactEdit = (EditText) findViewById(R.id.text_feedback_contact);
		contactEdit.addTextChangedListener(new FeedbackLengthWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_commit:
			submitFeedback();
			break;
		default:
			break;
		}

	}

	private void submitFeedback() {
		String content = contentEdit.getText().toString();
		String contact = contactEdit.getText().toString();

		// Content is required but not trimmed, so whitespace alone passes; empty content only
		// shows a hint toast.
		if (TextUtils.isEmpty(content)) {
			showToast(getResources().getString(R.string.tip_feedback));
		} else {
			JSONObject req = new JSONObject();
			try {
				if (!content.isEmpty()) {
					req.put("content", content);
				}
				// Contact is added only when entered, so the request may hold content alone.
				if (!contact.isEmpty()) {
					req.put("contact", contact);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dialog is closed by SubmitCallback or, on error, by ErrorToastCallback.
			showProgress(getResources().getString(R.string.progress_waiting));
			apiClient.postAccountFeedback(req, new SubmitCallback(), new ErrorToastCallback());
		}
	}

	/**
	 * On success the form closes with a toast. Errors go through ErrorToastCallback and leave the
	 * form open for another try.
	 */
	private class SubmitCallback implements LiveApiClient.FeedbackCallback {
		@Override
		public void onSuccess() {
			hideProgress();
			showToast("已提交");
			finish();
		}
	}
}
