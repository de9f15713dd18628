/*
 * Groups a quick order's placer, of whom only an avatar is kept, with the list of users who
 * answered, each with nick name, avatar and voice url.
 */
package com.tm.someone.bean.activity;

import java.util.List;

/**
 * A quick order: who placed it and who answered.
 */
public class SocketBean {

    /**
     * Null when absent, so getMaster().getHeader_img() needs a guard.
     */
    private MasterBean master;
    /**
     * Each row is one answering user; an unset list reads null, not empty.
     */
    private List<RowsBean> rows;

    public MasterBean getMaster() {
        return master;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class MasterBean {

        private String header_img;

        public String getHeader_img() {
            return header_img;
        }
    }

    public static class RowsBean {

        private String nick_name;
        private String header_img;
        /** Voice introduction url. */
        private String voice;

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getVoice() {
            return voice;
        }
    }
}
