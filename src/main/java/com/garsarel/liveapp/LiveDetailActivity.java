/*
 * Shows the details of one live, taken from the intent's serializable "liveInfo" extra: cover
 * image, host avatar and name, school and major, place, topic, times, description and, for
 * category 3, a view count. All fields are filled once in initViews during init, and a blurred
 * overlay is set up at radius 16. Reporting takes two steps. showReportDialog asks for
 * confirmation through listener classes, then reportUser posts both the host id and the live id to
 * postLiveFlag and shows the report tip on success.
 */
package com.garsarel.liveapp;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garsarel.api.LiveApiClient;
import com.garsarel.blurview.BlurView;
import com.garsarel.blurview.StackBlur;
import com.garsarel.model.LiveInfo;
import com.garsarel.view.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveDetailActivity extends BaseActivity {

	private LiveInfo liveInfo;
	private ImageView backView;
	private RelativeLayout userLayout;
	private ImageView userImage;
	private ImageView bgImage;
	private TextView userNameView;
	private TextView schoolNameView;
	private TextView countryView;
	private TextView topicView;
	private TextView startTimeView;
	private TextView descriptionView;
	private TextView timeView;
	private ImageView imageView;
	private DisplayImageOptions displayOptions;
	private ImageView viewCountImage;
	private TextView viewCountView;
	private BlurView blurView;
	private RelativeLayout reportView;

	/**
	 * Display options are fetched in the constructor, so MyApplication.getInstance() must already
	 * be available when the activity is created.
	 */
	public LiveDetailActivity() {
		super();
		displayOptions = MyApplication.getInstance().getDisplayOptions();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_live_detail);
		// The extra must be present. Without it liveInfo is null, and initViews throws
		// NullPointerException at its first getter.
		liveInfo = (LiveInfo) getIntent().getSerializableExtra("liveInfo");
		initViews();
	}

	private void initViews() {
		imageView = (ImageView) findViewById(R.id.live_detail_image);
		// The cover image is loaded into both the main image and the background view, with the
		// same options.
		imageLoader.displayImage(liveInfo.getCoverImage(), imageView, displayOptions);
		bgImage = (ImageView) findViewById(R.id.live_detail_bg);
		imageLoader.displayImage(liveInfo.getCoverImage(), bgImage, displayOptions);
		userImage = (ImageView) findViewById(R.id.live_detail_user_image);
		imageLoader.displayImage(liveInfo.getUserAvatar(), userImage, displayOptions);
		initBlur();
		userLayout = (RelativeLayout) findViewById(R.id.live_detail_user);
		viewCountImage = (ImageView) findViewById(R.id.live_detail_view_count_image);
		viewCountView = (TextView) findViewById(R.id.live_detail_view_count_text);
		// the view count is only shown for category 3
		if (liveInfo.getCategory() == 3) {
			viewCountImage.setVisibility(View.VISIBLE);
			viewCountView.setVisibility(View.VISIBLE);
			// The count is shown as plain digits, so 120 appears as "120".
			viewCountView.setText(String.valueOf(liveInfo.getViewCount()));
		} else {
			viewCountImage.setVisibility(View.GONE);
			viewCountView.setVisibility(View.GONE);
		}
		timeView = (TextView) findViewById(R.id.live_detail_time);
		timeView.setText(liveInfo.getLiveTime());
		userNameView = (TextView) findViewById(R.id.live_detail_user_name);
		userNameView.setText(liveInfo.getUserName());
		schoolNameView = (TextView) findViewById(R.id.live_detail_user_school_name);
		// A null school name appears as the text "null" and is joined to the major with no
		// separator.
		schoolNameView.setText(liveInfo.getSchoolName() + liveInfo.getMajor());
		countryView = (TextView) findViewById(R.id.live_detail_country);
		// Country and city are joined with a spaced middle dot, so country A and city B show as "A
		// · B".
		countryView.setText(liveInfo.getCountry() + " · " + liveInfo.getCity());
		topicView = (TextView) findViewById(R.id.live_detail_topic);
		topicView.setText(liveInfo.getTopic());
		startTimeView = (TextView) findViewById(R.id.live_detail_start_time);
		startTimeView.setText(liveInfo.getStartTime());
		descriptionView = (TextView) findViewById(R.id.live_detail_description);
		descriptionView.setText(liveInfo.getDescription());
		backView = (ImageView) findViewById(R.id.live_detail_back);
		backView.setOnClickListener(new DetailBackClickListener(this));
		reportView = (RelativeLayout) findViewById(R.id.live_detail_report);
		reportView.setOnClickListener(new DetailReportClickListener(this));
	}

	private void initBlur() {
		View decorView = getWindow().getDecorView();
		View rootView = decorView.findViewById(android.R.id.content);
		Drawable windowBackground = decorView.getBackground();
		blurView = (BlurView) findViewById(R.id.live_detail_blur_view);
		// Blurs the content root over the window background at radius 16, stronger than the chat
		// room's radius of 10.
		blurView.setupWith(rootView).setWindowBackground(windowBackground)
				.setBlurAlgorithm(new StackBlur(true))
				.setBlurRadius(16.0F);
	}

	final void showReportDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(R.string.report_dialog_title);
		builder.setConfirmButton(R.string.dialog_confirm, new DetailReportConfirmListener(this));
		builder.setCancelButton(R.string.dialog_cancel, new DetailReportCancelListener(this));
		CustomDialog dialog = builder.create();
		// The dialog can't be dismissed by Back or an outside touch, so it closes only through its
		// two buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	final void reportUser() {
		JSONObject params = new JSONObject();
		try {
			// Unlike the chat room's report, this request sends the live id as well as the host
			// id.
			params.put("userid", liveInfo.getHostId());
			params.put("live_id", liveInfo.getLiveId());
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		apiClient.postLiveFlag(params, new ReportCallback(), new ErrorToastCallback());
	}

	private class ReportCallback implements LiveApiClient.FlagCallback {

		@Override
		public void onSuccess() {
			showToast(getResources().getString(R.string.report_tip));
		}
		
	}

}
