/*
 * Describes what one user offers as a three-level tree. Each RowsBean skill holds FormsBean
 * entries, and each form holds GiftsBean entries with id, name, price and thumbnail. UserInfoBean
 * sits beside the rows and carries that user's nickname and avatar. To reach a gift, walk the
 * rows, then getForms(), then getGifts(); any of these lists may be null when the payload omits
 * it.
 */
package com.tm.someone.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Skills a user offers, with the forms and gifts of each.
 */
public class OfferBean implements Serializable {
    private List<RowsBean> rows;
    /**
     * Null when the payload omits it, so check it before showing the nickname or avatar.
     */
    private UserInfoBean userInfo;

    public List<RowsBean> getRows() {
        return rows;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class RowsBean implements Serializable {
        private List<FormsBean> forms;
        private String img;
        private String skill_id;
        private String skill_name;
        private String spec;
        /**
         * type is an int, read as 0 when absent.
         */
        private int type;

        public List<FormsBean> getForms() {
            return forms;
        }

        public String getImg() {
            return img;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getSpec() {
            return spec;
        }

        public int getType() {
            return type;
        }

        public static class FormsBean implements Serializable {
            private String form_id;
            private String form_name;
            /**
             * Null when a form has no gifts in the payload, so check it before iterating.
             */
            private List<GiftsBean> gifts;

            public String getForm_id() {
                return form_id;
            }

            public String getForm_name() {
                return form_name;
            }

            public List<GiftsBean> getGifts() {
                return gifts;
            }

            public static class GiftsBean implements Serializable {
                private String gift_id;
                private String gift_name;
                /**
                 * Price is a String, so summing or comparing prices needs parsing. As text, "10"
                 * sorts before "9".
                 */
                private String price;
                private String thumbnail;

                public String getGift_id() {
                    return gift_id;
                }

                public String getGift_name() {
                    return gift_name;
                }

                public String getPrice() {
                    return price;
                }

                public String getThumbnail() {
                    return thumbnail;
                }
            }
        }
    }

    public static class UserInfoBean implements Serializable {
        private String header_img;
        private String nick_name;

        public String getHeader_img() {
            return header_img;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
