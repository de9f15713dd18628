/*
 * Shows a full-screen feedback popup at the bottom as soon as it is constructed, with a text
 * field, a submit view and a close icon. Submitting non-blank text dismisses the popup and passes
 * that text to EstimateListener.onSubmit. Closing increments a counter kept as a string preference
 * under "survey", then calls onSurveyClosed and dismisses. Both click handlers read the listener
 * stored by setCallback, so it has to be set before the user taps either one.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.common.AppContext;
import com.tm.someone.utils.CommonUtils;

public class EstimatePopWindow extends PopupWindow {
    TextView commitTv;
    EditText estimateEdt;
    ImageView closeIv;
    public interface EstimateListener {
        void onSubmit(String content);
        void onSurveyClosed();
    }

    EstimateListener callback;

    public EstimatePopWindow(Context context, View w) {
        super(context);
        initView(context, w);
    }

    void initView(final Context context, View w) {
        View v = View.inflate(context, R.layout.popwindows_main_estimate, null);
        ButterKnife.bind(this, v);
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // The window is focusable so the EditText can take keyboard input. Because it is
        // outside-touchable and has a background drawable, a tap outside dismisses it without
        // calling either listener method.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);
        this.showAtLocation(w, Gravity.BOTTOM, 0, 0);
        commitTv = v.findViewById(R.id.commit_tv);
        estimateEdt = v.findViewById(R.id.estmate_edt);
        closeIv = v.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // count how often the survey has been closed
                int surveyNum = 0;
                // A missing preference counts as zero closes so far. For example, a stored "2" is
                // read as 2, becomes 3 and is written back as "3".
                if (CommonUtils.getStringPref(AppContext.applicationContext, "survey")!=null){
                    // The stored value has to be a decimal integer string, because Integer.valueOf
                    // throws NumberFormatException for anything else.
                    surveyNum = Integer.valueOf(CommonUtils.getStringPref(AppContext.applicationContext, "survey"));
                }
                surveyNum++;
                CommonUtils.putStringPref(context, "survey", surveyNum + "");
                callback.onSurveyClosed();
                dismiss();
            }
        });
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input shows a toast and leaves the popup open so the user can keep
                // editing.
                if (CommonUtils.isBlankString(estimateEdt.getText().toString())){
                    Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
                }else {
                    dismiss();
                    // The text is read from the field again after dismiss, and the same content is
                    // passed to onSubmit.
                    callback.onSubmit(estimateEdt.getText().toString());
                }

            }
        });
    }

    public void setCallback(EstimateListener callback) {
        this.callback = callback;
    }
}
