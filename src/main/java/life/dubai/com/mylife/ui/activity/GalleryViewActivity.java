/*
 * Lets the user pick up to 20 local images, shows them in a four-column grid, and uploads them as
 * one multipart request. Picks come back through onActivityResult as content URIs, and
 * getRealPathFromUri turns them into file paths stored in galleryList, which the adapter displays
 * and savePicture uploads. photoNum counts the chosen images and drives both the button label and
 * how many more the picker may return. A DeletePhotoEvent on the EventBus removes an item and
 * lowers the count. Finish is disabled while an upload runs and re-enabled on failure, while
 * success posts a UserInfoEvent and closes the screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.DeletePhotoEvent;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.ui.adapter.GalleryAdapter;
import life.dubai.com.mylife.ui.view.RecyclerItemDecoration;
import life.dubai.com.mylife.upload.PermissionUtils;
import life.dubai.com.mylife.upload.request.IRequestPermissions;
import life.dubai.com.mylife.upload.request.RequestPermissions;
import life.dubai.com.mylife.upload.requestresult.IRequestPermissionsResult;
import life.dubai.com.mylife.upload.requestresult.RequestPermissionsResultSetApp;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图库页面
 */
public class GalleryViewActivity extends BaseActivity {
    /**
     * Request code that ties the picker launch in OpenMatisse to the result check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE=24;
    /**
     * File paths of the chosen images, handed to the adapter at creation. Adding here and calling
     * notifyDataSetChanged refreshes the grid, and its indices are the positions used by item
     * clicks.
     */
    private ArrayList<String> galleryList=new ArrayList<>();
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.update_album)
    TextView updateAlbum;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private GalleryAdapter adapter;
    /**
     * Number of images chosen so far. onClick compares it against the limit of 20.
     */
    private int photoNum;
    /**
     * How many more images the picker may return, computed in onClick just before it opens.
     */
    private int selectNum;
    /**
     * User id from the launching intent, forwarded to PhotoViewActivity.
     */
    private int userId;
    /**
     * Token read from cache at start-up and appended to the upload URL.
     */
    private String localToken;

    @Override
    protected int initLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so delete events are received from
        // initView until the screen is destroyed.
        EventBus.getDefault().register(this);
        localToken = CacheUtil.getString(this, "localToken", "");
        // The launching intent must carry extras, since getExtras returns null otherwise and the
        // next line would fail. A missing userId key reads as 0.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getInt("userId");
        initToolBar();
        initRecyclerView();
        // Both toolbar buttons are routed to this activity's onClick, which tells them apart by
        // view id.
        updateAlbum.setVisibility(View.VISIBLE);
        finish.setVisibility(View.VISIBLE);
        updateAlbum.setOnClickListener(this);
        finish.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView(){
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new GalleryAdapter(R.layout.item_gallery_view,galleryList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(3,4));
        // Tapping a cell opens PhotoViewActivity with the whole path list, the tapped index and
        // the user id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("image",galleryList);
                bundle.putInt("position",position);
                bundle.putInt("userId",userId);
                openActivity(PhotoViewActivity.class,bundle);
            }
        });
    }

    /**
     * Runs on the main thread because it changes the adapter and a TextView. Only events with from
     * == 1 are acted on. Example: with photoNum 5, deleting position 2 removes that item through
     * the adapter and the label becomes 上传图片  4/20.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread (DeletePhotoEvent event) {
        LogUtil.e("DeletePhotoEvent","DeletePhotoEvent"+event.getFrom()+"....."+event.getDeletePosition());
        switch(event.getFrom()){
            case 1:
                adapter.removeData(event.getDeletePosition());
                photoNum--;
                LogUtil.e("onEventMainThread",photoNum+"//");
                updateAlbum.setText("上传图片  "+photoNum+"/20");
                break;
        }

    }

    //Matisse调起权限
    private boolean requestPermissions() {
        // Storage and camera access. OpenMatisse opens the picker only when this call returns
        // true.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        return requestPermissions.requestPermissions(this,permissions, PermissionUtils.ResultCode1);
    }

    /**
     * 权限回调
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理回调
        boolean hasAllGranted = requestPermissionsResult.doRequestPermissionsResult(this,permissions,grantResults);
        if(hasAllGranted){
            Toast.makeText(this, "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this, "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * URIs returned by the last picker session.
     */
    List<Uri> mSelected;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Matisse", "mSelected: " + "onActivityResult");
        // Only a completed pick from this screen's picker is handled. A cancel leaves the list and
        // the count untouched.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            LogUtil.e("Matisse", "mSelected: " + mSelected.size());
            // The count rises by the number of picks. Example: photoNum 17 with 3 picks gives 20
            // and the label 上传图片20/20, so the next tap on the button hits the limit.
            photoNum+=mSelected.size();
            updateAlbum.setText("上传图片"+photoNum+"/20");
            LogUtil.e("Matisse", "photoNum: " + photoNum);
            for(int i=0;i<mSelected.size();i++){
                // Each content URI is turned into a file path, because savePicture builds File
                // objects from the stored strings.
                String path = getRealPathFromUri(GalleryViewActivity.this,mSelected.get(i));
                galleryList.add(path);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Queries the media store's DATA column for the URI and returns the value in the first row.
     * The finally block closes the cursor whether the read succeeds or throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update_album:
                // Remaining slots. Example: photoNum 17 gives 3, which becomes the picker's
                // maxSelectable. At 20 the toast is shown instead.
                selectNum=20-photoNum;
                if(selectNum>0)
                {
                    OpenMatisse();
                }
                else{
                    ToastUtil.showToast("最多上传20张");
                }
                break;
            case R.id.finish:
                // With an empty list the tap does nothing. Otherwise the listener is cleared so
                // repeat taps cannot start a second upload while one runs, and the failure paths
                // restore it.
                if(galleryList.size()>0){
                    finish.setOnClickListener(null);
                    progressBar.setVisibility(View.VISIBLE);
                    savePicture();
                }
                break;
        }
    }
    private void savePicture(){
        // Builds one form: a fileNum field with the count, then parts named file0, file1 and so
        // on. Each part carries the stored path as its filename and the file contents typed as
        // image/png. Example: two paths give fileNum 2 plus file0 and file1.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM).addFormDataPart("fileNum",galleryList.size()+"");
        for (int j = 0; j < galleryList.size(); j++) {
            File file = new File(galleryList.get(j));
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file"+j, galleryList.get(j), imageBody);
        }
        RequestBody requestBody = builder.build();
        // The token travels in the URL path, not in a header or form field.
        MyOkHttpClient.getInstance().asyncUpload("http://203.0.113.10:8080/uDetail/album/" + localToken, requestBody, new MyOkHttpClient.HttpCallBack() {

            @Override
            public void onError(Request request, IOException ex) {
                progressBar.setVisibility(View.GONE);
                finish.setOnClickListener(GalleryViewActivity.this);
                ToastUtil.showToast("上传失败");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                if (result != null) {
                    LogUtil.e("savePicture",result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    // Success needs code 200 in the parsed reply. Any other code hides the spinner
                    // and re-enables Finish, the same as a network error.
                    if (netBean.getCode() == 200) {
                        // Broadcasts the outcome as a UserInfoEvent of type 7 before the screen
                        // closes.
                        EventBus.getDefault().post(new UserInfoEvent(7, "上传成功"));
                        ToastUtil.showToast("上传成功");
                        progressBar.setVisibility(View.GONE);
                        // This is Activity.finish(), which closes the screen, not the TextView
                        // field of the same name.
                        finish();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        finish.setOnClickListener(GalleryViewActivity.this);
                        ToastUtil.showToast("上传失败");
                    }
                }
            }
        });
    }
    /**
     * Opens the image picker capped at selectNum, so onClick must compute selectNum first. Nothing
     * opens until the permission check passes.
     */
    private void OpenMatisse(){
        if(requestPermissions()){
            LogUtil.e("initView","select"+selectNum+"....photo"+photoNum);
            //Matisse开源库
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(selectNum)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }
    /**
     * Uses the toolbar as the action bar with its default title hidden, shows the title in the
     * custom TextView, and makes the up arrow close the screen.
     */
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
        title.setText("上传图片");
    }

    /**
     * Permission helpers, assigned when the activity object is constructed, so they exist before
     * any click handler runs.
     */
    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();
}
