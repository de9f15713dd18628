package com.tm.someone.bean.activity;

/**
 * Treasure box state posted over EventBus: the gift each box (4 copper, 5 silver, 6 gold) can give
 * and the last opening.
 */
public class BoxBean {

    private BoxItemBean box4;
    private BoxItemBean box5;
    private BoxItemBean box6;
    private LastInfoBean lastInfo;

    public BoxItemBean getBox4() {
        return box4;
    }

    public BoxItemBean getBox5() {
        return box5;
    }

    public BoxItemBean getBox6() {
        return box6;
    }

    public LastInfoBean getLastInfo() {
        return lastInfo;
    }

    public static class BoxItemBean {

        private GiftBean gift;

        public GiftBean getGift() {
            return gift;
        }
    }

    public static class GiftBean {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Who opened a box last, when, and the gift name they got.
     */
    public static class LastInfoBean {

        private String create_time;
        private String header_img;
        private String name;
        private String nick_name;

        public String getCreate_time() {
            return create_time;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
