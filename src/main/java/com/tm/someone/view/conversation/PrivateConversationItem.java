/*
 * Renders one row of the RongIM private-conversation list and, based on the target id, shows
 * either a service-style layout or the regular chat layout. newView inflates the row and keeps its
 * widgets in an ItemViewHolder stored as the view tag; bindView reads that holder back, fills it,
 * then calls the base provider's bindView. Ids sysOrder and sysCustomer, and ids containing admin
 * or system, get a bundled icon, a label and a time in the service layout, and start
 * fetchUserInfo. Every other id gets the regular layout and starts fetchUsersInfo. Both fetchers
 * post with OkGo and, on success, put a UserInfo into the Rong user-info cache, writing the shared
 * userInfo field.
 */
package com.tm.someone.view.conversation;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.someone.R;
import com.tm.someone.bean.UsersInfoBean;
import com.tm.someone.bean.activity.UserInfoBean;
import com.tm.someone.bean.fragment.HelpBean;
import com.tm.someone.common.api.URLs;
import com.tm.someone.common.base.BaseBean;
import com.tm.someone.common.base.BaseListBean;
import com.tm.someone.common.utils.GsonHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;

/**
 * The tag binds this provider to the private conversation type, so the kit calls its newView and
 * bindView for those rows.
 */
@ConversationProviderTag(conversationType = "private",  portraitPosition = 1)
public class PrivateConversationItem extends PrivateConversationProvider {
    /**
     * Holds the context passed to the most recent newView call.
     */
    private Context context;
    /**
     * Holds the last reply parsed by fetchUserInfo; each successful response replaces it.
     */
    BaseBean<UserInfoBean> userInfoResponse;
    /**
     * Holds the UserInfo built by the latest successful reply of either fetcher; fetchUserInfo
     * returns this field.
     */
    UserInfo userInfo;

    public PrivateConversationItem() {
    }

    /**
     * Inflates the row without a parent and looks up each widget once. The title, time, content,
     * block and status views use the kit's own ids, and the rest use this app's layout ids. The
     * holder is stored as the view tag, so bindView gets it back with getTag instead of searching
     * the view tree on every bind.
     */
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View result = LayoutInflater.from(context).inflate(R.layout.msg_item_chat_adapter, (ViewGroup) null);
        PrivateConversationItem.ItemViewHolder holder = new PrivateConversationItem.ItemViewHolder();
        holder.title = (TextView) result.findViewById(io.rong.imkit.R.id.rc_conversation_title);
        holder.time = (TextView) result.findViewById(io.rong.imkit.R.id.rc_conversation_time);
        holder.content = (TextView) result.findViewById(io.rong.imkit.R.id.rc_conversation_content);
        holder.notificationBlockImage = (ImageView) result.findViewById(io.rong.imkit.R.id.rc_conversation_msg_block);
        holder.readStatus = (ImageView) result.findViewById(io.rong.imkit.R.id.rc_conversation_status);
        holder.chatImage = (ImageView) result.findViewById(R.id.item_msg_chat_image);
        holder.serverLayout = (RelativeLayout) result.findViewById(R.id.server_include_layout);
        holder.privateLayout = (RelativeLayout) result.findViewById(R.id.private_layout);
        holder.serverContentText = (TextView) result.findViewById(R.id.server_content_tv);
        holder.serverTimeText = (TextView) result.findViewById(R.id.server_time_tv);
        holder.serverMessageText = (TextView) result.findViewById(R.id.msg_server_tv);
        holder.extraText = (TextView) result.findViewById(R.id.text_gf);
        result.setTag(holder);
        return result;
    }

    private static Uri getResourceUri(Context context, int resourceId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId);
    }

    /**
     * The target id is tested in a fixed order: exact sysOrder, exact sysCustomer, contains admin,
     * contains system, then any other id. An id such as adminsystem therefore takes the admin
     * branch. Whichever branch runs, the base bindView is called afterwards with the same data.
     */
    public void bindView(final View v, int position, UIConversation data) {
        PrivateConversationItem.ItemViewHolder holder = (PrivateConversationItem.ItemViewHolder) v.getTag();
        final String tagetId = data.getConversationTargetId();
        if (data == null) {
            holder.title.setText((CharSequence) null);
        } else {
            // Runs on every non-null bind, and no branch below makes chatImage visible again, so a
            // recycled row never keeps a stale image.
            holder.chatImage.setVisibility(View.INVISIBLE);
            if (tagetId.equals("sysOrder")) {
                // Starts a server lookup for this id. Its result goes into the Rong cache later
                // and does not change this row during the current bind.
                this.fetchUserInfo(tagetId);
                // Setting the icon URL on the UIConversation makes the row use a bundled image
                // instead of a fetched portrait.
                data.setIconUrl(getResourceUri(v.getContext(), R.mipmap.img_sys_msg));
                // Both visibilities are set because a recycled row may still be showing the other
                // layout.
                holder.serverLayout.setVisibility(View.VISIBLE);
                holder.privateLayout.setVisibility(View.GONE);
                // The kit formats the last conversation time into list-style text, using the
                // view's context.
                String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.serverTimeText.setText(time);
                holder.serverMessageText.setText("邀约消息");
                // A fixed line replaces the message content for this id, so the latest message
                // text is never shown here.
                holder.serverContentText.setText("你收到一条邀约消息", TextView.BufferType.SPANNABLE);
                // Only the sysOrder and sysCustomer branches touch extraText; the admin and system
                // branches leave it in whatever state the recycled row had.
                holder.extraText.setVisibility(View.VISIBLE);
            }
            else if(tagetId.equals("sysCustomer")){
                this.fetchUserInfo(tagetId);
                data.setIconUrl(getResourceUri(v.getContext(), R.mipmap.img_sys_msg));
                holder.serverLayout.setVisibility(View.VISIBLE);
                holder.privateLayout.setVisibility(View.GONE);
                String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.serverTimeText.setText(time);
                holder.serverMessageText.setText("某人助手");
                // The text message body is parsed as JSON into the help item, and its title is
                // shown; a plain text is shown as it is. For any other message type the content
                // text is left unchanged.
                if (data.getMessageContent() instanceof TextMessage) {
                    TextMessage messageData = (TextMessage) data.getMessageContent();
                    holder.serverContentText.setText(HelpBean.titleOf(messageData.getContent()), TextView.BufferType.SPANNABLE);
                }

                holder.extraText.setVisibility(View.VISIBLE);
            }
            else if (tagetId.contains("admin")){
                this.fetchUserInfo(tagetId);
                data.setIconUrl(getResourceUri(v.getContext(), R.mipmap.img_sys_service));
                holder.serverLayout.setVisibility(View.VISIBLE);
                holder.privateLayout.setVisibility(View.GONE);
                String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.serverTimeText.setText(time);
                // Only this exact id writes a label; other admin ids keep whatever text
                // serverMessageText already holds.
                if(tagetId.equals("adminJ6qX9Ae1")){
                    holder.serverMessageText.setText("客服【建议】");
                }
                SpannableStringBuilder builder;
                builder = new SpannableStringBuilder();
                // A width above 60 is taken to mean the view is already measured. The content gets
                // one leading space and is ellipsized at the end to fit that width; for a
                // 300-pixel view, a long message is cut where 300 pixels of the view's paint run
                // out. AndroidEmoji.ensure then prepares emoji in the builder before it is set.
                if (holder.serverContentText.getWidth() > 60) {
                    CharSequence string = data.getConversationContent();
                    string = " " + string;
                    string = TextUtils.ellipsize(string, holder.serverContentText.getPaint(), holder.serverContentText.getWidth(), TextUtils.TruncateAt.END);
                    SpannableString spannableString = new SpannableString(string);
                    String pattern = "";
                    spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, pattern.length(), 33);
                    builder.append(spannableString);
                    AndroidEmoji.ensure(builder);
                    holder.serverContentText.setText(builder, TextView.BufferType.SPANNABLE);
                } else {
                    // The view has not been laid out yet, so wait for its width
                    holder.serverContentText.post(new Runnable() {
                        public void run() {
                            // When the posted task runs, a width above 60 is ellipsized as in the
                            // immediate path. Otherwise the spaced content is appended whole, with
                            // no truncation.
                            if (holder.serverContentText.getWidth() > 60) {
                                CharSequence string = data.getConversationContent();
                                string = " " + string;
                                string = TextUtils.ellipsize(string, holder.serverContentText.getPaint(), holder.serverContentText.getWidth(), TextUtils.TruncateAt.END);
                                SpannableString spannableString = new SpannableString(string);
                                String pattern = "";
                                spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, pattern.length(), 33);
                                builder.append(spannableString);
                            } else {
                                CharSequence temp = data.getConversationContent();
                                SpannableString spannableString = new SpannableString(" " + temp);
                                String pattern = "";
                                spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, pattern.length(), 33);
                                builder.append(spannableString);
                            }

                            // The builder starts empty in this bind, so the view ends up showing
                            // only the one spaced content string.
                            AndroidEmoji.ensure(builder);
                            holder.serverContentText.setText(builder, TextView.BufferType.SPANNABLE);
                        }
                    });
                }
            }

            else if (tagetId.contains("system")){
                // Follows the admin branch step for step but uses its own icon, and it always sets
                // the fixed label, so every id containing system gets the same title.
                this.fetchUserInfo(tagetId);
                holder.serverLayout.setVisibility(View.VISIBLE);
                holder.privateLayout.setVisibility(View.GONE);
                holder.serverMessageText.setText("系统消息");
                data.setIconUrl(getResourceUri(v.getContext(), R.mipmap.sa_img_sys_service));
                String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.serverTimeText.setText(time);
                SpannableStringBuilder builder;
                builder = new SpannableStringBuilder();
                // The same width test as the admin branch: ellipsize now if the view is measured,
                // otherwise post the work until after layout.
                if (holder.serverContentText.getWidth() > 60) {
                    CharSequence string = data.getConversationContent();
                    string = " " + string;
                    string = TextUtils.ellipsize(string, holder.serverContentText.getPaint(), holder.serverContentText.getWidth(), TextUtils.TruncateAt.END);
                    SpannableString spannableString = new SpannableString(string);
                    String pattern = "";
                    spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, pattern.length(), 33);
                    builder.append(spannableString);
                    AndroidEmoji.ensure(builder);
                    holder.serverContentText.setText(builder, TextView.BufferType.SPANNABLE);
                } else {
                    // The view has not been laid out yet, so wait for its width
                    holder.serverContentText.post(new Runnable() {
                        public void run() {
                            if (holder.serverContentText.getWidth() > 60) {
                                CharSequence string = data.getConversationContent();
                                string = " " + string;
                                string = TextUtils.ellipsize(string, holder.serverContentText.getPaint(), holder.serverContentText.getWidth(), TextUtils.TruncateAt.END);
                                SpannableString spannableString = new SpannableString(string);
                                String pattern = "";
                                spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, pattern.length(), 33);
                                builder.append(spannableString);
                            } else {
                                CharSequence temp = data.getConversationContent();
                                SpannableString spannableString = new SpannableString(" " + temp);
                                String pattern = "";
                                spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_mentioned_color)), 0, pattern.length(), 33);
                                builder.append(spannableString);
                            }

                            AndroidEmoji.ensure(builder);
                            holder.serverContentText.setText(builder, TextView.BufferType.SPANNABLE);
                        }
                    });
                }
            }

            else {
                // Regular rows switch back to the private layout, show the kit's conversation
                // title, and ask the server for this user's nickname and avatar.
                holder.serverLayout.setVisibility(View.GONE);
                holder.privateLayout.setVisibility(View.VISIBLE);
                holder.title.setText(data.getUIConversationTitle());
                fetchUsersInfo(v.getContext(), holder.chatImage, tagetId);
            }
        }
        // Runs for every branch, including the one for null data, so the kit's own binding always
        // follows the custom one.
        super.bindView(v, position, data);
    }

    /**
     * Returns the portrait from the Rong cache, or null when the cache has no entry for the id;
     * the fetchers below are what fill that cache.
     */
    public Uri getPortraitUri(String targetId) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return userInfo == null ? null : userInfo.getPortraitUri();
    }

    /**
     * Falls back to the raw target id when the cache has no user. For example, id u42 with no
     * cache entry is titled u42.
     */
    public String getTitle(String targetId) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return userInfo != null ? userInfo.getName() : targetId;
    }

    /**
     * Posts the id with type 1 to SYSINFO. execute only queues the request and the callback runs
     * later, so the returned value is whatever the userInfo field already held, from an earlier
     * reply or null, not the result of this request.
     */
    public UserInfo fetchUserInfo(final String tagetId) {
        HttpParams params = new HttpParams();
        params.put("id", tagetId);
        params.put("type", 1);
        PostRequest<String> request = OkGo.<String>post(URLs.SYSINFO).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<UserInfoBean>>() {
                }.getType();
                // Parses the whole body as a BaseBean wrapping a UserInfoBean; isSuccess decides
                // whether the data is used.
                userInfoResponse = GsonHelper.gson.fromJson(response.body(), type);
                if (userInfoResponse.isSuccess()) {
                    userInfo = new UserInfo(tagetId, userInfoResponse.getData().getNick_name(), Uri.parse(userInfoResponse.getData().getHeader_img()));
                    // Refreshes the cache only when it has no entry for the id or when the cached
                    // name differs from the server nickname, so an unchanged name triggers no
                    // refresh.
                    if(RongUserInfoManager.getInstance().getUserInfo(tagetId) == null ||
                            !RongUserInfoManager.getInstance().getUserInfo(tagetId).getName().equals(userInfoResponse.getData().getNick_name())){
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }

                }
            }

            // Only calls the superclass, so starting a request has no extra effect here.
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            // Only calls the superclass, so a failed request leaves the cache and both fields as
            // they were.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
        if (userInfo != null) {
            return userInfo;
        }
        return null;
    }

    /*
       获取用户信息
     */
    private void fetchUsersInfo(final Context context, final ImageView chatImage, final String userId) {
        // Sends the single user id under the ids parameter to USERINFP.
        HttpParams params = new HttpParams();
        params.put("ids", userId);
        PostRequest<String> request = OkGo.<String>post(URLs.USERINFP).params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: first as a plain BaseBean to check isSuccess, then as
                // a BaseListBean of UsersInfoBean to read the rows.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean userBasicInfoStatus = GsonHelper.gson.fromJson(response.body(), type);
                if (!userBasicInfoStatus.isSuccess()) {
                    return;
                }
                Type type2 = new TypeToken<BaseListBean<UsersInfoBean>>() {
                }.getType();
                BaseListBean searchBasic = GsonHelper.gson.fromJson(response.body(), type2);
                // Acts only when the result code is 1, at least one row came back, and the cache
                // has no entry for the id yet. Unlike fetchUserInfo, a renamed user already in the
                // cache is not refreshed. The first row provides the nickname and the header image
                // URL.
                if (searchBasic.getResCode() == 1) {
                    if (searchBasic.getRows().size() > 0 && RongUserInfoManager.getInstance().getUserInfo(userId) == null) {
                        userInfo = new UserInfo(userId, ((UsersInfoBean) searchBasic.getRows().get(0)).getNick_name(), Uri.parse(((UsersInfoBean) searchBasic.getRows().get(0)).getHeader_img()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                }

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Extends the kit's holder with this layout's extra widgets. newView fills it once, and each
     * bindView reads it back from the view tag.
     */
    public class ItemViewHolder extends PrivateConversationProvider.ViewHolder {
        ImageView chatImage;
        RelativeLayout serverLayout;
        RelativeLayout privateLayout;
        TextView serverTimeText;
        TextView serverContentText;
        TextView serverMessageText;
        TextView extraText;


        public ItemViewHolder() {
            super();
        }
    }
}
