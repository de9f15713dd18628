/*
 * Shows a full-screen popup anchored at the bottom that displays a domain string, and shows it as
 * soon as it is constructed, so no separate show call is needed. The confirm view dismisses the
 * popup and then notifies the CommitListener, so setCallback has to be called before the user can
 * tap it. When type is not 1, tapping qqLayout also dismisses the popup but does not notify the
 * listener.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.R;

public class DomainPopWindow  extends PopupWindow {
    LinearLayout qqLayout;
    TextView qqTv,domainTv,commitTv;
    public interface CommitListener{
        void onCommit();
    }
    CommitListener callback;
    public DomainPopWindow(final Context context, View w, String domain, int type) {
        super(context);
        initView(context,w,domain,type);
    }
    void initView(final Context context, View w, String domain, final int type){
        View view = View.inflate(context, R.layout.mainpopwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The window itself takes no focus and ignores outside touches, so tapping outside does
        // not dismiss it; the content view is the one made focusable.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setContentView(view);
        // The popup is shown before the views are looked up and filled in, so the domain text is
        // set on an already visible popup.
        this.showAtLocation(w, Gravity.BOTTOM, 0, 0);
        qqLayout = view.findViewById(R.id.qq_layout);
        qqTv = view.findViewById(R.id.qq_tv);
        domainTv = view.findViewById(R.id.domain_tv);
        commitTv = view.findViewById(R.id.commit_tv);
        domainTv.setText(domain);
        // With type 1, qqLayout gets no click listener at all, and only the confirm view closes
        // the popup.
        if (type!=1){
            qqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closed.
                dismiss();
                callback.onCommit();
            }
        });
    }

    public void setCallback(CommitListener callback) {
        this.callback = callback;
    }
}
