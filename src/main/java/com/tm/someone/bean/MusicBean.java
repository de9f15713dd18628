/*
 * Models a paged song list. Each song combines server fields (id, name, remote URL) with two
 * client-side fields, music_file and music_state. Those two are the only fields with setters, so
 * the client can mark a song as downloaded after the page arrives.
 */
package com.tm.someone.bean;

import java.util.List;

/**
 * One page of the music library.
 */
public class MusicBean {

    /**
     * True when more songs can be fetched after this page.
     */
    private boolean hasNext;
    private List<DataBean> data;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String music_id;
        private String song_name;
        /**
         * This is the remote source; music_file holds the local copy once it exists.
         */
        private String music_url;
        /** Local path once downloaded; not sent by the server. */
        private String music_file;
        /** 1 once downloaded. */
        private int music_state;

        public String getMusic_id() {
            return music_id;
        }

        public String getSong_name() {
            return song_name;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getMusic_file() {
            return music_file;
        }

        public void setMusic_file(String music_file) {
            this.music_file = music_file;
        }

        public int getMusic_state() {
            return music_state;
        }

        public void setMusic_state(int music_state) {
            this.music_state = music_state;
        }
    }
}
