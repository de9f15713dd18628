/*
 * Shows a photo menu that slides up from the bottom over a full-screen layer. It offers camera,
 * album, delete and cancel, and reports the choice to a SelectListener as an int: 1 for camera, 2
 * for album, 3 for delete. The camera and album choices first check the runtime permission. If it
 * is missing, they request it from the passed Activity and dismiss without reporting a choice. The
 * constructor shows the window at once, so setSelectListener and setDeleteVisible act on a popup
 * that is already showing.
 */
package com.tm.someone.view.popwindows;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tm.someone.R;

public class PhotoChoicePopWindow extends PopupWindow {

    Button deletePhotoBtn;

    SelectListener selectListener;
    LinearLayout deleteLayout;
    View itemView;
    Context context;
    /**
     * Needed because ActivityCompat.requestPermissions takes an Activity, while the permission
     * check itself only needs the context.
     */
    Activity activity;

    //是否显示删除按钮,默认是true;
    private boolean deleteVisible = true;


    /**
     * The popup is created with the no-argument super constructor; the context is used only to
     * inflate the layout and to check permissions.
     */
    public PhotoChoicePopWindow(final Context context, View anchor, final Activity activity) {
        super();
        this.context = context;
        this.activity = activity;
        View contentView = View.inflate(context, R.layout.item_popupwindows, null);
        Animation fade_ins = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        // The whole content fades in while the ll_popup panel separately slides up from the
        // bottom.
        contentView.startAnimation(fade_ins);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        Animation push_bottom_in_2 = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2);
        ll.startAnimation(push_bottom_in_2);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // update() is called after showAtLocation so the attributes set above apply to the window
        // now showing.
        this.update();


        Button btnCamera = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
        Button btnPhoto = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        deletePhotoBtn = (Button) contentView.findViewById(R.id.delete_Photo);
        deleteLayout = (LinearLayout) contentView.findViewById(R.id.delete_layout);
        itemView = contentView.findViewById(R.id.item_v);

        // The button itself is always made visible; whether the delete row shows is controlled
        // through deleteLayout in setDeleteVisible.
        deletePhotoBtn.setVisibility(View.VISIBLE);

        deletePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 means delete, and it is reported before the popup closes.
                selectListener.onSelect(3);
                dismiss();
            }
        });

        // item_v closes the menu without reporting a choice.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请相机权限，以便拍照获取图片
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Both permission requests use request code 0, so the Activity's permission
                    // result sees the same code for camera and storage.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            0);

                } else {
                    selectListener.onSelect(1);
                }
                // The popup dismisses in both branches, so when a permission was just requested no
                // choice is reported and the menu is gone.
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            // Has no @Override but still implements OnClickListener.onClick; cancel only
            // dismisses.
            public void onClick(View v) {
                dismiss();
            }
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请存储权限，以便获取相册图片
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                } else {
                    // Code 2 means album and is sent only when storage read permission is already
                    // granted.
                    selectListener.onSelect(2);
                }


                dismiss();
            }
        });
    }

    //控制是否显示删除按钮
    public void setDeleteVisible(boolean deleteVisible) {
        // deleteLayout is found in the constructor, so this can be called any time after
        // construction; hiding uses GONE, so the layout closes the space of the delete row.
        this.deleteVisible = deleteVisible;
        if (deleteVisible) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {

        public void onSelect(int type);

    }
}
