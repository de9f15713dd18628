/*
 * Carries a skill application as one object graph: the skill's data sits in SkillBean, with its
 * forms and each form's gifts, and the user's entries sit in MyBean. It holds no logic. Most
 * fields have only getters, so only reflection or deserialization can fill them, while the few
 * setters let callers replace the header image, the user's image, video and video cover, and a
 * form's chosen gift ids. Every nested type implements Serializable as well, because Java
 * serialization of the outer object throws NotSerializableException on any member type lacking it.
 */
package com.tm.someone.bean.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * A skill application: the skill's requirements and examples, and what the user filled in.
 */
public class Add_Detail_Bean implements Serializable {
    /**
     * Top-level fields start as null and stay null for any value that never arrives, so every
     * getter here may return null.
     */
    private String header_img;
    private MyBean my;
    private String remark;
    private SkillBean skill;

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public MyBean getMy() {
        return my;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    public String getRemark() {
        return remark;
    }

    public SkillBean getSkill() {
        return skill;
    }

    /**
     * The user's side of the application: of its fields only img, video and video_img can be
     * changed after loading, through their setters.
     */
    public static class MyBean implements Serializable {
        private String explain;
        private String img;
        private String mini_price;
        private String my_ID;
        private String my_grade;
        /**
         * A primitive int, so it reads 0 when never set, which cannot be told apart from a real 0.
         */
        private int status;
        private String video;
        private String video_img;
        private String voice;

        public String getExplain() {
            return explain;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMini_price() {
            return mini_price;
        }

        public String getMy_ID() {
            return my_ID;
        }

        public String getMy_grade() {
            return my_grade;
        }

        public int getStatus() {
            return status;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVoice() {
            return voice;
        }
    }

    /**
     * The skill's side, fixed once loaded: none of its fields, nor those of its gifts, has a
     * setter; only a form's chosen gift ids can be written.
     */
    public static class SkillBean implements Serializable {
        private String explain;
        /**
         * Lists stay null, not empty, when nothing fills them, so callers iterating forms or grade
         * must check for null first.
         */
        private List<FormsBean> forms;
        private List<String> grade;
        private String header_exp;
        private String ID;
        private String img_tip;
        private String request;
        private String skill_img;
        private String spec;
        private String tip;
        private String video;
        private String video_img;
        private String video_tip;

        public String getExplain() {
            return explain;
        }

        public List<FormsBean> getForms() {
            return forms;
        }

        public List<String> getGrade() {
            return grade;
        }

        public String getHeader_exp() {
            return header_exp;
        }

        public String getID() {
            return ID;
        }

        public String getImg_tip() {
            return img_tip;
        }

        public String getRequest() {
            return request;
        }

        public String getSkill_img() {
            return skill_img;
        }

        public String getSpec() {
            return spec;
        }

        public String getTip() {
            return tip;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo_img() {
            return video_img;
        }

        public String getVideo_tip() {
            return video_tip;
        }

        public static class FormsBean implements Serializable {
            private String form_id;
            private String form_name;
            private List<GiftsBean> gifts;
            /**
             * Comma-separated ids of the gifts the user chose.
             */
            private String my_gift_id;

            public String getForm_id() {
                return form_id;
            }

            public String getForm_name() {
                return form_name;
            }

            public List<GiftsBean> getGifts() {
                return gifts;
            }

            public String getMy_gift_id() {
                return my_gift_id;
            }

            /**
             * Replaces the whole comma-separated string; choosing gifts with ids 3 and 7 means
             * passing "3,7", and passing a single id drops every earlier choice.
             */
            public void setMy_gift_id(String my_gift_id) {
                this.my_gift_id = my_gift_id;
            }

            public static class GiftsBean implements Serializable {
                private String gift_id;
                private String gift_name;
                /**
                 * The price is text, so it must be parsed before any sum or comparison.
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
}
