/*
 * Shows a user's album as a four-column photo grid and, when the owner opens it, lets them pick
 * more images and upload them. The album arrives as one comma-separated string in the intent
 * extras and fills galleryList, the list handed to GalleryAdapter. Images picked with Matisse are
 * resolved to file paths and added both to galleryList and to albumList, which holds only the
 * paths still waiting to be uploaded. photoNum counts photos against a cap of 20; picks raise it
 * and DeletePhotoEvents from EventBus lower it. The activity registers on EventBus in initView and
 * unregisters in onDestroy.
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
 * 相册列表
 */

public class AlbumsActivity extends BaseActivity {

    @Bind(R.id.finish)
    TextView finish;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.update_album)
    TextView updateAlbum;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Every photo shown in the grid. The same list instance is passed to the adapter and, on a
     * tap, to PhotoViewActivity.
     */
    private ArrayList<String> galleryList = new ArrayList<>();
    /**
     * Local file paths picked since the last successful upload; savePicture sends only these, and
     * they are cleared only when the server answers with code 200.
     */
    private ArrayList<String> albumList = new ArrayList<>();
    /**
     * Photos counted against the limit of 20: set from the split album string, raised in
     * onActivityResult and lowered on each delete event.
     */
    private int photoNum;
    private int userId;
    private String localToken;

    private GalleryAdapter adapter;

    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();

    /**
     * Matches the Matisse picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 24;
    List<Uri> mSelected;
    /**
     * Free slots left, 20 - photoNum, recomputed on each upload tap and passed to the picker as
     * its maximum selection.
     */
    private int selectNum;
    /**
     * 1 means edit mode is active; onClick toggles it on each tap of the edit label.
     */
    private int flag = 0;//f=0显示编辑，点击前flag=0.

    @Override
    protected int initLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initToolBar();
        finish.setText("编辑");
        // The intent must carry extras, because getExtras() is dereferenced directly and a null
        // result throws.
        String album = getIntent().getExtras().getString("album");
        String from = getIntent().getExtras().getString("from");
        userId = getIntent().getExtras().getInt("userId");
        localToken = CacheUtil.getString(this,"localToken","");

        // For example, "a.jpg,b.jpg" gives two grid entries and photoNum 2. An empty or missing
        // album leaves adapter null until the first pick.
        if (album != null && !"".equals(album)) {
            String[] albumImg = album.split(",");
            for (int i = 0; i < albumImg.length; i++) {
                galleryList.add(albumImg[i]);
            }
            photoNum = albumImg.length;
            initRecyclerView(galleryList);
            LogUtil.e("photoNum",photoNum + "...."+album);
        }
        // Only the owner gets the edit label and an upload listener; for anyone else, tapping the
        // upload label does nothing.
        if ("me".equals(from)) {
            finish.setVisibility(View.VISIBLE);
            finish.setOnClickListener(this);
            updateAlbum.setOnClickListener(this);
        } else {
            finish.setVisibility(View.INVISIBLE);
        }

        updateAlbum.setText("上传图片  " + photoNum + "/20");


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePhotoEvent event) {
        LogUtil.e("DeletePhotoEvent", "DeletePhotoEvent" + event.getFrom() + "....." + event.getDeletePosition());
        // Only source 1 is handled. The path is read from galleryList before removeData runs, so
        // the index still points at the deleted photo; ArrayList.remove(Object) does nothing if
        // the path was never in albumList, for example a photo that was already uploaded.
        switch (event.getFrom()) {
            case 1:
                albumList.remove(galleryList.get(event.getDeletePosition()));
                adapter.removeData(event.getDeletePosition());
                photoNum--;
                LogUtil.e("onEventMainThread",photoNum + "//");
                updateAlbum.setText("上传图片  " + photoNum + "/20");
                break;

        }
    }

    private void initRecyclerView(final ArrayList<String> galleryList) {
        LogUtil.e("albums", "2" + galleryList.size());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(3, 4));
        adapter = new GalleryAdapter(R.layout.item_gallery_view, galleryList );
        recyclerView.setAdapter(adapter);
        // A tap opens PhotoViewActivity with the whole list, the tapped position and userId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", galleryList);
                bundle.putInt("position", position);
                bundle.putInt("userId", userId);
                openActivity(PhotoViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                // The first tap enters edit mode and shows the upload label. The second tap leaves
                // edit mode and, if new pictures exist, starts the upload. It also detaches the
                // listener so no second upload can start before a callback reattaches it.
                if (flag == 0){
                    updateAlbum.setVisibility(View.VISIBLE);
                    updateAlbum.setText("上传图片  " + photoNum + "/20");
                    LogUtil.e("photoNum",photoNum + ":");
                    finish.setText("完成");
                    flag = 1;
                } else {
                    updateAlbum.setVisibility(View.GONE);
                    flag = 0;
                    if (albumList.size() > 0){
                        LogUtil.e("onclick","1");
                        progressBar.setVisibility(View.VISIBLE);
                        savePicture();
                        finish.setOnClickListener(null);
                    }
                }

                break;

            case R.id.update_album:
                // For example, with 18 photos selectNum is 2 and the picker allows two more; at 20
                // only the toast appears.
                selectNum = 20 - photoNum;
                if (selectNum >0){
                    OpenMatisse();
                }else {
                    ToastUtil.showToast("最多上传20张");
                }
                break;
        }
    }

    private void savePicture(){
        LogUtil.e("onclick",albumList.size()+"");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The form sends "fileNum" with the count, then parts file0 to fileN-1. Each part uses its
        // local path as the filename and is declared as image/png.
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("fileNum",albumList.size()+"");
        RequestBody requestBody;
        for(int i=0;i<albumList.size();i++){
            // 根据路径获取到指定的文件
        final File file = new File(albumList.get(i));
             requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file" + i, albumList.get(i), requestBody);
        }

        // The request reuses the same variable for the complete multipart body; the upload URL
        // ends with the cached token.
        requestBody = builder.build();
        MyOkHttpClient.getInstance().asyncUpload("http://203.0.113.10:8080/uDetail/album/"+localToken, requestBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                LogUtil.e("error",e.getMessage());
                progressBar.setVisibility(View.GONE);
                finish.setText("编辑");
                finish.setOnClickListener(AlbumsActivity.this);
                ToastUtil.showToast("相册更新失败");
            }

            @Override
            public void onSuccess(Request request, String result) throws Exception {
                // A 200 code clears albumList so these files are not sent again and posts
                // UserInfoEvent with code 7; any other code resets the UI but keeps the pending
                // files.
                if (result != null) {
                    LogUtil.e("savePicture",result);
                    NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                    if (netBean.getCode() == 200) {
                        ToastUtil.showToast("相册更新成功");
                        EventBus.getDefault().post(new UserInfoEvent(7,"上传成功"));
                        albumList.clear();
                        progressBar.setVisibility(View.GONE);
                        finish.setText("编辑");
                        finish.setOnClickListener(AlbumsActivity.this);
                    } else {
                        ToastUtil.showToast("相册更新失败");
                        progressBar.setVisibility(View.GONE);
                        finish.setText("编辑");
                        finish.setOnClickListener(AlbumsActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Asks for storage and camera permissions. OpenMatisse uses the helper's boolean to decide
     * whether to launch the picker.
     */
    private boolean requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        return requestPermissions.requestPermissions(this,
                permissions,
                PermissionUtils.ResultCode1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper judges the grant results. Even on success the earlier action is not resumed,
        // so the user is told to tap again.
        if (requestPermissionsResult.doRequestPermissionsResult(this, permissions, grantResults)) {
            Toast.makeText(this, "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Matisse", "mSelected: onActivityResult");
        // Only an OK result from the picker counts. Each picked Uri is resolved to a file path and
        // appended to albumList. Then only the tail of albumList, as long as this pick, is added
        // to galleryList. For example, with 2 paths pending and 3 new picks, subList(2, 5) adds
        // just the three new paths.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            LogUtil.e("Matisse", "mSelected: " + mSelected.size());
            photoNum = photoNum + mSelected.size();
            updateAlbum.setText("上传图片  " + photoNum + "/20");
            LogUtil.e("Matisse", "photoNum: " + photoNum);

            for (int i = 0; i < mSelected.size(); i++) {
                String realPathFromUri = getRealPathFromUri(this, mSelected.get(i));
                albumList.add(realPathFromUri);
            }
            galleryList.addAll(albumList.subList(albumList.size() - mSelected.size(), albumList.size()));
            // an empty album has no list yet
            if (adapter == null) {
                initRecyclerView(galleryList);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Queries the content resolver for the DATA column of the Uri and reads it from the first row.
     * A null cursor throws when it is used. A missing column makes getColumnIndexOrThrow throw.
     * The finally block closes any cursor that was opened.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Launches the image picker only when the permission check returns true.
     * maxSelectable(selectNum) keeps the total at 20 or below, and the result comes back to
     * onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void OpenMatisse() {
        if (requestPermissions()) {
            LogUtil.e("initView", "select" + selectNum +"....photo"+photoNum);
            Matisse.from(AlbumsActivity.this)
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
     * Hides the default title in favour of the custom title view and shows an up arrow that
     * finishes the activity.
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
        title.setText("图片");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering delete events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
