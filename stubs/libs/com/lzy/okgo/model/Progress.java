// Stand-in for OkGo's com.lzy.okgo.model.Progress: how far a download is.
package com.lzy.okgo.model;

public class Progress {
    /** 已完成的比例 0..1 */
    public float fraction;
    public long currentSize;
    /** 总大小, 服务器没给长度时为 -1 */
    public long totalSize;
}
