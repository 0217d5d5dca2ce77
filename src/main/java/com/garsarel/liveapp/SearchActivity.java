/*
 * Tag search screen: each edit of the search text posts a tag query, results fill a list, and a
 * cloud shows the hot tags loaded at start. Picking a result or a hot tag stores it in
 * MyApplication as chosen and finishes. Picking a result also saves the current text and result
 * list there, and restoreHistory puts them back on the next visit. Back clears that saved state
 * and finishes without a tag.
 */
package com.garsarel.liveapp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarel.adapter.SearchStringAdapter;
import com.garsarel.api.LiveApiClient;
import com.garsarel.tagview.TagContainerLayout;
import com.garsarel.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "SearchActivity";
    ClearEditText searchEdit;
    private TextView searchButton;
    private TagContainerLayout tagLayout;
    private RelativeLayout tipLayout;

    private ListView resultListView;

    private SearchStringAdapter resultAdapter;
    /**
     * Backing list shared with resultAdapter; it is cleared and refilled in place, then
     * notifyDataSetChanged is called.
     */
    private List<String> resultTags = new ArrayList<>();

    InputMethodManager inputMethodManager;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        initViews();
        showKeyboardDelayed();
    }

    private void initViews() {
        searchButton = (TextView) findViewById(R.id.search_action);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchKey = searchEdit.getText().toString().trim();
                searchTag(searchKey);
            }
        });

        searchEdit = (ClearEditText) findViewById(R.id.search_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the setText in restoreHistory, so each
                // keystroke sends a request. Clearing the text empties the list and shows the tip.
                String searchKey = searchEdit.getText().toString().trim();
                if (!searchKey.isEmpty()) {
                    searchTag(searchKey);
                } else {
                    resultTags.clear();
                    resultAdapter.notifyDataSetChanged();
                    showTip(true);
                }
            }
        });

        // Order matters: the watcher uses resultAdapter and tipLayout, and the setText in
        // restoreHistory fires it, so both must exist before restoreHistory runs.
        initResultList();
        initTagLayout();
        restoreHistory();
        loadHotTags();
    }

    private void restoreHistory() {
        List<String> history = app.getHistoryTags();
        if (history.size() > 0) {
            // setText fires the watcher first. An empty pending text clears the list and shows the
            // tip; any other text starts a new search. The lines below then show the saved
            // history, which a later non-empty reply replaces.
            searchEdit.setText(app.getPendingTag());
            searchEdit.setSelection(searchEdit.getText().length());
            showTip(false);
            resultTags.clear();
            resultTags.addAll(history);
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void initResultList() {
        resultListView = (ListView) findViewById(R.id.search_list);
        resultListView.setOnItemClickListener(this);
        resultAdapter = new SearchStringAdapter(this, resultTags);
        resultListView.setAdapter(resultAdapter);
    }

    private void initTagLayout() {
        tipLayout = (RelativeLayout) findViewById(R.id.rl_search_tip);
        tagLayout = (TagContainerLayout) findViewById(R.id.search_tag_list);
        tagLayout.setOnTagClickListener(new TagContainerLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Hot tags skip saving history and go straight to finishWithTag.
                finishWithTag(text);
            }

            @Override
            public void onTagLongClick(final int position, String text) {
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    private void showTip(boolean show) {
        if (show) {
            tipLayout.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
        }
    }

    private void showKeyboardDelayed() {
        // Opens the keyboard 500 ms after init, from a java.util.Timer thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchEdit, 0);
                }
            }
        }, 500L);
    }

    private void loadHotTags() {
        // Fetched once per open; the reply fills the tag cloud.
        apiClient.postLiveTagsAll(new HotTagCallback(), new ErrorToastCallback());
    }

    final void searchTag(String tag) {
        if (tag.isEmpty()) {
            showTip(true);
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("tag", tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each request gets its own callback that holds the searched text, which is used to
            // discard stale replies.
            apiClient.postLiveTags(json, new TagSearchCallback(tag), new ErrorToastCallback());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String tagName = (String) resultAdapter.getItem(position);
        // Saving the current text and results lets restoreHistory rebuild this state next time.
        // setHistoryTags copies, so later changes to resultTags do not alter the saved history.
        app.setPendingTag(searchEdit.getText().toString().trim());
        app.setHistoryTags(resultTags);
        finishWithTag(tagName);
    }

    /**
     * Back leaves without a tag and is consumed; all other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithoutTag();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Passes the tag through chosenTag and marks it chosen, hiding the keyboard before
     * finishing.
     */
    final void finishWithTag(String tagName) {
        app.setTagChosen(true);
        app.setChosenTag(tagName);
        hideKeyboard();
        finish();
    }

    final void finishWithoutTag() {
        // Clearing the history makes restoreHistory do nothing next time, so the screen opens
        // empty.
        app.setPendingTag("");
        app.setHistoryTags(null);
        finish();
    }

    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    private class HotTagCallback implements LiveApiClient.TagsCallback {

        @Override
        public void onSuccess(List<String> tags) {
            Log.d("hotTagResponseListener", "hotTagResponseListener tag size=" + tags.size());
            tagLayout.setTags(tags);
        }
    }

    /**
     * An empty result shows the tip but leaves the previous list contents in the adapter. A reply
     * for a search text that has changed since is dropped.
     */
    private class TagSearchCallback implements LiveApiClient.TagsCallback {
        private final String tag;

        TagSearchCallback(String tag) {
            this.tag = tag;
        }

        @Override
        public void onSuccess(List<String> tags) {
            // Example: the text goes from ab to abc; a reply for ab that arrives afterwards no
            // longer matches and is ignored.
            if (!tag.equals(searchEdit.getText().toString().trim())) {
                return;
            }
            Log.d("hotTagResponseListener", "hotTagResponseListener 2222 tag size=" + tags.size());
            if (tags.size() == 0) {
                showTip(true);
            } else {
                showTip(false);
                resultTags.clear();
                resultTags.addAll(tags);
                resultAdapter.notifyDataSetChanged();
            }
        }
    }
}
