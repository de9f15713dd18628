/*
 * Connects a ConversationActivity to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by resource id under the given root, casts it to the type of
 * the matching activity field, and stores it there. Nineteen of those views also get a debouncing
 * click listener that forwards every click to the activity's single onViewClicked method, so that
 * method must tell the views apart by the View it receives. Those nineteen views are also kept in
 * this binding's own fields. unbind uses them to detach the listeners and clear the activity's
 * fields; it may run only once.
 */
package com.tm.someone.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.tm.someone.R;

import io.rong.imkit.RongExtension;

/**
 * Implements the Butter Knife Unbinder contract: the owner creates one instance when the layout is
 * ready and calls unbind once when the views are no longer needed.
 */
public class ConversationActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from the end of construction until unbind runs; unbind uses a null value here to
     * detect a second call.
     */
    private ConversationActivity target;

    /**
     * Each of these fields holds a view that received a click listener in the constructor, so
     * unbind can remove that listener without asking the activity for the view again.
     */
    private View viewActivityTitleIncludeLeftIv;
    private View viewActivityTitleIncludeRightIv;
    private View viewExpressionIv;
    private View viewPicIv;
    private View viewGiftIv;
    private View viewMemberIv;
    private View viewAddIv;
    private View viewGuardTv;
    private View viewAddAttentionTv;
    private View viewCancelTv;
    private View viewAffirmTv;
    private View viewGift1Iv;
    private View viewVoiceTv;
    private View viewVideoTv;
    private View viewConversationV;
    private View viewBtcloseIv;
    private View viewBtclose__Iv;
    /**
     * viewCloseIv and viewAddressTv are the only references this code keeps to the close_iv and
     * address_tv views, because the activity has no field for either of them.
     */
    private View viewCloseIv;
    private View viewAddressTv;

    /**
     * The lookups run in a fixed order, and each one fails on the first missing or wrongly typed
     * view. If the layout lacks one of the ids, the constructor throws before the later fields are
     * set, and the binding is never returned.
     */
    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        // One scratch variable is reused for every view that needs both a field and a listener.
        // Each view is copied into its own field before the next lookup overwrites the variable.
        View view;
        // The description string is used only in the exception message if the id is missing. The
        // "and method" wording records that this view drives both a field and a click handler.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and fails with the same kind of
        // descriptive error if it is not. Only then is the view assigned to the activity's field.
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        viewActivityTitleIncludeLeftIv = view;
        // The anonymous listener captures the final constructor parameter rather than this.target,
        // so it still reaches the activity after unbind nulls this.target. That is why unbind must
        // also remove the listener from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Butter Knife's debouncing listener drops a click that arrives before its posted
                // re-enable has run on the main thread. A double tap therefore calls onViewClicked
                // once.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call. It is used for
        // views that need a field but no click handler, so no reference is kept in this binding.
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv' and method 'onViewClicked'");
        target.activityTitleIncludeRightIv = Utils.castView(view, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        viewActivityTitleIncludeRightIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
        target.expressionIv = Utils.castView(view, R.id.expression_iv, "field 'expressionIv'", ImageView.class);
        viewExpressionIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'onViewClicked'");
        target.picIv = Utils.castView(view, R.id.pic_iv, "field 'picIv'", ImageView.class);
        viewPicIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // voice_iv is bound as an ImageButton with no listener here, unlike the other input-bar
        // icons around it. Any click handling for it must be set up elsewhere.
        target.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIv'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.gift_iv, "field 'giftIv' and method 'onViewClicked'");
        target.giftIv = Utils.castView(view, R.id.gift_iv, "field 'giftIv'", ImageView.class);
        viewGiftIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_iv, "field 'memberIv' and method 'onViewClicked'");
        target.memberIv = Utils.castView(view, R.id.member_iv, "field 'memberIv'", ImageView.class);
        viewMemberIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
        target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
        viewAddIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.conversationBottomLayout = Utils.findRequiredViewAsType(source, R.id.conversation_bottom_layout, "field 'conversationBottomLayout'", LinearLayout.class);
        target.conver_layout = Utils.findRequiredViewAsType(source, R.id.conver_layout, "field 'conver_layout'", RelativeLayout.class);
        target.server_layout = Utils.findRequiredViewAsType(source, R.id.server_layout, "field 'server_layout'", RelativeLayout.class);
        target.private_layout = Utils.findRequiredViewAsType(source, R.id.private_layout, "field 'private_layout'", RelativeLayout.class);
        target.private_bottom_layout = Utils.findRequiredViewAsType(source, R.id.private_bottom_layout, "field 'private_bottom_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.guard_tv, "field 'guard_tv' and method 'onViewClicked'");
        target.guard_tv = Utils.castView(view, R.id.guard_tv, "field 'guard_tv'", TextView.class);
        viewGuardTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        // The RecyclerView is only located here; its adapter and layout manager are not set by
        // this binding.
        target.server_rv = Utils.findRequiredViewAsType(source, R.id.server_rv, "field 'server_rv'", RecyclerView.class);
        target.skill_layout = Utils.findRequiredViewAsType(source, R.id.skill_layout, "field 'skill_layout'", RelativeLayout.class);
        target.skill_tv = Utils.findRequiredViewAsType(source, R.id.skill_tv, "field 'skill_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_attention_tv, "field 'add_attention_tv' and method 'onViewClicked'");
        target.add_attention_tv = Utils.castView(view, R.id.add_attention_tv, "field 'add_attention_tv'", TextView.class);
        viewAddAttentionTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.attention_tv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attention_tv'", TextView.class);
        target.rc_send_toggle = Utils.findRequiredViewAsType(source, R.id.rc_send_toggle, "field 'rc_send_toggle'", FrameLayout.class);
        // The rc_extension id must point to a RongExtension view from the Rong IM kit library. Any
        // other class in the layout makes the type check fail at bind time.
        target.mRongExtension = Utils.findRequiredViewAsType(source, R.id.rc_extension, "field 'mRongExtension'", RongExtension.class);
        target.rc_edit_text = Utils.findRequiredViewAsType(source, R.id.rc_edit_text, "field 'rc_edit_text'", EditText.class);
        target.rcext_tv = Utils.findRequiredViewAsType(source, R.id.rcext_tv, "field 'rcext_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
        target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        viewCancelTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.affirm_tv, "field 'affirm_tv' and method 'onViewClicked'");
        target.affirm_tv = Utils.castView(view, R.id.affirm_tv, "field 'affirm_tv'", TextView.class);
        viewAffirmTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same layout holds many groups of views, and all of them are required together. Every
        // id listed here must exist in the inflated layout even if some groups stay hidden.
        target.yue_title = Utils.findRequiredViewAsType(source, R.id.yue_title, "field 'yue_title'", RelativeLayout.class);
        target.offer_image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offer_image'", ImageView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
        target.gift_num_tv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'gift_num_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gift1_iv, "field 'gift1_iv' and method 'onViewClicked'");
        target.gift1_iv = Utils.castView(view, R.id.gift1_iv, "field 'gift1_iv'", ImageView.class);
        viewGift1Iv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.whit_tv = Utils.findRequiredViewAsType(source, R.id.whit_tv, "field 'whit_tv'", TextView.class);
        target.whit_start_tv = Utils.findRequiredViewAsType(source, R.id.whit_start_tv, "field 'whit_start_tv'", TextView.class);
        target.whiting_tv = Utils.findRequiredViewAsType(source, R.id.whiting_tv, "field 'whiting_tv'", TextView.class);
        target.whitted_tv = Utils.findRequiredViewAsType(source, R.id.whitted_tv, "field 'whitted_tv'", TextView.class);
        target.bz_layout = Utils.findRequiredViewAsType(source, R.id.bz_layout, "field 'bz_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.voice_tv, "field 'voice_tv' and method 'onViewClicked'");
        target.voice_tv = Utils.castView(view, R.id.voice_tv, "field 'voice_tv'", TextView.class);
        viewVoiceTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_tv, "field 'video_tv' and method 'onViewClicked'");
        target.video_tv = Utils.castView(view, R.id.video_tv, "field 'video_tv'", TextView.class);
        viewVideoTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // conversation_v is stored as a plain View with no cast, so any widget type with this id
        // is accepted. It still gets the shared click listener.
        view = Utils.findRequiredView(source, R.id.conversation_v, "field 'conversation_v' and method 'onViewClicked'");
        target.conversation_v = view;
        viewConversationV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.convet_con_layout = Utils.findRequiredViewAsType(source, R.id.convet_con_layout, "field 'convet_con_layout'", RelativeLayout.class);
        // btclose_iv and btclose__iv differ only by the doubled underscore. Each has its own id,
        // field and reference in this binding.
        view = Utils.findRequiredView(source, R.id.btclose_iv, "field 'btclose_iv' and method 'onViewClicked'");
        target.btclose_iv = Utils.castView(view, R.id.btclose_iv, "field 'btclose_iv'", ImageView.class);
        viewBtcloseIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chat_tv = Utils.findRequiredViewAsType(source, R.id.chat_tv, "field 'chat_tv'", TextView.class);
        target.convet__layout = Utils.findRequiredViewAsType(source, R.id.convet__layout, "field 'convet__layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btclose__iv, "field 'btclose__iv' and method 'onViewClicked'");
        target.btclose__iv = Utils.castView(view, R.id.btclose__iv, "field 'btclose__iv'", ImageView.class);
        viewBtclose__Iv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chav_tv = Utils.findRequiredViewAsType(source, R.id.chav_tv, "field 'chav_tv'", TextView.class);
        // The svg_iv layout id is bound to the field mGiftAnimSIV; the names differ, so a search
        // by one will not find the other.
        target.mGiftAnimSIV = Utils.findRequiredViewAsType(source, R.id.svg_iv, "field 'mGiftAnimSIV'", SVGAImageView.class);
        // close_iv is bound only to the click handler. The activity receives it only as the
        // argument to onViewClicked, and the id must still exist or binding fails.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        viewCloseIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // address_tv works the same way as close_iv: it is required and gets a listener, but it
        // has no field in the activity.
        view = Utils.findRequiredView(source, R.id.address_tv, "method 'onViewClicked'");
        viewAddressTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        // A second call finds target already null and throws instead of silently clearing views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work. A call made while this one is running, or after
        // it, then hits the check above.
        this.target = null;

        // Clears each view field that the constructor set on the activity, in the same order, so
        // the activity no longer holds the views after unbind. close_iv and address_tv are absent
        // here because they were never given fields.
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.titleLayout = null;
        target.chatLayout = null;
        target.expressionIv = null;
        target.picIv = null;
        target.voiceIv = null;
        target.giftIv = null;
        target.memberIv = null;
        target.addIv = null;
        target.conversationBottomLayout = null;
        target.conver_layout = null;
        target.server_layout = null;
        target.private_layout = null;
        target.private_bottom_layout = null;
        target.guard_tv = null;
        target.price_tv = null;
        target.server_rv = null;
        target.skill_layout = null;
        target.skill_tv = null;
        target.add_attention_tv = null;
        target.attention_tv = null;
        target.rc_send_toggle = null;
        target.mRongExtension = null;
        target.rc_edit_text = null;
        target.rcext_tv = null;
        target.cancel_tv = null;
        target.affirm_tv = null;
        target.yue_title = null;
        target.offer_image = null;
        target.time_tv = null;
        target.content_tv = null;
        target.gift_num_tv = null;
        target.gift1_iv = null;
        target.whit_tv = null;
        target.whit_start_tv = null;
        target.whiting_tv = null;
        target.whitted_tv = null;
        target.bz_layout = null;
        target.voice_tv = null;
        target.video_tv = null;
        target.conversation_v = null;
        target.convet_con_layout = null;
        target.btclose_iv = null;
        target.chat_tv = null;
        target.convet__layout = null;
        target.btclose__iv = null;
        target.chav_tv = null;
        target.mGiftAnimSIV = null;

        // Each listener detached below holds the activity. Removing it means a view that outlives
        // this binding neither keeps the activity reachable nor forwards clicks to it. Each
        // reference is then cleared.
        viewActivityTitleIncludeLeftIv.setOnClickListener(null);
        viewActivityTitleIncludeLeftIv = null;
        viewActivityTitleIncludeRightIv.setOnClickListener(null);
        viewActivityTitleIncludeRightIv = null;
        viewExpressionIv.setOnClickListener(null);
        viewExpressionIv = null;
        viewPicIv.setOnClickListener(null);
        viewPicIv = null;
        viewGiftIv.setOnClickListener(null);
        viewGiftIv = null;
        viewMemberIv.setOnClickListener(null);
        viewMemberIv = null;
        viewAddIv.setOnClickListener(null);
        viewAddIv = null;
        viewGuardTv.setOnClickListener(null);
        viewGuardTv = null;
        viewAddAttentionTv.setOnClickListener(null);
        viewAddAttentionTv = null;
        viewCancelTv.setOnClickListener(null);
        viewCancelTv = null;
        viewAffirmTv.setOnClickListener(null);
        viewAffirmTv = null;
        viewGift1Iv.setOnClickListener(null);
        viewGift1Iv = null;
        viewVoiceTv.setOnClickListener(null);
        viewVoiceTv = null;
        viewVideoTv.setOnClickListener(null);
        viewVideoTv = null;
        viewConversationV.setOnClickListener(null);
        viewConversationV = null;
        viewBtcloseIv.setOnClickListener(null);
        viewBtcloseIv = null;
        viewBtclose__Iv.setOnClickListener(null);
        viewBtclose__Iv = null;
        // close_iv and address_tv are detached through the references kept only in this binding,
        // since the activity never stored them.
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
        viewAddressTv.setOnClickListener(null);
        viewAddressTv = null;
    }
}
