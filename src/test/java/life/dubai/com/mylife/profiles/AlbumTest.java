/*
 * Robolectric tests of the profile album. The owner uploads photos from the gallery screen, sees
 * the count and thumbnails on the profile's data tab, deletes one from the photo viewer and adds
 * more through the albums screen. A visitor gets neither the delete nor the finish control. Each
 * check covers both the screen and the user's album list in the store.
 */
package life.dubai.com.mylife.profiles;

import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.AlbumsActivity;
import life.dubai.com.mylife.ui.activity.GalleryViewActivity;
import life.dubai.com.mylife.ui.activity.PhotoViewActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.ui.fragment.UserDataFragment;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My album: upload, view, delete. */
public class AlbumTest extends ProfileAppTest {

    /**
     * Finds the UserDataFragment and lays out the window first so its views are measured; throws
     * if the profile never attached one.
     */
    private static View dataTab(UserInfoActivity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserDataFragment) {
                layout(profile.getWindow().getDecorView());
                return f.getView();
            }
        }
        throw new AssertionError("no data tab");
    }

    @Test
    public void photosUploadShowAndTheOwnerDeletesOne() {
        grantStorageAndCamera();
        UserInfoActivity profile = myProfile("zhangsan");
        User me = user("zhangsan");
        dataTab(profile).findViewById(R.id.gallery_hint).performClick();
        GalleryViewActivity gallery = next(profile, GalleryViewActivity.class);
        click(gallery, R.id.update_album);
        // Picks two photos at once; both appear as rows before the upload.
        choose(gallery, photo(80), photo(90));
        assertEquals(2, rows((RecyclerView) gallery.findViewById(R.id.recycler_view)).size());
        click(gallery, R.id.finish);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.isFinishing());
        assertEquals(2, me.album.size());

        View data = dataTab(profile);
        RecyclerView thumbnails = (RecyclerView) data.findViewById(R.id.recycler_view);
        assertEquals("相册  (2)", ((android.widget.TextView) data.findViewById(R.id.tv_album)).getText().toString());
        // The two thumbnails must keep exactly one item decoration, and the check is repeated
        // after the delete, so reloading the tab must not add another.
        assertEquals(2, thumbnails.getChildCount());
        assertEquals(1, thumbnails.getItemDecorationCount());

        thumbnails.getChildAt(0).performClick();
        PhotoViewActivity photo = next(profile, PhotoViewActivity.class);
        assertEquals("1/2", text(photo, R.id.toolbar_title));
        // The submit button deletes the photo on show, which turns the title from 1/2 into 1/1.
        click(photo, R.id.submit);
        assertEquals("1/1", text(photo, R.id.toolbar_title));
        data = dataTab(profile);
        assertEquals("相册  (1)", ((android.widget.TextView) data.findViewById(R.id.tv_album)).getText().toString());
        // thumbnails is the same list instance as before, now showing one child after the delete.
        assertEquals(1, thumbnails.getChildCount());
        assertEquals(1, thumbnails.getItemDecorationCount());
        assertEquals(1, me.album.size());

        data.findViewById(R.id.more_album).performClick();
        AlbumsActivity albums = next(profile, AlbumsActivity.class);
        assertEquals(1, rows((RecyclerView) albums.findViewById(R.id.recycler_view)).size());
        click(albums, R.id.finish);
        click(albums, R.id.update_album);
        choose(albums, photo(100));
        click(albums, R.id.update_album);
        choose(albums, photo(110));
        // Two separate picks add up to three rows with the one photo already there.
        assertEquals(3, rows((RecyclerView) albums.findViewById(R.id.recycler_view)).size());
        click(albums, R.id.finish);
        assertEquals("相册更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, me.album.size());
        // Looks up the third photo's stored bytes by the last path segment of its URL; they must
        // decode to width 110, the value given to photo() for the last pick.
        byte[] added = server.backend.store.images.get(me.album.get(2).substring(me.album.get(2).lastIndexOf('/') + 1));
        assertEquals(110, BitmapFactory.decodeByteArray(added, 0, added.length).getWidth());
        assertEquals("相册  (3)", ((android.widget.TextView) dataTab(profile).findViewById(R.id.tv_album)).getText().toString());
    }

    @Test
    public void anotherUsersPhotosOfferNoEditOrDelete() {
        User lisi = user("lisi01");
        // Seeds lisi's album directly, so no upload is needed.
        lisi.album.add("http://203.0.113.10:8080/image/beach.png");
        logIn("zhangsan");
        UserInfoActivity profile = ProfileTest.profileOf(2, "李四");
        View data = dataTab(profile);
        assertEquals("相册  (1)", ((android.widget.TextView) data.findViewById(R.id.tv_album)).getText().toString());
        ((RecyclerView) data.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        PhotoViewActivity photo = next(profile, PhotoViewActivity.class);
        // On another user's photo the delete button is invisible, and the albums screen hides its
        // finish button; lisi's album keeps its one picture.
        assertEquals(View.INVISIBLE, photo.findViewById(R.id.submit).getVisibility());
        data.findViewById(R.id.more_album).performClick();
        AlbumsActivity albums = next(profile, AlbumsActivity.class);
        assertEquals(View.INVISIBLE, albums.findViewById(R.id.finish).getVisibility());
        assertEquals(1, lisi.album.size());
    }
}
