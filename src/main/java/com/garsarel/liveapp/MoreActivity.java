/*
 * Shows a ranking of up to five entries with proportional bars, and lets the user add a wish by
 * typing a school name or by tapping a ranked row. The ranking is fetched once, on the first
 * window focus after init. TopListCallback passes it to showTopList, which fills the five fixed
 * rows, hides the unused ones and sizes each bar relative to the first entry. Adding a wish posts
 * the name and, on success, shows a custom centred toast built once in initToast. Failures of
 * either request go to ErrorToastCallback.
 */
package com.garsarel.liveapp;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.api.LiveApiClient;
import com.garsarel.model.TopUser;
import com.garsarel.view.ClearEditText;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

    private TextView actionButton;
    private ClearEditText searchEdit;

    private RelativeLayout top1Layout;
    private RelativeLayout top2Layout;
    private RelativeLayout top3Layout;
    private RelativeLayout top4Layout;
    private RelativeLayout top5Layout;

    private RelativeLayout top1ProgressAndNumLayout;
    private View top1Progress;
    private View top2Progress;
    private View top3Progress;
    private View top4Progress;
    private View top5Progress;
    private TextView top1NumView;
    private TextView top2NumView;
    private TextView top3NumView;
    private TextView top4NumView;
    private TextView top5NumView;
    private TextView top1NameView;
    private TextView top2NameView;
    private TextView top3NameView;
    private TextView top4NameView;
    private TextView top5NameView;
    /**
     * Display width in pixels, read in init and used to size the first bar.
     */
    private int screenWidth;

    /**
     * Holds the ranking; showTopList makes it visible only when the list has entries.
     */
    private ScrollView wishScrollView;

    /**
     * True from init until the first onWindowFocusChanged, which triggers the single ranking load.
     */
    private boolean loadPending = false;
    
    /**
     * Built once in initToast and shown again after each successful add.
     */
    private Toast wishToast;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        initViews();
        loadPending = true;
    }

    private void initViews() {
        wishScrollView = (ScrollView) findViewById(R.id.more_wish);

        actionButton = (TextView) findViewById(R.id.more_action);
        searchEdit = (ClearEditText) findViewById(R.id.more_search);

        top1Layout = (RelativeLayout) findViewById(R.id.top1);
        top2Layout = (RelativeLayout) findViewById(R.id.top2);
        top3Layout = (RelativeLayout) findViewById(R.id.top3);
        top4Layout = (RelativeLayout) findViewById(R.id.top4);
        top5Layout = (RelativeLayout) findViewById(R.id.top5);

        actionButton.setOnClickListener(this);

        top1Layout.setOnClickListener(this);
        top2Layout.setOnClickListener(this);
        top3Layout.setOnClickListener(this);
        top4Layout.setOnClickListener(this);
        top5Layout.setOnClickListener(this);

        top1ProgressAndNumLayout = (RelativeLayout) findViewById(R.id.top1_progress_and_num);
        top1Progress = findViewById(R.id.top1_progress);
        top2Progress = findViewById(R.id.top2_progress);
        top3Progress = findViewById(R.id.top3_progress);
        top4Progress = findViewById(R.id.top4_progress);
        top5Progress = findViewById(R.id.top5_progress);

        top1NumView = (TextView) findViewById(R.id.top1_num);
        top2NumView = (TextView) findViewById(R.id.top2_num);
        top3NumView = (TextView) findViewById(R.id.top3_num);
        top4NumView = (TextView) findViewById(R.id.top4_num);
        top5NumView = (TextView) findViewById(R.id.top5_num);

        top1NameView = (TextView) findViewById(R.id.top1_name);
        top2NameView = (TextView) findViewById(R.id.top2_name);
        top3NameView = (TextView) findViewById(R.id.top3_name);
        top4NameView = (TextView) findViewById(R.id.top4_name);
        top5NameView = (TextView) findViewById(R.id.top5_name);

        initToast();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (loadPending) {
            // Cleared before loading, so later focus changes do not reload the list.
            loadPending = false;
            loadTopList();
        }
    }
    
    private void initToast() {
        // Builds a centred, long-duration toast from the live_more_toast layout.
        View toastLayout = getLayoutInflater().inflate(R.layout.live_more_toast, (ViewGroup) findViewById(R.id.llToast));
        wishToast = new Toast(getApplicationContext());
        wishToast.setGravity(Gravity.CENTER, 0, 0);
        wishToast.setDuration(Toast.LENGTH_LONG);
        wishToast.setView(toastLayout);
    }

    private void showTopList(List<TopUser> topList) {
        // An empty list returns before anything is made visible, so the ranking stays hidden.
        if (topList.size() == 0) {
            return;
        }

        wishScrollView.setVisibility(View.VISIBLE);

        top1NumView.setText("" + topList.get(0).getCount());
        top1NameView.setText(topList.get(0).getName());

        // UNSPECIFIED specs measure the count text at its natural width before layout has run.
        int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        top1NumView.measure(specW, specH);
        int top1NumWidth = top1NumView.getMeasuredWidth();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top1Progress.getLayoutParams();

        // the first bar takes the width left beside its number; the others scale to it
        int maxProgressWidth = screenWidth - 390 - top1NumWidth - 24;

        // The first count is the divisor for every other bar, at least 1 so that a first count
        // of 0 gives empty bars. A later count larger than the first gives a bar wider than the
        // first's.
        int top1Count = Math.max(1, topList.get(0).getCount());

        // Worked example: a screenWidth of 1080 and a first number 66 px wide give 1080 - 390 - 66
        // - 24 = 600 px for the first bar.
        params.width = maxProgressWidth;
        top1Progress.setLayoutParams(params);

        // Rows 2 to 5 repeat the same steps for indexes 1 to 4, each guarded by the list size.
        if (topList.size() > 1) {
            top2NumView.setText("" + topList.get(1).getCount());
            top2NameView.setText(topList.get(1).getName());
            params = (RelativeLayout.LayoutParams) top2Progress.getLayoutParams();
            // Integer arithmetic that multiplies before dividing. With width 600 and first count
            // 60, a count of 35 gives 600 * 35 / 60 = 350 px. With first count 45, a count of 7
            // gives 4200 / 45 = 93 px after truncation.
            params.width = maxProgressWidth * topList.get(1).getCount() / top1Count;
            top2Progress.setLayoutParams(params);
        } else {
            // Rows past the end of the list are set GONE, and this method never shows them again.
            top2Layout.setVisibility(View.GONE);
        }

        if (topList.size() > 2) {
            top3NumView.setText("" + topList.get(2).getCount());
            top3NameView.setText(topList.get(2).getName());
            params = (RelativeLayout.LayoutParams) top3Progress.getLayoutParams();
            params.width = maxProgressWidth * topList.get(2).getCount() / top1Count;
            top3Progress.setLayoutParams(params);
        } else {
            top3Layout.setVisibility(View.GONE);
        }

        if (topList.size() > 3) {
            top4NumView.setText("" + topList.get(3).getCount());
            top4NameView.setText(topList.get(3).getName());
            params = (RelativeLayout.LayoutParams) top4Progress.getLayoutParams();
            params.width = maxProgressWidth * topList.get(3).getCount() / top1Count;
            top4Progress.setLayoutParams(params);
        } else {
            top4Layout.setVisibility(View.GONE);
        }

        if (topList.size() > 4) {
            top5NumView.setText("" + topList.get(4).getCount());
            top5NameView.setText(topList.get(4).getName());
            params = (RelativeLayout.LayoutParams) top5Progress.getLayoutParams();
            params.width = maxProgressWidth * topList.get(4).getCount() / top1Count;
            top5Progress.setLayoutParams(params);
        } else {
            top5Layout.setVisibility(View.GONE);
        }
    }

    private void loadTopList() {
        JSONObject json = new JSONObject();
        try {
            // Requests a limit of 5, matching the five fixed rows.
            json.put("limit", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The progress shown here is hidden in TopListCallback.
        showProgress(getResources().getString(R.string.progress_waiting));
        apiClient.postLiveWishList(json, new TopListCallback(), new ErrorToastCallback());
    }

    private void addWish(String schoolName) {
        // Blank names are ignored, so tapping a row whose name view is empty sends nothing.
        if (schoolName.isEmpty()) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("school", schoolName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No progress indicator for adds; success only shows the wish toast.
        apiClient.postLiveWishAdd(json, new WishAddedCallback(), new ErrorToastCallback());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.more_action:
            // The typed text and each row's displayed name all take the same path through addWish.
            addWish(searchEdit.getText().toString().trim());
            break;
        case R.id.top1:
            addWish(top1NameView.getText().toString().trim());
            break;
        case R.id.top2:
            addWish(top2NameView.getText().toString().trim());
            break;
        case R.id.top3:
            addWish(top3NameView.getText().toString().trim());
            break;
        case R.id.top4:
            addWish(top4NameView.getText().toString().trim());
            break;
        case R.id.top5:
            addWish(top5NameView.getText().toString().trim());
            break;
        }
    }
    
    private void showToast() {
    	wishToast.show();
    }

    private class TopListCallback implements LiveApiClient.WishListCallback {

        @Override
        public void onSuccess(List<TopUser> topList) {
            hideProgress();

            // hideProgress runs first, so the indicator clears even when the list is empty and
            // nothing else changes.
            showTopList(topList);
        }

    }

    private class WishAddedCallback implements LiveApiClient.WishAddCallback {

        @Override
        public void onSuccess() {
        	showToast();

        }
    }
}
