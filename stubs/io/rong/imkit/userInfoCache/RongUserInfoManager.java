// Stands in for RongCloud IMKit 2.x io.rong.imkit.userInfoCache.RongUserInfoManager: the kit's
// cache of user and group info. A miss asks the provider the app set with RongIM; the answer is
// kept when the app asked for caching, and the app's later refresh...Cache() calls fill it too.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMServer;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The user's info, or null while nobody knows it yet. */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = users.get(userId);
        RongIM.UserInfoProvider provider = RongIM.getUserInfoProvider();
        if (userInfo == null && provider != null) {
            userInfo = provider.getUserInfo(userId);
            if (userInfo != null && RongIM.isCacheUserInfo()) {
                users.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        IMServer.get().changed();
    }

    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        RongIM.GroupInfoProvider provider = RongIM.getGroupInfoProvider();
        if (group == null && provider != null) {
            group = provider.getGroupInfo(groupId);
            if (group != null) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
        IMServer.get().changed();
    }
}
