// Stand-in for the share SDK (no registry here serves it): a thumbnail from a URL, a resource or a
// bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

public class UMImage {
    final Parcelable image;

    public UMImage(Context context, String url) {
        image = Uri.parse(url);
    }

    public UMImage(Context context, int resId) {
        image = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }
}
