/*
 * Lets a user with a cached login token create a group by picking and cropping a head image and an
 * optional background, typing a name and a content plan, and uploading them as one multipart form.
 * Taps reach onClick, which opens a chooser dialog. The chosen photo or camera shot comes back
 * through onActivityResult, is cropped, decoded and saved under the app's external files
 * directory, and its path is kept in imageLocalPath or imageBgLocalPath. saveGroupToService reads
 * those paths and the token to build the upload. After a successful post the create button is
 * detached until the success dialog's button resets the form.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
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
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.PhotoUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CreateGroupActivity extends BaseActivity {

    @Bind(R.id.create_group_bg)
    ImageView groupBg;
    @Bind(R.id.create_group_header)
    ImageView createGroupHeader;
    @Bind(R.id.change_bg)
    TextView changeBg;
    @Bind(R.id.input_group_name)
    EditText inputGroupName;
    @Bind(R.id.input_group_plan)
    EditText inputGroupPlan;
    @Bind(R.id.create)
    ImageView create;
    /**
     * Path of the saved head image; saveGroupToService refuses to upload while this is null or
     * empty, and clearInput sets it back to empty.
     */
    private String imageLocalPath;
    /**
     * Path of the saved background; it is optional and adds a bgImg part only when non-empty.
     */
    private String imageBgLocalPath;
    /**
     * Login token, read once in initClickListener; an empty value means not logged in, and
     * otherwise it is appended to the upload URL.
     */
    private String localToken;
    /**
     * Success dialog, kept so the know button handled in onClick can dismiss it; only
     * showCreateSuccessDialog assigns it.
     */
    private AlertDialog alertDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_create_group;
    }

    /**
     * These values match positions in the chooser's items array: index 0 is the local photo entry
     * and index 1 is the camera entry.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Both helpers come from getInstance; requestPermissions and onRequestPermissionsResult
     * delegate to them.
     */
    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();

    @Override
    protected void initView() {
        initClickListener();
    }

    private void initClickListener() {
        // The token is loaded here rather than on each tap, so its value stays fixed for this
        // activity instance.
        localToken = CacheUtil.getString(this, "localToken", "");
        createGroupHeader.setOnClickListener(this);
        changeBg.setOnClickListener(this);
        create.setOnClickListener(this);
    }

    /**
     * One handler serves the three bound views and also the know button inside the success dialog,
     * which registers this activity as its listener; the know case relies on alertDialog having
     * been created.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_group_header:
                showChoosePicDialog("header");
                break;
            case R.id.change_bg:
                showChoosePicDialog("bg");
                break;
            case R.id.know:
                clearInput();
                alertDialog.dismiss();
                break;
            case R.id.create:
                // The upload only starts when a non-empty token was cached; otherwise a toast asks
                // the user to log in.
                if(localToken!=null&&!"".equals(localToken)){
                    saveGroupToService();
                }else {
                    ToastUtil.showToast("请先登录");
                }
                break;
        }
    }

    /**
     * Returns the screen to its starting state after a successful creation; re-registering create
     * undoes the null listener set in onSuccess, so another group can be submitted.
     */
    private void clearInput() {
        inputGroupPlan.setText("");
        inputGroupName.setText("");
        imageLocalPath="";
        imageBgLocalPath="";
        createGroupHeader.setImageResource(R.mipmap.creatgroup_icon_grouphead);
        groupBg.setImageResource(R.drawable.group_bg);
        create.setOnClickListener(this);
    }

    /**
     * Validation runs in order: head image path first, then name and plan, each trimmed so
     * whitespace-only input counts as empty. For example, a name of two spaces with a plan of
     * "run" shows the prompt to enter both and sends nothing.
     */
    private void saveGroupToService() {
        if(!"".equals(imageLocalPath)&&imageLocalPath!=null){
            String strGroupName = inputGroupName.getText().toString().trim();
            String strPlan = inputGroupPlan.getText().toString().trim();
            LogUtil.e("saveGroupToService",strGroupName+strPlan);
            if(!"".equals(strGroupName)&&!"".equals(strPlan)){
                //构建形式表单请求体
                File file = new File(imageLocalPath);
                // The file is sent as image/png whatever its real format, and imageLocalPath also
                // serves as the part's filename.
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("typeName", strGroupName)
                        .addFormDataPart("headImg", imageLocalPath, fileBody)
                        .addFormDataPart("content",strPlan);
                // With no saved background the form holds only typeName, headImg and content.
                if(null != imageBgLocalPath && !"".equals(imageBgLocalPath)){
                    File file2 = new File(imageBgLocalPath);
                    RequestBody fileBody2 = RequestBody.create(MediaType.parse("image/png"), file2);
                    builder.addFormDataPart("bgImg",imageBgLocalPath,fileBody2);
                }
                RequestBody requestBody = builder.build();
                // The token forms the final path segment of the endpoint; results arrive through
                // MyOkHttpClient's HttpCallBack.
                MyOkHttpClient.getInstance().asyncUpload("http://203.0.113.10:8080/type/group/add/"+localToken,requestBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        ToastUtil.showToast("创建失败，请检查网络后重试");
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        // A null result is ignored. Only code 200 with msg "ok" counts as success;
                        // code 500 shows the server's result text, and any other code leaves the
                        // screen unchanged with no message.
                        if(result!=null){
                            Log.e("CreateGroupActivity", result );
                            NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                            if(netBean.getCode()==200&&"ok".equals(netBean.getMsg())){
                                create.setOnClickListener(null);//防止二次提交
                                //提示创建成功
                                showCreateSuccessDialog(netBean.getResult());
                            }else if(netBean.getCode() == 500){
                                ToastUtil.showToast("创建失败:"+netBean.getResult());
                            }
                        }
                    }
                });
            }else {
                ToastUtil.showToast("请输入小组名和内容规划");
            }
        }else {
            ToastUtil.showToast("请上传小组头像");
        }
    }

    /**
     * Builds the dialog from dialog_create_success; groupName is the server's result string placed
     * into the message, and the know button's tap is routed to onClick.
     */
    private void showCreateSuccessDialog(String groupName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
        builder.setTitle(null);
        View view = View.inflate(this, R.layout.dialog_create_success, null);
        TextView info = (TextView) view.findViewById(R.id.create_success_info);
        ImageView know = (ImageView) view.findViewById(R.id.know);
        know.setOnClickListener(this);
        info.setText("您创建的"+groupName+"已经提交审\n我们会在审核后通知你");
        alertDialog = builder.setView(view).create();
        // Outside taps are ignored, so dismissing with know is what triggers clearInput.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * from is "header" or "bg"; it picks the dialog title and is forwarded unchanged to
     * SystemProgramUtils.
     */
    protected void showChoosePicDialog(final String from) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if("header".equals(from)){
            builder.setTitle("设置头像");
        }else {
            builder.setTitle("设置空间背景");
        }
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE:
                        // When permissions are not yet granted the picker does not open; the user
                        // must tap again after granting, as the toast in
                        // onRequestPermissionsResult says.
                        if (requestPermissions()) {
                            SystemProgramUtils.zhaopian(CreateGroupActivity.this,from);
                        }
                        break;
                    case TAKE_PICTURE:
                        if (requestPermissions()) {
                            // The camera is given a fixed file path, and onActivityResult reads
                            // the same path back for request codes 1 and 2.
                            SystemProgramUtils.paizhao(CreateGroupActivity.this, new File("/mnt/sdcard/tupian.jpg"),from);
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }


    /**
     * Request codes dispatched in onActivityResult; which code each launched activity returns with
     * is set by SystemProgramUtils.
     */
    private final static int REQUEST_CODE_CAMERA_FOR_AVATAR = 1; //相机（头像）
    private final static int REQUEST_CODE_CAIQIE_FOR_AVATAR = 2; //相机（背景）
    private final static int REQUEST_CODE_FOR_AVATAR = 3; //相册（头像）
    private final static int REQUEST_CODE_CAIQIE = 4; //相册（背景）
    private final static int REQUEST_CODE_CAIQIE_FOR = 5; //裁切结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result skips all cases, and only a UCrop error that carries data is reported
        // to the user.
        if (resultCode == Activity.RESULT_OK) {
            // Fixed output file shared by the Caiqie crop calls in cases 1 and 3 and read back in
            // case 5.
            File file_out = new File("/mnt/sdcard/tupian_out.jpg");
            switch (requestCode) {
                // Case 1 crops the camera file into file_out with the "header" tag, while case 2
                // sends the same camera file to UCrop instead.
                case REQUEST_CODE_CAMERA_FOR_AVATAR: {
                    File picture = new File("/mnt/sdcard/tupian.jpg");
                    Uri mImageCaptureUri = FileProviderUtils.uriFromFile(this, picture);
                    SystemProgramUtils.Caiqie(this, mImageCaptureUri, file_out,"header");
                    break;
                }
                case REQUEST_CODE_CAIQIE_FOR_AVATAR: {
                    File picture = new File("/mnt/sdcard/tupian.jpg");
                    Uri mImageCaptureUri = FileProviderUtils.uriFromFile(this, picture);
                    cropRawPhoto(mImageCaptureUri);
                    break;
                }
                //照片库
                case REQUEST_CODE_FOR_AVATAR: {
                    // A gallery pick can return no data, and then nothing happens.
                    if (data == null || data.getData() == null) {
                        break;
                    }
                    Uri uri = data.getData();
                    SystemProgramUtils.Caiqie(this, uri, file_out,"header");
                    break;
                }
                case REQUEST_CODE_CAIQIE: {
                    if (data == null || data.getData() == null) {
                        break;
                    }
                    Uri mImageCaptureUri = data.getData();
                    cropRawPhoto(mImageCaptureUri);//进行裁切
                    break;
                }
                // Header result: decodes file_out, shows it, and saves a copy named by the current
                // millisecond time under the external files directory; that saved path, not
                // file_out, is what gets uploaded.
                case REQUEST_CODE_CAIQIE_FOR:
                    try {
                        Uri out_file = Uri.fromFile(file_out);
                        Log.e("REQUEST_CODE_CAIQIE",""+out_file);
                        InputStream in = getContentResolver().openInputStream(out_file);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            // Closing in finally releases the stream even if decoding throws; the
                            // catch below turns any failure into a retry toast and leaves
                            // imageLocalPath as it was.
                            in.close();
                        }
                        createGroupHeader.setImageBitmap(bitmap);
                        imageLocalPath = PhotoUtil.savePhoto(bitmap, getExternalFilesDir(null).getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                        Log.e("imageLocalPath",imageLocalPath+".....");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("头像设置失败，请重试");
                    }
                    break;
                // Background result from cropRawPhoto's UCrop session: decoded from the cache
                // output URI and saved the same way into imageBgLocalPath; failures are only
                // logged.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    Log.i("REQUEST_CROP", "onActivityResult: " + UCrop.getOutput(data));
                    Bitmap bitmap = null;
                    try {
                        InputStream bgIn = getContentResolver().openInputStream(resultUri);
                        try {
                            bitmap = BitmapFactory.decodeStream(bgIn);
                        } finally {
                            bgIn.close();
                        }
                        groupBg.setImageBitmap(bitmap);
                        imageBgLocalPath = PhotoUtil.savePhoto(bitmap, getExternalFilesDir(null).getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                case UCrop.RESULT_ERROR:
                    Log.i("RESULT_ERROR", "onActivityResult: " + UCrop.getOutput(data));
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            Log.i("RESULT_ERROR", "onActivityResult: " + UCrop.getError(data));
            ToastUtil.showToast("图片裁切失败，请重试");
        }
    }

    /**
     * Starts UCrop on uri, writing to a new cache-directory file named by the current time, and
     * the result returns as UCrop.REQUEST_CROP. A 16:9 starting ratio with a 400 by 400 cap gives
     * at most 400 by 225 for a full-width crop, though free-style cropping lets the user change
     * the frame.
     */
    public void cropRawPhoto(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setMaxScaleMultiplier(100);
        options.setFreeStyleCropEnabled(true);
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(16, 9)
                .withMaxResultSize(400, 400)
                .withOptions(options)
                .start(this);
    }


    /**
     * 申请权限
     */
    private boolean requestPermissions() {
        // Storage read, storage write and camera are requested together for both the gallery and
        // camera paths.
        String[] permissions = new String[]{
                permission.READ_EXTERNAL_STORAGE,//进入相册
                permission.WRITE_EXTERNAL_STORAGE,
                permission.CAMERA,
        };
        // PermissionUtils.ResultCode1 tags this request, and the returned boolean gates the
        // chooser actions.
        return requestPermissions.requestPermissions(this, permissions, PermissionUtils.ResultCode1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // doRequestPermissionsResult decides the outcome; either way the user only gets a toast,
        // and the interrupted action is not resumed.
        if (requestPermissionsResult.doRequestPermissionsResult(this, permissions, grantResults)) {
            Toast.makeText(this, "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }
}
