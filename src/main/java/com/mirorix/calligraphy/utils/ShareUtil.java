/*
 * Shares a web link card to WeChat through the Umeng share SDK, in three variants that differ only
 * in where the thumbnail comes from: an image URL string, a drawable resource id, or a Bitmap.
 * Each variant first checks that WeChat is installed and then that it is supported, showing a
 * toast and returning if either check fails. Otherwise it builds the link card and sends it to
 * Moments or to a chat, depending on shareType. Every share reports back through the one static
 * listener, which turns the outcome into a toast.
 */
package com.mirorix.calligraphy.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.common_lib.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {
    /**
     * A single static listener shared by all three share methods, so success, failure and cancel
     * give the same toasts whichever thumbnail variant started the share.
     */
    private static UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
        // Left empty, so no toast appears when the share starts; only the final outcome is shown.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    public static void shareToWeChat(Activity context, String title, String desc, String url, String imgUrl, int shareType) {
        // The install check comes before the support check, so a missing app gets its own message
        // rather than the update prompt. Only one toast is shown per call, and nothing is shared
        // unless both checks pass.
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请先安装微信应用");
        } else if (!UMShareAPI.get(context).isSupport(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请先更新微信应用");
        } else {
            // The card carries the link, title and description; the SDK opens url when the card is
            // tapped.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(desc);//描述
            // The thumbnail is optional: an empty or null imgUrl sends the card without an image.
            if (!TextUtils.isEmpty(imgUrl)) {
                web.setThumb(new UMImage(context, imgUrl));  //缩略图
            }
            // Only 0 selects Moments (WEIXIN_CIRCLE); any other value, such as 1 or -1, sends to a
            // single chat (WEIXIN).
            if (shareType == 0) {//分享朋友圈
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(shareListener).share();
            } else {//分享好友
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(shareListener).share();
            }
        }
    }

    public static void shareToWeChatResId(Activity context,  String title, String desc, String url, int icon_res, int shareType) {
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请先安装微信应用");
        } else if (!UMShareAPI.get(context).isSupport(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请先更新微信应用");
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(desc);//描述
            // A resource id of 0 is treated as no thumbnail, since 0 is never a valid Android
            // resource id.
            if (icon_res != 0) {
                web.setThumb(new UMImage(context, icon_res));  //本地缩略图
            }
            if (shareType == 0) {//分享朋友圈
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(shareListener).share();
            } else {//分享好友
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(shareListener).share();
            }
        }
    }

    public static void shareToWeChatBitmap(Activity context, String title, String desc, String url, Bitmap bitmap, int shareType) {
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请先安装微信应用");
        } else if (!UMShareAPI.get(context).isSupport(context, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast("请先更新微信应用");
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(desc);//描述
            // A null bitmap sends the card without a thumbnail; otherwise the in-memory image is
            // used as is.
            if (bitmap != null) {
                web.setThumb(new UMImage(context, bitmap));  //本地缩略图
            }
            if (shareType == 0) {//分享朋友圈
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(shareListener).share();
            } else {//分享好友
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(shareListener).share();
            }
        }
    }
}
