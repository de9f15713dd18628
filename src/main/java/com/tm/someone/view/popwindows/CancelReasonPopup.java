/*
 * Shows a full-screen, focusable popup at the bottom of the given parent as soon as it is
 * constructed, with a vertical list of reasons and a commit button. The reason list gets a new
 * adapter that is given no data here. The commit tap does not report which reason was picked; it
 * only calls onCommit and closes the popup.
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
import com.tm.someone.view.adapter.popwindows.Cancel_Reason_Adapter;

public class CancelReasonPopup extends PopupWindow {

    TextView commitTv;
    RecyclerView reasonRv;

    public interface OnCommitListener {
        void onCommit();
    }

    OnCommitListener listener;

    public void setListener(OnCommitListener listener) {
        this.listener = listener;
    }


    Cancel_Reason_Adapter cancelReasonAdapter;

    /**
     * Constructing the popup also displays it, so callers attach the listener with setListener
     * right after creation and before the user can tap commit.
     */
    public CancelReasonPopup(Context context, View parent) {
        super(context);
        initView(context, parent);
    }

    void initView(Context context, View parent) {
        View view = View.inflate(context, R.layout.popwindows_cancel_reason, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        commitTv = (TextView) view.findViewById(R.id.commit_tv);
        reasonRv = (RecyclerView) view.findViewById(R.id.cancel_reason_rv);
        reasonRv.setLayoutManager(new LinearLayoutManager(context));
        cancelReasonAdapter = new Cancel_Reason_Adapter();
        reasonRv.setAdapter(cancelReasonAdapter);
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called directly, so setListener must have run before this tap.
                listener.onCommit();
                dismiss();
            }
        });
    }
}
