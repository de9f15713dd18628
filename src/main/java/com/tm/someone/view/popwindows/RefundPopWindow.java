/*
 * Collects refund reasons. Three tappable reason labels act as toggles, an edit box takes an
 * optional note with a live character counter, and the commit button joins the chosen labels and
 * the note into one string for OnReasonListener. Each toggle's on/off state lives in its view tag,
 * where non-null means selected, and the commit handler reads those tags. Committing with nothing
 * selected shows a toast and keeps the popup open; otherwise the listener gets the string and the
 * popup closes. The popup is shown as soon as it is constructed.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.utils.CommonUtils;

public class RefundPopWindow extends PopupWindow {

    TextView commitTv;
    TextView refundTv;

    TextView refundTv1;

    TextView refundTv2;

    TextView numTv;

    EditText evaluateEdt;

    /**
     * Reason string built by the commit handler and passed to the listener.
     */
    private String reasonText ="";



    public RefundPopWindow(Context context, View parent){
        super(context);
        initView(context,parent);
    }

    OnReasonListener listener;

    /**
     * Must be set before a successful commit, because the commit handler calls the listener
     * directly.
     */
    public void setListener(OnReasonListener listener) {
        this.listener = listener;
    }



    void initView(final Context context, View parent){
        View view = View.inflate(context, R.layout.popwindosw_wait_decided_refund,null);
        ButterKnife.bind(this,view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        commitTv = (TextView) view.findViewById(R.id.commit_tv);

        refundTv = (TextView) view.findViewById(R.id.refund_tv);

        refundTv2 = (TextView) view.findViewById(R.id.refund_tv2);

        evaluateEdt = (EditText) view.findViewById(R.id.evalute_edt);

        refundTv1 = (TextView) view.findViewById(R.id.refund_tv1);

        numTv = (TextView) view.findViewById(R.id.edt_num_tv);

        // Toggle pattern: a null tag means unselected. The first tap stores 1 and switches to the
        // selected background; the next tap clears the tag and restores the normal background. The
        // other two reason labels follow the same pattern.
        refundTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundTv2.getTag()==null) {
                    refundTv2.setTag(1);
                    refundTv2.setBackground(context.getResources().getDrawable(R.mipmap.eva_bc_icon));
                }else {
                    refundTv2.setTag(null);
                    refundTv2.setBackground(context.getResources().getDrawable(R.mipmap.refund_icon));;
                }
            }
        });

        refundTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundTv1.getTag()==null) {
                    refundTv1.setTag(1);
                    refundTv1.setBackground(context.getResources().getDrawable(R.mipmap.eva_bc_icon));
                }else {
                    refundTv1.setTag(null);
                    refundTv1.setBackground(context.getResources().getDrawable(R.mipmap.refund_icon));;
                }
            }
        });

        refundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundTv.getTag()==null) {
                    refundTv.setTag(1);
                    refundTv.setBackground(context.getResources().getDrawable(R.mipmap.eva_bc_icon));
                }else {
                    refundTv.setTag(null);
                    refundTv.setBackground(context.getResources().getDrawable(R.mipmap.refund_icon));
                }
            }
        });

        evaluateEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged does any work. Input that CommonUtils.isBlankString reports as
            // blank shows 0/50. Otherwise the raw length is shown, so 12 characters display as
            // 12/50.
            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isBlankString(s.toString())){
                    numTv.setText("0/50");
                }else {
                    // Over 50 characters a toast warns, but the text is left as typed, so the
                    // counter can show values such as 53/50.
                    if (s.toString().length()>50) Toast.makeText(context, "字数不能超过50", Toast.LENGTH_SHORT).show();
                    numTv.setText(s.toString().length()+"/50");
                }
            }
        });



                commitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // At least one toggle must be selected; the note alone is not enough to
                        // commit.
                        if (refundTv.getTag()!=null||refundTv1.getTag()!=null||refundTv2.getTag()!=null){
                            if (refundTv.getTag()!=null){
                                // Each selected label contributes its text followed by the "、"
                                // separator, in the order refundTv, refundTv1, refundTv2. For
                                // example, with refundTv ("A") and refundTv2 ("C") selected and
                                // note "x", the result is "A、C、" followed by a space, the
                                // supplementary-reason label and "x".
                                reasonText=refundTv.getText().toString()+"、";
                            }
                            if (refundTv1.getTag()!=null){
                               reasonText+=(refundTv1.getText().toString()+"、");
                            }
                            if (refundTv2.getTag()!=null){
                                reasonText+=(refundTv2.getText().toString()+"、");
                            }
                            // The note is appended after the label text, and only when it is not
                            // blank.
                            if (!CommonUtils.isBlankString(evaluateEdt.getText().toString())){
                                reasonText+=(" 补充原因："+evaluateEdt.getText().toString());
                            }

                            // The listener is called before dismiss.
                            listener.onReason(reasonText);
                            dismiss();

                        }else {
                            // Nothing is selected, so the user is warned and the popup stays open.
                            Toast.makeText(context,"请选择退款原因",Toast.LENGTH_SHORT).show();
                        }






                    }
                });

    }


    public  interface  OnReasonListener {
        public void onReason(String reason);
    }




}
