/*
 * Bottom popup that renders the caller's HTML string as styled text in contentTv. Its only control
 * is qqTv, which closes the popup. Content is fixed at construction, with no setter or listener.
 * The popup is shown as soon as it is constructed.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.someone.R;

public class WebPopWindow extends PopupWindow {

    LinearLayout tgLayout;
    TextView qqTv;
    TextView contentTv;

    public WebPopWindow(Context context, View parent,String content){
        super(context);
        initView(context,parent,content);
    }

    void initView(Context context, View parent, String content){
        View view = View.inflate(context, R.layout.web_popwindows,null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        tgLayout = (LinearLayout) view.findViewById(R.id.tg_p_layout);
        qqTv = (TextView) view.findViewById(R.id.qq_tv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);

        // Html.fromHtml turns the markup into a Spanned, so tags such as bold display as
        // formatting rather than as raw text.
        Spanned span = Html.fromHtml(content);

        contentTv.setText(span);

        // qqTv only dismisses; nothing is reported to the caller.
        qqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
