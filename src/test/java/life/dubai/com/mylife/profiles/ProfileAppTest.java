package life.dubai.com.mylife.profiles;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.LoginActivity;
import life.dubai.com.mylife.ui.activity.MainActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import server.User;

import static org.robolectric.Shadows.shadowOf;

/** The profile screens' tests: log in through the screens, and the phone's pictures. */
abstract class ProfileAppTest extends AppTest {

    @After
    public void forgetPictures() {
        Gallery.PATHS.clear();
    }

    /** Logs in through the me tab and LoginActivity; returns the screen the login opens. */
    protected static MainActivity logIn(String loginName) {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_me);
        click(main, R.id.tv_me_login);
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(loginName);
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        click(login, R.id.login);
        return next(login, MainActivity.class);
    }

    /** Logs in and opens my profile from the me tab. */
    protected static UserInfoActivity myProfile(String loginName) {
        MainActivity main = logIn(loginName);
        click(main, R.id.tab_me);
        click(main, R.id.me_headImg);
        return next(main, UserInfoActivity.class);
    }

    protected User user(String loginName) {
        return server.backend.store.userByName(loginName);
    }

    /** The user allows what the picture screens ask for. */
    protected static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A picture as a phone's gallery or cropper hands it over: a PNG of that size. */
    protected static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The phone's media store as the picture screens query it: each picture's file path (_data) by its Uri. */
    public static class Gallery extends ContentProvider {
        static final Map<Uri, String> PATHS = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (PATHS.containsKey(uri)) {
                cursor.addRow(new Object[]{PATHS.get(uri)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A picture of that width in the phone's gallery: its file is written and the media store knows it. */
    protected static Uri photo(int width) {
        if (Gallery.PATHS.isEmpty()) {
            Robolectric.setupContentProvider(Gallery.class, "media");
        }
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + (Gallery.PATHS.size() + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(width, 60));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Uri uri = Uri.parse("content://media/external/images/media/" + (Gallery.PATHS.size() + 1));
        Gallery.PATHS.put(uri, file.getAbsolutePath());
        return uri;
    }

    /** The pictures picked in the chooser the screen opened last. */
    protected static void choose(Activity activity, Uri... pictures) {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent data = new Intent();
        if (pictures.length == 1) {
            data.setData(pictures[0]);
        } else {
            ClipData clip = ClipData.newRawUri("", pictures[0]);
            for (int i = 1; i < pictures.length; i++) {
                clip.addItem(new ClipData.Item(pictures[i]));
            }
            data.setClipData(clip);
        }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, data);
        settle();
    }
}
