package com.tm.someone.textpic.model;

/**
 * One image file of an album: its path, folder and modification time.
 */
public class ImageItem2 {
    private String path;
    private String dirPath;
    private long lastModified;

    public void setPath(String path) {
        this.path = path;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
