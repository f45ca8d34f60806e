// Stand-in for the share SDK (no registry here serves it): hands the link to WeChat's share screen
// for the platform and tells the listener how it went.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    static Intent shareIntent(SHARE_MEDIA platform) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setClassName(SHARE_MEDIA.WECHAT_PACKAGE, platform.shareScreen);
    }

    public void share() {
        listener.onStart(platform);
        Intent intent = web.putInto(shareIntent(platform));
        try {
            activity.startActivity(intent);
            // Success is reported as soon as WeChat's screen opens, not when the share ends as in
            // the Umeng SDK, and onCancel is never called here.
            listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
        }
    }
}
