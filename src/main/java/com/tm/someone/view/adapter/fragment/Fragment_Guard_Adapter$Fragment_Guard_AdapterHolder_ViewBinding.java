/*
 * Connects the twelve view fields of the guard ranking row holder to views located by id in the
 * row layout, and releases them on unbind. Each lookup requires the view to exist and to have the
 * field's declared type, so the two avatar views must be RoundImageView. After the single allowed
 * unbind, all the holder's fields are null, so the holder must not be bound to data afterwards.
 */
package com.tm.someone.view.adapter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.someone.R;
import com.tm.someone.common.widget.RoundImageView;

public class Fragment_Guard_Adapter$Fragment_Guard_AdapterHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks an instance that has already been
     * unbound.
     */
    private Fragment_Guard_Adapter.Fragment_Guard_AdapterHolder target;

    @UiThread
    public Fragment_Guard_Adapter$Fragment_Guard_AdapterHolder_ViewBinding(Fragment_Guard_Adapter.Fragment_Guard_AdapterHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here, with the field-name string in the
        // message.
        target.chatTrueLoveRightImage = Utils.findRequiredViewAsType(source, R.id.chat_true_love_right_image, "field 'chatTrueLoveRightImage'", RoundImageView.class);
        target.rankingIv = Utils.findRequiredViewAsType(source, R.id.ranking_iv, "field 'rankingIv'", ImageView.class);
        target.rankingTv = Utils.findRequiredViewAsType(source, R.id.ranking_tv, "field 'rankingTv'", TextView.class);
        target.rankingLayout = Utils.findRequiredViewAsType(source, R.id.ranking_layout, "field 'rankingLayout'", RelativeLayout.class);
        target.chatTrueLoveLeftImage = Utils.findRequiredViewAsType(source, R.id.chat_true_love_left_image, "field 'chatTrueLoveLeftImage'", RoundImageView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
        target.vipLevelTv = Utils.findRequiredViewAsType(source, R.id.vip_level_tv, "field 'vipLevelTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
        target.loveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'loveTv'", TextView.class);
        target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", TextView.class);
        target.loveRoomNameTv = Utils.findRequiredViewAsType(source, R.id.love_room_name_tv, "field 'loveRoomNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_Guard_Adapter.Fragment_Guard_AdapterHolder target = this.target;
        // A second unbind throws instead of silently nulling the fields of a holder that is
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The order of these assignments does not matter; each one only drops a single reference.
        target.chatTrueLoveRightImage = null;
        target.rankingIv = null;
        target.rankingTv = null;
        target.rankingLayout = null;
        target.chatTrueLoveLeftImage = null;
        target.levelTv = null;
        target.vipLevelTv = null;
        target.nameTv = null;
        target.giftNumTv = null;
        target.loveTv = null;
        target.giftNameTv = null;
        target.loveRoomNameTv = null;
    }
}
