// Stand-in for the Umeng share SDK's ShareAction: no share platform is here, so open() reports an error.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private UMWeb media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    /**
     * Unlike the library, no board opens; onError gets the first listed platform, or null if none.
     */
    public void open(ShareBoardConfig config) {
        if (callback != null) {
            callback.onError(displayList.length > 0 ? displayList[0] : null,
                    new IllegalStateException("no share platform is here"));
        }
    }

    public void close() {
    }
}
