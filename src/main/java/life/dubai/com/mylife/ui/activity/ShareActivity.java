/*
 * Share panel with two share buttons and a close button. initView reads the title, image URL, link
 * and description from the launching Intent. Both share buttons run the same showShare, which
 * fills a OnekeyShare request from those values and shows its sharing UI. The close button
 * finishes the panel, and share results are only logged.
 */
package life.dubai.com.mylife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.utils.LogUtil;

/**
 * 分享的popwindow  微信和朋友圈
 */

public class ShareActivity extends BaseActivity {
    private String title;
    private String titleImg;
    private String url;
    private String info;

    @Bind(R.id.share_weChatMoments)
    ImageView share_weChatMoments;
    @Bind(R.id.share_WeChat)
    ImageView share_WeChat;
    @Bind(R.id.close_share)
    ImageView close_share;

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        share_WeChat.setOnClickListener(this);
        share_weChatMoments.setOnClickListener(this);
        close_share.setOnClickListener(this);

        // Any extra the caller leaves out stays null; showShare substitutes defaults only for the
        // image and the text.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        titleImg = intent.getStringExtra("titleImg");
        url = intent.getStringExtra("url");
        info = intent.getStringExtra("info");
        LogUtil.e("url", url + "...." + titleImg);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_WeChat:
                showShare();
                break;
            case R.id.share_weChatMoments:
                showShare();
                break;
            case R.id.close_share:
                finish();
                break;
        }
    }


    private void showShare() {
        LogUtil.e("showShare", "ififif" + this.titleImg);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 没有图片时使用默认图片
        if (this.titleImg != null&&!this.titleImg.equals("")) {
            oks.setImageUrl(titleImg);
        }else{
            LogUtil.e("showShare", "elseelse" );
            oks.setImageUrl("http://203.0.113.1:8080//image/header.png");

        }
        oks.setTitle(title);
        if (info != null&&!info.equals("")) {
            oks.setText(info);
        } else {
            // An empty or missing description is sent as a single space rather than left unset.
            oks.setText(" ");
        }
        oks.setUrl(this.url);
        // The callback only logs the outcome; completion, error and cancel all leave the panel
        // open.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e("ssss", "onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e("ssss", "onError" + platform.toString() + "....i=" + i);

            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.e("ssss", "onCancel");

            }
        });

        // 启动分享GUI
        oks.show(App.getContext());
    }
}
