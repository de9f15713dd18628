/*
 * Shows a full-screen popup for opening a treasure box of type 4, 5 or 6. It fills the popup from
 * a BoxBean with the latest opener's header image, nickname, prize and time, and with the gift the
 * chosen box can give. The constructor builds and shows the window at once, and the click
 * listeners drive everything after that. Opening posts the type and a count through openBox. On a
 * success reply this popup opens an OpenPackResultPopWindow with the returned rows and dismisses
 * itself. The count lives only as the text of numTv, which the plus, minus and open-more handlers
 * each parse back to an int.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.activity.BoxBean;
import com.tm.someone.bean.activity.OpenPackBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseListBean;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.common.utils.UIhelper;
import com.tm.someone.view.activity.home.LuckList_Activity;

import java.lang.reflect.Type;

public class OpenBoxPopWindow extends PopupWindow {

    ImageView uHeadImage;
    TextView contentTv;
    TextView moreTv;

    ImageView canGetIv;
    TextView canGetTv;
    ImageView addTv;
    TextView numTv;
    ImageView minusTv;
    TextView openOneTv;
    TextView openMoreTv;
    RelativeLayout packPopLayout;

    /**
     * Kept so openBox can anchor the result popup to the same view when the network reply arrives,
     * after initView has returned.
     */
    View anchorView;
    /**
     * Kept for openBox, which passes it to the result popup.
     */
    Context context;

    /**
     * Constructing the popup also shows it, so callers need no separate show call; packType picks
     * which box (4, 5 or 6) supplies the gift image, gift name and box label.
     */
    public OpenBoxPopWindow(Context context, View anchor, BoxBean boxBean, int packType) {
        super(context);
        this.context = context;
        initView(context, anchor, boxBean, packType);
    }

    void initView(final Context context, View anchor, final BoxBean boxBean, final int packType) {
        anchorView = anchor;
        final View view = View.inflate(context, R.layout.pack_popwindows, null);
        // The same fields are then assigned again by the findViewById calls below, so their values
        // come from those lookups.
        ButterKnife.bind(this, view);
        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(scaleAnimation);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // A non-null background lets outside touches and the back key dismiss a PopupWindow that
        // is focusable and outside-touchable.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The window is on screen before the views are looked up, so the texts and listeners below
        // are filled into a popup that is already showing.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        canGetIv = (ImageView) view.findViewById(R.id.can_get_iv);
        minusTv = (ImageView) view.findViewById(R.id.minus_tv);
        addTv = (ImageView) view.findViewById(R.id.add_tv);
        uHeadImage = (ImageView) view.findViewById(R.id.u_head_image);
        canGetTv = (TextView) view.findViewById(R.id.can_get_tv);
        numTv = (TextView) view.findViewById(R.id.num_tv);
        openMoreTv = (TextView) view.findViewById(R.id.open_more_tv);
        openOneTv = (TextView) view.findViewById(R.id.open_one_tv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        moreTv = (TextView) view.findViewById(R.id.more_tv);
        packPopLayout = (RelativeLayout) view.findViewById(R.id.pack_pop_layout);

        // The header image of the most recent opener comes from getLastInfo, not from the chosen
        // box.
        Glide.with(context).load(boxBean.getLastInfo().getHeader_img()).into(uHeadImage);

        // For a packType other than 4, 5 or 6 no case matches, so packName stays empty and the
        // gift image and gift text keep their layout defaults.
        String packName = "";
        switch (packType) {
            case 4:
                packName = "铜宝箱";
                Glide.with(context).load(boxBean.getBox4().getGift().getImg()).into(canGetIv);
                canGetTv.setText("现在开箱即有机会获得: " + boxBean.getBox4().getGift().getName());
                break;
            case 5:
                packName = "银宝箱";
                Glide.with(context).load(boxBean.getBox5().getGift().getImg()).into(canGetIv);
                canGetTv.setText("现在开箱即有机会获得: " + boxBean.getBox5().getGift().getName());
                break;
            case 6:
                Glide.with(context).load(boxBean.getBox6().getGift().getImg()).into(canGetIv);
                canGetTv.setText("现在开箱即有机会获得: " + boxBean.getBox6().getGift().getName());
                packName = "金宝箱";
                break;
        }

        // For example, with packType 5 the line joins the opener's nickname, the "opened 1" text,
        // the silver box label, the "got" text and the prize name from getLastInfo.
        contentTv.setText(boxBean.getLastInfo().getNick_name() + "开启了1个" + packName + " 获得" + boxBean.getLastInfo().getName());
        moreTv.setText(boxBean.getLastInfo().getCreate_time() + " | 手气榜>");


        // The root layout fills the window, so a tap anywhere outside a child that takes its own
        // clicks closes the popup.
        packPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the text each time, so a tap on "3" sets "4";
                // nothing caps the upper end.
                int num = Integer.valueOf(numTv.getText().toString());
                num += 1;
                numTv.setText("" + num);
            }
        });

        minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.valueOf(numTv.getText().toString());
                // The count has a floor of 1: a tap on "1" writes "1" again, and a tap on "2"
                // gives "1".
                if (num == 1) {
                    numTv.setText("1");
                } else {
                    num -= 1;
                    numTv.setText("" + num);
                }
            }
        });


        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseActivity hands this popup the application context, which starts activities
                // only into a new task.
                context.startActivity(new Intent(context, LuckList_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        openOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open-one sends a count of 1 whatever numTv shows.
                openBox(packType, 1);
            }
        });

        openMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open-more sends the count currently shown in numTv, so a count set to 5 posts
                // num 5.
                openBox(packType, Integer.valueOf(numTv.getText().toString()));
            }
        });
    }

    /**
     * Posts type and num as form parameters to URLs.OPEN_BOX and parses the same body twice: first
     * for the success flag, then as a typed list.
     */
    public void openBox(final int type, int num) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("num", num);

        OkGo.<String>post(URLs.OPEN_BOX).params(httpParams).execute(new StringCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                // The first parse into a plain BaseBean only checks the success flag and the
                // message, so a failed reply is toasted before the list parse runs.
                Type baseType = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), baseType);
                if (!baseBean.isSuccess()) {
                    UIhelper.ToastMessage(baseBean.getMsg());
                    return;
                }
                // The second parse reads the same body as BaseListBean<OpenPackBean> to reach the
                // rows of opened items.
                Type listAddressType = new TypeToken<BaseListBean<OpenPackBean>>() {
                }.getType();
                BaseListBean<OpenPackBean> address = GsonHelper.gson.fromJson(response.body(), listAddressType);

                if (address.isSuccess()) {
                    // The result popup gets the stored anchor and the same type so its headline
                    // matches the box; this popup is dismissed only after the result popup has
                    // been created.
                    new OpenPackResultPopWindow(context, anchorView, address.getRows(), type);
                    dismiss();
                } else {
                    UIhelper.ToastMessage(address.getMsg());
                }
            }

            // onStart only calls the library default and adds no loading UI here.
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            // Errors go only to the library default, so a network failure shows no toast from this
            // class.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


}
