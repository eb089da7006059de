// Replacement of OkGo's download progress (com.lzy.okgo, served by no registry here).
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public float fraction;
    public long totalSize;
    public long currentSize;
    public int status;
}
