/*
 * Collects an evaluation of an order: a star rating, optional text of up to 50 characters with a
 * live counter, an anonymous checkbox, and tags picked from a three-column grid. The constructor
 * shows the popup and creates the tag adapter. bindData must then be called with the order data
 * before commit, because commit reads the order id from the bound bean. On commit the checked tags
 * are joined with commas. If none are checked, a toast is shown and nothing is sent; otherwise the
 * listener receives every value as a string and the popup closes.
 */
package com.tm.someone.view.popwindows;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.activity.WaitBean;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.view.adapter.popwindows.Evaluate_Popwindows_Adapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePopwindow extends PopupWindow {

    ImageView headImage, messageIv;
    TextView nameTv, timeTv, commitTv, editNumTv;
    RatingBar ratingBar;
    EditText evaluateEdt;
    RecyclerView tagRv;
    OnEvaluateListener listener;
    Evaluate_Popwindows_Adapter tagAdapter;
    /**
     * Static, so every instance shares one list and each bindData refills it. It holds the same
     * bean objects handed to the adapter, and commit reads their checked flags from here.
     */
    public static List<WaitBean.TagsBean> tagList = new ArrayList<>();
    Context context;
    BaseBean<WaitBean> bean;
    private String rating;
    private String content;
    private String anonymous;
    private String tags;
    private String extra;
    CheckBox anonymousCheck;


    public interface OnEvaluateListener {
        void onEvaluateSubmit(String rating, String content, String anonymous, String tags, String order_id);
    }

    /**
     * Shows the counterpart's head image, nick name and order time, then rebuilds tagList. Each
     * tag is unchecked and gets its position as its item index, e.g. the third tag gets item 2.
     * Tag clicks are routed to the adapter's selection.
     */
    public void bindData(BaseBean<WaitBean> bean) {
        this.bean = bean;
        Glide.with(context).load(bean.getData().getHeader_img()).into(headImage);
        nameTv.setText(bean.getData().getNick_name());
        timeTv.setText(bean.getData().getOrder_time());
        tagList.clear();
        // get(i) returns the element just added because the list was cleared first, so list index
        // and loop index stay equal.
        for (int i = 0; i < bean.getData().getTags().size(); i++) {
            tagList.add(bean.getData().getTags().get(i));
            tagList.get(i).setChencked(false);
            tagList.get(i).setItem(i);
        }
        tagAdapter.setTags(bean.getData().getTags());
        tagAdapter.setListener(new Evaluate_Popwindows_Adapter.TagClickListener() {
            @Override
            public void onTagClicked(int position) {
                tagAdapter.setSelectedPos(position);
            }
        });
    }

    public EvaluatePopwindow(Context context, View anchor, String extra) {
        super(context);
        this.context = context;
        this.extra = extra;
        initView(context, anchor);
    }

    public void setListener(OnEvaluateListener listener) {
        this.listener = listener;
    }

    void initView(final Context context, View anchor) {
        View view = View.inflate(context, R.layout.evalute_popwindows, null);
        ButterKnife.bind(this, view);
        Animation fade = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(fade);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        tagRv = view.findViewById(R.id.evapop_rv);
        headImage = view.findViewById(R.id.evalute_head_image);
        nameTv = view.findViewById(R.id.name_tv);
        editNumTv = view.findViewById(R.id.edt_num_tv);
        timeTv = view.findViewById(R.id.time_tv);
        ratingBar = view.findViewById(R.id.data_rb);
        evaluateEdt = view.findViewById(R.id.evalute_edt);
        messageIv = view.findViewById(R.id.message_iv);
        anonymousCheck = view.findViewById(R.id.eva_pop_check);
        commitTv = view.findViewById(R.id.commit_tv);
        messageIv.setVisibility(View.INVISIBLE);

        evaluateEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A blank text shows 0/50. Text over 50 characters shows a toast and leaves the
                // counter at its last value, e.g. typing a 51st character keeps 50/50 on screen.
                // Otherwise the counter shows the current length.
                if (CommonUtils.isBlankString(editable.toString())) {
                    editNumTv.setText("0/50");
                } else {
                    if (editable.toString().length() > 50) {
                        Toast.makeText(context, "字数不能超过50", Toast.LENGTH_SHORT).show();
                    } else {
                        String length = editable.toString().length() + "";
                        editNumTv.setText(length + "/50");
                    }
                }

            }
        });

        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The float rating is turned into text by concatenation, e.g. 4 stars gives "4.0".
                rating = ratingBar.getRating() + "";
                content = evaluateEdt.getText().toString();

                // Text made only of blanks is sent as an empty string.
                if (CommonUtils.isBlankString(content)) {
                    content = "";
                }

                if (anonymousCheck.isChecked()) {
                    anonymous = "1";
                } else {
                    anonymous = "0";
                }

                // Each checked tag is appended with a trailing comma, e.g. tags a and b give
                // "a,b,". The last comma is then cut, giving "a,b". With nothing checked, tags
                // stays empty.
                tags = "";
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).isChencked()) {
                        tags += tagList.get(i).getTag() + ",";
                    }
                }
                if (tags.length() > 1) {
                    tags = tags.substring(0, tags.length() - 1);
                }

                // With no tag chosen the method returns early, so the listener is not called and
                // the popup stays open.
                if (CommonUtils.isBlankString(tags)) {
                    Toast.makeText(context, "请选择标签", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The order id is turned into a string by appending it to "". Both the listener
                // and the bound bean must be set by now.
                listener.onEvaluateSubmit(rating, content, anonymous, tags, bean.getData().getOrder_id() + "");
                dismiss();
            }
        });


        // The adapter is created here, after the popup is shown. bindData uses it, so bindData
        // only works after construction.
        tagRv.setLayoutManager(new GridLayoutManager(context, 3));
        tagAdapter = new Evaluate_Popwindows_Adapter();
        tagRv.setAdapter(tagAdapter);

    }
}
