/*
 * Tests the album list and image grid screens against a fake MediaStore. Before each test, setUp
 * registers MediaTable as the media provider and inserts seven "Camera" and four "Screenshots"
 * images, each backed by a real 8x8 PNG. It also adds a thumbnail row for image 1. It then resets
 * the static ImageSelection state and makes AlbumHelper reread the albums. Tests click cells by
 * grid position, idle the main looper and check the done label, toasts, tick drawables and the
 * static picks list.
 */
package com.garsarel.liveapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarel.testing.MediaTable;
import com.garsarel.testing.TestSupport;
import com.garsarel.utils.AlbumHelper;
import com.garsarel.utils.ImageSelection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J22: the albums from MediaStore; the image grid with up to nine picks, done and reset. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index i holds the DATA path of the image whose _ID is i + 1, across both buckets: Camera is
     * 1-7 and Screenshots is 8-11.
     */
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Registers MediaTable under the media authority, so the app's resolver inserts and
        // queries in this test reach it.
        Robolectric.setupContentProvider(MediaTable.class, MediaStore.AUTHORITY);
        addImages("Camera", 7);
        addImages("Screenshots", 4);
        // Only image 1, the first Camera image, gets a thumbnail row. This lets the album test
        // cover both cover sources.
        ContentValues thumbnail = new ContentValues();
        thumbnail.put(MediaStore.Images.Thumbnails.IMAGE_ID, "1");
        thumbnail.put(MediaStore.Images.Thumbnails.DATA, writePng("thumb1.png"));
        app.getContentResolver().insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnail);

        // These fields are static and outlive each test in the same process. Clearing them keeps
        // one test's picks and flag from counting in the next.
        ImageSelection.imagePaths.clear();
        ImageSelection.returnToEdit = false;
        // The helper keeps the album it read for the process; read this test's MediaStore.
        AlbumHelper.getInstance().init(app);
        AlbumHelper.getInstance().getImageBuckets(true);
    }

    private void addImages(String bucket, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            // The id continues from paths.size(), so ids run on across calls: the second call
            // starts at 8 after seven Camera images.
            String id = String.valueOf(paths.size() + 1);
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media._ID, id);
            // String.hashCode gives every image with the same bucket name the same BUCKET_ID,
            // which groups them into one album.
            image.put(MediaStore.Images.Media.BUCKET_ID, bucket.hashCode());
            image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
            image.put(MediaStore.Images.Media.DATA, writePng("image" + id + ".png"));
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            paths.add(image.getAsString(MediaStore.Images.Media.DATA));
        }
    }

    private String writePng(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real encoded PNG gives image loading a decodable file. PNG is lossless, so the
            // quality argument of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static View cell(Activity activity, int position) {
        // Idling first lets pending adapter and layout work run. getChildAt indexes the laid-out
        // children, which match adapter positions only while the grid is scrolled to its top.
        shadowOf(Looper.getMainLooper()).idle();
        return ((GridView) activity.findViewById(R.id.gridview)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Each click toggles one cell's pick, so tapping a picked position again unpicks it. The
     * looper is idled once after all clicks so posted label updates have run before the caller
     * asserts.
     */
    private static void pick(ImageGridActivity activity, int... positions) {
        for (int position : positions) {
            cell(activity, position).findViewById(R.id.image).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ImageGridActivity openGrid() {
        return Robolectric.buildActivity(ImageGridActivity.class).setup().get();
    }

    @Test
    public void albumsListedWithCountsAndCovers() {
        // The assertions expect Camera as cell 0 and Screenshots as cell 1.
        GetPicActivity activity = Robolectric.buildActivity(GetPicActivity.class).setup().get();
        View camera = cell(activity, 0);
        View screenshots = cell(activity, 1);
        assertEquals("Camera", text(camera, R.id.name));
        assertEquals("7", text(camera, R.id.count));
        assertEquals("Screenshots", text(screenshots, R.id.name));
        assertEquals("4", text(screenshots, R.id.count));
        // Camera's cover comes from its thumbnail, Screenshots' from the image itself.
        TestSupport.waitFor(() -> ((ImageView) camera.findViewById(R.id.image)).getDrawable() != null
                && ((ImageView) screenshots.findViewById(R.id.image)).getDrawable() != null);

        // The flag is set to true first, so the assertion after the back click shows that back
        // clears it.
        ImageSelection.returnToEdit = true;
        activity.findViewById(R.id.back_img).performClick();
        assertFalse(ImageSelection.returnToEdit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picksCountedOnDoneAndDoneKeepsThem() {
        ImageGridActivity activity = openGrid();
        TextView done = activity.findViewById(R.id.bt);
        // Picking positions 0 and 8 gives a count of 2. Tapping 8 again removes it, leaving 1.
        pick(activity, 0, 8);
        assertEquals("完成(2)", done.getText().toString());
        pick(activity, 8);
        assertEquals("完成(1)", done.getText().toString());

        done.performClick();
        // After done, only position 0's pick remains, and it must be the first inserted image,
        // paths.get(0).
        assertEquals(List.of(paths.get(0)), ImageSelection.imagePaths);
        assertTrue(activity.isFinishing());

        // the next grid starts with no cell ticked, as its count does
        ImageGridActivity again = openGrid();
        assertNull(((ImageView) cell(again, 0).findViewById(R.id.isselected)).getDrawable());
        pick(again, 0);
        assertEquals("完成(1)", ((TextView) again.findViewById(R.id.bt)).getText().toString());
    }

    @Test
    public void tenthPickRefusedButUnpickAllowedAtNine() {
        ImageGridActivity activity = openGrid();
        TextView done = activity.findViewById(R.id.bt);
        // Nine picks reach the limit. The tenth tap is refused with the "at most 9 pictures"
        // toast, the count stays at 9 and cell 9 gets no tick. Unpicking at the limit is still
        // allowed and brings the count to 8.
        pick(activity, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        assertEquals("完成(9)", done.getText().toString());

        pick(activity, 9);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9)", done.getText().toString());
        assertNull(((ImageView) cell(activity, 9).findViewById(R.id.isselected)).getDrawable());

        pick(activity, 0);
        assertEquals("完成(8)", done.getText().toString());
    }

    @Test
    public void earlierPicksCountTowardNine() {
        // Seven picks already in the static list leave room for two: picks 0 and 1 fit, and the
        // third tap at position 2 is refused. The label counts only this grid's picks.
        for (int i = 0; i < 7; i++) {
            ImageSelection.imagePaths.add("/earlier/" + i + ".png");
        }
        ImageGridActivity activity = openGrid();
        pick(activity, 0, 1, 2);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2)", ((TextView) activity.findViewById(R.id.bt)).getText().toString());

        activity.findViewById(R.id.bt).performClick();
        assertEquals(9, ImageSelection.imagePaths.size());
        // Done appends the new picks after the seven earlier ones, making nine in total. The two
        // new entries are compared as a set because their order is not asserted.
        assertEquals(Set.of(paths.get(0), paths.get(1)), Set.copyOf(ImageSelection.imagePaths.subList(7, 9)));
    }

    @Test
    public void resetClearsPicksAndScratchFilesThenReturnsToEdit() throws IOException {
        // A file in the external storage "appmedia" folder stands for an earlier scratch file. The
        // test checks that reset removes it along with all picks.
        File scratch = new File(Environment.getExternalStorageDirectory() + "/appmedia/", "1.png");
        scratch.getParentFile().mkdirs();
        scratch.createNewFile();
        ImageSelection.imagePaths.add("/earlier/0.png");
        ImageSelection.returnToEdit = true;
        ImageGridActivity activity = openGrid();
        pick(activity, 0);

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(ImageSelection.imagePaths.isEmpty());
        assertFalse(scratch.exists());
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EidtUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The back path must open EidtUserInfoActivity with the "pubsort" extra set to true, and
        // must clear the return flag before finishing.
        assertTrue(edit.getBooleanExtra("pubsort", false));
        assertFalse(ImageSelection.returnToEdit);
        assertTrue(activity.isFinishing());
    }
}
