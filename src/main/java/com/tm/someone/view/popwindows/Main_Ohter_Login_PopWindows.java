/*
 * A full-screen popup offering four login choices, where a tap on an icon sends a numeric code to
 * LoginTypeListener. The constructor inflates the layout and binds the annotated fields and click
 * method through ButterKnife. It then shows the window at the bottom of the given view straight
 * away. Taps reach onViewClicked through the binding class, and each icon maps to a code from 1 to
 * 4. Selecting a choice does not dismiss the popup; it closes by outside touch or the back key, or
 * when the listener dismisses it.
 */
package com.tm.someone.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tm.someone.R;

public class Main_Ohter_Login_PopWindows extends PopupWindow {

    @BindView(R.id.weichat_iv)
    ImageView weichatIv;
    @BindView(R.id.qq_iv)
    ImageView qqIv;
    @BindView(R.id.wb_iv)
    ImageView wbIv;
    @BindView(R.id.phone_iv)
    ImageView phoneIv;
    @BindView(R.id.main_v)
    View main_v;

    LoginTypeListener loginTypeListener;
    Context context;

    //登陆方式接口回调
    public void setLoginTypeListener(LoginTypeListener loginTypeListener) {
        this.loginTypeListener = loginTypeListener;
    }

    public Main_Ohter_Login_PopWindows(Context context, View view) {
        super(context);
        this.context = context;
        initView(context, view);
    }

    void initView(Context context, View view) {
        View view_child = View.inflate(context, R.layout.popwindows_main_other_login, null);
        // Fills the @BindView fields and hooks the @OnClick method through
        // Main_Ohter_Login_PopWindows_ViewBinding, against the inflated child layout.
        ButterKnife.bind(this, view_child);
        view_child.startAnimation(AnimationUtils.loadAnimation(context,R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view_child);
        // The popup appears as soon as it is constructed; nothing else shows it.
        showAtLocation(view, Gravity.BOTTOM,0,0);
    }


    //点击选择登陆方式,并回调
    @OnClick({R.id.weichat_iv, R.id.qq_iv, R.id.wb_iv,R.id.phone_iv})
    public void onViewClicked(View view) {
        // Codes are weichat_iv 1, qq_iv 2, wb_iv 3 and phone_iv 4; the listener receives only the
        // number.
        switch (view.getId()) {
            case R.id.weichat_iv:
                loginTypeListener.onLoginTypeSelected(1);
                break;
            case R.id.qq_iv:
                loginTypeListener.onLoginTypeSelected(2);
                break;
            case R.id.wb_iv:
                loginTypeListener.onLoginTypeSelected(3);
                break;
            case R.id.phone_iv:
                loginTypeListener.onLoginTypeSelected(4);
                break;
        }
    }


    /**
     * Receives the code from 1 to 4 chosen in onViewClicked.
     */
    public interface LoginTypeListener {
        void onLoginTypeSelected(int loginType);
    }
}
