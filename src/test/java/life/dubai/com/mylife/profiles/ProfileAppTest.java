package life.dubai.com.mylife.profiles;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import life.dubai.com.mylife.AppTest;
import life.dubai.com.mylife.utils.CacheUtil;
import server.User;

/** The profile screens' tests: a login that keeps the profile in the cache as LoginActivity does from member/info. */
abstract class ProfileAppTest extends AppTest {

    protected User login(String loginName) {
        User u = loginAs(loginName);
        Context c = RuntimeEnvironment.getApplication();
        CacheUtil.putString(c, "headImg", u.headImg);
        CacheUtil.putInt(c, "personalBrand", u.personalBrand);
        CacheUtil.putString(c, "emotional", u.emotional);
        CacheUtil.putInt(c, "height", u.height);
        CacheUtil.putInt(c, "weight", u.weight);
        CacheUtil.putString(c, "constellation", u.constellation);
        if (u.age != null) {
            CacheUtil.putInt(c, "age", u.age);
        }
        CacheUtil.putString(c, "signature", u.signature);
        CacheUtil.putString(c, "occupation", u.occupation);
        CacheUtil.putString(c, "fond", u.fond);
        return u;
    }
}
