/*
 * Shows a grid of seats backed by a list of WheatBean entries, where list entry 0 never gets a
 * cell and cell n shows entry n + 1. setWheatBeans copies a new list in and rebinds everything;
 * each bind runs MicrophoneAdapterHolder.bindData, which first resets the cell's views and then
 * sets the talking wave, closed marker, countdown, expression animation, background, head image
 * and name from that entry. The countdown is the entry's getDown value minus the current time in
 * seconds minus EmojiResources.lastSoundIndex, and changes to it are posted as OpenEvent objects
 * on the default EventBus. Expression handling loads an animated image with Glide, and on success
 * waits on background threads before posting further OpenEvents back on the UI thread. layoutMode
 * is read throughout the bind to choose sizes, backgrounds and head icons, and the two listener
 * fields must be assigned before cells are bound or clicked, because they are called without
 * checks.
 */
package com.tm.someone.view.adapter.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tm.someone.R;
import com.tm.someone.bean.activity.OpenEvent;
import com.tm.someone.bean.home.JoinRoomBean;
import com.tm.someone.common.AppContext;
import com.tm.someone.common.utils.DateUtil;
import com.tm.someone.common.widget.WhewView;
import com.tm.someone.textpic.Utils;
import com.tm.someone.utils.WaveCircleView;
import com.tm.someone.utils.EmojiResources;
import com.tm.someone.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MicrophoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses between two layouts in bindData: 1 gives smaller countdown and head sizes and the
     * gold, argentum or cuprum backgrounds, while any other value gives the round yellow
     * background and the first and last cell head icons. 2, 3 and 4 are also tested to decide
     * those icons.
     */
    private int layoutMode = 1;
    /**
     * Called when any cell is tapped, with the list index of that cell's entry (cell position +
     * 1). It is not assigned in this class, so it must be set from outside before the first tap.
     */
    ItemClickListener itemClickListener;
    /**
     * Called from bindData with the cell position and the remaining seconds whenever the countdown
     * is positive and countdownEnabled is true. It must be set before any such bind.
     */
    CountdownListener countdownListener;
    /**
     * Gates only the countdownListener callback; the countdown text is still shown when this is
     * false.
     */
    private boolean countdownEnabled = true;
    /**
     * Owned by the adapter; only setWheatBeans replaces its contents. bindData reads it both
     * during the bind and later from delayed UI callbacks, so those callbacks see whatever list is
     * current when they run.
     */
    private List<JoinRoomBean.WheatBean> wheatBeans = new ArrayList<>();

    /**
     * Clears and refills the adapter's own list rather than keeping the caller's reference, so
     * later edits to the argument are not seen until the next call. notifyDataSetChanged then
     * rebinds every visible cell, which recomputes each countdown.
     */
    public void setWheatBeans(List<JoinRoomBean.WheatBean> wheatBeans) {
        this.wheatBeans.clear();
        this.wheatBeans.addAll(wheatBeans);
        notifyDataSetChanged();
    }

    /**
     * Filled from bindData with each row's head view. Each bind stores its view in the slot at
     * its row, growing the list with empty slots as needed, so a rebind replaces its own slot.
     */
    public List<ImageView> expressionViews = new ArrayList<>();

    /**
     * Only one view type exists, so the type argument is ignored. Every cell is inflated from the
     * same layout with attachToRoot false, leaving the RecyclerView to attach it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.microphoneadapter, viewGroup, false);
        return new MicrophoneAdapterHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MicrophoneAdapterHolder. The
     * adapter position is passed unchanged; bindData adds 1 itself when reading the list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((MicrophoneAdapterHolder) viewHolder).bindData(i);
    }

    /**
     * Example: a list of 9 entries gives 8 cells, with positions 0 to 7 reading entries 1 to 8.
     */
    @Override
    public int getItemCount() {
        // One less than the list size because entry 0 has no cell; every index used in bindData is
        // position + 1. An empty list has no cells.
        return wheatBeans.isEmpty() ? 0 : wheatBeans.size() - 1;
    }

    /**
     * Caches the child views of one cell. Because RecyclerView reuses holders, remainingSeconds
     * and the two expression lists carry over from whatever row this holder showed last.
     */
    public class MicrophoneAdapterHolder extends RecyclerView.ViewHolder {
        ImageView circleImage, headImage, backImage, micImage, sceneImage, lzTopImage, lzBottomRightImage, lzBottomLeftImage,
                lzTopImageSecond, lzBottomRightImageSecond, lzBottomLeftImageSecond;
        TextView nameText, statusText, timeText;
        WaveCircleView waveView;
        WhewView whewView;
        RelativeLayout lzLayout, lzLayoutSecond;
        /**
         * The countdown value from this holder's previous bind, which may have been for a
         * different row. bindData compares it with the new value to decide whether to post an
         * OpenEvent; a new holder starts at 0.
         */
        private int remainingSeconds = 0;
        /**
         * Ids and names are refilled from EmojiResources on each bind that has an expression. They
         * are read at the same index, so the entry at index i of each list must describe the same
         * expression.
         */
        private List<Integer> emojiIds = new ArrayList<>();
        private List<String> emojiNames = new ArrayList<>();

        /**
         * Looks each child view up once per holder so that binds do not search the view tree
         * again. All the ids must exist in the microphoneadapter layout.
         */
        public MicrophoneAdapterHolder(@NonNull View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.microp_circle_iv);
            waveView = itemView.findViewById(R.id.text_waveView);
            headImage = itemView.findViewById(R.id.room_vip_head_image);
            nameText = itemView.findViewById(R.id.name_tv);
            backImage = itemView.findViewById(R.id.back_iv);
            whewView = itemView.findViewById(R.id.whew_view);
            micImage = itemView.findViewById(R.id.mic_iv);
            statusText = itemView.findViewById(R.id.t_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            sceneImage = itemView.findViewById(R.id.fengjing_iv);
            lzLayout = itemView.findViewById(R.id.lz_layout);
            lzTopImage = itemView.findViewById(R.id.lz_top_iv);
            lzBottomRightImage = itemView.findViewById(R.id.lz_bottom_right_iv);
            lzBottomLeftImage = itemView.findViewById(R.id.lz_bottom_left_iv);
            lzLayoutSecond = itemView.findViewById(R.id.lz_layout1);
            lzTopImageSecond = itemView.findViewById(R.id.lz_top_iv1);
            lzBottomRightImageSecond = itemView.findViewById(R.id.lz_bottom_right_iv1);
            lzBottomLeftImageSecond = itemView.findViewById(R.id.lz_bottom_left_iv1);
        }

        /**
         * Takes the adapter position and reads entry position + 1 throughout. It first hides or
         * resets every optional view, because a reused holder still shows the previous row's
         * state. Later steps set text and images in order, and later assignments override earlier
         * ones: the seal icon at the end replaces any head resource chosen before it.
         */
        void bindData(int position) {
            headImage.setImageResource(R.mipmap.icon_room_m);
            micImage.setVisibility(View.GONE);
            backImage.setVisibility(View.GONE);
            lzLayout.setVisibility(View.GONE);
            lzLayoutSecond.setVisibility(View.GONE);
            circleImage.setVisibility(View.GONE);
            waveView.setVisibility(View.GONE);//默认隐藏
            // A user id of "0" takes the same branch as the head section below, which shows the
            // default icon and a blank name. Here it only stops the wave, so a reused cell does
            // not keep animating.
            if (!wheatBeans.get(position + 1).getUser_id().equals("0")) {
                if (wheatBeans.get(position + 1).isTalk()) {//说话
                    waveView.setVisibility(View.VISIBLE);
                    waveView.setColor(R.color.login_bc_tv);
                    waveView.startWave();
                } else {
                    waveView.stopWave();
                    waveView.setVisibility(View.GONE);
                }
            } else {
                waveView.stopWave();
            }
            // An is_close value of 1 shows sceneImage; any other value hides it, so a reused cell
            // does not keep the previous row's marker.
            if (wheatBeans.get(position + 1).getIs_close() == 1) {//封麦
                sceneImage.setVisibility(View.VISIBLE);
            } else {
                sceneImage.setVisibility(View.GONE);
            }
            headImage.setScaleType(ImageView.ScaleType.CENTER);
            // Keeps the previous countdown before it is overwritten, so the jump between the old
            // and new values can be measured.
            int y = remainingSeconds;
            // Computes the remaining seconds as getDown minus the current epoch time minus
            // EmojiResources.lastSoundIndex; the /1000 treats the DateUtil timestamp as
            // milliseconds. Example: getDown 1000, current time 970 s and lastSoundIndex 5 give s
            // = 25.
            int s = (int) (wheatBeans.get(position + 1).getDown() - (DateUtil.dateToTimeStamp(getCurrentTime()) / 1000)) - EmojiResources.lastSoundIndex;
            // The event is posted when the new value is at most 2 below the old one, or at any
            // level above it. With s = 25: an old value of 26 gives 1 and posts; a fresh holder
            // (old value 0) gives -25 and posts; an old value of 40 gives 15, so the value is only
            // stored.
            if (((y - s) <= 2)) {//矫正时间
                remainingSeconds = (int) (wheatBeans.get(position + 1).getDown() - (DateUtil.dateToTimeStamp(getCurrentTime()) / 1000)) - EmojiResources.lastSoundIndex;
                OpenEvent openEvent = new OpenEvent();
                openEvent.setTime(remainingSeconds);
                EventBus.getDefault().post(openEvent);
            } else {
                remainingSeconds = (int) (wheatBeans.get(position + 1).getDown() - (DateUtil.dateToTimeStamp(getCurrentTime()) / 1000)) - EmojiResources.lastSoundIndex;
            }
            // The text and the listener callback appear only for a positive countdown. Zero or an
            // expired time hides the text and makes no callback.
            if (remainingSeconds > 0) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(remainingSeconds + "");
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) timeText.getLayoutParams();
                // Sizes are scaled from a 375-wide design. For a 1080 px screen, the default is a
                // height of 1080*22/375 = 63 and a width of 1080*63/375 = 181, using integer
                // division.
                layoutParam.height = Utils.getScreenWidth(itemView.getContext()) * 22 / 375;
                layoutParam.width = Utils.getScreenWidth(itemView.getContext()) * 63 / 375;
                // In layout mode 1 the sizes shrink to 1080*18/375 = 51 by 1080*50/375 = 144 on a
                // 1080 px screen. The margins are fixed pixel values and are not scaled.
                if (layoutMode == 1) {
                    layoutParam.height = Utils.getScreenWidth(itemView.getContext()) * 18 / 375;
                    layoutParam.width = Utils.getScreenWidth(itemView.getContext()) * 50 / 375;
                    layoutParam.setMargins(35, 0, 28, 15);
                    timeText.setLayoutParams(layoutParam);
                }
                timeText.setLayoutParams(layoutParam);
                // Runs on every bind while the countdown is positive, so the listener can receive
                // the same position many times as cells are rebound.
                if (countdownEnabled) {
                    countdownListener.onCountdown(position, remainingSeconds);
                }
            } else {
                timeText.setVisibility(View.GONE);
            }
            // A blank showex skips all expression handling. micImage and both lz layouts then stay
            // hidden from the reset at the top.
            if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getShowex())) {
                // Both lists are replaced by the values EmojiResources returns, and the loop below
                // indexes names by the size of the id list, so the two lists must be the same
                // length.
                emojiIds = EmojiResources.addExpressionImages(emojiIds, -1);
                emojiNames = EmojiResources.addExpressionTexts(emojiNames, -1);
                for (int i = 0; i < emojiIds.size(); i++) {
                    // Expressions are matched by exact name against the entry's showex.
                    if (wheatBeans.get(position + 1).getShowex().equals(emojiNames.get(i))) {
                        final int index = i;
                        // This name shows icons in one of the two lz layouts instead of an
                        // animation. The choice depends on whether the seat belongs to the current
                        // user and on the entry's extra value.
                        if (emojiNames.get(i).equals("某人龙珠")) {
                            // The stored token must have at least eight characters. Its first
                            // eight are compared with the seat's user id to decide whether the
                            // seat is the current user's.
                            String token = CommonUtils.getStringPref(AppContext.applicationContext, "token");
                            if (wheatBeans.get(position + 1).getUser_id().equals(token.substring(0, 8))) {
                                // On the user's own seat, an extra of "0" hides both layouts. Any
                                // other value, including a blank one, shows the icons parsed from
                                // rand_imgName in the layout chosen by layoutMode.
                                if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getExtra()) && wheatBeans.get(position + 1).getExtra().equals("0")) {
                                    lzLayout.setVisibility(View.GONE);
                                    lzLayoutSecond.setVisibility(View.GONE);
                                } else if (layoutMode == 1) {
                                    //龙珠
                                    bindExpressionIcons(wheatBeans.get(position + 1).getRand_imgName(), lzLayoutSecond, lzTopImageSecond, lzBottomLeftImageSecond, lzBottomRightImageSecond);
                                } else {
                                    bindExpressionIcons(wheatBeans.get(position + 1).getRand_imgName(), lzLayout, lzTopImage, lzBottomLeftImage, lzBottomRightImage);
                                }
                            } else {
                                // On other seats the extra value decides what appears: "0" hides
                                // both layouts, "1" shows the lz_icon_show placeholder in all
                                // three places, "2" shows the parsed icons, and any other or blank
                                // value hides both.
                                if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getExtra()) && wheatBeans.get(position + 1).getExtra().equals("0")) {
                                    // 无显示
                                    lzLayout.setVisibility(View.GONE);
                                    lzLayoutSecond.setVisibility(View.GONE);
                                } else if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getExtra()) && wheatBeans.get(position + 1).getExtra().equals("1")) {
                                    if (layoutMode == 1) {
                                        lzLayoutSecond.setVisibility(View.VISIBLE);
                                        lzTopImageSecond.setImageResource(R.mipmap.lz_icon_show);
                                        lzBottomRightImageSecond.setImageResource(R.mipmap.lz_icon_show);
                                        lzBottomLeftImageSecond.setImageResource(R.mipmap.lz_icon_show);
                                    } else {
                                        lzLayout.setVisibility(View.VISIBLE);
                                        lzTopImage.setImageResource(R.mipmap.lz_icon_show);
                                        lzBottomRightImage.setImageResource(R.mipmap.lz_icon_show);
                                        lzBottomLeftImage.setImageResource(R.mipmap.lz_icon_show);
                                    }
                                } else if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getExtra()) && wheatBeans.get(position + 1).getExtra().equals("2")) {
                                    //龙珠
                                    if (layoutMode == 1) {
                                        bindExpressionIcons(wheatBeans.get(position + 1).getRand_imgName(), lzLayoutSecond, lzTopImageSecond, lzBottomLeftImageSecond, lzBottomRightImageSecond);
                                    } else {
                                        bindExpressionIcons(wheatBeans.get(position + 1).getRand_imgName(), lzLayout, lzTopImage, lzBottomLeftImage, lzBottomRightImage);
                                    }
                                } else {
                                    lzLayout.setVisibility(View.GONE);
                                    lzLayoutSecond.setVisibility(View.GONE);
                                }
                            }
                            // Stops scanning once this expression is handled, so no animation
                            // branch runs for it.
                            break;
                        } else {
                            // Every other matched expression shows micImage at once and loads an
                            // animated image named after the expression into it. The delayed
                            // callbacks below hide it again.
                            micImage.setVisibility(View.VISIBLE);
                            //播放表情
                            if (emojiNames.get(i).equals("某人亮灯")) {
                                // Rewrites the list entry itself, so the load address and the
                                // later name checks at this index use the suffixed name. The match
                                // against showex has already happened for this bind.
                                emojiNames.set(i, "某人亮灯5");
                            }
                            // The listener below acts only once the image has loaded. A failed
                            // load posts no events and leaves micImage visible.
                            Glide.with(itemView.getContext()).
                                    load("http://file.example/" + emojiNames.get(i) + ".gif").
                                    listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(2000);
                                                        com.lzy.okgo.utils.HttpUtils.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Drops the work when the hosting Activity is
                                                                // finishing or destroyed, because Glide rejects
                                                                // loads started for a destroyed Activity.
                                                                if (itemView.getContext() instanceof Activity && (((Activity) itemView.getContext()).isFinishing() || ((Activity) itemView.getContext()).isDestroyed())) {
                                                                    return;
                                                                }
                                                                // The three named games show a fixed result image
                                                                // picked by rand_imgName in place of the animation,
                                                                // hide it one second later and post two events. A
                                                                // blank or unmatched rand_imgName leaves the
                                                                // animation in place, but the hide and the events
                                                                // still follow.
                                                                if (emojiNames.get(index).contains("猜拳") || emojiNames.get(index).contains("抽签") || emojiNames.get(index).contains("硬币")) {
                                                                    //显示随机结果
                                                                    if (emojiNames.get(index).contains("猜拳")) {
                                                                        if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getRand_imgName())) {
                                                                            // The callback was posted through runOnUiThread, so
                                                                            // this check passes unless that helper runs it
                                                                            // elsewhere; if it fails, the hide and the events
                                                                            // are skipped as well.
                                                                            if (!CommonUtils.isMainThread()) {
                                                                                return;
                                                                            }
                                                                            switch (wheatBeans.get(position + 1).getRand_imgName()) {
                                                                                case "划拳-剪刀":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.scissor).into(micImage);
                                                                                    break;
                                                                                case "划拳-拳头":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.stone).into(micImage);
                                                                                    break;
                                                                                case "划拳-布":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.cloth).into(micImage);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    } else if (emojiNames.get(index).contains("抽签")) {
                                                                        if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getRand_imgName())) {
                                                                            if (!CommonUtils.isMainThread()) {
                                                                                return;
                                                                            }
                                                                            switch (wheatBeans.get(position + 1).getRand_imgName()) {
                                                                                case "抽签-1":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_1).into(micImage);
                                                                                    break;
                                                                                case "抽签-2":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_2).into(micImage);
                                                                                    break;
                                                                                case "抽签-3":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_3).into(micImage);
                                                                                    break;
                                                                                case "抽签-4":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_4).into(micImage);
                                                                                    break;
                                                                                case "抽签-5":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_5).into(micImage);
                                                                                    break;
                                                                                case "抽签-6":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_6).into(micImage);
                                                                                    break;
                                                                                case "抽签-7":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_7).into(micImage);
                                                                                    break;
                                                                                case "抽签-8":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_8).into(micImage);
                                                                                    break;
                                                                                case "抽签-9":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.a_9).into(micImage);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    } else if (emojiNames.get(index).contains("硬币")) {
                                                                        if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getRand_imgName())) {
                                                                            if (!CommonUtils.isMainThread()) {
                                                                                return;
                                                                            }
                                                                            switch (wheatBeans.get(position + 1).getRand_imgName()) {
                                                                                case "硬币-笑":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.smile).into(micImage);
                                                                                    break;
                                                                                case "硬币-哭":
                                                                                    Glide.with(itemView.getContext()).load(R.mipmap.weep).into(micImage);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    }
                                                                    // Hides the result image after a further second, so
                                                                    // a game result stays on screen for about one second
                                                                    // after the 2 second animation.
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            try {
                                                                                Thread.sleep(1000);
                                                                                com.lzy.okgo.utils.HttpUtils.runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        micImage.setVisibility(View.GONE);
                                                                                    }
                                                                                });
                                                                            } catch (InterruptedException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    }).start();
                                                                    // Posts expression 1 and then expression 2 carrying
                                                                    // the showex name, in that order. The name is read
                                                                    // from the current list, so it reflects any
                                                                    // setWheatBeans call made during the delay.
                                                                    OpenEvent openEvent = new OpenEvent();
                                                                    openEvent.setExpression(1);
                                                                    EventBus.getDefault().post(openEvent);
                                                                    OpenEvent openEvent2 = new OpenEvent();
                                                                    openEvent2.setExpression(2);
                                                                    openEvent2.setExpressionname(wheatBeans.get(position + 1).getShowex());
                                                                    EventBus.getDefault().post(openEvent2);
                                                                } else {
                                                                    // Other expressions post only expression 2 and hide
                                                                    // micImage right after the 2 second delay.
                                                                    OpenEvent openEvent2 = new OpenEvent();
                                                                    openEvent2.setExpression(2);
                                                                    openEvent2.setExpressionname(wheatBeans.get(position + 1).getShowex());
                                                                    EventBus.getDefault().post(openEvent2);
                                                                    micImage.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        });
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Returning false lets Glide handle the failure in its
                                            // usual way; nothing here hides micImage or posts
                                            // events.
                                            return false;
                                        }
                                    }).into(micImage);
                        }
                    }
                }
            }
            backImage.setVisibility(View.VISIBLE);
            // Mode 1 picks the background by position: cell 0 gets gold, cell 1 argentum and every
            // later cell cuprum.
            if (layoutMode == 1) {
                if (position == 0) {
                    backImage.setImageResource(R.mipmap.gold);
                } else if (position == 1) {
                    backImage.setImageResource(R.mipmap.argentum);
                } else {
                    backImage.setImageResource(R.mipmap.cuprum);
                }
            } else {
                // Every other mode uses one round background for all cells and decides the special
                // head icons below.
                backImage.setImageResource(R.drawable.round_bc_yellow_1);
                if (position == wheatBeans.size() - 1) {
                    //老板头像
                    if ((layoutMode == 2 || layoutMode == 4) && wheatBeans.get(position + 1).getIs_show() != 1) {
                        headImage.setImageResource(R.mipmap.icon_room_m);
                    } else {
                        headImage.setImageResource(R.mipmap.icon_room_boss);
                        nameText.setText("");
                    }
                }
                headImage.setImageResource(R.mipmap.icon_room_m);
                headImage.setScaleType(ImageView.ScaleType.CENTER);
                // A show value of 1 shows whewView; any other value hides it, so a reused cell
                // does not keep the previous row's state.
                if (wheatBeans.get(position + 1).getShow() == 1) {
                    whewView.setVisibility(View.VISIBLE);
                } else {
                    whewView.setVisibility(View.GONE);
                }
                // Cell 0 shows the reception icon. The exceptions are modes 2 and 4 when is_show
                // is not 1, and mode 3, which all keep the default icon. The name is cleared in
                // every case.
                if (position == 0) {
                    if ((layoutMode == 2 || layoutMode == 4) && wheatBeans.get(position + 1).getIs_show() != 1) {
                        headImage.setImageResource(R.mipmap.icon_room_m);
                    } else {
                        if (layoutMode == 3) {
                            headImage.setImageResource(R.mipmap.icon_room_m);
                        } else {
                            headImage.setImageResource(R.mipmap.reception);
                        }
                    }
                    nameText.setText("");
                }
            }
            // Any nonzero status shows the entry's count as text; a status of 0 hides it.
            if (wheatBeans.get(position + 1).getStatus() != 0) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(wheatBeans.get(position + 1).getCount() + "");
            } else {
                statusText.setVisibility(View.GONE);
            }
            //显示头像
            if (wheatBeans.get(position + 1).getUser_id().equals("0")) {
                headImage.setImageResource(R.mipmap.icon_room_m);
                headImage.setScaleType(ImageView.ScaleType.CENTER);
                nameText.setText("");
                if (layoutMode == 1) {
                    if (headImage.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headImage.getLayoutParams();
                        // Top margin for mode 1: 1080*17/375 = 48 px on a 1080 px screen.
                        params.setMargins(0, Utils.getScreenWidth(itemView.getContext()) * 17 / 375, 0, 0);
                        headImage.setLayoutParams(params);
                    }
                } else {
                    if (headImage.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headImage.getLayoutParams();
                        // Other modes scale against 400 instead of 375: 1080*11/400 = 29 px on a
                        // 1080 px screen.
                        params.setMargins(0, Utils.getScreenWidth(itemView.getContext()) * 11 / 400, 0, 0);
                        headImage.setLayoutParams(params);
                    }
                    // size - 2 is the last cell, for example position 7 of a 9-entry list. It
                    // shows the boss icon unless the mode is 2 or 4 and is_show is not 1.
                    if (position == wheatBeans.size() - 2) {
                        if ((layoutMode == 2 || layoutMode == 4) && wheatBeans.get(position + 1).getIs_show() != 1) {
                            headImage.setImageResource(R.mipmap.icon_room_m);
                        } else {
                            headImage.setImageResource(R.mipmap.icon_room_boss);
                        }
                        nameText.setText("");
                    }
                    // Repeats the cell 0 choice made above, because the default icon set earlier
                    // in this branch replaced it.
                    if (position == 0) {
                        if ((layoutMode == 2 || layoutMode == 4) && wheatBeans.get(position + 1).getIs_show() != 1) {
                            headImage.setImageResource(R.mipmap.icon_room_m);
                        } else {
                            if (layoutMode == 3) {
                                headImage.setImageResource(R.mipmap.icon_room_m);
                            } else {
                                headImage.setImageResource(R.mipmap.reception);
                            }
                        }
                        nameText.setText("");
                    }
                }
            } else {
                // A seat with a user shows the nick name. The head is sized and given a margin by
                // layoutMode and loads the header image by URL when both the image and the nick
                // name are present.
                nameText.setText(wheatBeans.get(position + 1).getNick_name());
                if (CommonUtils.isBlankString(wheatBeans.get(position + 1).getHeader_img())) {
                    headImage.setScaleType(ImageView.ScaleType.CENTER);
                    headImage.setImageResource(R.mipmap.icon_room_m);
                } else {
                    ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
                    if (layoutMode == 1) {
                        // Mode 1 head size on a 1080 px screen: 1080*51/375 = 146 high by
                        // 1080*48/375 = 138 wide.
                        layoutParams.height = Utils.getScreenWidth(itemView.getContext()) * 51 / 375;
                        layoutParams.width = Utils.getScreenWidth(itemView.getContext()) * 48 / 375;
                        headImage.setLayoutParams(layoutParams);
                    }
                    if (layoutMode == 1) {
                        if (headImage.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headImage.getLayoutParams();
                            // Top margin of 1080*18/375 = 51 px in mode 1, or 1080*10/375 = 28 px
                            // otherwise, on a 1080 px screen.
                            params.setMargins(0, Utils.getScreenWidth(itemView.getContext()) * 18 / 375, 0, 0);
                            headImage.setLayoutParams(params);
                        }
                    } else {
                        if (headImage.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headImage.getLayoutParams();
                            params.setMargins(0, Utils.getScreenWidth(itemView.getContext()) * 10 / 375, 0, 0);
                            headImage.setLayoutParams(params);
                        }
                    }
                    // When the nick name is blank, the header image is not loaded and the head
                    // keeps the default icon set earlier.
                    if (!CommonUtils.isBlankString(wheatBeans.get(position + 1).getNick_name())) {
                        headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(itemView.getContext()).load(wheatBeans.get(position + 1).getHeader_img()).into(headImage);
                    }
                    Log.v("this", position + "=====" + headImage.getTag());
                }
                if ((layoutMode == 2 || layoutMode == 4) && position == 0) {
                    nameText.setText("");
                }
                // The last cell gets a "老板-" prefix before the nick name, for example position 7
                // of a 9-entry list. Every other cell shows the plain nick name.
                if (position == wheatBeans.size() - 2) {
                    nameText.setText("老板-" + wheatBeans.get(position + 1).getNick_name());
                } else {
                    nameText.setText(wheatBeans.get(position + 1).getNick_name());
                }
            }
            //显示封麦
            if (wheatBeans.get(position + 1).getSt() != 1) {
                headImage.setImageResource(R.mipmap.seal);
            }
            // The listener is replaced on each bind, so a reused view reports its current row. It
            // passes position + 1, which is the list index and not the cell position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position + 1);
                }
            });
            // Each bind stores its head view in the slot at its row; a rebind overwrites its own
            // slot.
            while (expressionViews.size() <= position)
                expressionViews.add(null);
            expressionViews.set(position, headImage);
        }
    }

    /**
     * Receives a wheatBeans index, one more than the cell position, because cell n shows entry n +
     * 1.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the cell position, not the list index, together with the positive remaining
     * seconds.
     */
    public interface CountdownListener {
        void onCountdown(int position, int time);
    }

    /**
     * 显示表情icon
     */
    private void bindExpressionIcons(String randImgName, RelativeLayout display, ImageView positiveIcon, ImageView translationIcon, ImageView negativeIcon) {
        // Parses randImgName as three numbers joined by "、" and shows the matching lz_icon
        // resource in each of the three views, in order. Example: "3、7、12" sets positiveIcon to
        // lz_icon3, translationIcon to lz_icon7 and negativeIcon to lz_icon12. The callers pass
        // the bottom-left view second and the bottom-right view third. A null value, or one
        // without the separator, leaves the layout as it was; fewer than three parts or a part
        // that is not a number throws.
        if (randImgName != null && randImgName.contains("、")) {
            String[] texts = randImgName.split("、");
            if (texts.length > 0) {
                display.setVisibility(View.VISIBLE);
                // Values outside 1 to 13 match no case and leave that view's previous image, which
                // a reused cell may have set for another row.
                switch (Integer.valueOf(texts[0])) {
                    case 1:
                        positiveIcon.setImageResource(R.mipmap.lz_icon1);
                        break;
                    case 2:
                        positiveIcon.setImageResource(R.mipmap.lz_icon2);
                        break;
                    case 3:
                        positiveIcon.setImageResource(R.mipmap.lz_icon3);
                        break;
                    case 4:
                        positiveIcon.setImageResource(R.mipmap.lz_icon4);
                        break;
                    case 5:
                        positiveIcon.setImageResource(R.mipmap.lz_icon5);
                        break;
                    case 6:
                        positiveIcon.setImageResource(R.mipmap.lz_icon6);
                        break;
                    case 7:
                        positiveIcon.setImageResource(R.mipmap.lz_icon7);
                        break;
                    case 8:
                        positiveIcon.setImageResource(R.mipmap.lz_icon8);
                        break;
                    case 9:
                        positiveIcon.setImageResource(R.mipmap.lz_icon9);
                        break;
                    case 10:
                        positiveIcon.setImageResource(R.mipmap.lz_icon10);
                        break;
                    case 11:
                        positiveIcon.setImageResource(R.mipmap.lz_icon11);
                        break;
                    case 12:
                        positiveIcon.setImageResource(R.mipmap.lz_icon12);
                        break;
                    case 13:
                        positiveIcon.setImageResource(R.mipmap.lz_icon13);
                        break;
                }
                // Same mapping for the second number, applied to translationIcon.
                switch (Integer.valueOf(texts[1])) {
                    case 1:
                        translationIcon.setImageResource(R.mipmap.lz_icon1);
                        break;
                    case 2:
                        translationIcon.setImageResource(R.mipmap.lz_icon2);
                        break;
                    case 3:
                        translationIcon.setImageResource(R.mipmap.lz_icon3);
                        break;
                    case 4:
                        translationIcon.setImageResource(R.mipmap.lz_icon4);
                        break;
                    case 5:
                        translationIcon.setImageResource(R.mipmap.lz_icon5);
                        break;
                    case 6:
                        translationIcon.setImageResource(R.mipmap.lz_icon6);
                        break;
                    case 7:
                        translationIcon.setImageResource(R.mipmap.lz_icon7);
                        break;
                    case 8:
                        translationIcon.setImageResource(R.mipmap.lz_icon8);
                        break;
                    case 9:
                        translationIcon.setImageResource(R.mipmap.lz_icon9);
                        break;
                    case 10:
                        translationIcon.setImageResource(R.mipmap.lz_icon10);
                        break;
                    case 11:
                        translationIcon.setImageResource(R.mipmap.lz_icon11);
                        break;
                    case 12:
                        translationIcon.setImageResource(R.mipmap.lz_icon12);
                        break;
                    case 13:
                        translationIcon.setImageResource(R.mipmap.lz_icon13);
                        break;
                }
                // Same mapping for the third number, applied to negativeIcon.
                switch (Integer.valueOf(texts[2])) {
                    case 1:
                        negativeIcon.setImageResource(R.mipmap.lz_icon1);
                        break;
                    case 2:
                        negativeIcon.setImageResource(R.mipmap.lz_icon2);
                        break;
                    case 3:
                        negativeIcon.setImageResource(R.mipmap.lz_icon3);
                        break;
                    case 4:
                        negativeIcon.setImageResource(R.mipmap.lz_icon4);
                        break;
                    case 5:
                        negativeIcon.setImageResource(R.mipmap.lz_icon5);
                        break;
                    case 6:
                        negativeIcon.setImageResource(R.mipmap.lz_icon6);
                        break;
                    case 7:
                        negativeIcon.setImageResource(R.mipmap.lz_icon7);
                        break;
                    case 8:
                        negativeIcon.setImageResource(R.mipmap.lz_icon8);
                        break;
                    case 9:
                        negativeIcon.setImageResource(R.mipmap.lz_icon9);
                        break;
                    case 10:
                        negativeIcon.setImageResource(R.mipmap.lz_icon10);
                        break;
                    case 11:
                        negativeIcon.setImageResource(R.mipmap.lz_icon11);
                        break;
                    case 12:
                        negativeIcon.setImageResource(R.mipmap.lz_icon12);
                        break;
                    case 13:
                        negativeIcon.setImageResource(R.mipmap.lz_icon13);
                        break;
                }
            }
        }
    }

    /**
     * Formats the current time to whole seconds with the default locale, and bindData passes it to
     * DateUtil.dateToTimeStamp. Dropping the milliseconds keeps the countdown in whole seconds.
     */
    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return formatter.format(date);
    }
}
