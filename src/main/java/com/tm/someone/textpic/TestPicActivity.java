/*
 * Lists the folders that hold images on external storage as albums. loadImages starts an
 * asynchronous MediaStore query for JPEG, PNG and GIF images. ImageQueryHandler.onQueryComplete
 * keeps the first image found in each parent directory as an ImageItem that records the folder
 * path, folder name, that image's path and the number of image files in the folder. It then
 * refreshes BucketAdapter, which shares the albums list. Tapping an album opens ImageGridActivity
 * with the folder path in the "imagelist" extra.
 */
package com.tm.someone.textpic;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.textpic.model.ImageItem;
import com.tm.someone.textpic.model.ImageItem2;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TestPicActivity extends AppCompatActivity {

    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Assigned in setupAdapter from the same R.id.gridview view that ButterKnife binds to
     * gridview.
     */
    GridView gridView;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;

    private AsyncQueryHandler queryHandler;

    /**
     * Shared by reference with BucketAdapter and rebuilt in each query result, so
     * notifyDataSetChanged is enough to show new albums.
     */
    private List<ImageItem> albums = new ArrayList<>();
    /**
     * Folders already turned into albums, used so that each directory yields one album.
     */
    private HashSet<String> dirPaths = new HashSet<>();
    private BucketAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {


        activityTitleIncludeCenterTv.setText("相册");
        activityTitleIncludeLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestPicActivity.this.finish();
            }
        });
        // The query starts before the adapter exists. AsyncQueryHandler delivers onQueryComplete
        // through a Handler on this thread, so it cannot run until onCreate returns and the
        // adapter is set.
        initData();
        loadImages();
        setupAdapter();

    }


    private void setupAdapter() {


        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new BucketAdapter(this, albums);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(TestPicActivity.this, ImageGridActivity.class);
                intent.putExtra("imagelist", albums.get(position).getUrl());
                startActivity(intent);


            }
        });

    }



    public void loadImages() {
        queryHandler = new ImageQueryHandler(this.getContentResolver());
        Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Three placeholders joined with "or" match one of the three MIME types given in
        // selectionArgs.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png", "image/gif"};
        String order = MediaStore.Images.Media.DATE_MODIFIED;
        // Token 0 and a null cookie are unused by the handler. A null projection returns all
        // columns, including DATA.
        queryHandler.startQuery(0, null, imgUri, null, selection, selectionArgs, order);
    }


    private class ImageQueryHandler extends AsyncQueryHandler {

        public ImageQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            albums.clear();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File file = new File(path);
                    boolean invalidFormat = true;
                    // invalidFormat stays true only when the path ends in one of the four
                    // suffixes. "/x/a.png" is kept, and "/x/a.webp" becomes false and is skipped.
                    if (!path.endsWith(".jpg")) {
                        if (!path.endsWith(".png")) {
                            if (!path.endsWith(".jpeg")) {
                                if (!path.endsWith(".gif")) {
                                    invalidFormat = false;
                                }
                            }
                        }
                    }
                    if (!invalidFormat)
                        continue;
                    // A path with no parent directory cannot form an album and is skipped.
                    File parentFile = file.getParentFile();
                    if (null == parentFile) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    if (dirPaths.contains(dirPath)) {
                        ImageItem2 item2 = new ImageItem2();
                        item2.setPath(file.getAbsolutePath());
                        item2.setLastModified(file.lastModified());
                        item2.setDirPath(dirPath);


                    } else {
                        // The folder is marked before it is listed, so a folder whose listing
                        // fails is not tried again for later rows.
                        dirPaths.add(dirPath);
                        ImageItem item = new ImageItem();


                        item.setUrl(dirPath);
                        item.setSavePath(path);

                        // The count comes from the directory on disk, not from cursor rows. A
                        // folder holding a.jpg, b.png and c.txt gives 2.
                        String[] images = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                File f = new File(dir + "/" + filename);
                                return (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg") || filename.endsWith(".gif"));
                            }
                        });

                        // File.list returns null when the path is not a readable directory. Such a
                        // folder adds no album.
                        if (null == images) {
                            continue;
                        }

                        int size = images.length;
                        File tarFile = new File(item.getUrl());
                        // The album name is the folder's last path part, so "/sdcard/DCIM/Camera"
                        // gives "Camera".
                        item.setFileName(tarFile.getName());
                        item.setIndex(size);

                        Log.i("folder", item.getUrl());
                        Log.i("folder", "" + item.getSavePath());
                        Log.i("folder", "---------------------------");
                        albums.add(item);
                    }


                }


            }

            // The cursor is closed here once every row has been read.
            if (cursor != null) {
                cursor.close();
            }

            // The directory set is needed only during this pass and is dropped afterwards.
            // loadImages runs once, from initViews.
            dirPaths = null;
            adapter.notifyDataSetChanged();

            super.onQueryComplete(token, cookie, cursor);
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    private void initData() {
    }

}
