// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): how far a download has come.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, 0 to 1 (0 while the length is unknown). */
    public float fraction;
    /** Content length in bytes, -1 when unknown. */
    public long totalSize;
}
