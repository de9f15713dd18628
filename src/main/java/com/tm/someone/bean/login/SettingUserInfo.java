/*
 * Holds the whole profile page as one object: scalar profile fields, lists of gifts, groups,
 * rooms, skills, photos and videos, and a single GuardBean. Only the ImgsBean entries in imgs have
 * setters, so the photo list is the part that can be edited in place; all other values stay as
 * received. Any list may be null when absent, and int flags read 0 when absent.
 */
package com.tm.someone.bean.login;

import java.io.Serializable;
import java.util.List;

/**
 * The user's own profile page.
 */
public class SettingUserInfo implements Serializable {
    private String age;
    private String birthday;
    private String constellation;
    /**
     * A separate String field; nothing here ties it to gift_list.size().
     */
    private String gift_count;
    private List<GiftListBean> gift_list;
    private List<GroupListBean> group_list;
    /**
     * A single object, not a list; null when the payload omits it.
     */
    private GuardBean guard;
    private String header_img;
    private int img_max;
    /**
     * getImgs() returns this list itself. Its ImgsBean entries have setters for bid, img and
     * img_id, so editing a returned entry changes this bean's data directly.
     */
    private List<ImgsBean> imgs;
    private int is_member;
    private int is_real;
    private String job;
    private String nick_name;
    private String place;
    private List<RoomListBean> room_list;
    /**
     * sex is an int here, while MessageEvent keeps it as a String.
     */
    private int sex;
    private String sign;
    private List<SkillListBean> skill_list;
    private String status;
    private String tag;
    /**
     * Null when absent; each VodBean carries pid, play_url and play_num.
     */
    private List<VodBean> vod;

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getGift_count() {
        return gift_count;
    }

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public List<GroupListBean> getGroup_list() {
        return group_list;
    }

    public GuardBean getGuard() {
        return guard;
    }

    public String getHeader_img() {
        return header_img;
    }

    public int getImg_max() {
        return img_max;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_real() {
        return is_real;
    }

    public String getJob() {
        return job;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPlace() {
        return place;
    }

    public List<RoomListBean> getRoom_list() {
        return room_list;
    }

    public int getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public List<SkillListBean> getSkill_list() {
        return skill_list;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public List<VodBean> getVod() {
        return vod;
    }

    /**
     * One gift kind: name, num count, price and thumbnail, all as Strings that need parsing before
     * arithmetic.
     */
    public static class GiftListBean implements Serializable {
        private String gift_name;
        private String num;
        private String price;
        private String thumbnail;

        public String getGift_name() {
            return gift_name;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }

    public static class GroupListBean implements Serializable {
        private String group_id;
        private String group_name;
        private String img;
        /**
         * is_join is the only int among the group fields; it reads 0 when absent.
         */
        private int is_join;
        private String num;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getImg() {
            return img;
        }

        public int getIs_join() {
            return is_join;
        }

        public String getNum() {
            return num;
        }
    }

    public static class GuardBean implements Serializable {
        private String header_img;
        private int type;

        public String getHeader_img() {
            return header_img;
        }

        public int getType() {
            return type;
        }
    }

    public static class RoomListBean implements Serializable {
        private String hot;
        private String img;
        private int is_lock;
        private int onRoom;
        private String password;
        private int power;
        /**
         * room_id is a String here, while First_ChildBean.DataBean and Search_Result_Bean.DataBean
         * keep room_id as an int.
         */
        private String room_id;
        private String room_name;
        private String type;

        public String getHot() {
            return hot;
        }

        public String getImg() {
            return img;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public int getOnRoom() {
            return onRoom;
        }

        public String getPassword() {
            return password;
        }

        public int getPower() {
            return power;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getType() {
            return type;
        }
    }

    public static class SkillListBean implements Serializable {
        /**
         * apply_id is a String here but an int in the Search_Result_Bean and SquareBean rows, so
         * matching across them needs a conversion.
         */
        private String apply_id;
        private String img;
        private String num;
        /**
         * skill_id is a String, as in CateBean, but an int in the First_ChildBean rows.
         */
        private String skill_id;
        private String skill_name;
        private int type;

        public String getApply_id() {
            return apply_id;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public int getType() {
            return type;
        }
    }

    public static class VodBean implements Serializable {
        private String pid;
        /**
         * play_num is a String, so counts need parsing before any arithmetic.
         */
        private String play_num;
        private String play_url;

        public String getPid() {
            return pid;
        }

        public String getPlay_num() {
            return play_num;
        }

        public String getPlay_url() {
            return play_url;
        }
    }
}
