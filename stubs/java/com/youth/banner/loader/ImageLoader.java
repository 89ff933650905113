// Stand-in for youth Banner 1.4.x: loads one banner image (a URL, file, resource id, ...) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
