package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

// Stand-in for ShareSDK (cn.sharesdk) 2.x OnekeyShare: show() opens a dialog listing a few platforms and a cancel
// button. Picking a platform ends in the callback's onComplete, cancelling (button or back) in onCancel with a null
// platform, as none was picked. Nothing leaves the device.
public class OnekeyShare {

    private static final String[] PLATFORMS = {"微信", "QQ", "微博"};

    private String title;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        // No platform client is installed: there is no single sign-on to turn off.
    }

    public void setImageUrl(String imageUrl) {
        // The dialog shows the title only.
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        // The dialog shows the title only.
    }

    public void setText(String text) {
        // The dialog shows the title only.
    }

    public void setUrl(String url) {
        // The dialog shows the title only.
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title == null ? "分享" : "分享：" + title)
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onComplete(new Platform(PLATFORMS[which]), Platform.ACTION_SHARE,
                                    new HashMap<String, Object>());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(null, Platform.ACTION_SHARE);
                        }
                    }
                })
                .show();
    }
}
