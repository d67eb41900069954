// Stand-in for Umeng share's UMWeb: a web link with title, description and thumbnail to share.
package com.umeng.socialize.media;

public class UMWeb {
    final String mUrl;
    String mTitle;
    String mDescription;
    UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
