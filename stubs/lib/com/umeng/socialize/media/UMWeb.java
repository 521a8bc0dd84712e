// Stand-in for Umeng share's web page (com.umeng.socialize.media.UMWeb). The stand-in ShareAction
// shares the title and the url as text, so description and thumb are not kept.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
