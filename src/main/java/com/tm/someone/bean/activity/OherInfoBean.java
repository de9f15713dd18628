/*
 * Holds the follow and friend flags for the chat partner and their skill list, reusing
 * SettingUserInfo.SkillListBean. Follow state and skills have setters, so callers can update them
 * locally, for example after a follow tap. is_friend stays read-only.
 */
package com.tm.someone.bean.activity;

import com.tm.someone.bean.login.SettingUserInfo;
import java.util.List;

/**
 * The chat partner's relation to this user and their skills.
 */
public class OherInfoBean {

    private int is_follow;
    private int is_friend;
    private List<SettingUserInfo.SkillListBean> skill_list;

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public List<SettingUserInfo.SkillListBean> getSkill_list() {
        return skill_list;
    }

    public void setSkill_list(List<SettingUserInfo.SkillListBean> skill_list) {
        this.skill_list = skill_list;
    }
}
