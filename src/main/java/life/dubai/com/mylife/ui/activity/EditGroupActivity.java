/*
 * Lets the user edit an existing group's plan text, head image and background image, then uploads
 * the changes. initView fills the screen from a GroupDetailBean.ResultBean passed in the intent
 * extras and switches the shared create-group layout into edit mode. Tapping the header or the
 * background opens a picker dialog that, after a permission check, launches the gallery or the
 * camera. onActivityResult crops the result, shows it and saves it to a local file whose path it
 * keeps in imageLocalPath or imageBgLocalPath. Tapping save sends the plan plus any saved files as
 * a multipart form and, on an ok reply, posts an UpdateGroupDetailEvent on EventBus.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.GroupDetailBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.event.UpdateGroupDetailEvent;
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

public class EditGroupActivity extends BaseActivity {

    @Bind(R.id.create_group_bg)
    ImageView groupBg;
    @Bind(R.id.create_group_header)
    ImageView createGroupHeader;
    @Bind(R.id.input_rootview)
    TextInputLayout inputLayout;
    @Bind(R.id.change_bg)
    TextView changeBg;
    @Bind(R.id.input_group_name)
    EditText inputGroupName;
    @Bind(R.id.input_group_plan)
    EditText inputGroupPlan;
    @Bind(R.id.create)
    ImageView create;
    @Bind(R.id.edit_name)
    TextView groupName;
    @Bind(R.id.save)
    ImageView save;
    /**
     * Cached login token, read in initView and appended to the update endpoint path.
     */
    private String localToken;
    /**
     * Path of the cropped head image saved under request code 5. It stays null until one is
     * picked, and while null no headImg part is uploaded.
     */
    private String imageLocalPath;
    /**
     * Background counterpart of imageLocalPath, set from the uCrop result. While null the bgImg
     * part is left out.
     */
    private String imageBgLocalPath;
    /**
     * These equal the positions of the two entries in the dialog's item array, so the tapped index
     * selects the switch case directly.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private String typeName;
    /**
     * Defaults to 0 when the activity starts without extras, and is then sent as "0".
     */
    private int groupId;
    private String content;
    private String bgImg;
    private String groupImg;

    /**
     * Shared permission helpers: the first asks for permissions, the second interprets the grant
     * result in onRequestPermissionsResult.
     */
    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();

    @Override
    protected int initLayout() {
        return R.layout.activity_create_group;
    }

    /**
     * Relies on the bound view fields already being set.
     */
    @Override
    protected void initView() {

        // Edit mode: the name becomes a read-only label, and the save button takes the place of
        // the create button.
        inputLayout.setVisibility(View.GONE);
        groupName.setVisibility(View.VISIBLE);
        create.setVisibility(View.GONE);
        save.setVisibility(View.VISIBLE);

        localToken = CacheUtil.getString(this, "localToken", "");
        Bundle bundle = getIntent().getExtras();
        // Without extras every group field keeps its default and the form stays empty.
        if (bundle != null) {
            GroupDetailBean.ResultBean groupDetailBeanResult = (GroupDetailBean.ResultBean) bundle.getSerializable("groupDetailBeanResult");
            typeName = groupDetailBeanResult.getTypeName();
            groupId = groupDetailBeanResult.getId();
            content = groupDetailBeanResult.getContent();
            bgImg = groupDetailBeanResult.getBgImg();
            groupImg = groupDetailBeanResult.getHeadImg();

            // Images are loaded only for non-empty URLs; otherwise the layout's own pictures
            // remain.
            if (groupImg != null && !"".equals(groupImg)) {
                Glide.with(this).load(groupImg).into(createGroupHeader);
            }
            if (bgImg != null && !"".equals(bgImg)) {
                Glide.with(this).load(bgImg).into(groupBg);
            }
            groupName.setText(typeName);
            inputGroupPlan.setText(content);
        }

        createGroupHeader.setOnClickListener(this);
        changeBg.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Only the three views given this listener in initView are handled; any other id falls through
     * the switch with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_bg:
                showChoosePicDialog("bg");
                break;
            case R.id.create_group_header:
                showChoosePicDialog("header");
                break;
            case R.id.save:
                saveDataService();
                break;
        }
    }

    /**
     * Checks the plan text, then builds the multipart form. groupId and content are always sent;
     * headImg and bgImg are sent only when a new image was cropped and saved in this session. The
     * request goes through MyOkHttpClient.asyncUpload and reports back by toast.
     */
    private void saveDataService() {
        String strPlan = inputGroupPlan.getText().toString().trim();

        // Trimming first means a plan made only of spaces is rejected too.
        if ("".equals(strPlan)) {
            // 内容规划不能为空
            ToastUtil.showToast("请输入内容规划");
            return;
        } else {
            //上传提交
            //创建MultipartBody.Builder，用于添加请求的数据
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM)
                    .addFormDataPart("groupId", groupId + "")
                    .addFormDataPart("content", strPlan);
            // The part's filename is the full local path, not just the file name.
            if (imageLocalPath != null && !"".equals(imageLocalPath)) {
                File headFile = new File(imageLocalPath);
                RequestBody headBody = RequestBody.create(MediaType.parse("image/png"), headFile);
                builder.addFormDataPart("headImg", imageLocalPath, headBody);
            }

            if (imageBgLocalPath != null && !"".equals(imageBgLocalPath)) {
                File bgFile = new File(imageBgLocalPath);
                RequestBody bgBody = RequestBody.create(MediaType.parse("image/png"), bgFile);
                builder.addFormDataPart("bgImg", imageBgLocalPath, bgBody);
            }
            //创建RequestBody
            RequestBody requestBody = builder.build();
            //调用MyOkHttpClient的asyncUpload方法
            MyOkHttpClient.getInstance().asyncUpload("http://203.0.113.10:8080/type/group/updateDetail/" + localToken,
                    requestBody, new MyOkHttpClient.HttpCallBack() {
                        @Override
                        public void onError(Request request, IOException e) {
                            ToastUtil.showToast("修改小组资料失败，请检查网络");
                        }

                        @Override
                        public void onSuccess(Request request, String result) {

                            // Only a reply whose code is 200 and whose msg is exactly "ok" counts
                            // as success. Any other reply, including code 500, shows no toast.
                            if (result != null) {
                                Log.e("EditGroupActivity", result);
                                NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                                if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                                    ToastUtil.showToast("修改小组资料成功");
                                    // Notifies EventBus subscribers. This screen itself updates
                                    // nothing and stays open.
                                    EventBus.getDefault().post(new UpdateGroupDetailEvent("update_groupHome_detail"));
                                } else if (netBean.getCode() == 500) {

                                }
                            }
                        }
                    });
        }
    }


    /**
     * from is "header" or "bg". It picks the dialog title and is passed on to the gallery or
     * camera launcher.
     */
    protected void showChoosePicDialog(final String from) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if ("header".equals(from)) {
            builder.setTitle("设置头像");
        } else {
            builder.setTitle("设置空间背景");
        }

        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE:
                        // When requestPermissions returns false nothing is launched, and
                        // onRequestPermissionsResult later tells the user to tap again.
                        if (requestPermissions()) {
                            SystemProgramUtils.zhaopian(EditGroupActivity.this, from);
                        }

                        break;
                    case TAKE_PICTURE:
                        if (requestPermissions()) {
                            // The camera writes to this fixed path, and request codes 1 and 2 in
                            // onActivityResult read the same path back, so the two must stay in
                            // step.
                            SystemProgramUtils.paizhao(EditGroupActivity.this, new File("/mnt/sdcard/tupian.jpg"), from);
                        }

                        break;
                }
            }
        });
        builder.create().show();

    }

    /**
     * Asks for storage read, storage write and camera together under PermissionUtils.ResultCode1,
     * for both the gallery and the camera actions.
     */
    private boolean requestPermissions() {

        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        return requestPermissions.requestPermissions(this, permissions, PermissionUtils.ResultCode1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Neither branch retries the pending pick; the toasts only tell the user what to do next.
        if (requestPermissionsResult.doRequestPermissionsResult(this, permissions, grantResults)) {
            Toast.makeText(this, "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri fileUri;
        // Cancelled picks or crops return something other than RESULT_OK and are ignored, apart
        // from the crop error code handled below.
        if (resultCode == Activity.RESULT_OK) {

            // Output file given to SystemProgramUtils.Caiqie, and read back under request code 5.
            File fileCropUri = new File("/mnt/sdcard/tupian_out.jpg");
            File file;
            switch (requestCode) {
                // Codes 1 and 2 both start from the photo at the fixed camera path. Code 1 hands
                // it to SystemProgramUtils.Caiqie with the output file above; code 2 hands it to
                // cropRawPhoto.
                case 1: //调用相机后返回
                    //用相机返回的照片去调用剪裁也需要对uri进行封装的
                    file = new File("/mnt/sdcard/tupian.jpg");
                    fileUri = FileProviderUtils.uriFromFile(this, file);
                    SystemProgramUtils.Caiqie(this, fileUri, fileCropUri,
                            "header");
                    break;
                case 2:
                    file = new File("/mnt/sdcard/tupian.jpg");
                    fileUri = FileProviderUtils.uriFromFile(this, file);
                    cropRawPhoto(fileUri);
                    break;

                // A gallery pick returns the chosen content Uri in data. If data or its Uri is
                // null, nothing happens.
                case 3: //选择本地照片后返回
                    if (data != null) {
                        if (data.getData() != null) {
                            fileUri = data.getData();
                            SystemProgramUtils.Caiqie(this, fileUri, fileCropUri,
                                    "header");
                        }
                    }
                    break;
                // Same gallery Uri as code 3, but cropped with uCrop, so the result comes back as
                // UCrop.REQUEST_CROP and becomes the background.
                case 4:
                    //调用剪切
                    if (data != null) {
                        if (data.getData() != null) {
                            fileUri = data.getData();
                            cropRawPhoto(fileUri);
                        }
                    }
                    break;

                // Any failure in opening, decoding or saving is caught here and shown as a toast,
                // and imageLocalPath keeps its earlier value.
                case 5: //调用剪裁后返回
                    try {
                        Uri uri = Uri.fromFile(fileCropUri);

                        Log.e("REQUEST_CODE_CAIQIE", uri + "");
                        //拿到剪裁后的数据,并转化成bitmap
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            // Closing in finally releases the stream even when decoding throws.
                            inputStream.close();
                        }

                        createGroupHeader.setImageBitmap(bitmap); //显示图片
                        // The returned path replaces any earlier one, so only the latest cropped
                        // head image is uploaded on save.
                        imageLocalPath = PhotoUtil.savePhoto(bitmap, getExternalFilesDir(null).getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        Log.e("imageLocalPath", imageLocalPath + ".....");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("图片处理失败，请重试");
                    }
                    break;
                // data carries the uCrop output Uri, which points at the cache file named in
                // cropRawPhoto.
                case UCrop.REQUEST_CROP: // 随机名的图片剪切
                    Log.i("REQUEST_CROP", "onActivityResult: " + UCrop.getOutput(data));
                    Bitmap bitmap = null;
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(UCrop.getOutput(data));
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        groupBg.setImageBitmap(bitmap); //显示图片
                        // The path saved here is what saveDataService uploads as bgImg. Only
                        // IOException is caught, and a failure here just logs without a toast.
                        imageBgLocalPath = PhotoUtil.savePhoto(bitmap, getExternalFilesDir(null).getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case UCrop.RESULT_ERROR: //随机名的图片剪切
                    Log.i("RESULT_ERROR", "onActivityResult: " + UCrop.getOutput(data));
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // uCrop reports failure through the result code rather than RESULT_OK, so it is
            // handled outside the switch.
            Log.i("RESULT_ERROR", "onActivityResult: " + UCrop.getError(data));
            ToastUtil.showToast("图片剪切失败");
        }

    }

    /**
     * Starts the uCrop screen for uri and writes a JPEG, named by the current time in
     * milliseconds, into the app cache dir. The initial frame is 16:9 and the output is capped at
     * 400 by 400 pixels, so a full 16:9 result comes out at most 400 by 225. Free-style cropping
     * lets the user reshape the frame.
     */
    public void cropRawPhoto(Uri uri) {
        String cropname = System.currentTimeMillis() + ".jpg";

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary)); // 工具栏色值
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark)); // 顶部 状态栏色值
        // With the bottom controls hidden, the user cannot pick rotate or aspect presets; only the
        // frame itself can be dragged.
        options.setHideBottomControls(true); //底部栏隐藏
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG); //输出格式
        options.setCompressionQuality(100); // 压缩
        options.setMaxScaleMultiplier(100);
        options.setFreeStyleCropEnabled(true);
        //存储到应用缓存目录
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), cropname)))
                .withAspectRatio(16, 9) // 比例
                .withMaxResultSize(400, 400) //输出尺寸
                .withOptions(options)
                .start(this);

    }
}
