// Stand-in for the share SDK (no registry here serves it): asks the phone's PackageManager about
// WeChat.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(SHARE_MEDIA.WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when a WeChat screen answers the share intent.
     */
    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return !activity.getPackageManager().queryIntentActivities(ShareAction.shareIntent(platform), 0).isEmpty();
    }
}
