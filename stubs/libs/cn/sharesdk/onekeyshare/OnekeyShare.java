package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Stand-in for ShareSDK's one-key share. No platform account is available here, so show() reports
 * an error to the callback (or only logs when there is none).
 */
public class OnekeyShare {
    private static final int ACTION_SHARE = 9;

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String imagePath;
    private String url;
    private String site;
    private String siteUrl;
    private String platform;
    private boolean disableSSO;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * No share panel opens and nothing is sent, unlike ShareSDK's OnekeyShare, whose show displays
     * one; the setters and disableSSOWhenAuthorize only change the logged text.
     */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        String what = "title=" + title + " text=" + text + " url=" + url + " titleUrl=" + titleUrl
                + " image=" + (imagePath != null ? imagePath : imageUrl)
                + " site=" + site + " siteUrl=" + siteUrl + " sso=" + !disableSSO;
        Log.w("OnekeyShare", "share to '" + target.getName() + "' not available: " + what);
        if (callback != null) {
            callback.onError(target, ACTION_SHARE,
                    new IllegalStateException(target.getName() + " 分享不可用"));
        }
    }
}
