package life.dubai.com.mylife.globle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader display options shared by the lists and profile heads.
 */
public class ImageLoaderOptions {
    public static DisplayImageOptions list_options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
