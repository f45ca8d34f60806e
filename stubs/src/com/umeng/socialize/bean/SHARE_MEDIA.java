// Stand-in for the share SDK (no registry here serves it): the WeChat targets that ShareUtil uses,
// each with the WeChat screen that takes its share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm.ui.tools.ShareImgUI"),
    WEIXIN_CIRCLE("com.tencent.mm.ui.tools.ShareToTimeLineUI");

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public final String shareScreen;

    SHARE_MEDIA(String shareScreen) {
        this.shareScreen = shareScreen;
    }
}
