package com.tm.someone.bean.activity;

/**
 * EventBus event that drives FloatingService: outroom (room to leave, "-2" on logout), show
 * (overlay 1 hidden, 2/3 shown), accept, state (music), volume and enableLocalAudio.
 */
public class MicEvent {

    private String outroom;
    private int show;
    private int accept;
    private int state;
    private String music_file;
    private String volume;
    private int enableLocalAudio;

    public String getOutroom() {
        return outroom;
    }

    public void setOutroom(String outroom) {
        this.outroom = outroom;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getAccept() {
        return accept;
    }

    public int getState() {
        return state;
    }

    public String getMusic_file() {
        return music_file;
    }

    public String getVolume() {
        return volume;
    }

    public int getEnableLocalAudio() {
        return enableLocalAudio;
    }
}
