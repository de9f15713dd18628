/*
 * Renders a chat-room expression message as a row with the sender's name, a level badge and one
 * expression image. bindContent rebuilds the image on every call. It looks up the message's image
 * name in name lists filled through EmojiResources. It then loads either a remote GIF or a bundled
 * still picture through Glide, depending on ChatRoomConfig.isAnimationEnabled and on whether the
 * name holds one of three game markers. For game kinds with animation on, the GIF plays first, and
 * a background thread posts the still result back to the UI thread one second later. Tapping the
 * name or the badge opens the sender's profile.
 */
package com.tm.someone.chatroom.messageview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tm.someone.R;
import com.tm.someone.chatroom.config.ChatRoomConfig;
import com.tm.someone.chatroom.message.ChatroomExpression;
import com.tm.someone.textpic.Utils;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.EmojiResources;
import com.tm.someone.view.activity.home.UserInfoActivity;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Only bindContent is overridden, and it allows repeated calls on one instance: per-message views
 * and listeners are replaced on each call, and the image from the previous call is removed before
 * a new one is added.
 */
public class ExpressionMsgView extends BaseMsgView {

    /**
     * The image created by the latest bindContent call, null until the first call; the delayed
     * result callback compares against this field to tell whether a newer bind has replaced the
     * image it started for.
     */
    private ImageView expressionImage;
    LinearLayout expressionLayout;
    View rootView;
    /**
     * Kept for Glide requests and for starting the profile activity from the click listeners.
     */
    Context context;
    /**
     * Only its size is read, as the loop bound over imageNames, so imageNames must hold at least
     * as many entries or get(i) throws IndexOutOfBoundsException.
     */
    private List<Integer> imageIndexes = new ArrayList<>();
    /**
     * Names compared with the message's image name; position i here pairs with position i in
     * imageIndexes, and bindContent can overwrite an entry in place.
     */
    private List<String> imageNames = new ArrayList<>();
    private TextView nameView;
    private ImageView levelView;
    /**
     * The three views looked up here come from the inflated layout; the expression image does not,
     * as bindContent creates a new one on each call.
     */
    public ExpressionMsgView(Context context) {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the lookups below search the inflated children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.expressionmsgview, this);
        nameView = (TextView) rootView.findViewById(R.id.name_tv);
        levelView = (ImageView) rootView.findViewById(R.id.level_iv);
        expressionLayout = (LinearLayout) rootView.findViewById(R.id.expre_layout);
    }

    @Override
    public void bindContent(final MessageContent content, String userName) {
        if (content instanceof ChatroomExpression) {
            // The user id is read when the tap happens, not at bind time, and a blank id makes the
            // tap do nothing; concatenating with an empty string turns the id into a String before
            // it goes into the user_id extra, next to the fixed mic and add extras.
            levelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isBlankString(content.getUserInfo().getUserId()))
                        context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("user_id", "" + content.getUserInfo().getUserId()).putExtra("mic", "mic").putExtra("add", "add"));
                }
            });

            // Same target and extras as the badge listener, so tapping the name or the badge opens
            // the same profile.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isBlankString(content.getUserInfo().getUserId()))
                        context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("user_id", "" + content.getUserInfo().getUserId()).putExtra("mic", "mic").putExtra("add", "add"));
                }
            });
            final ChatroomExpression expression = (ChatroomExpression) content;
            // Both lists are passed to EmojiResources together with -1 and replaced by whatever it
            // returns; the loop below relies on the two results lining up index by index.
            imageIndexes = EmojiResources.addExpressionImages(imageIndexes, -1);
            imageNames = EmojiResources.addExpressionTexts(imageNames, -1);
            // Removing the image from the previous bind keeps one expression image per row, since
            // a new one is added at the end of this method.
            if (expressionImage != null) {
                expressionLayout.removeView(expressionImage);
            }
            expressionImage = new ImageView(context);
            // Width and height are 32 units of a 375-unit-wide screen: on a screen 1080 pixels
            // wide that is 1080 * 32 / 375 = 92 pixels after integer division. Multiplying first
            // matters, because 32 / 375 alone would be 0 in integer arithmetic.
            RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(Utils.getScreenWidth(context) * 32 / 375, Utils.getScreenWidth(context) * 32 / 375);
            expressionImage.setLayoutParams(parames);
            expressionImage.setImageDrawable(null);
            expressionImage.clearAnimation();

            // Each index whose name equals the message's image name starts a load into the same
            // image; with duplicate names Glide replaces the earlier request on that target, so
            // the last match wins. If nothing matches, the image stays empty but is still added,
            // and getImgName must not return null since equals is called on it.
            for (int i = 0; i < imageIndexes.size(); i++) {
                if (expression.getImgName().equals(imageNames.get(i))) {
                    {
                        // Three paths: with animation on, the GIF is loaded, plus a delayed still
                        // result for game kinds; with animation off, game kinds show the still
                        // result at once; any other name loads the GIF without a listener.
                        if (ChatRoomConfig.isAnimationEnabled()) {
                            // The replacement is written into imageNames itself rather than into a
                            // local copy, so the request URL below uses the name with the 5
                            // suffix.
                            if (imageNames.get(i).equals("某人亮灯")) {
                                imageNames.set(i, "某人亮灯5");
                            }
                            // Copied into final locals so the anonymous listener can capture them;
                            // boundImage pins the image this request was started for, even if a
                            // later bind reassigns the field.
                            final int imageIndex = i;
                            final ImageView boundImage = expressionImage;
                            // The GIF is fetched by expression name from a remote server; into
                            // ties the request to the image created for this bind.
                            Glide.with(context).load(
                                    "http://media.example/" + imageNames.get(i)
                                            + ".gif")
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Returning false after clearing the drawable lets
                                            // Glide carry on with its own failure handling for the
                                            // target.
                                            boundImage.setImageDrawable(null);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Game kinds are recognised by substring, so any name
                                            // containing one of the three markers counts; the same
                                            // three tests pick the outcome switch in the delayed
                                            // task.
                                            if (imageNames.get(imageIndex).contains("猜拳") || imageNames.get(imageIndex).contains("抽签")|| imageNames.get(imageIndex).contains("硬币")) {
                                                // let the animation play for a second, then show the result
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // The one-second wait starts when the first GIF
                                                            // resource is ready, not when bindContent ran; the
                                                            // wait runs on a plain thread and the Glide calls
                                                            // run on the UI thread, hence the hand-off below.
                                                            Thread.sleep(1000);
                                                            // posts the runnable to the main thread
                                                            com.lzy.okgo.utils.HttpUtils.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // A row bound to another message since then has a new image.
                                                                    if (expressionImage != boundImage) {
                                                                        return;
                                                                    }
                                                                    if (imageNames.get(imageIndex).contains("猜拳") || imageNames.get(imageIndex).contains("抽签")|| imageNames.get(imageIndex).contains("硬币")) {
                                                                        if (imageNames.get(imageIndex).contains("猜拳")) {
                                                                            // getRand_imgName carries the outcome; a value
                                                                            // matching no case starts no load, so the GIF stays
                                                                            // shown, and a null value makes the String switch
                                                                            // throw NullPointerException.
                                                                            switch (expression.getRand_imgName()) {
                                                                                case "划拳-拳头":
                                                                                    Glide.with(context).load(R.mipmap.stone).into(expressionImage);
                                                                                    break;
                                                                                case "划拳-剪刀":
                                                                                    Glide.with(context).load(R.mipmap.scissor).into(expressionImage);
                                                                                    break;
                                                                                case "划拳-布":
                                                                                    Glide.with(context).load(R.mipmap.cloth).into(expressionImage);
                                                                                    break;

                                                                            }
                                                                        } else if (imageNames.get(imageIndex).contains("抽签")) {
                                                                            // Same lookup for the nine numbered outcomes, each
                                                                            // mapped to its own a_N resource.
                                                                            switch (expression.getRand_imgName()) {
                                                                                case "抽签-1":
                                                                                    Glide.with(context).load(R.mipmap.a_1).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-2":
                                                                                    Glide.with(context).load(R.mipmap.a_2).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-3":
                                                                                    Glide.with(context).load(R.mipmap.a_3).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-4":
                                                                                    Glide.with(context).load(R.mipmap.a_4).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-5":
                                                                                    Glide.with(context).load(R.mipmap.a_5).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-6":
                                                                                    Glide.with(context).load(R.mipmap.a_6).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-7":
                                                                                    Glide.with(context).load(R.mipmap.a_7).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-8":
                                                                                    Glide.with(context).load(R.mipmap.a_8).into(expressionImage);
                                                                                    break;
                                                                                case "抽签-9":
                                                                                    Glide.with(context).load(R.mipmap.a_9).into(expressionImage);
                                                                                    break;
                                                                            }
                                                                        } else if (imageNames.get(imageIndex).contains("硬币")) {
                                                                            // Two outcomes here, mapped to the smile and weep
                                                                            // resources.
                                                                            switch (expression.getRand_imgName()) {
                                                                                case "硬币-笑":
                                                                                    Glide.with(context).load(R.mipmap.smile).into(expressionImage);
                                                                                    break;
                                                                                case "硬币-哭":
                                                                                    Glide.with(context).load(R.mipmap.weep).into(expressionImage);
                                                                                    break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                        } catch (InterruptedException e) {
                                                            // An interrupt ends the wait early and skips the
                                                            // result, leaving the GIF in place.
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).start();

                                            }

                                            // Returning false lets Glide put the GIF into the
                                            // image as usual; for game kinds the still result
                                            // replaces it a second later.
                                            return false;
                                        }

                                    }).into(expressionImage);
                        } else if (imageNames.get(i).contains("猜拳") || imageNames.get(i).contains("抽签")|| imageNames.get(i).contains("硬币")) {
                            if (imageNames.get(i).contains("猜拳")) {
                                switch (expression.getRand_imgName()) {
                                    case "划拳-拳头":
                                        Glide.with(context).load(R.mipmap.stone).into(expressionImage);
                                        break;
                                    case "划拳-剪刀":
                                        Glide.with(context).load(R.mipmap.scissor).into(expressionImage);
                                        break;
                                    case "划拳-布":
                                        Glide.with(context).load(R.mipmap.cloth).into(expressionImage);
                                        break;

                                }
                            } else if (imageNames.get(i).contains("抽签")) {
                                switch (expression.getRand_imgName()) {
                                    case "抽签-1":
                                        Glide.with(context).load(R.mipmap.a_1).into(expressionImage);
                                        break;
                                    case "抽签-2":
                                        Glide.with(context).load(R.mipmap.a_2).into(expressionImage);
                                        break;
                                    case "抽签-3":
                                        Glide.with(context).load(R.mipmap.a_3).into(expressionImage);
                                        break;
                                    case "抽签-4":
                                        Glide.with(context).load(R.mipmap.a_4).into(expressionImage);
                                        break;
                                    case "抽签-5":
                                        Glide.with(context).load(R.mipmap.a_5).into(expressionImage);
                                        break;
                                    case "抽签-6":
                                        Glide.with(context).load(R.mipmap.a_6).into(expressionImage);
                                        break;
                                    case "抽签-7":
                                        Glide.with(context).load(R.mipmap.a_7).into(expressionImage);
                                        break;
                                    case "抽签-8":
                                        Glide.with(context).load(R.mipmap.a_8).into(expressionImage);
                                        break;
                                    case "抽签-9":
                                        Glide.with(context).load(R.mipmap.a_9).into(expressionImage);
                                        break;
                                }
                            } else if (imageNames.get(i).contains("硬币")) {
                                switch (expression.getRand_imgName()) {
                                    case "硬币-笑":
                                        Glide.with(context).load(R.mipmap.smile).into(expressionImage);
                                        break;
                                    case "硬币-哭":
                                        Glide.with(context).load(R.mipmap.weep).into(expressionImage);
                                        break;
                                }
                            }
                        } else {
                            // Same in-place renaming as on the animated path, so both paths
                            // request the same file for this name.
                            if (imageNames.get(i).equals("某人亮灯")) {
                                imageNames.set(i, "某人亮灯5");
                            }
                            // No listener here, so a failed load is left to Glide's default
                            // handling.
                            Glide.with(context).load(
                                    "http://media.example/" + imageNames.get(i)
                                            + ".gif").into(expressionImage);
                        }
                    }
                }
            }
            // Set after the image loads are requested; those loads run asynchronously, so the name
            // is not held up by them.
            nameView.setText(content.getUserInfo().getName());
            // Levels 0 to 40 each map to one badge resource; any other level has no case and
            // leaves the badge as the previous bind set it, or empty on a fresh view.
            switch (expression.getLevel()) {
                case 0:
                    levelView.setImageResource(R.mipmap.img_level0);
                    break;
                case 1:
                    levelView.setImageResource(R.mipmap.img_room_level1);
                    break;
                case 2:
                    levelView.setImageResource(R.mipmap.img_room_level2);
                    break;
                case 3:
                    levelView.setImageResource(R.mipmap.img_room_level3);
                    break;
                case 4:
                    levelView.setImageResource(R.mipmap.img_room_level4);
                    break;
                case 5:
                    levelView.setImageResource(R.mipmap.img_room_level5);
                    break;
                case 6:
                    levelView.setImageResource(R.mipmap.img_room_level6);
                    break;
                case 7:
                    levelView.setImageResource(R.mipmap.img_room_level7);
                    break;
                case 8:
                    levelView.setImageResource(R.mipmap.img_room_level8);
                    break;
                case 9:
                    levelView.setImageResource(R.mipmap.img_room_level9);
                    break;
                case 10:
                    levelView.setImageResource(R.mipmap.img_room_level10);
                    break;
                case 11:
                    levelView.setImageResource(R.mipmap.img_room_level11);
                    break;
                case 12:
                    levelView.setImageResource(R.mipmap.img_room_level12);
                    break;
                case 13:
                    levelView.setImageResource(R.mipmap.img_room_level13);
                    break;
                case 14:
                    levelView.setImageResource(R.mipmap.img_room_level14);
                    break;
                case 15:
                    levelView.setImageResource(R.mipmap.img_room_level15);
                    break;
                case 16:
                    levelView.setImageResource(R.mipmap.img_room_level16);
                    break;
                case 17:
                    levelView.setImageResource(R.mipmap.img_room_level17);
                    break;
                case 18:
                    levelView.setImageResource(R.mipmap.img_room_level18);
                    break;
                case 19:
                    levelView.setImageResource(R.mipmap.img_room_level19);
                    break;
                case 20:
                    levelView.setImageResource(R.mipmap.img_room_level20);
                    break;
                case 21:
                    levelView.setImageResource(R.mipmap.img_room_level21);
                    break;
                case 22:
                    levelView.setImageResource(R.mipmap.img_room_level22);
                    break;
                case 23:
                    levelView.setImageResource(R.mipmap.img_room_level23);
                    break;
                case 24:
                    levelView.setImageResource(R.mipmap.img_room_level24);
                    break;
                case 25:
                    levelView.setImageResource(R.mipmap.img_room_level25);
                    break;
                case 26:
                    levelView.setImageResource(R.mipmap.img_room_level26);
                    break;
                case 27:
                    levelView.setImageResource(R.mipmap.img_room_level27);
                    break;
                case 28:
                    levelView.setImageResource(R.mipmap.img_room_level28);
                    break;
                case 29:
                    levelView.setImageResource(R.mipmap.img_room_level29);
                    break;
                case 30:
                    levelView.setImageResource(R.mipmap.img_room_level30);
                    break;
                case 31:
                    levelView.setImageResource(R.mipmap.img_room_level31);
                    break;
                case 32:
                    levelView.setImageResource(R.mipmap.img_room_level32);
                    break;
                case 33:
                    levelView.setImageResource(R.mipmap.img_room_level33);
                    break;
                case 34:
                    levelView.setImageResource(R.mipmap.img_room_level34);
                    break;
                case 35:
                    levelView.setImageResource(R.mipmap.img_room_level35);
                    break;
                case 36:
                    levelView.setImageResource(R.mipmap.img_room_leve36);
                    break;
                case 37:
                    levelView.setImageResource(R.mipmap.img_room_level37);
                    break;
                case 38:
                    levelView.setImageResource(R.mipmap.img_room_level38);
                    break;
                case 39:
                    levelView.setImageResource(R.mipmap.img_room_level39);
                    break;
                case 40:
                    levelView.setImageResource(R.mipmap.img_room_level40);
                    break;
            }
            // Attached last so each bind adds exactly one image, matching the removal near the
            // start of the method.
            expressionLayout.addView(expressionImage);
        }
    }
}
