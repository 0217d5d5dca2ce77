/*
 * Runs HomeActivity under Robolectric against a fresh stub server, signed in with mobile
 * 13800000002, and checks the home list, the map and tag search. The helpers wait for the first
 * page of the list, switch to the map page and wait for its 22 markers, find a marker by live id,
 * take the next started intent, and fake drags with touch events. Pager pages are found by
 * FragmentPagerAdapter's tag "android:switcher:<pager id>:<position>".
 */
package com.garsarel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.garsarel.listview.XListView;
import com.garsarel.liveapp.HomeActivity;
import com.garsarel.liveapp.LiveDetailActivity;
import com.garsarel.liveapp.MyApplication;
import com.garsarel.liveapp.R;
import com.garsarel.liveapp.SearchActivity;
import com.garsarel.model.LiveInfo;
import com.garsarel.tagview.TagContainerLayout;
import com.garsarel.testing.LiveRooms;
import com.garsarel.testing.TestSupport;

import java.util.HashMap;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J12, J13, J15: the home tab's live list and live map, signed in as a viewer (seed user 2). */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest {
    private StubServer server;
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    @Before
    public void signInAndOpenHome() {
        server = TestSupport.startServer();
        LiveRooms.signIn(server, "13800000002");
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        // Robolectric's TabHost does not choose the first tab when it is added, as Android's does.
        home.tabHost.setCurrentTab(0);
        // Later steps read the current user, so the test waits until the sign-in has reached the
        // app.
        TestSupport.waitFor(() -> MyApplication.getInstance().getCurrentUser() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private XListView list() {
        // The first page holds 20 lives, so at least 20 adapter items means it has arrived.
        TestSupport.waitFor(() -> home.findViewById(R.id.myListView) != null
                && ((XListView) home.findViewById(R.id.myListView)).getAdapter().getCount() >= 20);
        return (XListView) home.findViewById(R.id.myListView);
    }

    /** The row view of data position row (the list's first item is the pull-to-refresh header). */
    private static View row(XListView list, int row) {
        // Child views exist only for visible items, so the data row is shifted by the headers and
        // the first visible position; for example, with one header and first visible position 3,
        // row 5 is child 3.
        return list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static int rows(XListView list) {
        // The adapter count includes headers and footers, so 22 items with one of each gives 20
        // rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private MapView showMap() {
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.tabs);
        // The click checks the second radio button, and HomeTabCheckedListener moves the pager to
        // page 1.
        tabs.getChildAt(1).performClick();
        MapView mapView = (MapView) home.findViewById(R.id.mapview);
        // One marker per seeded live, 22 in all.
        TestSupport.waitFor(() -> mapView.getChildCount() == 22);
        return mapView;
    }

    private LiveMapFragment mapFragment() {
        return (LiveMapFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
    }

    private Marker markerOf(MapView mapView, int liveId) {
        for (int i = 0; i < mapView.getChildCount(); i++) {
            Marker marker = (Marker) mapView.getChildAt(i);
            // A marker's z-index is used as its index into the map fragment's markers list.
            if (mapFragment().markers.get(marker.getZIndex()).getLiveId() == liveId) {
                return marker;
            }
        }
        throw new AssertionError("no marker for live " + liveId);
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // removes it from the queue.
        TestSupport.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves go in 20-pixel steps and end on toY; for example, 50 to 150 gives moves at 70, 90,
        // 110, 130 and 150. The distance must be a multiple of 20, or y steps past toY and the
        // loop never ends.
        int step = fromY < toY ? 20 : -20;
        for (int y = fromY + step; y != toY + step; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void liveListPagesWithHeadersTitleLoadMoreAndRefresh() {
        XListView list = list();
        TextView title = (TextView) home.findViewById(R.id.home_title);
        assertEquals(20, rows(list));
        // Seed order: running lives 1-6, upcoming 7-14, ended 15-22. Scrolling down row by row.
        while (list.getFirstVisiblePosition() < list.getHeaderViewsCount() + 5) {
            list.scrollListBy(40);
        }
        // With data row 5, the last running live, at the top, the title shows the running
        // category.
        assertEquals("直播", title.getText().toString());
        // Only the first row of a category shows its header, so row 5 has none and row 6, the
        // first upcoming live, has one.
        assertEquals(View.GONE, row(list, 5).findViewById(R.id.live_header).getVisibility());
        View firstUpcoming = row(list, 6);
        assertEquals(View.VISIBLE, firstUpcoming.findViewById(R.id.live_header).getVisibility());
        assertEquals("预告", ((TextView) firstUpcoming.findViewById(R.id.live_header_text)).getText().toString());
        while (list.getFirstVisiblePosition() < list.getHeaderViewsCount() + 6) {
            list.scrollListBy(40);
        }
        assertEquals("预告", title.getText().toString());

        View footer = list.findViewById(R.id.xlistview_footer_content);
        // The footer tap loads the last two lives; with all 22 shown a toast says so and the
        // footer hides.
        footer.performClick();
        TestSupport.waitFor(() -> rows(list) == 22);
        assertEquals("所有直播已经加载完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, footer.getVisibility());

        list.setSelection(0);
        // Idling the main looper lets the list lay out at the top before the drags.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A 100-pixel pull does not start a refresh; a 700-pixel pull does and shows the progress
        // bar.
        drag(list, 50, 150);
        assertEquals(View.GONE, list.findViewById(R.id.xlistview_header_progressbar).getVisibility());
        drag(list, 50, 750);
        assertEquals(View.VISIBLE, list.findViewById(R.id.xlistview_header_progressbar).getVisibility());
        // The refresh goes back to the first page of 20, shows the footer again and stamps the
        // header time.
        TestSupport.waitFor(() -> rows(list) == 20);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("刚刚", ((TextView) list.findViewById(R.id.xlistview_header_time)).getText().toString());

        // A load-more tapped while a refresh is on its way does not add the first page again.
        drag(list, 50, 750);
        footer.performClick();
        settle();
        assertEquals(20, rows(list));
    }

    @Test
    public void aTypeOfOneRowKeepsItsHeaderScrollingUpAndTheListSurvivesRecreation() {
        XListView list = list();
        LiveListFragment fragment = (LiveListFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // Removing lives 8 to 14 leaves live 7 as the only upcoming row, at data row 6.
        fragment.liveList.removeIf(live -> live.getLiveId() > 7 && live.getLiveId() < 15);
        ((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        while (list.getFirstVisiblePosition() < list.getHeaderViewsCount() + 8) {
            list.scrollListBy(40);
        }
        // Scrolling back up from below puts row 6 at or after the top, where its header must still
        // show.
        while (list.getFirstVisiblePosition() > list.getHeaderViewsCount() + 6) {
            list.scrollListBy(-40);
        }
        assertEquals(View.VISIBLE, row(list, 6).findViewById(R.id.live_header).getVisibility());

        // After recreation the tab is chosen again as in setUp, and the new list must again hold
        // 20 rows.
        home = homeController.recreate().get();
        home.tabHost.setCurrentTab(0);
        assertEquals(20, rows(list()));
    }

    /** Runs the main looper for a second, for answers that must not change what is shown. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void runningLiveOpensItsChatRoomEndedLiveItsDetailPage() {
        XListView list = list();
        // Row 0 is live 1, a running live, so the tap opens its chat room with the room, live and
        // user ids in the data Uri.
        row(list, 0).performClick();
        Intent room = nextStarted();
        assertEquals("com.garsarel.liveapp.LiveChatRoomActivity", room.getComponent().getClassName());
        Uri data = room.getData();
        assertEquals("1001", data.getQueryParameter("targetId"));
        assertEquals("1", data.getQueryParameter("liveId"));
        assertEquals("1", data.getQueryParameter("userId"));

        MapView mapView = showMap();
        // Live 17 has ended, so its panel opens the detail page with its LiveInfo as the extra.
        markerOf(mapView, 17).performClick();
        View panel = home.findViewById(R.id.map_live_info);
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("80", ((TextView) home.findViewById(R.id.map_live_view_count)).getText().toString());
        panel.performClick();
        Intent detail = nextStarted();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(17, ((LiveInfo) detail.getSerializableExtra("liveInfo")).getLiveId());
    }

    @Test
    public void mapMarkersByCategoryPanelMapTapAndReset() {
        MapView mapView = showMap();
        Map<String, HashSet<BitmapDescriptor>> icons = new HashMap<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            Marker marker = (Marker) mapView.getChildAt(i);
            // Markers are grouped by title; three titles with one icon each, and three distinct
            // icons in all, means one icon per category.
            icons.computeIfAbsent(marker.getTitle(), k -> new HashSet<>()).add(marker.getIcon());
        }
        assertEquals(3, icons.size());
        HashSet<BitmapDescriptor> all = new HashSet<>();
        for (HashSet<BitmapDescriptor> set : icons.values()) {
            assertEquals(1, set.size());
            all.addAll(set);
        }
        assertEquals(3, all.size());

        Marker upcoming = markerOf(mapView, 7);
        BitmapDescriptor normal = upcoming.getIcon();
        // Tapping upcoming live 7 swaps its icon for the fragment's predictionPressIcon and fills
        // the panel with its category, topic and place.
        upcoming.performClick();
        View panel = home.findViewById(R.id.map_live_info);
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertSame(mapFragment().predictionPressIcon, upcoming.getIcon());
        assertEquals("预告", ((TextView) home.findViewById(R.id.map_live_category)).getText().toString());
        assertEquals("Java 入门", ((TextView) home.findViewById(R.id.map_live_topic)).getText().toString());
        assertEquals("中国 · 广州", ((TextView) home.findViewById(R.id.map_live_country)).getText().toString());

        long t = SystemClock.uptimeMillis();
        // A tap on the empty map at (1, 1) hides the panel and gives the marker its normal icon
        // back.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, panel.getVisibility());
        assertSame(normal, upcoming.getIcon());

        View first = mapView.getChildAt(0);
        // Reset reloads the markers; the first child is a new object afterwards, so the old
        // markers were replaced, not kept.
        home.findViewById(R.id.reset).performClick();
        TestSupport.waitFor(() -> !mapFragment().refreshing);
        assertEquals(22, mapView.getChildCount());
        assertNotSame(first, mapView.getChildAt(0));
    }

    @Test
    public void tagSearchHotTagsMatchesAndTheTagsLivesOnTheMap() {
        home.findViewById(R.id.home_search).performClick();
        // The started intent from the search button is used to build SearchActivity, as the app
        // would.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        TagContainerLayout hotTags = (TagContainerLayout) search.findViewById(R.id.search_tag_list);
        TestSupport.waitFor(() -> hotTags.getChildCount() == 8);

        ((EditText) search.findViewById(R.id.search_search)).setText("考");
        ListView matches = (ListView) search.findViewById(R.id.search_list);
        // Typing "考" must narrow the list to one match, "考研".
        TestSupport.waitFor(() -> matches.getVisibility() == View.VISIBLE && matches.getAdapter().getCount() == 1);
        assertEquals("考研", matches.getAdapter().getItem(0));
        shadowOf(matches).performItemClick(0);
        assertTrue(search.isFinishing());

        // Pausing and resuming runs FragmentHome.onResume, which sees the chosen tag and checks
        // the map tab, so the pager is on page 1.
        homeController.pause().resume();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        MapView mapView = (MapView) home.findViewById(R.id.mapview);
        // Six lives carry the chosen tag, and only they get markers.
        TestSupport.waitFor(() -> mapView.getChildCount() == 6);
        for (int i = 0; i < 6; i++) {
            assertTrue(Arrays.asList(1, 6, 9, 14, 17, 22).contains(mapFragment().markers.get(i).getLiveId()));
        }
        // After 100 ms the map has moved to the first marker: centred across, with its bottom on
        // the map's middle line.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = mapView.getChildAt(0);
        assertEquals(mapView.getWidth() / 2, (first.getLeft() + first.getRight()) / 2);
        assertEquals(mapView.getHeight() / 2, first.getBottom());

        // A new search screen shows the last typed text; leaving it with Back finishes it, and no
        // history tags or pending tag remain.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("考", ((EditText) again.findViewById(R.id.search_search)).getText().toString());
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertTrue(MyApplication.getInstance().getHistoryTags().isEmpty());
        assertEquals("", MyApplication.getInstance().getPendingTag());
    }

    @Test
    public void searchTextWithoutMatchesOrEmptyShowsTheHotTags() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText text = (EditText) search.findViewById(R.id.search_search);
        View hotTags = search.findViewById(R.id.rl_search_tip);
        ListView matches = (ListView) search.findViewById(R.id.search_list);
        text.setText("考");
        TestSupport.waitFor(() -> matches.getVisibility() == View.VISIBLE);
        text.setText("物理");
        // Text with no match hides the match list and shows the hot tags.
        TestSupport.waitFor(() -> hotTags.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, matches.getVisibility());
        // Clearing the text empties the matches at once, without waiting for the server.
        text.setText("");
        assertEquals(0, matches.getAdapter().getCount());
        text.setText("考");
        text.setText("");
        // After "考" then "", a late answer for "考" arriving during settle must not show the match
        // list again.
        settle();
        assertEquals(View.GONE, matches.getVisibility());
    }
}
