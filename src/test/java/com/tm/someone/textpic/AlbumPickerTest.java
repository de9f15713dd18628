/*
 * Feeds the album screens a fake MediaStore: a ContentProvider registered under
 * MediaStore.AUTHORITY returns test-built rows, and a shadow makes AsyncQueryHandler answer later
 * on the main looper. One test goes from the album list to the picture grid and checks the
 * selection limit. Another checks that the preview removes a picture only on confirm, and a third
 * checks bitmapCompression's output size. ImagePicker keeps its selection, index and limit in
 * static fields, so every test resets them first and then reads results from them.
 */
package com.tm.someone.textpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Picking, previewing and compressing pictures of the device's albums. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlbumPickerTest.AsyncQueries.class)
public class AlbumPickerTest {
    /** A query answers later on the main thread, as on a device (Robolectric's own answers at once). */
    @Implements(AsyncQueryHandler.class)
    public static class AsyncQueries {
        /**
         * The handler being shadowed; its onQueryComplete is called on it.
         */
        @RealObject
        AsyncQueryHandler real;

        @Implementation
        protected void startQuery(int token, Object cookie, Uri uri, String[] projection, String selection,
                                  String[] args, String order) {
            // Posts a task to the main looper that runs the query through the app's
            // ContentResolver, which reaches MediaProvider. The task then hands the cursor to
            // onQueryComplete by reflection. Results therefore arrive only when the looper runs,
            // which is why the album screen is settled before it is read.
            new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(real, "onQueryComplete",
                    ClassParameter.from(int.class, token), ClassParameter.from(Object.class, cookie),
                    ClassParameter.from(Cursor.class, RuntimeEnvironment.getApplication().getContentResolver()
                            .query(uri, projection, selection, args, order))));
        }
    }

    /** The device's MediaStore, holding the pictures the test puts in. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. Tests set it before
         * setupContentProvider, and every query returns this same cursor, whatever the uri,
         * projection or selection.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations return null or 0 and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void reset() {
        // Static state carries over between tests, so each one starts with an empty selection,
        // index 0 and a limit of 6.
        ImagePicker.selectedPaths = new ArrayList<>();
        ImagePicker.currentIndex = 0;
        ImagePicker.maxCount = 6;
    }

    /**
     * Writes a solid blue w×h PNG into dir and returns its file.
     */
    private File picture(File dir, String name, int w, int h) throws Exception {
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void picksPicturesOfAnAlbumUpToTheLimit() throws Exception {
        File camera = tmp.newFolder("Camera");
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // Three pictures go into Camera. The fourth row is the path of a text file in Notes that
        // is never written. The list is expected to show only Camera, with a count of 3.
        for (String n : new String[]{"a.png", "b.png", "c.png"}) rows.addRow(new Object[]{picture(camera, n, 40, 30).getPath()});
        rows.addRow(new Object[]{new File(tmp.newFolder("Notes"), "readme.txt").getPath()});
        MediaProvider.rows = rows;
        // Registered after rows is set, so the first query already sees the four rows.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        // settle gives the deferred query time to answer before the folder grid is read.
        Activity albums = AppDriver.settle(Robolectric.buildActivity(TestPicActivity.class).setup().get(), 500, 5000);
        GridView folders = albums.findViewById(R.id.gridview);
        assertEquals(1, folders.getAdapter().getCount());
        TextView count = folders.getAdapter().getView(0, null, folders).findViewById(R.id.count);
        assertEquals("3", count.getText().toString());

        // Clicking folder 0 is expected to start the grid with that folder's absolute path in the
        // imagelist extra.
        folders.performItemClick(null, 0, 0);
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(camera.getAbsolutePath(), open.getStringExtra("imagelist"));
        // The limit drops to 2 before the grid opens, so the third of three clicks is refused. The
        // selection stays at 2 and the limit toast is shown.
        ImagePicker.maxCount = 2;
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, open).setup().get();
        GridView pictures = grid.findViewById(R.id.gridview);
        for (int i = 0; i < 3; i++) {
            pictures.getAdapter().getView(i, null, pictures).findViewById(R.id.image).performClick();
        }
        // Runs whatever the clicks posted before the selection and toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ImagePicker.selectedPaths.size());
        assertTrue(ShadowToast.showedToast("最多只能选择2张图片"));
        Button done = grid.findViewById(R.id.bt);
        // The done button shows the selection count in its label.
        assertEquals("完成(2)", done.getText().toString());
        done.performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void previewDeletesFromTheChoiceOnlyWhenConfirmed() throws Exception {
        File dir = tmp.newFolder("Pics");
        ImagePicker.selectedPaths.add(picture(dir, "a.png", 10, 10).getPath());
        ImagePicker.selectedPaths.add(picture(dir, "b.png", 10, 10).getPath());
        // PhotoActivity previews the two paths placed in the static selection.
        Activity preview = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        // Delete alone leaves both paths, and the count only drops from 2 to 1 after enter.
        preview.findViewById(R.id.photo_bt_del).performClick();
        assertEquals(2, ImagePicker.selectedPaths.size());
        preview.findViewById(R.id.photo_bt_enter).performClick();
        assertEquals(1, ImagePicker.selectedPaths.size());
    }

    @Test
    public void compressionBoundsEachPictureTo1000Pixels() throws Exception {
        // The output directory is a fresh temp folder, given with a trailing slash.
        ImageStorage.directory = tmp.newFolder("formats").getPath() + "/";
        ImagePicker.selectedPaths.add(picture(tmp.getRoot(), "big.png", 3000, 2000).getPath());
        final boolean[] done = {false};
        // Compression finishes in the background and signals through the callback; the loop waits
        // for it up to about 5 seconds.
        ImagePicker.bitmapCompression(() -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) Thread.sleep(10);

        // The selected path is replaced by the saved copy, a .jpg with the same base name.
        String saved = ImagePicker.selectedPaths.get(0);
        assertTrue(saved.endsWith("big.jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size, without decoding pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved, o);
        // 3000×2000 comes back as 750×500, a quarter on each side, which fits within 1000.
        assertEquals(750, o.outWidth);
        assertEquals(500, o.outHeight);
    }
}
