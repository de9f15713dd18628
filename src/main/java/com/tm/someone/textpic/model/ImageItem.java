package com.tm.someone.textpic.model;

/**
 * An album of the picker: its folder (url), its name, a thumbnail path and its image count
 * (index).
 */
public class ImageItem {
    private String url;
    private String savePath;
    private String fileName;
    private int index;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
