/*
 * Renders GiftMessage items in the chat list and builds their one-line summaries. newView inflates
 * the item layout once and caches its child views in a ViewHolder stored as the view's tag;
 * bindView passes each message to renderGift, which reads that tag back. renderGift and
 * buildSummary both take the emoji branch when the emoji name is not blank; otherwise they parse
 * the gift JSON with Gson into GiftMessageBean. Item clicks go through onItemClick to onGiftClick.
 */
package com.tm.someone.chatmessage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tm.someone.R;
import com.tm.someone.bean.message.GiftMessageBean;
import com.tm.someone.chatmessage.GiftMessage;
import com.tm.someone.common.utils.GsonHelper;
import com.tm.someone.utils.CommonUtils;
import com.tm.someone.utils.EmojiResources;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定消息内容控制器
 */
@ProviderTag(messageContent = GiftMessage.class, showReadState = true, showSummaryWithName = true)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    /**
     * Caches the child views found in newView so binding does not search the layout again; every
     * view given to bindView must carry one as its tag.
     */
    class ViewHolder {
        ImageView emojiImage;
        LinearLayout adapterLayout;
        RelativeLayout giftLayout;
        ImageView giftImage;
        TextView giftName;
        TextView giftNum;
    }

    //表情
    private List<Integer> emojiIndexes = new ArrayList<>();
    //表情
    private List<String> emojiNames = new ArrayList<>();

    @Override
    public Spannable getContentSummary(GiftMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, GiftMessage content, UIMessage message) {
        onGiftClick(view, position, content, message);

    }

    /**
     * A non-blank emoji name selects the emoji branch. Otherwise the gift JSON is parsed, and only
     * one of emojiImage or giftLayout stays visible; an empty or missing gift JSON hides both.
     */
    public void renderGift(View view, int position, GiftMessage giftMessage, UIMessage uiMessage) {
        // The cast relies on the view having come from newView; a view whose tag is not a
        // ViewHolder fails here.
        final ViewHolder holder = (ViewHolder) view.getTag();
        if (!CommonUtils.isBlankString(giftMessage.getTt_emoji_name())) {
            holder.emojiImage.setVisibility(View.VISIBLE);
            holder.giftLayout.setVisibility(View.GONE);
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.adapterLayout.setBackgroundResource(R.drawable.rc_gift_icon);
            } else {
                holder.adapterLayout.setBackgroundResource(R.drawable.rc_gift_icon);
            }
            // Both lists are fields shared by every bind on this provider, so they are cleared and
            // refilled on each emoji render and reflect only the latest call.
            emojiIndexes.clear();
            emojiNames.clear();
            // The returned lists replace the fields, so the next render clears whatever lists
            // EmojiResources handed back.
            emojiIndexes = EmojiResources.addExpressionImages(emojiIndexes, 1);
            emojiNames = EmojiResources.addExpressionTexts(emojiNames, 1);
            // The loop runs over the index list but reads the names list at the same position, so
            // the names list must be at least as long. Matching uses contains, so every listed
            // text found inside the emoji name starts a Glide load into the same ImageView.
            for (int i = 0; i < emojiIndexes.size(); i++) {
                if (giftMessage.getTt_emoji_name().contains(emojiNames.get(i))) {
                    // One exact emoji name loads a file with 5 added before the .gif extension;
                    // every other match loads the name followed by .gif.
                    if (giftMessage.getTt_emoji_name().equals("某人亮灯")) {
                        Glide.with((view.getContext())).load("http://files.example/" + giftMessage.getTt_emoji_name() + "5.gif").into(holder.emojiImage);
                    } else {
                        Glide.with((view.getContext())).load("http://files.example/" + giftMessage.getTt_emoji_name() + ".gif").into(holder.emojiImage);
                    }
                }
            }
        } else {
            Type type = new TypeToken<GiftMessageBean>() {
            }.getType();
            // Gson returns null for a null or empty string, which is what the message holds when
            // the gift JSON key was absent.
            GiftMessageBean giftMessageBean = GsonHelper.gson.fromJson(giftMessage.getTt_gift_jsonString(), type);
            // The emoji image is hidden before the null check, so a recycled view that last showed
            // an emoji does not keep showing it.
            holder.emojiImage.setVisibility(View.GONE);
            if (giftMessageBean == null) {
                holder.giftLayout.setVisibility(View.GONE);
                return;
            }
            holder.giftLayout.setVisibility(View.VISIBLE);
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.adapterLayout.setBackgroundResource(R.drawable.rc_gift_icon);
            } else {
                holder.adapterLayout.setBackgroundResource(R.drawable.rc_gift_icon);
            }
            holder.giftName.setText(giftMessageBean.getGift_name());
            // Shows the count with an x prefix: a num of "3" displays as x3.
            holder.giftNum.setText("x" + giftMessageBean.getNum());
            // Loads the small thumbnail, not the large img, into the gift image.
            Glide.with(view.getContext()).load(giftMessageBean.getThumbnail()).into(holder.giftImage);
        }
    }

    public Spannable buildSummary(GiftMessage giftMessage) {
        if (!CommonUtils.isBlankString(giftMessage.getTt_emoji_name())) {
            // Drops the first two characters of the emoji name and wraps the rest in brackets; a
            // name such as abSmile gives [Smile].
            return new SpannableString("[" + giftMessage.getTt_emoji_name().substring(2, giftMessage.getTt_emoji_name().length()) + "]");
        } else {
            Type type = new TypeToken<GiftMessageBean>() {
            }.getType();
            GiftMessageBean giftMessageBean = GsonHelper.gson.fromJson(giftMessage.getTt_gift_jsonString(), type);
            // A null bean gives the summary [] instead of a gift name.
            return new SpannableString("[" + (giftMessageBean == null ? "" : giftMessageBean.getGift_name()) + "]");
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates without a parent, then stores the ViewHolder as the tag that renderGift casts
        // back.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_eojin, null);
        ViewHolder holder = new ViewHolder();
        holder.emojiImage = (ImageView) view.findViewById(R.id.enjo_iv);
        holder.adapterLayout = (LinearLayout) view.findViewById(R.id.gift_adapter_layout);
        holder.giftImage = (ImageView) view.findViewById(R.id.gift_iv);
        holder.giftLayout = (RelativeLayout) view.findViewById(R.id.gift_layout);
        holder.giftName = (TextView) view.findViewById(R.id.gift_name_tv);
        holder.giftNum = (TextView) view.findViewById(R.id.gift_num_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, GiftMessage data, UIMessage message) {
        this.renderGift(view, position, data, message);
    }

    /**
     * The body is empty, so tapping a gift item does nothing unless a subclass overrides this
     * method.
     */
    public void onGiftClick(View view, int position, GiftMessage content, UIMessage message) {

    }
}
