/*
 * Exercises RongInputBoard on TestActivity. setUp builds the activity, finds the board and gives
 * it a listener that appends a short label to calls for each event it logs and stores any image
 * URIs it receives. Tests click the board's toggles and grids and the activity's style buttons,
 * then check which views show and what was logged. Grids fill in only through layout, so the grid
 * helper advances the main looper until a shown grid has children before a test clicks it. The
 * image test also sets up MediaTable as the MediaStore provider and carries the picker's result
 * back to the activity.
 */
package io.rong.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.garsarel.testing.MediaTable;

import io.rong.toolkit.emoticon.Emoji;
import io.rong.toolkit.plugin.BasePlugin;
import io.rong.toolkit.plugin.LocationPlugin;
import io.rong.toolkit.plugin.PluginView;
import io.rong.toolkit.plugin.image.PictureSelectorActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * J23: the input board on the toolkit's demo screen, with a listener that logs what the board
 * reports.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private TestActivity activity;
    private RongInputBoard board;
    /**
     * Each test compares the whole list, so any extra or missing event fails it.
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Set only by onImageSendResult.
     */
    private List<Uri> images;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        board = (RongInputBoard) activity.findViewById(R.id.input_board);
        // After this the board reports to the logging listener, whose labels the tests compare.
        board.setInputBoardClickListener(new LoggingListener());
    }

    @Test
    public void typingShowsSendToggleAndSendHandsTextOn() {
        View send = board.findViewById(R.id.rc_send_toggle);
        View plugin = board.findViewById(R.id.rc_plugin_toggle);
        // Before any text the plugin toggle shows where send will.
        assertFalse(send.isShown());
        assertTrue(plugin.isShown());

        ((EditText) board.findViewById(R.id.rc_edit_text)).setText("大家好");
        // Setting text alone, with no key events, must swap the two toggles.
        assertTrue(send.isShown());
        assertFalse(plugin.isShown());
        send.performClick();
        assertEquals(Arrays.asList("send 大家好"), calls);
    }

    @Test
    public void audioToggleSwitchesToRecordingAndBack() {
        // the demo screen as it starts, with its own listener: 人工客服 then the toggle shows 按住 说话
        TestActivity demo = Robolectric.buildActivity(TestActivity.class).setup().get();
        // After setHuman the audio toggle shows, as the style test's table also requires, so the
        // tap can reach the recording layout.
        demo.findViewById(R.id.setHuman).performClick();
        demo.findViewById(R.id.rc_audio_toggle).performClick();
        assertTrue(demo.inputBoard.audioInputLayout.isShown());

        View audio = board.findViewById(R.id.rc_audio_toggle);
        audio.performClick();
        assertTrue(board.audioInputLayout.isShown());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one press, which must log record start
        // then record end.
        board.audioInputLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        board.audioInputLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // A second tap hides the recording layout again and adds no audio entry.
        audio.performClick();
        assertFalse(board.audioInputLayout.isShown());
        assertEquals(Arrays.asList("audio", "record start", "record end"), calls);
    }

    @Test
    public void emojiChosenIsInsertedAndTheDeleteCellDeletesIt() {
        board.findViewById(R.id.rc_emoticon_toggle).performClick();
        GridView grid = grid(board);
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        EditText editText = (EditText) board.findViewById(R.id.rc_edit_text);
        // The code point is turned into chars, which may be a surrogate pair, so the comparison
        // covers the whole emoji.
        assertEquals(new String(Character.toChars(Emoji.getEmojiCode(1))), editText.getText().toString());
        // Exactly one ImageSpan covers it, so the emoji is drawn as an image.
        assertEquals(1, editText.getText().getSpans(0, editText.length(), ImageSpan.class).length);
        assertTrue(board.findViewById(R.id.rc_send_toggle).isShown());
        // a second emoji lands after the first
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(new String(Character.toChars(Emoji.getEmojiCode(1)))
                + new String(Character.toChars(Emoji.getEmojiCode(2))), editText.getText().toString());

        editText.setText("收到");
        // The cursor goes after both characters, so the next emoji is appended there.
        editText.setSelection(2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Cell 20 is the delete cell; one press must remove the whole emoji just added, leaving
        // 收到.
        grid.performItemClick(grid.getChildAt(20), 20, 20);
        assertEquals("收到", editText.getText().toString());
    }

    @Test
    public void imagePluginResultFromPictureSelectorReachesListenerAfterReorderAndReinit() {
        // Registers MediaTable under the media authority so the picker's image queries read the
        // two rows inserted next.
        Robolectric.setupContentProvider(MediaTable.class, MediaStore.AUTHORITY);
        for (long id = 11; id <= 12; id++) {
            ContentValues image = new ContentValues();
            // Ids 11 and 12; the picker's result is built from the row with id 12.
            image.put(MediaStore.Images.Media._ID, id);
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        // the board's own list, edited and set back: 9 plugins on two pages
        List<BasePlugin> list = board.getPlugins();
        for (int i = 0; i < 7; i++)
            list.add(new LocationPlugin());
        board.setOrderedPlugins(list);
        board.findViewById(R.id.rc_plugin_toggle).performClick();
        // built again while the second page shows: clicks and results follow the first page again
        PluginView pluginView = (PluginView) board.getChildAt(board.getChildCount() - 1);
        ((ViewPager) pluginView.getChildAt(1)).setCurrentItem(1, false);
        // The plugin view is rebuilt while its second page shows.
        pluginView.init();
        GridView plugins = grid(board);
        // The first cell of the first page must start the picture selector for a result.
        plugins.performItemClick(plugins.getChildAt(0), 0, 0);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, started.intent)
                .setup().get();
        GridView pictures = grid((ViewGroup) selector.findViewById(R.id.gridlist).getParent());
        // Both inserted rows show, and Send stays disabled until a picture is chosen.
        assertEquals(2, pictures.getCount());
        assertFalse(selector.findViewById(R.id.send).isEnabled());
        // Choosing position 1 must pick the image with id 12; Send must then finish the selector
        // with RESULT_OK.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        selector.findViewById(R.id.send).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // Robolectric does not hand the result back on its own; receiveResult delivers it to the
        // activity, which must pass it through the board to onImageSendResult.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // The URI is the external images URI with id 12 appended.
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/12")), images);
    }

    @Test
    public void buttonsSwitchStylesAndPluginToggleShowsWithExtension() {
        // button, plugin toggle shown, audio toggle shown
        int[][] cases = {
                {R.id.setC, 0, 0}, {R.id.setCE, 1, 0}, {R.id.setCES, 1, 1}, {R.id.setCS, 0, 1},
                {R.id.setCSE, 1, 1}, {R.id.setEC, 1, 0}, {R.id.setECS, 1, 1}, {R.id.setSC, 0, 1},
                {R.id.setSCE, 1, 1}, {R.id.setRobotOnly, 0, 0}, {R.id.setHuman, 1, 1}, {R.id.setRobot, 0, 1},
        };
        // Buttons are clicked in turn on one board, so each must set both toggles outright
        // whatever style came before.
        for (int[] c : cases) {
            activity.findViewById(c[0]).performClick();
            // The button's resource name labels a failure.
            String button = activity.getResources().getResourceEntryName(c[0]);
            assertEquals(button, c[1] == 1, board.findViewById(R.id.rc_plugin_toggle).isShown());
            assertEquals(button, c[2] == 1, board.findViewById(R.id.rc_audio_toggle).isShown());
        }
        // The robot-first type turns the switch into the admin button.
        board.findViewById(R.id.rc_audio_toggle).performClick();
        // setRobot, clicked last, leaves its style in place; the tap must log only cs admin and no
        // audio.
        assertEquals(Arrays.asList("cs admin"), calls);
    }

    /** Lays the screen out until a grid with children shows under root, and returns it. */
    private static GridView grid(ViewGroup root) {
        // Up to ten rounds of 50 ms, half a second of virtual time, before failing.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            GridView grid = findGrid(root);
            if (grid != null && grid.getChildCount() > 0)
                return grid;
        }
        throw new AssertionError("no grid shown");
    }

    private static GridView findGrid(View view) {
        // Only a shown grid counts, so hidden panels and pages are skipped; the search is
        // depth-first and the first match wins.
        if (view instanceof GridView && view.isShown())
            return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null)
                    return grid;
            }
        }
        return null;
    }

    /**
     * Edit-text, plugin and emoticon clicks log nothing, so only the labelled events ever appear
     * in calls.
     */
    private class LoggingListener implements IInputBoardClickListener {
        public void onEditTextClick() {
        }

        public void onAudioClick() {
            calls.add("audio");
        }

        public void onRecordStart() {
            calls.add("record start");
        }

        public void onRecordEnd() {
            calls.add("record end");
        }

        public void onSendTextClick(String text) {
            calls.add("send " + text);
        }

        public void onPluginClick() {
        }

        public void onEmoticonClick() {
        }

        public void onCSAdmin() {
            calls.add("cs admin");
        }

        public void onImageSendResult(List<Uri> uriList) {
            images = uriList;
        }
    }
}
