/*
 * Lets the signed-in user view and edit their profile. On start it posts the cached token to fetch
 * the profile and fills the nickname, account, masked phone, sex and avatar views. Tapping the
 * avatar row offers gallery or camera after a storage and camera permission check. The chosen
 * image is cropped, made round, saved under the app's external files directory, and its path kept
 * in imageLocalPath. Save posts nickname and sex first, and only after that succeeds may it upload
 * the avatar; the activity finishes with RESULT_OK after the last successful step. The token, the
 * fetched profile and the sex index are state shared across these callbacks.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.globle.App;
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

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("all")
public class EditUserInfoActivity extends BaseActivity {
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.iv_editdata_pictrue)
    ImageView pictrue;
    @Bind(R.id.rl_chagepicture)
    RelativeLayout rlChagepicture;
    @Bind(R.id.et_editdata_nickname)
    EditText et_nickname;
    @Bind(R.id.rl_editdata_nickname)
    RelativeLayout rlEditdataNickname;
    @Bind(R.id.tv_editdata_number)
    TextView tv_dbNumber;
    @Bind(R.id.rl_editdata_dbnumber)
    RelativeLayout rlEditdataDbnumber;
    @Bind(R.id.tv_editdata_sex)
    TextView tv_sex;
    @Bind(R.id.rl_editdata_sex)
    RelativeLayout rlEditdataSex;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.ll_root_view)
    LinearLayout rootView;
    @Bind(R.id.tv_editdata_phone)
    TextView tv_editdata_phone;

    /**
     * These values match the item order in showChoosePicDialog: index 0 is the gallery entry and
     * index 1 is the camera entry.
     */
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * The camera branch of onActivityResult reads this same path back before cropping, so the two
     * must agree.
     */
    private static final String photoPath = "/mnt/sdcard/tupian.jpg";//拍照后头像的存储位置
    protected static Uri tempUri;

    //选择性别
    private int selectedSexIndex = 0;

    /**
     * Read from the cache in initView, defaulting to an empty string. It is sent as a form field
     * when fetching and appended to the URL path when saving or uploading.
     */
    private String localToken;
    private String petName;
    /**
     * Stays null until the profile fetch succeeds. saveUserInfoToService treats null as having no
     * known head image.
     */
    private UserBean.ResultBean userInfo;//客户实体类
    private NetBean netBean;
    /**
     * Set only after a successful crop. While it is null, saving skips the avatar upload.
     */
    private String imageLocalPath;
    /**
     * Holds the URI of the cropped output file from the latest crop result.
     */
    private Uri uri;//物理地址

    /**
     * Singletons that start permission requests and interpret their results, used by
     * requestPermissions and onRequestPermissionsResult.
     */
    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected void initView() {
        initToolBar();
        // The token must be loaded before the fetch on the next line, which sends it.
        localToken = CacheUtil.getString(this, "localToken", "");
        requestUserDataFromService();
        // All three listeners are this activity, so the clicks arrive in onClick and are split
        // there by view id.
        rlChagepicture.setOnClickListener(this);
        rootView.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
    }

    private void initToolBar() {
        setSupportActionBar(toolBar);
        // The default title is hidden so only the custom title view shows. The up arrow finishes
        // without saving.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserInfoActivity.this.finish();
            }
        });
        save.setVisibility(View.VISIBLE);
        // Tapping the save view reaches onClick, which starts saveUserInfoToService.
        save.setOnClickListener(this);
        title.setText("个人资料");
    }


    /**
     * Posts the token and fills the views from the returned profile. On a network error only a
     * toast appears and the views keep their layout values.
     */
    private void requestUserDataFromService() {
        FormBody formBody = new FormBody.Builder()
                .add("token", localToken)
                .build();
        MyOkHttpClient
                .getInstance()
                .asyncPost("http://203.0.113.1:8080/member/info", formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        Toast.makeText(EditUserInfoActivity.this, "获取资料失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("requestUserDataFromService", result);
                        // A null body skips every view update, and userInfo stays unset.
                        if (result != null) {
                            userInfo = JsonUtil
                                    .parseJsonToBean(result, UserBean.class)
                                    .getResult();
                            tv_dbNumber.setText(userInfo.getLoginName());
                            et_nickname.setText(userInfo.getPetName());
                            // Numbers of at least 7 characters are masked as the first three
                            // characters, four stars, then everything from index 7; for example
                            // 13812345678 becomes 138****5678. Shorter numbers are shown
                            // unchanged, and an empty or null number shows the not-bound text.
                            if (!"".equals(userInfo.getTelNum()) && userInfo.getTelNum() != null) {
                                String tel = userInfo.getTelNum();
                                String replace = tel.length() >= 7 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
                                tv_editdata_phone.setText(replace);
                            } else {
                                tv_editdata_phone.setText("暂未绑定");
                            }

                            Log.e("userInfo.getSex()", "" + userInfo.getSex());
                            // 0 maps to male and 1 to female, matching the item order in
                            // showSingleChooseDialog. Any other non-null value leaves the text as
                            // it was.
                            if (userInfo.getSex() == null) {
                                tv_sex.setText("请选择性别");
                            } else if (userInfo.getSex() == 0) {
                                tv_sex.setText("男");
                            } else if (userInfo.getSex() == 1) {
                                tv_sex.setText("女");
                            }
                            // This seeds both the dialog's preselected item and the sex sent on
                            // save. When the server has no sex, the index stays 0, so saving
                            // without choosing sends 0.
                            if (userInfo.getSex() != null)
                                selectedSexIndex = userInfo.getSex();
                            Glide
                                    .with(EditUserInfoActivity.this)
                                    .load(userInfo.getHeadImg())
                                    .into(pictrue);
                        }
                    }
                });
    }

    /**
     * Tapping blank space on the root layout hides the keyboard. The other cases open the avatar
     * dialog, save, or open the sex dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_root_view:
                HideKeyboard(v);
                break;
            case R.id.rl_chagepicture:
                showChoosePicDialog();
                break;
            case R.id.save:
                saveUserInfoToService();
                break;
            case R.id.tv_editdata_sex:
                showSingleChooseDialog();
                break;
        }
    }

    /*
    * 选择性别的dialog
    * */
    private void showSingleChooseDialog() {
        final String[] items = {"男", "女"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("选择性别");
        // The in-dialog choice is held in a one-element array because the anonymous listeners can
        // only capture final locals. selectedSexIndex changes only on confirm, so cancelling keeps
        // the old value.
        final int[] picked = {selectedSexIndex};
        alertBuilder.setSingleChoiceItems(items, selectedSexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picked[0] = which;
            }
        });
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedSexIndex = picked[0];
                // Index 0 shows male and any other index shows female, the same mapping the fetch
                // uses.
                if (selectedSexIndex == 0) {
                    tv_sex.setText("男");
                } else {
                    tv_sex.setText("女");
                }
            }
        });
        // Cancel only dismisses the dialog; the sex text and index stay as they were.
        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        alertBuilder.show();
    }

    private void HideKeyboard(View v) {
        // Uses the clicked view's window token; the flag 0 sets no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) EditUserInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Sends the nickname text and the sex index as form fields, with the token in the URL path. On
     * success the returned nickname and login name are cached under petName and loginName.
     */
    private void saveUserInfoToService() {
        String strNickName = et_nickname.getText().toString();
        FormBody formBody = new FormBody.Builder()
                .add("petName", strNickName)
                .add("sex", "" + selectedSexIndex)
                .build();
        MyOkHttpClient
                .getInstance()
                .asyncPost("http://203.0.113.1:8080/member/changeInfo/" + localToken, formBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        Toast.makeText(EditUserInfoActivity.this, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Request request, String result) {
                        LogUtil.e("saveUserInfoToServiceonSuccess", result);
                        UserBean userBean = JsonUtil
                                .parseJsonToBean(result, UserBean.class);
                        petName = userBean
                                .getResult()
                                .getPetName();
                        String loginName = userBean
                                .getResult()
                                .getLoginName();
                        CacheUtil.putString(App.getContext(), "petName", petName);
                        CacheUtil.putString(App.getContext(), "loginName", loginName);
                        LogUtil.e("判断是否上传头像", imageLocalPath + "//////" + (userInfo == null ? null : userInfo.getHeadImg()));
                        // With imageLocalPath null, the activity finishes at once. With a new crop
                        // and either userInfo null or a path different from the fetched head
                        // image, it uploads instead, and the activity then finishes only from the
                        // upload callback.
                        if ((imageLocalPath != null) && (userInfo == null || !imageLocalPath.equals(userInfo.getHeadImg()))) {
                            LogUtil.e("saveUserInfoToService  " + "1");
                            uploadPicTrueToService();
                        } else {
                            LogUtil.e("saveUserInfoToService " + "2");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });

    }

    /**
     * Sends the cropped file as an image/png part named image, with the full local path as its
     * file name, and the token in the URL path.
     */
    private void uploadPicTrueToService() {
        File file = new File(imageLocalPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", imageLocalPath, fileBody)
                .build();
        MyOkHttpClient
                .getInstance()
                .asyncUpload("http://203.0.113.1:8080/member/setHead/" + localToken, requestBody, new MyOkHttpClient.HttpCallBack() {
                    @Override
                    public void onError(Request request, IOException e) {
                        Toast.makeText(EditUserInfoActivity.this, "头像上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Request request, String result) {

                        netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                        // A non-null result is cached under headImg before returning RESULT_OK. A
                        // null result keeps the activity open, and a later save runs the upload
                        // again because imageLocalPath is still set.
                        if (netBean.getResult() != null) {
                            CacheUtil.putString(App.getContext(), "headImg", netBean.getResult());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(EditUserInfoActivity.this, "头像上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*
   * 选择图片
   * */
    protected void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index, so the cases follow the order of the items
                // array.
                switch (which) {
                    case CHOOSE_PICTURE:
                        // When the helper returns false, nothing launches and the user must tap
                        // again after the permission result arrives.
                        if (requestPermissions()) {
                            SystemProgramUtils.zhaopian(EditUserInfoActivity.this);
                        }
                        break;
                    case TAKE_PICTURE:
                        if (requestPermissions()) {
                            SystemProgramUtils.paizhao(EditUserInfoActivity.this, new File(photoPath));
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Asks for storage read, storage write and camera together under ResultCode1, and passes on
     * the helper's boolean.
     */
    private boolean requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
        };
        if (requestPermissions.requestPermissions(this, permissions, PermissionUtils.ResultCode1)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Either way the pending pick is not resumed; the toast tells the user to repeat the tap.
        if (requestPermissionsResult.doRequestPermissionsResult(this, permissions, grantResults) == true) {
            Toast.makeText(this, "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            File outputFile;
            switch (requestCode) {
                case 7:// 相机
                    //从共享文件夹读取拍摄的照片
                    File file = new File(photoPath);
                    // The raw file at photoPath is wrapped by FileProviderUtils into a URI before
                    // cropping. The crop writes to the fixed output file that the crop branch
                    // reads.
                    Uri filtUri = FileProviderUtils.uriFromFile(this, file);
                    //拍照后裁剪
                    outputFile = new File("/mnt/sdcard/tupian_out.jpg");
                    SystemProgramUtils.Caiqie(this, filtUri, outputFile);
                    break;

                case 8:// 相册
                    // A gallery result without a URI returns early, so no crop starts.
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    //选择相册图片后裁剪
                    outputFile = new File("/mnt/sdcard/tupian_out.jpg");
                    filtUri = data.getData();
                    SystemProgramUtils.Caiqie(this, filtUri, outputFile);
                    break;

                // Reads the crop output from the fixed file. Both the camera and gallery paths
                // crop into this same file.
                case 9:// 裁剪（相机或相册的照片）
                    try {
                        outputFile = new File("/mnt/sdcard/tupian_out.jpg");
                        uri = Uri.fromFile(outputFile);
                        Log.e("REQUEST_CODE_CAIQIE", "" + uri);
                        InputStream in = getContentResolver().openInputStream(uri);
                        Bitmap bitmap;
                        // The inner finally closes the stream even when decoding throws; the outer
                        // catch then reports the failure.
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        final Bitmap photo = PhotoUtil.toRoundBitmap(bitmap, uri);// 这个时候的图片已经被处理成圆形的了
                        pictrue.setImageBitmap(photo);
                        // Saved under the app-specific external files directory, with the current
                        // time in milliseconds passed as the name. This path is what
                        // saveUserInfoToService compares and uploads.
                        imageLocalPath = PhotoUtil.savePhoto(photo,
                                getExternalFilesDir(null).getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                        Log.e("imageLocalPath", imageLocalPath + ".....");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "头像处理失败，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
