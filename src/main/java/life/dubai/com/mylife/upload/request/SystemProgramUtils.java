package life.dubai.com.mylife.upload.request;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import life.dubai.com.mylife.R;

/**
 * Starts the phone's own gallery, camera and crop screens for a result.
 * <p>
 * Without "from" (an avatar): camera 7, gallery 8, crop 9.
 * With from "header" or another value (a background): camera 1 / 2, gallery 3 / 4; a crop is 5
 * either way, square for the header and 16:9 for a background.
 * The crop writes its picture into the output file given.
 */
public class SystemProgramUtils {

    private static final int REQUEST_CODE_PAIZHAO = 7;
    private static final int REQUEST_CODE_ZHAOPIAN = 8;
    private static final int REQUEST_CODE_CAIQIE = 9;

    private static final String HEADER = "header";

    /** The gallery, to choose one picture. */
    public static void zhaopian(Activity activity) {
        start(activity, galleryIntent(), REQUEST_CODE_ZHAOPIAN);
    }

    public static void zhaopian(Activity activity, String from) {
        start(activity, galleryIntent(), HEADER.equals(from) ? 3 : 4);
    }

    /** The camera, writing the photo into file. */
    public static void paizhao(Activity activity, File file) {
        start(activity, cameraIntent(activity, file), REQUEST_CODE_PAIZHAO);
    }

    public static void paizhao(Activity activity, File file, String from) {
        start(activity, cameraIntent(activity, file), HEADER.equals(from) ? 1 : 2);
    }

    /** Crops the picture at uri to a square, written into outFile. */
    public static void Caiqie(Activity activity, Uri uri, File outFile) {
        start(activity, cropIntent(activity, uri, outFile, 1, 1, 300, 300), REQUEST_CODE_CAIQIE);
    }

    public static void Caiqie(Activity activity, Uri uri, File outFile, String from) {
        if (HEADER.equals(from)) {
            start(activity, cropIntent(activity, uri, outFile, 1, 1, 300, 300), 5);
        } else {
            start(activity, cropIntent(activity, uri, outFile, 16, 9, 640, 360), 5);
        }
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private static Intent cameraIntent(Activity activity, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent cropIntent(Activity activity, Uri uri, File outFile, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        // The output goes through the FileProvider, and the ClipData carries the write grant to it.
        Uri out = FileProviderUtils.uriFromFile(activity, outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.system_program_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
