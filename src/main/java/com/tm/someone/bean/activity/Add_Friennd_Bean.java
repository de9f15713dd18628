package com.tm.someone.bean.activity;

import java.util.List;

/**
 * One page of the add-friend search, parsed as BaseBean<Add_Friennd_Bean>; the rows sit in data.
 */
public class Add_Friennd_Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A user found by the search.
     */
    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_img;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_img() {
            return header_img;
        }
    }
}
