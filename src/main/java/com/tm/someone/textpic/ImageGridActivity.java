/*
 * Shows the image files of one folder in a grid and lets the user pick some of them, while the
 * shared selection and its limits live in ImagePicker. The folder path arrives in the "imagelist"
 * extra. Its file names are filtered by extension into imagePaths and handed to GridAdapter,
 * together with the absolute folder path. The adapter's SelectionListener keeps the done button's
 * count label current and shows a toast when the maximum is reached. The done button needs at
 * least one selected path. When ImagePicker.minCount is 0 it also opens Change_User_Info_Activity
 * before finishing.
 */
package com.tm.someone.textpic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.view.activity.user.Change_User_Info_Activity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageGridActivity extends AppCompatActivity {

    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.bottm)
    LinearLayout bottm;
    @BindView(R.id.gridview)
    GridView gridview;
    GridView photoGrid;
    private GridAdapter adapter;

    private List<String> imagePaths;



    /**
     * A message whose what is 0 shows the maximum-count toast. Other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0)
                Toast.makeText(ImageGridActivity.this, "最多选择" + ImagePicker.maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        setupViews();


    }

    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;

    public void setupViews() {


        activityTitleIncludeCenterTv.setText("相册");
        activityTitleIncludeLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGridActivity.this.finish();
            }
        });
        // The extra must be present. The folder's listing goes straight into Arrays.asList, so the
        // path must name a readable directory.
        File folder = new File(getIntent().getExtras().getString("imagelist"));
        imagePaths = new ArrayList<String>();
        imagePaths.addAll(Arrays.asList(folder.list(
                new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        File f = new File(dir + "/" + name);

                        // Matching is by case-sensitive suffix only, so "a.JPG" is left out.
                        return (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".gif"));
                    }
                })));
        adapter = new GridAdapter(this, imagePaths);
        for (int m = 0; m < imagePaths.size(); m++) {
            Log.i("folder", imagePaths.get(m));
            Log.i("folder", "---------------------------");

        }
        // folder.list returns bare file names, so the adapter is also given the folder's absolute
        // path for the names to be located.
        adapter.setFolder(folder.getAbsolutePath());

        setupGridView();
        bt = (Button) findViewById(R.id.bt);
        // The label starts from the selection already held in ImagePicker, so earlier picks are
        // counted when the grid opens.
        bt.setText("完成(" + ImagePicker.selectedPaths.size() + ")");
        bt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (ImagePicker.selectedPaths.size() > 0) {
                    // With a minCount of 0 the user info screen is started as well. In both cases
                    // this activity finishes and the selection stays in ImagePicker.selectedPaths.
                    if (ImagePicker.minCount == 0) {
                        startActivity(new Intent(ImageGridActivity.this, Change_User_Info_Activity.class));

                    }
                    finish();
                } else {
                    Toast.makeText(ImageGridActivity.this, "最少要一张图片", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void setupGridView() {
        // This looks up the same R.id.gridview view that ButterKnife bound to gridview.
        photoGrid = (GridView) findViewById(R.id.gridview);
        // A transparent selector hides the grid's pressed highlight.
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoGrid.setAdapter(adapter);

        adapter.setSelectionListener(new GridAdapter.SelectionListener() {
            @Override
            public void onCountChanged(int count) {

                bt.setText("完成(" + count + ")");
            }

            @Override
            public void onLimitReached() {
                Toast.makeText(ImageGridActivity.this, "最多只能选择" + ImagePicker.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            }

        });

        // The item click does nothing. Picking is driven by the adapter through SelectionListener.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }

        });




    }

}
