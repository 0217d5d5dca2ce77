/*
 * Touch moves resize the header's inner container. A release either holds it at the content height
 * and starts a refresh, or collapses it to zero. The refreshing and pullLoading flags stop each
 * action from starting twice until the matching stop call clears them. Only setHeaderHeight
 * changes the header's height, hint and progress.
 */
package com.garsarel.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarel.liveapp.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. Pulling the list down past the
 * header's full height and letting go calls onRefresh; tapping the footer calls onLoadMore. Each
 * stays busy until stopRefresh or stopLoadMore.
 */
public class XListView extends ListView {

	/** The header follows the finger at a third of its speed. */
	private static final float OFFSET_RATIO = 3f;

	private RefreshListener refreshListener;
	/**
	 * The value -1 means no gesture is being tracked; onTouchEvent then seeds it from the next
	 * event.
	 */
	private float lastY = -1;

	/** The header's outer view wraps this container, whose height is what the pull shows. */
	private View headerContainer;
	/**
	 * Layout height of the header content, read once in the constructor. It is both the release
	 * threshold and the height the header holds during a refresh.
	 */
	private int headerContentHeight;
	private TextView headerHint;
	private TextView headerTime;
	private View headerProgress;
	private boolean refreshing = false;

	private View footerContent;
	private TextView footerHint;
	private View footerProgress;
	private boolean pullLoadEnable;
	private boolean pullLoading = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated against this list for its layout params but not attached, since addHeaderView
		// adds it below.
		ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.xlistview_header, this, false);
		headerContainer = headerView.getChildAt(0);
		View headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerContentHeight = headerContent.getLayoutParams().height;
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
		setHeaderHeight(0);
		addHeaderView(headerView);

		View footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView);
		setPullLoadEnable(false);
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * Clearing the flag before collapsing makes setHeaderHeight show the normal hint and hide the
	 * progress.
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
		}
	}

	/**
	 * Swaps the progress back for the hint only when a load was running; otherwise nothing
	 * changes.
	 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			showFooter(false);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		// Upward drags can produce negative heights, which are clamped to 0.
		params.height = Math.max(0, height);
		headerContainer.setLayoutParams(params);
		if (refreshing) {
			headerHint.setText(R.string.xlistview_header_hint_loading);
			headerProgress.setVisibility(View.VISIBLE);
		} else {
			// With a content height of 60, a header of 61 shows the ready hint and a header of 60
			// the normal one.
			headerHint.setText(height > headerContentHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
			headerProgress.setVisibility(View.GONE);
		}
	}

	private void showFooter(boolean loading) {
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerHint.setVisibility(loading ? View.GONE : View.VISIBLE);
	}

	/**
	 * Ignored while load-more is disabled or a load is running, so repeated footer taps call
	 * onLoadMore once until stopLoadMore.
	 */
	final void startLoadMore() {
		if (pullLoadEnable && !pullLoading) {
			pullLoading = true;
			showFooter(true);
			if (refreshListener != null) {
				refreshListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A drag that began on a row reaches the list first as a move, after its down went to the row.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int headerHeight = headerContainer.getLayoutParams().height;
			// The header only opens at the top of the list while no refresh runs. Once open, it
			// also follows upward moves so it can close again.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
				// Example: a header of 30 and a 45 px move down give 30 + 15 = 45.
				setHeaderHeight((int) (headerHeight + deltaY / OFFSET_RATIO));
				setSelection(0);
			}
			break;
		// Up, cancel and every other action end the gesture and decide between a refresh and a
		// collapse.
		default:
			lastY = -1;
			if (!refreshing && headerContainer.getLayoutParams().height > headerContentHeight) {
				refreshing = true;
				setHeaderHeight(headerContentHeight);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Each callback must be followed by stopRefresh or stopLoadMore before the same action can
	 * start again.
	 */
	public interface RefreshListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
