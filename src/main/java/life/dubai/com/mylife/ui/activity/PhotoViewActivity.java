/*
 * Shows a swipeable pager of image strings passed in the intent, starting at a given index, with a
 * "current/total" title. When the cached user id equals the album owner id from the intent, a
 * delete button appears. Tapping it posts a DeletePhotoEvent with code 1 and sends a delete
 * request for the current image. On an accepted response it removes that page, refreshes the title
 * or closes when none are left, then posts code 2. currentPosition is the shared state: the page
 * listener writes it, and the delete flow reads it.
 */
package life.dubai.com.mylife.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.IntBean;
import life.dubai.com.mylife.event.DeletePhotoEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.PhotoViewAdapter;
import life.dubai.com.mylife.ui.view.ViewPagerFixed;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPagerFixed viewPager;
    @Bind(R.id.submit)
    TextView delete;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;

    /**
     * Filled from the "image" extra; delPage removes entries from this list before notifying the
     * adapter.
     */
    private ArrayList<String> galleryList;
    /**
     * Zero-based index of the page on screen, first taken from the "position" extra and then
     * updated by onPageSelected.
     */
    private int currentPosition;
    private PhotoViewAdapter adapter;
    private String localToken;
    private int localUserId;
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        initToolBar();
        localToken = CacheUtil.getString(this, "localToken", "");
        // Defaults to 0 when nothing is cached; getInt on the intent also returns 0 for a missing
        // "userId", so two missing values compare equal in the owner check.
        localUserId = CacheUtil.getInt(this, "userId", 0);

        Bundle bundle = getIntent().getExtras();
        galleryList = (ArrayList<String>) bundle.getSerializable("image");
        currentPosition = bundle.getInt("position");
        userId = bundle.getInt("userId");

        adapter = new PhotoViewAdapter(galleryList);
        viewPager.setAdapter(adapter);
        // The title is one-based: index 0 of 5 images reads "1/5".
        title.setText((currentPosition + 1) + "/" + galleryList.size());
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                LogUtil.e("onPageSelected", currentPosition + "............" + position);
                title.setText((currentPosition + 1) + "/" + galleryList.size());
            }
        });

        // Only the owner of the album may delete photos
        if (localUserId == userId) {
            delete.setVisibility(View.VISIBLE);
            // Clicks go to this activity's onClick, which matches on the submit id.
            delete.setOnClickListener(this);
            delete.setText("删除");
        } else {
            // INVISIBLE hides the button but keeps its space in the layout.
            delete.setVisibility(View.INVISIBLE);
        }
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setBackgroundColor(Color.parseColor("#000000"));
        title.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Code 1 is posted before the request is sent, so listeners hear of the attempt
                // even if the delete later fails.
                EventBus.getDefault().post(new DeletePhotoEvent(1, currentPosition));
                deletePhoto();
                break;
        }
    }

    private void deletePhoto() {
        LogUtil.e("deletePhoto", currentPosition + "//");
        Map<String,Object> params =new HashMap<String,Object>();
        params.put("num", 1);
        // Only one image is sent per request: num is 1 and url0 holds the current image's string.
        params.put("url0",galleryList.get(currentPosition));

        // The cached token is appended to the path, and the params map travels with the GET call.
        MyOkHttpClient.getInstance().asyncGet("http://203.0.113.10:8080/uDetail/delAlbum/" + localToken, params, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Toast.makeText(PhotoViewActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (request != null) {
                    IntBean intBean = JsonUtil.parseJsonToBean(result, IntBean.class);
                    // The page is removed only when code is 200 and result is 2; any other reply
                    // leaves the list unchanged without a message.
                    if ((intBean.getCode() == 200) && (intBean.getResult() == 2)) {
                        delPage();
                        // Example: deleting index 0 of 3 leaves 2 images, and the title becomes
                        // "1/2".
                        if (galleryList.size() > 0) {
                            title.setText((currentPosition + 1) + "/" + galleryList.size());
                        } else {
                            // After the last image is removed, the index is 0 and the size is 0,
                            // so the title reads "0/0" just before the activity closes.
                            title.setText(currentPosition + "/" + galleryList.size());
                            finish();
                        }
                        EventBus.getDefault().post(new DeletePhotoEvent(2, currentPosition));
                    }
                }
            }
        });
    }

    /**
     * Removes the entry at currentPosition and makes the adapter redraw; callers must ensure the
     * index is still within the list.
     */
    public void delPage() {
        galleryList.remove(currentPosition);
        adapter.notifyDataSetChanged();
    }
}
