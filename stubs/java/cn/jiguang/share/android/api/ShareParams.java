// Stand-in for JShare's ShareParams (JShare is served on no Maven repository): what is shared.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Only stores the values: nothing reads them back, and JShareInterface.share in this stub ignores
 * its params.
 */
public class ShareParams {
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private Bitmap imageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
