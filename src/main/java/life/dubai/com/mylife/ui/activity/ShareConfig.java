/*
 * Receives share results from ShareSDK as a PlatformActionListener and only logs which of the
 * three outcomes occurred (completion, error or cancellation), ignoring the platform, action code
 * and returned data.
 */
package life.dubai.com.mylife.ui.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import life.dubai.com.mylife.utils.LogUtil;

/**
 * 分享回调类
 */

public class ShareConfig implements PlatformActionListener {
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.e("ssss","onComplete");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LogUtil.e("ssss","onError");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtil.e("ssss","onCancel");
    }
}
