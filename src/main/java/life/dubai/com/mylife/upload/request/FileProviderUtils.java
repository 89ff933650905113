package life.dubai.com.mylife.upload.request;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * A Uri for a file that another app (camera, cropper) may open: from Android 7 on, file:// Uris
 * may not leave the app, so the file is shared through the app's FileProvider
 * (authority: package name + ".fileprovider", paths: res/xml/upload_file_paths.xml).
 */
public class FileProviderUtils {

    public static Uri uriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
