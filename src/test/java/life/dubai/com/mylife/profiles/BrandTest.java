/*
 * Drives the personal-brand flow through the app's screens and checks the results in the
 * in-process server's store. The first test orders the brand from my profile. The payment fails,
 * and the user's personalBrand value stays at 2, both on the server and in the local cache. The
 * second test shows that the brand-article editor refuses to post until personalBrand is 1. Once
 * posting is allowed, the test follows the post through the empty-title check, a gallery picture,
 * the stored article and the share screen. article(me) lets both tests see whether anything
 * reached the store.
 */
package life.dubai.com.mylife.profiles;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.Posted_Self_brand_Activity;
import life.dubai.com.mylife.ui.activity.SelfBrandActivity;
import life.dubai.com.mylife.ui.activity.ShareActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.utils.CacheUtil;
import server.Content;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal brand: ordered but unpaid, and the brand article behind the purchase, refused before it. */
public class BrandTest extends ProfileAppTest {

    /** Waits for a toast: the payment answers from a worker thread. */
    private static String toast() {
        // Polls against a 10-second deadline and settles between checks. The loop ends on the
        // first non-null toast text, so any toast already shown in the test would be returned at
        // once.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            settle();
        }
        // Null when no toast came before the deadline, which then fails the caller's equality
        // check.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theBrandIsOrderedButStaysLockedWhileUnpaid() {
        UserInfoActivity profile = myProfile("zhangsan");
        // The title view starts INVISIBLE. The same check at the end shows that a failed payment
        // does not reveal it.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.tv_title).getVisibility());
        click(profile, R.id.red_brand);
        SelfBrandActivity brand = next(profile, SelfBrandActivity.class);
        click(brand, R.id.buy);
        // The payment answers asynchronously, so this waits through toast() instead of reading the
        // latest toast directly.
        assertEquals("支付失败", toast());
        assertNull(shadowOf(brand).getNextStartedActivity());
        // The server record and the CacheUtil copy must agree on 2. The cache default of 0 makes a
        // missing key fail.
        assertEquals(2, user("zhangsan").personalBrand);
        assertEquals(2, CacheUtil.getInt(brand, "personalBrand", 0));

        // Reopening the brand page after the failed payment must still leave the profile's title
        // hidden.
        click(profile, R.id.red_brand);
        next(profile, SelfBrandActivity.class);
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.tv_title).getVisibility());
    }

    /**
     * Linear scan matching both the owner id and the exact title the test types. Returns the first
     * match, or null if nothing was posted.
     */
    private Content.Article article(User me) {
        for (Content.Article a : server.backend.store.content.articles) {
            if (a.usersId == me.id && "我的品牌".equals(a.title)) {
                return a;
            }
        }
        return null;
    }

    /** Opens the brand article screen as the profile's brand page does. */
    private static Posted_Self_brand_Activity brandArticle() {
        // The "from" and "selfBrand" extras reproduce the launch from the profile's brand page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Posted_Self_brand_Activity.class);
        intent.putExtra("from", "article");
        intent.putExtra("selfBrand", "selfBrand");
        return start(Posted_Self_brand_Activity.class, intent);
    }

    @Test
    public void theBrandArticleIsRefusedUntilBoughtThenPostedWithItsPicture() {
        logIn("zhangsan");
        grantStorageAndCamera();
        User me = user("zhangsan");
        Posted_Self_brand_Activity unpaid = brandArticle();
        ((EditText) unpaid.findViewById(R.id.input_title)).setText("我的品牌");
        ((EditText) unpaid.findViewById(R.id.editor)).setText("用心做好每一件事");
        // With both fields filled but personalBrand unchanged, posting opens nothing and stores
        // nothing. It shows the failure toast, and the screen stays open.
        click(unpaid, R.id.post);
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        assertNull(article(me));
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertFalse(unpaid.isFinishing());

        // Writes the unlocking value straight into the server record. A fresh screen is opened so
        // it reads the new state.
        me.personalBrand = 1;
        Posted_Self_brand_Activity post = brandArticle();
        click(post, R.id.post);
        // With both fields empty, the title check is what refuses the post.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.input_title)).setText("我的品牌");
        ((EditText) post.findViewById(R.id.editor)).setText("用心做好每一件事");
        // inset_img starts a chooser for result, and choose answers it with a 200-pixel-wide
        // gallery picture.
        click(post, R.id.inset_img);
        choose(post, photo(200));
        click(post, R.id.post);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Content.Article article = article(me);
        assertNotNull(article);
        // The uploaded picture's URL becomes titleImg, and the article body embeds that same URL
        // in an img tag.
        assertTrue(article.titleImg, article.titleImg.startsWith("http://203.0.113.10:8080/image/"));
        assertTrue(article.content, article.content.contains("<img src=\"" + article.titleImg + "\""));
        assertEquals("用心做好每一件事", article.abstracte);
        // A successful post opens ShareActivity, carrying the article's web URL and its title
        // image.
        ShareActivity share = next(post, ShareActivity.class);
        assertEquals(Content.webUrl(article), share.getIntent().getStringExtra("url"));
        assertEquals(article.titleImg, share.getIntent().getStringExtra("titleImg"));
    }
}
