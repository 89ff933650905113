/*
 * Edits the signed-in user's profile. On start it posts the cached token to fetch the login name,
 * nickname, phone, sex and avatar, and fills the views with them. The user can edit the nickname
 * inline, pick a sex in a single-choice dialog, and replace the avatar from the gallery or the
 * camera; the image is cropped to a 200 by 200 square, rounded, shown and saved to a local file.
 * Save posts nickname and sex first, and uploads the avatar only after that succeeds and only when
 * a new local file exists. The screen finishes with RESULT_OK once the final request in that chain
 * succeeds.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.bean.UserBean;
import life.dubai.com.mylife.globle.App;
import life.dubai.com.mylife.globle.ImageLoaderOptions;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.upload.request.FileProviderUtils;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.PhotoUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/*
* 编辑用户信息界面
* */
public class EditDataAcyivity extends BaseActivity {

    //==================拍照部分================
    protected static final int TAKE_PICTURE = 1;//相机
    /**
     * Request code for the gallery picker. It also equals the index of the first item in the
     * avatar dialog, which that dialog's switch relies on, while TAKE_PICTURE matches the second
     * item.
     */
    protected static final int CHOOSE_PICTURE = 0;//本地相册
    /**
     * Request code for the crop activity, whose result carries the cropped bitmap.
     */
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so it is shared by every instance. openCamera points it at the camera's output file,
     * startPhotoZoom then overwrites it with whichever uri is being cropped, and setImageToView
     * passes it to the rounding step.
     */
    protected static Uri tempUri;
    //===================================
    @Bind(R.id.tv_back)
    ImageView back;
    @Bind(R.id.title)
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
    //=============================filed===========================
    private UserBean.ResultBean userInfo;//用户信息
    private String petName;
    /**
     * Null until a crop has been saved. saveUserInfoToService uploads the avatar only when this is
     * set and differs from the server's headImg.
     */
    private String imageLocalPath;//裁剪后保存在本地的头像路径
    private NetBean netBean;//保存从服务器返回的数据
    /**
     * Read once in initView with an empty-string default. It is sent as a form field for the
     * lookup, but appended to the url path for the save and avatar upload requests.
     */
    private String localToken;//本地的token,查询用户信息必有
    /**
     * Stays 0 when the server reports no sex, so a save made without opening the dialog sends 0.
     * It changes only from the server response or the dialog's confirm button.
     */
    private int selectedSexIndex = 0;//默认选中的性别下标,0男1女

    @Override
    protected int initLayout() {
        return R.layout.activty_editdata;
    }

    @Override
    protected void initView() {
        // The token has to be loaded before requestUserDataFromService runs a few lines below,
        // because that request body is built from it.
        localToken = CacheUtil.getString(this, "localToken", "");
        save.setVisibility(View.VISIBLE);
        title.setText("个人资料");
        requestUserDataFromService();
        // Every listener here is this activity, whose onClick dispatches on the view id.
        save.setOnClickListener(this);
        rlChagepicture.setOnClickListener(this);
        rootView.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
    }

    /*
     * 查询用户的信息
     * */
    private void requestUserDataFromService() {
        // Posts the token as the only form field. A parsed response fills every profile view.
        FormBody formBody = new FormBody.Builder()
                .add("token", localToken)
                .build();
        String baseUrl = "http://203.0.113.10:8080/member/info";
        MyOkHttpClient.getInstance().asyncPost(baseUrl, formBody, new MyOkHttpClient.HttpCallBack() {
            // A network failure is ignored, leaving the views with their layout defaults.
            @Override
            public void onError(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Request request, String data) {
                LogUtil.e("requestUserDataFromService", data);
                if (data != null) {
                    UserBean userBean = JsonUtil.parseJsonToBean(data, UserBean.class);
                    // A body that parses to nothing or lacks a result is dropped, so userInfo may
                    // stay null; saveUserInfoToService allows for that case.
                    if (userBean == null || userBean.getResult() == null) return;
                    userInfo = userBean.getResult();
                    tv_dbNumber.setText(userInfo.getLoginName());//设置登陆名
                    et_nickname.setText(userInfo.getPetName());//设置昵称
                    // A null phone makes the first test pass and the null test fail, so it falls
                    // through to the placeholder, as an empty one does.
                    if (!"".equals(userInfo.getTelNum()) && userInfo.getTelNum() != null) {
                        String telNum = userInfo.getTelNum();
                        // Masks characters 3 to 6 when the number has at least 7 characters, for
                        // example 12345678901 becomes 123****8901. Shorter numbers are shown
                        // unchanged.
                        String tellNumber = telNum.length() >= 7 ? telNum.substring(0, 3) + "****" + telNum.substring(7) : telNum;
                        tv_editdata_phone.setText(tellNumber);
                    } else tv_editdata_phone.setText("暂未绑定");
                    Log.e("userInfo.getSex()", "" + userInfo.getSex());
                    // A null sex shows the prompt, and 0 and 1 map to the two labels. Any other
                    // value leaves the text as it was.
                    if (userInfo.getSex() == null) tv_sex.setText("请选择性别");
                    else if (userInfo.getSex() == 0) tv_sex.setText("男");
                    else if (userInfo.getSex() == 1) tv_sex.setText("女");

                    // Carries the server value into the dialog's preselected item and into the
                    // next save, so saving without changes resends the stored choice.
                    if (userInfo.getSex() != null) selectedSexIndex = userInfo.getSex();
                    // Loads the avatar from the headImg url with the shared list display options.
                    ImageLoader.getInstance().displayImage(userInfo.getHeadImg(), pictrue, ImageLoaderOptions.list_options);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the root layout, the avatar row, the sex text and the save button are registered in
        // initView. Any other id falls to the empty default.
        switch (view.getId()) {
            case R.id.ll_root_view://根布局
                // Tapping the background hides the soft keyboard that the nickname field opens.
                HideKyboard(view);
                break;
            case R.id.rl_chagepicture://打开选择相机和相册的对话框
                showChoosePicDialog();
                break;
            case R.id.tv_editdata_sex://单选框
                showSigleChooseDialog();
                break;
            case R.id.save://保存信息
                saveUserInfoToService();
                break;
            default:
                break;
        }
    }

    /*
    * 点击这个布局实现选择器
    * */
    private void showSigleChooseDialog() {
        final String Items[] = {"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择性别");
        // A one-element array holds the tentative pick, because the anonymous listeners can only
        // read effectively final locals. It starts at the current index, so confirming without
        // touching the list keeps the current choice.
        final int[] picked = {selectedSexIndex};
        builder.setSingleChoiceItems(Items, selectedSexIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                picked[0] = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is committed only here, so cancelling or dismissing the dialog leaves
                // selectedSexIndex and the label untouched. Any index other than 0 shows the
                // second label.
                selectedSexIndex = picked[0];
                if (selectedSexIndex == 0) tv_sex.setText("男");
                else {
                    tv_sex.setText("女");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        builder.show();
    }

    private void HideKyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the tapped view's window token to identify the window whose soft keyboard is
        // hidden.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /*
    * 传昵称和性别给服务器
    * */
    private void saveUserInfoToService() {
        // Sends whatever the nickname field holds, even an empty string, with the sex index as
        // text, so 1 becomes "1". The token goes in the url path rather than the body.
        String strNickName = et_nickname.getText().toString();
        FormBody formBody = new FormBody.Builder()
                .add("petName", strNickName)
                .add("sex", selectedSexIndex + "")
                .build();
        String baseUrl = "http://203.0.113.10:8080/member/changeInfo/" + localToken;
        MyOkHttpClient.getInstance().asyncPost(baseUrl, formBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                // A failure here stops the whole flow: no avatar upload is attempted and the
                // screen stays open.
                Toast.makeText(EditDataAcyivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String data) {
                LogUtil.e("saveUserInfoToServiceonSuccess", data);
                //保存昵称和登陆名
                UserBean userBean = JsonUtil.parseJsonToBean(data, UserBean.class);
                if (userBean == null || userBean.getResult() == null) {
                    Toast.makeText(EditDataAcyivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The nickname and login name returned by the server, not the typed values, are
                // the ones written to the cache.
                petName = userBean.getResult().getPetName();
                String loginName = userBean.getResult().getLoginName();
                CacheUtil.putString(App.getContext(), "petName", petName);
                CacheUtil.putString(App.getContext(), "loginName", loginName);
                // The avatar is uploaded only if a crop was saved locally and its path differs
                // from the server's headImg; when userInfo is null that comparison is skipped.
                // Otherwise the save is complete and the screen finishes here with RESULT_OK.
                if (imageLocalPath != null && (userInfo == null || !imageLocalPath.equals(userInfo.getHeadImg()))) {
                    LogUtil.e("saveUserInfoToService  1");
                    uploadPictrueToService();//上传头像图片
                } else {
                    LogUtil.e("saveUserInfoToService 2");
                    setResult(RESULT_OK);
                    finish();
                }
            }

        });

    }

    /*
    * 上传头像图片
    * */
    private void uploadPictrueToService() {
        // Reads the cropped file written by uploadPic. imageLocalPath must be non-null, which
        // saveUserInfoToService checks before calling this method.
        File file = new File(imageLocalPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Sends a single multipart form part named image, using the full local path as its file
        // name.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", imageLocalPath, fileBody)
                .build();
        String baseUrl = "http://203.0.113.10:8080/member/setHead/" + localToken;

        // The token again travels in the url path.
        MyOkHttpClient.getInstance().asyncUpload(baseUrl, requestBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Toast.makeText(EditDataAcyivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Request request, String data) {
                Log.e("张小白_菠萝草莓哩", data);
                netBean = JsonUtil.parseJsonToBean(data, NetBean.class);
                // A non-null result is taken as the new avatar path: it is cached as headImg and
                // the screen finishes with RESULT_OK. A null result leaves the screen open with no
                // message.
                if (netBean.getResult() != null) {//更新头像成功
                    LogUtil.e("saveUserInfoToService  3");
                    CacheUtil.putString(App.getContext(), "headImg", netBean.getResult());//保存头像路径,sharedPreferences
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
    }

    /**
     * 显示选择对话框
     */
    protected void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        // The tapped item's position is compared against the request-code constants, so the item
        // order must match CHOOSE_PICTURE (0) and TAKE_PICTURE (1).
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        // ACTION_GET_CONTENT limited to image types returns the chosen image's uri
                        // in the result data, which onActivityResult reads.
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        //用startActivityForResult方法，待会儿重写onActivityResult()方法，拿到图片做裁剪操作
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE: // 拍照
                        // Below API 23 the camera permission is granted at install time, so the
                        // camera opens directly. From API 23 on it is checked at runtime and, when
                        // missing, requested with code 222.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            int permission = ContextCompat.checkSelfPermission(EditDataAcyivity.this,Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED){
                                Log.e("张小白","1");
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 222);
                            }else {
                                Log.e("张小白","2");
                                openCamera();
                            }
                        }else {
                            Log.e("张小白","3");
                            openCamera();
                        }

                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull  int[] grantResults) {
        // Opens the camera only when the first result for request 222 is a grant. An empty result
        // array, as from a cancelled request, counts as a denial. Other request codes go to the
        // superclass.
        if (requestCode == 222){
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e("张小白","4");
                openCamera();
            }else {
                Log.e("张小白","5");
                Toast.makeText(EditDataAcyivity.this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
        tempUri = FileProviderUtils.uriFromFile(this, new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the picker, the camera or the
        // cropper changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // The gallery returns the picked image's uri in data.
                    Uri uri = data.getData();
                    //把图片uri传过去
                    startPhotoZoom(uri);
                    break;
                case TAKE_PICTURE:
                    // The camera returns no uri, so the one passed as EXTRA_OUTPUT in openCamera
                    // is used instead.
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    // Crop results arrive as extras on data, so a null data is skipped.
                    if (data != null) {
                        setImageToView(data);//把剪裁的图放在imgview上
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片方法实现
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // Stores the source uri so that setImageToView can pass it to the rounding step.
        tempUri = uri;
        // Asks a cropping activity for a square selection scaled to 200 by 200 pixels. Through
        // return-data it also asks for the bitmap itself, returned in the result extras under
        // data. The read grant lets that activity open the source uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    protected void setImageToView(Intent data) {
        Log.e("setImageToView", "setImageToView");
        Bundle extras = data.getExtras();
        if (extras != null) {

            // The cropped bitmap is sent back here because return-data was set to true.
            Bitmap photo = extras.getParcelable("data");
            //把图片转化为圆形
            photo = PhotoUtil.toRoundBitmap(photo, tempUri);
            // The rounded bitmap is shown at once, before any upload, and then saved locally.
            pictrue.setImageBitmap(photo);

            uploadPic(photo);
        }
    }

    /**
     * Writes the bitmap to the app's external files directory, named by the current time in
     * milliseconds, and records the returned path in imageLocalPath. Nothing is sent here; the
     * upload happens later from saveUserInfoToService, once the profile save succeeds.
     */
    private void uploadPic(Bitmap bitmap) {//保存图片到本地
        // 保存图片到sd卡
        imageLocalPath = PhotoUtil.savePhoto(bitmap, getExternalFilesDir(null).getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        Log.e("uploadPic", getExternalFilesDir(null).getAbsolutePath());
        Log.e("imagePath", "" + imageLocalPath);

        if (imageLocalPath != null) {
            //头像在保存信息时一起上传
        }
    }
}
