// Stand-in for the share SDK (no registry here serves it): a link with its title, description and
// thumbnail.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /**
     * The link as the share intent carries it, the thumbnail (a URI or a bitmap) under "thumb".
     */
    public Intent putInto(Intent intent) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
        return thumb == null ? intent : intent.putExtra("thumb", thumb.image);
    }
}
