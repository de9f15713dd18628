/*
 * Describes another user's profile: identity and text fields, integer flags, a guard, and lists
 * whose element types come from the login package's ImgsBean and SettingUserInfo. Only is_follow
 * has a setter, so a follow change can be written into the held object in place; every other field
 * stays as it was filled. A list left unset reads null, not empty, so check each one before
 * iterating. An unset int flag reads 0.
 */
package com.tm.someone.bean.activity;

import com.tm.someone.bean.login.ImgsBean;
import com.tm.someone.bean.login.SettingUserInfo;
import java.util.List;

/**
 * Another user's profile; the lists share SettingUserInfo's element types.
 */
public class OtherUserInfoBean {

    private String uuid;
    private String nick_name;
    private int sex;
    private String age;
    private String constellation;
    private String job;
    private String sign;
    private String tag;
    private String place;
    private String status;
    private int is_real;
    private int is_member;
    /**
     * The one mutable field; setIs_follow overwrites it in place, so every holder of this object
     * sees the new value.
     */
    private int is_follow;
    /**
     * Null when absent, so check it before reading the guard's type or avatar.
     */
    private GuardBean guard;
    private List<ImgsBean> imgs;
    private List<String> interestTag;
    /**
     * These element types belong to SettingUserInfo, so a change to those nested classes also
     * changes how these lists are read here.
     */
    private List<SettingUserInfo.GroupListBean> group_list;
    private List<SettingUserInfo.RoomListBean> room_list;
    private List<SettingUserInfo.GiftListBean> gift_list;
    /**
     * Count kept as its own text field, not derived from gift_list, so it can differ from that
     * list's size.
     */
    private String gift_count;
    private List<SettingUserInfo.SkillListBean> skill_list;
    private List<SettingUserInfo.VodBean> vod;

    public String getUuid() {
        return uuid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getJob() {
        return job;
    }

    public String getSign() {
        return sign;
    }

    public String getTag() {
        return tag;
    }

    public String getPlace() {
        return place;
    }

    public String getStatus() {
        return status;
    }

    public int getIs_real() {
        return is_real;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public GuardBean getGuard() {
        return guard;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<String> getInterestTag() {
        return interestTag;
    }

    public List<SettingUserInfo.GroupListBean> getGroup_list() {
        return group_list;
    }

    public List<SettingUserInfo.RoomListBean> getRoom_list() {
        return room_list;
    }

    public List<SettingUserInfo.GiftListBean> getGift_list() {
        return gift_list;
    }

    public String getGift_count() {
        return gift_count;
    }

    public List<SettingUserInfo.SkillListBean> getSkill_list() {
        return skill_list;
    }

    public List<SettingUserInfo.VodBean> getVod() {
        return vod;
    }

    /**
     * The user's guard: tier 1 to 3 and avatar.
     */
    public static class GuardBean {

        /**
         * An unset tier reads 0, which lies outside the documented tiers and so can mark "no guard
         * tier".
         */
        private int type;
        private String header_img;

        public int getType() {
            return type;
        }

        public String getHeader_img() {
            return header_img;
        }
    }
}
