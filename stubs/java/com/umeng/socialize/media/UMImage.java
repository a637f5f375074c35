// Stand-in for the Umeng share SDK (not the real one): a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int drawableId) {
    }
}
