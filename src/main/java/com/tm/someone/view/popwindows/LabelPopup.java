/*
 * Shows a full-screen popup at the bottom of a parent view listing the tags passed in, and reports
 * the text of the label the user taps. Choosing a label forwards it to the listener and closes the
 * popup, while the confirm text only closes it and reports nothing. The tag list is handed to the
 * adapter once, when the popup is built.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.bean.login.TagBean;
import com.tm.someone.view.adapter.activity.Label_Adapter;

import java.util.List;

public class LabelPopup extends PopupWindow {

    RecyclerView labelRv;
    TextView confirmTv;


    public interface OnLabelSelectedListener {
        void onLabelSelected(String label);
    }

    OnLabelSelectedListener listener;

    public void setListener(OnLabelSelectedListener listener) {
        this.listener = listener;
    }

    Label_Adapter labelAdapter;
    private List<TagBean.DataBean> tags;

    /**
     * tags is stored before initView runs because initView passes this field to the adapter; the
     * popup is already visible when the constructor returns.
     */
    public LabelPopup(Context context, View parent, List<TagBean.DataBean> tags) {
        super(context);
        this.tags = tags;
        initView(context, parent);
    }

    void initView(Context context, View parent) {
        View view = View.inflate(context, R.layout.popwindows_change_userinfo_labe, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        labelRv = (RecyclerView) view.findViewById(R.id.label_rv);
        // Confirm closes the popup without calling the listener, so it acts as a plain dismiss.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        labelRv.setLayoutManager(new LinearLayoutManager(context));
        labelAdapter = new Label_Adapter();
        labelRv.setAdapter(labelAdapter);
        labelAdapter.setTags(tags);
        labelAdapter.setListener(new Label_Adapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(String label) {
                // Requires setListener to have been called; the label string comes straight from
                // the adapter.
                listener.onLabelSelected(label);
                dismiss();
            }
        });

    }
}
