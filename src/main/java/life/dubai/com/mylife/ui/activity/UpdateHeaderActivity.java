/*
 * Lets the user choose a new profile picture, crop it, round it and upload it. initView shows the
 * current picture from the "headImg" extra and wires up the clicks. A gallery or camera click
 * checks permissions first, then hands off to a system screen; its result comes back in
 * onActivityResult and goes on to a crop step. The cropped image is decoded, shown, rounded and
 * saved, and its path is kept in imageLocalPath, which the save click checks before uploading. A
 * successful upload caches the server's result, posts an event and closes the screen.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.UserInfoEvent;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.upload.PermissionUtils;
import life.dubai.com.mylife.upload.request.FileProviderUtils;
import life.dubai.com.mylife.upload.request.IRequestPermissions;
import life.dubai.com.mylife.upload.request.RequestPermissions;
import life.dubai.com.mylife.upload.request.SystemProgramUtils;
import life.dubai.com.mylife.upload.requestresult.IRequestPermissionsResult;
import life.dubai.com.mylife.upload.requestresult.RequestPermissionsResultSetApp;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.PhotoUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UpdateHeaderActivity extends BaseActivity{
    @Bind(R.id.base_toolbar) Toolbar toolBar;
    @Bind(R.id.toolbar_title) TextView title;
    @Bind(R.id.gallery) ImageView gallery;
    @Bind(R.id.photograph) ImageView photograph;
    @Bind(R.id.header) ImageView header;
    @Bind(R.id.save_data)ImageView save;

    private Uri uri;
    /**
     * Set only after a crop has been processed and saved; set back to null if processing fails, so
     * save can only upload a finished image.
     */
    private String imageLocalPath;

    /**
     * Defaults to 0 when no id is cached; the upload sends it as the "id" form field.
     */
    private int userId;

    @Override
    protected int initLayout() {
        return R.layout.activity_update_header;
    }

    @Override
    protected void initView() {
        userId = CacheUtil.getInt(this,"userId",0);
        // The starting preview is loaded from the image address passed in by the launching intent.
        String headImg = getIntent().getExtras().getString("headImg");
        Glide.with(this).load(headImg).into(header);

        initToolBar();

        // The activity is itself the click listener, and onClick dispatches on the view id.
        gallery.setOnClickListener(this);
        photograph.setOnClickListener(this);

        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gallery:
                // The picker opens only if requestPermissions returns true; otherwise the user is
                // told to click again once access is granted.
                if (requestPermissions()) {
                    SystemProgramUtils.zhaopian(this);
                }
                break;
            case R.id.photograph:
                if (requestPermissions()) {
                    // The camera writes to this path, and the camera branch of onActivityResult
                    // reads the same path, so the two must match.
                    SystemProgramUtils.paizhao(this,new File("/mnt/sdcard/tupian.jpg"));
                }
                break;
            case R.id.save_data:
                // A null or empty path means no crop has finished yet, so only a toast is shown
                // and nothing is uploaded.
                if (imageLocalPath == null||"".equals(imageLocalPath)){
                    ToastUtil.showToast("未更换头像");
                }else {
                    updateHeadImg();
                }
                break;
        }
    }

    private void updateHeadImg() {
        File file = new File(imageLocalPath);
        // The saved file goes as the "headimg" part, with its local path as the part's filename,
        // beside a plain "id" field in one form-type multipart body.
        RequestBody body1 = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("headimg",imageLocalPath,body1)
                .addFormDataPart("id",userId+"");
        RequestBody requestBody = builder.build();
        MyOkHttpClient.getInstance().asyncUpload("http://203.0.113.10:8080/uDetail/editHeadImg", requestBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                ToastUtil.showToast("更换失败，请检查网络");
            }

            @Override
            public void onSuccess(Request request, String json) {
                // Only a response code of 200 counts as success; any other code leaves the screen
                // open and shows no message.
                if (json!=null){
                    Log.e("updateHeadImg",json);
                    NetBean netBean = JsonUtil.parseJsonToBean(json, NetBean.class);
                    if (netBean.getCode() == 200){
                        ToastUtil.showToast("更换成功");
                        // The server's result is cached as the new "headImg". The event carries
                        // the local path to subscribers before finish closes the screen.
                        CacheUtil.putString(UpdateHeaderActivity.this,"headImg",netBean.getResult());
                        EventBus.getDefault().post(new UserInfoEvent(1,imageLocalPath));
                        finish();
                    }
                }
            }
        });
    }


    //所需要的权限
    private boolean requestPermissions(){
        // Storage read, storage write and camera access are requested together under one request
        // code.
        String perms[]=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        return requestPermissions.requestPermissions(this, perms, PermissionUtils.ResultCode1);
    }
    //权限回调,用户选择的权限
    IRequestPermissions requestPermissions=RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult=RequestPermissionsResultSetApp.getInstance();
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper judges the grant results. Either way only a toast is shown, and the earlier
        // action is not retried.
        if(requestPermissionsResult.doRequestPermissionsResult(this,permissions, grantResults)){
            //返回true表示已授权
            Toast.makeText(this, "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();
        }else{
            //否则就是拒绝了，再给APP授权
            Toast.makeText(this, "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, leaving imageLocalPath as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera and album branches both crop into this one file, and the crop branch reads it
        // back.
        File outputFile = new File("/mnt/sdcard/tupian_out.jpg");

        switch (requestCode){
            case 7: //拍照
                File file=new File("/mnt/sdcard/tupian.jpg");
                // The camera file is turned into a Uri through the project's file-provider helper
                // before it is handed to the crop step.
                Uri filtUri = FileProviderUtils.uriFromFile(this,file);
                SystemProgramUtils.Caiqie(this,filtUri,outputFile);
                break;
            case 8: //相册
                if(data!=null) {
                    if(data.getData()!=null) {
                        // This reuses filtUri declared under case 7, since all cases of a switch
                        // share one scope; it is assigned here before use.
                        filtUri = data.getData();
                        SystemProgramUtils.Caiqie(this,filtUri,outputFile);
                    }
                }
                break;
            case 9: //裁剪
                try {
                    uri = Uri.fromFile(outputFile);
                    Log.e("REQUEST_CODE_CAIQIE", uri+"");
                    InputStream in = getContentResolver().openInputStream(uri);
                    Bitmap bitmap;
                    // The finally block closes the stream even when decoding throws.
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) in.close();
                    }
                    // The header shows the unrounded crop, while the rounded copy is the one saved
                    // and later uploaded.
                    header.setImageBitmap(bitmap);
                    Bitmap roundBitmap = PhotoUtil.toRoundBitmap(bitmap, uri);
                    // The file name is the current time in milliseconds, so each crop saves a new
                    // file in the app's external files directory.
                    imageLocalPath = PhotoUtil.savePhoto(roundBitmap,getExternalFilesDir(null).getAbsolutePath(),String.valueOf(System.currentTimeMillis()));
                    Log.e("imageLocalPath",imageLocalPath+".....");

                } catch (Exception e) {
                    // Any failure clears imageLocalPath, so a later save reports no change instead
                    // of uploading a stale file.
                    e.printStackTrace();
                    imageLocalPath = null;
                    ToastUtil.showToast("图片处理失败，请重新选择");
                }
                break;
        }
    }




    private void initToolBar() {
        setSupportActionBar(toolBar);
        // The default title is hidden because the title TextView shows the screen's text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);   //去掉原来的title

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The navigation arrow simply closes the activity without saving.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("更换头像");
    }

}
