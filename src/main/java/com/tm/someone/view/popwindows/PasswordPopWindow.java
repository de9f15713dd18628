/*
 * Shows a full-screen popup with one password field and a close button. It reports the text to a
 * registered PasswordListener as soon as the text is exactly four characters long. The constructor
 * shows the window at once. setPasswordListener has to be called before the user can type four
 * characters, because the text watcher calls the listener directly.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tm.someone.R;
import com.tm.someone.utils.CommonUtils;

public class PasswordPopWindow extends PopupWindow {

    ImageView closeIv;
    EditText passwordEdt;

    /**
     * Set through setPasswordListener and called from afterTextChanged on each edit that leaves
     * exactly four characters.
     */
    PasswordListener passwordListener;

    public PasswordPopWindow(Context context, View anchor) {
        super(context);
        initView(context, anchor);
    }

    void initView(final Context context, View anchor) {
        final View contentView = View.inflate(context, R.layout.popwindows_micriopone_password, null);
        ButterKnife.bind(this,contentView);
        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(scaleAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // The window shows before the field and button are looked up and wired.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        passwordEdt = (EditText) contentView.findViewById(R.id.password_edt);
        closeIv = (ImageView) contentView.findViewById(R.id.close_iv);


        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is ignored, and one to three characters do nothing. Exactly four
                // characters reports the text, and five or more shows a toast asking for a
                // four-digit password. For example, typing "1234" reports "1234"; deleting to
                // "123" and typing "5" reports "1235".
                if (!CommonUtils.isBlankString(s.toString())) {
                    if (s.toString().length() == 4) {
                        passwordListener.onPasswordEntered(s.toString());
                    }else if (s.toString().length() > 4){
                        Toast.makeText(context,"请输入4位密码",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * Callback through which the popup hands the four-character text back to its owner.
     */
    public interface PasswordListener {
        public void onPasswordEntered(String password);
    }

}
