/*
 * Wraps one whole family-page answer: a result code and message around a data object. That object
 * bundles four parts: the group itself, its voice room, the family master and a member list. The
 * room part carries lock state, password and the viewer's power, the same trio as
 * ConversationCheckBean. All fields are read only through getters.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * Family presentation, parsed whole (code, msg, data).
 */
public class Family_InfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GroupBean group;
        private GroupRoomBean groupRoom;
        private MasterBean master;
        private List<RowsBean> rows;

        public GroupBean getGroup() {
            return group;
        }

        public GroupRoomBean getGroupRoom() {
            return groupRoom;
        }

        public MasterBean getMaster() {
            return master;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class GroupBean {

            private String group_name;
            private String img;
            /**
             * Current and maximum member counts are both text. A full-family check means parsing
             * both, for example "20" against "20".
             */
            private String user_count;
            private String group_max;
            /** 1 when this user is a member. */
            private int in;
            /**
             * These are plain strings, unlike the tag objects in Decided_Bean.
             */
            private List<String> tag;

            public String getGroup_name() {
                return group_name;
            }

            public String getImg() {
                return img;
            }

            public String getUser_count() {
                return user_count;
            }

            public String getGroup_max() {
                return group_max;
            }

            public int getIn() {
                return in;
            }

            public List<String> getTag() {
                return tag;
            }
        }

        public static class GroupRoomBean {

            private String room_id;
            private String room_name;
            private String img;
            /**
             * Room heat, kept as text.
             */
            private String hot;
            /**
             * This is the same lock, password and power trio as ConversationCheckBean, read the
             * same way.
             */
            private int is_lock;
            private String password;
            private int power;

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getImg() {
                return img;
            }

            public String getHot() {
                return hot;
            }

            public int getIs_lock() {
                return is_lock;
            }

            public String getPassword() {
                return password;
            }

            public int getPower() {
                return power;
            }
        }

        public static class MasterBean {

            private String user_id;
            private String nick_name;
            private String header_img;
            /**
             * Noble rank as an int, 0 when never set.
             */
            private int noble_id;

            public String getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_img() {
                return header_img;
            }

            public int getNoble_id() {
                return noble_id;
            }
        }

        /**
         * Members keep only an id and an avatar, fewer fields than the RowsBean in Family_Bean.
         */
        public static class RowsBean {

            private String user_id;
            private String header_img;

            public String getUser_id() {
                return user_id;
            }

            public String getHeader_img() {
                return header_img;
            }
        }
    }
}
