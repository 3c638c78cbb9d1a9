package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's platform lookup.
 */
public class ShareSDK {

    /**
     * 已知名称给对应平台, 其它名称(包括空)给一个同名的普通平台
     */
    public static Platform getPlatform(String name) {
        // An unknown name still gives a Platform here, where ShareSDK's getPlatform gives null.
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return new Platform(name == null ? "" : name);
    }
}
