/*
 * Lets a user write a post with a title and a rich-text HTML body, insert uploaded images, and
 * publish it to a server. The launching Intent's "from" extra decides which board selector is
 * shown and which typeName is sent; radio listeners store the chosen board in selectedName, and
 * the editor's change listener keeps info equal to the current HTML. Adding an image goes through
 * the storage permission, the picker result, a content-provider lookup for a file path and a
 * multipart upload, whose returned URL is inserted into the editor. Posting collects the img src
 * values from info, sends a form, and on success opens ShareActivity and finishes.
 */
package life.dubai.com.mylife.ui.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.bean.ImageBean;
import life.dubai.com.mylife.bean.NetBean;
import life.dubai.com.mylife.http.MyOkHttpClient;
import life.dubai.com.mylife.richeditor.RichEditor;
import life.dubai.com.mylife.utils.CacheUtil;
import life.dubai.com.mylife.utils.JsonUtil;
import life.dubai.com.mylife.utils.LogUtil;
import life.dubai.com.mylife.utils.ToastUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PostedActivity extends BaseActivity {


    @Bind(R.id.base_toolbar)
    Toolbar toolBar;// 头布局部分
    @Bind(R.id.toolbar_title)
    TextView title;///头布局部分

    @Bind(R.id.input_title)//文章标题
            EditText input_title;

    @Bind(R.id.editor)//富文本编辑器
    RichEditor mEditor;

    @Bind(R.id.inset_img)//添加照片
    ImageView inset_img;
    @Bind(R.id.action_bold)//字体加粗
    ImageView action_bold;
    @Bind(R.id.action_italic)//字体倾斜
    ImageView action_italic;
    @Bind(R.id.action_undo)//上一步
    ImageView action_undo;
    @Bind(R.id.action_redo)//下一步
    ImageView action_redo;

    @Bind(R.id.progressBar)//进度条
    ProgressBar progressBar;

    //从闲置/俱乐部界面点入，先选选择board类型
    @Bind(R.id.club_release_select)//俱乐部
            RadioGroup club_release_select;
    @Bind(R.id.idle_release_select)//闲置
            RadioGroup idle_release_select;
    @Bind(R.id.club_view)//俱乐部
            HorizontalScrollView club_view;
    @Bind(R.id.idle_view)//闲置
            HorizontalScrollView idle_view;
    @Bind(R.id.ll_select_view)
    LinearLayout ll_select_view;

    @Bind(R.id.post) // 发帖
    ImageView bt_post;

    /**
     * The switch in initView recognises only "article", "idle" and "club", and postToService
     * compares against the same three values.
     */
    private String from;//跳转来源，来自文章kla？ 来自闲置kla？又或者是俱乐部kla？
    /**
     * Stays null until a board radio actually changes; postToService fills in the default board
     * when it is still null.
     */
    private String selectedName = null;//选择board
    /**
     * Null until the editor first reports a change; postToService treats null as "no content".
     */
    private String info;//具体内容
    private String selfBrand;
    /**
     * Set by getTitleImgFromXML to the part of info from the first "<img" onward; the onSuccess
     * callback declares a local of the same name that shadows it.
     */
    private String subInfo;//从第一张图片开始的内容


    //请求码
    private static final int CHOOSE_PIC = 131;

    //控件点击
    private boolean isBold = false;//字体加粗
    private boolean isItalic = false;//字体倾斜
    private boolean isShowToolView = false;//显示 底图图标

    //标题图片列表
    private ArrayList<String> titleImgsList = new ArrayList<>();
    /**
     * Read once in initView with "" as the fallback and sent as the token field of every post.
     */
    private String localToken;


    @Override
    protected int initLayout() {
        return R.layout.activity_posted;
    }

    @Override
    protected void initView() {
        // Runs before the extras are read, so the back arrow works in every "from" mode.
        initToolBar();

        from = getIntent().getStringExtra("from");
        selfBrand = getIntent().getStringExtra("selfBrand");
        LogUtil.e("selfBrand", selfBrand + ",,,");

        // "article" hides the whole selector row, while "idle" and "club" each show their own
        // scroll view and hide the other.
        switch (from) {//根据来源显示对应的board选择
            case "article":
                ll_select_view.setVisibility(View.GONE);
                title.setText("文章");
                break;
            case "idle":
                title.setText("闲置");
                club_view.setVisibility(View.GONE);
                idle_view.setVisibility(View.VISIBLE);
                // check is called before the listener is attached, so this default never reaches
                // IdleOnCheckedChangeListener and selectedName stays null; postToService then
                // sends "衣服4", the same board rb_clothes maps to.
                idle_release_select.check(R.id.rb_clothes);//默认为衣服
                idle_release_select.setOnCheckedChangeListener(new IdleOnCheckedChangeListener());
                break;
            case "club":
                idle_view.setVisibility(View.GONE);
                club_view.setVisibility(View.VISIBLE);
                // Same ordering as the idle branch: the rb_game default does not set selectedName,
                // so postToService falls back to "游戏4", the value the listener gives rb_game.
                club_release_select.check(R.id.rb_game);
                club_release_select.setOnCheckedChangeListener(new ClubOnCheckedChangeListener());
                break;
        }
        bt_post.setVisibility(View.VISIBLE);

        //富文本编辑器
        mEditor.setEditorHeight(200);//富文本编辑器高度
        mEditor.setEditorFontSize(20);//富文本编辑器字体大小
        mEditor.setPlaceholder("请输入内容");//富文本编辑器提示文字
        mEditor.setPadding(20, 20, 20, 50);//富文本编辑器PadDing-----------padding

        //Token获取
        localToken = CacheUtil.getString(PostedActivity.this, "localToken", "");


        // All six clicks go to onClick below, which dispatches on the view id.
        inset_img.setOnClickListener(this);//添加图片
        action_undo.setOnClickListener(this);//上一步
        action_redo.setOnClickListener(this);//下一部
        action_bold.setOnClickListener(this);//字体加粗
        action_italic.setOnClickListener(this);//字体倾斜
        bt_post.setOnClickListener(this);//发帖，请求服务器将内容保存下来


        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {

                LogUtil.e("onTextChange", text);
                // info receives the editor's full HTML on every change and is the only body that
                // posting reads.
                info = text;
            }
        });

        input_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {//输入框获得焦点时
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the title field has focus, image insertion, bold and italic are disabled,
                // and losing focus re-enables them; undo and redo stay enabled throughout.
                if (hasFocus) {
                    inset_img.setEnabled(false);//输入标题过程中不可添加图片
                    action_bold.setEnabled(false);//字体加粗
                    action_italic.setEnabled(false);//字体倾斜
                } else {
                    inset_img.setEnabled(true);//恢复添加图片
                    action_bold.setEnabled(true);//字体加粗
                    action_italic.setEnabled(true);//字体倾斜
                }
            }
        });
    }

    private void initToolBar() {//标题
        setSupportActionBar(toolBar);
        // Hides the built-in action bar title so the toolbar_title TextView is the only title
        // shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);//不展示自带标题 同title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow closes the screen without posting, and the draft is discarded.
                finish();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with CHOOSE_PIC is handled, so a cancelled pick leaves the progress bar
        // hidden. The bar shown here is hidden again by the upload callbacks.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PIC:
                    progressBar.setVisibility(View.VISIBLE);
                    handleImageOnKitKat(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 2333 is the request code sent by the inset_img branch of onClick; on grant, this
            // opens the same image picker that branch opens directly.
            case 2333://读取存储权限
                // grantResults can be empty when the request is interrupted, and that case is
                // treated like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("望阿花", "4");
                    Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    openAlbumIntent.setType("image/*");
                    startActivityForResult(openAlbumIntent, CHOOSE_PIC);
                } else {
                    Log.e("望阿花", "5");
                    Toast.makeText(PostedActivity.this, "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_undo://退回上一步，Undo键
                mEditor.undo();
                break;
            case R.id.action_redo://下一步
                mEditor.redo();
                break;
            case R.id.action_bold://加粗
                // isBold only chooses the icon: when it is false, the selected icon is shown and
                // the flag flips to true. mEditor.setBold is called on every click regardless of
                // the flag.
                if (isBold) {
                    action_bold.setBackgroundResource(R.mipmap.postarticle_icon_bold_default);
                } else {
                    action_bold.setBackgroundResource(R.mipmap.postarticle_icon_bold_selected);
                }
                mEditor.setBold();
                isBold = !isBold;
                break;
            case R.id.action_italic://斜体
                // Same toggle as bold: the flag picks the tilt icon, and setItalic is called on
                // every click.
                if (isItalic) {
                    action_italic.setBackgroundResource(R.mipmap.postarticle_icon_tilt_default);
                } else {
                    action_italic.setBackgroundResource(R.mipmap.postarticle_icon_tilt_selected);
                }
                mEditor.setItalic();
                isItalic = !isItalic;
                break;
            case R.id.inset_img://添加照片
                // The permission is checked on every click. When it is missing, the picker is
                // opened later from onRequestPermissionsResult with code 2333 instead of here.
                int permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    Log.e("望阿花", "1");
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2333);//请求权限
                } else { //权限已经被授予，在这里直接写要执行的相应方法即可
                    Log.e("望阿花", "2");
                    // This action string is the value of Intent.ACTION_GET_CONTENT, so both paths
                    // launch the same picker.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    startActivityForResult(intent, CHOOSE_PIC);
                }
                break;
            case R.id.post://发帖
                postToService();
                break;
        }
    }

    private void postToService() {
        final String strTitle = input_title.getText().toString();
        LogUtil.e("postToService", strTitle);


        // The title is checked first, then the body, so with both empty only the title toast
        // appears.
        if (strTitle == null || "".equals(strTitle)) {
            ToastUtil.showToast("请输入标题");
            LogUtil.e("postToService", "1111");
        } else if (info == null) {
            ToastUtil.showToast("请输入内容");
            LogUtil.e("postToService", "22222");
        } else {
            // idle and club fall back to their default boards when no radio has changed; article
            // always sends "文章" and ignores selectedName.
            if (from.equals("idle") && selectedName == null) {
                selectedName = "衣服4";
            } else if (from.equals("club") && selectedName == null) {
                selectedName = "游戏4";
            } else if (from.equals("article")) {
                selectedName = "文章";
            }

            LogUtil.e("selectedName", selectedName);

            //获取titleImg
            final ArrayList<String> list = getTitleImgFromXML();
            LogUtil.e("list", list.toString());
            String listStr = list.toString();

            // Turns the list into a comma string, e.g. [u1, u2] gives "[u1, u2]", then "u1, u2",
            // then "u1,u2"; an empty list gives "[]" and then "".
            String s = listStr.substring(1, listStr.length() - 1);
            listStr = s.replaceAll(" ", "");

            LogUtil.e("userBrand", (selfBrand == null) + "//");
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("token", localToken)
                    .add("typeName", selectedName).add("info", info)
                    .add("title", strTitle)
                    .add("titleImgs", listStr);
            FormBody formBody = builder.build();

            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/show/release/", formBody, new MyOkHttpClient.HttpCallBack() {

                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("发布失败");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("onSuccess", result);
                    if (result != null) {
                        NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);
                        // Success needs both code 200 and msg "ok"; anything else shows the
                        // failure toast and keeps the screen and its content open.
                        if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                            ToastUtil.showToast("发布成功");
                            Intent intent = new Intent(PostedActivity.this, ShareActivity.class);
                            intent.putExtra("title", strTitle);
                            // titleImg is added only when the first src is non-empty, so
                            // ShareActivity gets no such extra for posts without images.
                            if (list.size() > 0 && list.get(0) != null && !"".equals(list.get(0))) {
                                intent.putExtra("titleImg", list.get(0));
                            }
                            //获取#info
                            if (info.contains("<img")) {
                                // The summary is the HTML before the first img tag, e.g.
                                // "<p>Hi</p><img src=a>" gives "<p>Hi</p>"; a body without an img
                                // tag is passed whole.
                                int index = info.indexOf("<img");
                                String subInfo = info.substring(0, index);
                                intent.putExtra("info", subInfo);
                            } else {
                                intent.putExtra("info", info);
                            }
                            // The server's result field is forwarded as the url extra to
                            // ShareActivity.
                            intent.putExtra("url", netBean.getResult());
                            startActivity(intent);
                            finish();//发布成功后关闭页面
                        } else {
                            ToastUtil.showToast("发布失败");
                        }
                    }
                }
            });
        }
    }

    //解析xml获取titleImg
    private ArrayList<String> getTitleImgFromXML() {
        LogUtil.e("getTitleImgFromXML", "111111" + info);
        // Clearing the shared list keeps repeated posts from piling up old srcs in the list that
        // is returned.
        titleImgsList.clear();
        // Parsing starts at the first "<img", so the text before it is never fed to the pull
        // parser; with no img tag, the whole body is parsed.
        if (info.contains("<img")) {
            int index = info.indexOf("<img");
            subInfo = info.substring(index, info.length());
            LogUtil.e("subInfo", subInfo);
        }

        XmlPullParser parser = Xml.newPullParser();
        try {
            if (info.contains("<img")) {
                parser.setInput(new StringReader(subInfo));
            } else {
                parser.setInput(new StringReader(info));
            }
            int type = parser.getEventType();
            // Walks parser events until END_DOCUMENT and adds the src value of each img start tag,
            // in document order.
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        LogUtil.e("阿花小可爱~~~~", "520");
                        if ("img".equals(parser.getName())) {
                            int count = parser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                String attributeName = parser.getAttributeName(i);//获取所有变量名称
                                if ("src".equals(attributeName)) {
                                    titleImgsList.add(parser.getAttributeValue(i));//获取src属性值
                                }
                            }
                        }
                    // START_TAG has no break and falls into default, which only breaks, so this
                    // changes nothing.
                    default:
                        break;
                }
                type = parser.next();
            }
            LogUtil.e("titleImgsList", titleImgsList.toString() + "///...." + titleImgsList.size());

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return titleImgsList;
    }

    /**
     * 闲置界面板块选择
     */
    class IdleOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_clothes:
                    selectedName = "衣服4";
                    break;
                case R.id.rb_shoes:
                    selectedName = "鞋包4";
                    break;
                case R.id.rb_digital:
                    selectedName = "数码4";
                    break;
                case R.id.rb_beauty:
                    selectedName = "美妆4";
                    break;
                case R.id.rb_baby:
                    selectedName = "母婴4";
                    break;
                case R.id.rb_books:
                    selectedName = "书籍4";
                    break;
            }
        }
    }

    /**
     * 俱乐部界面板块选择
     */
    class ClubOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Club radio ids map to board names in the same way; unknown ids keep the previous
            // choice.
            switch (checkedId) {
                case R.id.rb_game:
                    selectedName = "游戏4";
                    break;
                case R.id.rb_collector:
                    selectedName = "收藏家4";
                    break;
                case R.id.rb_market:
                    selectedName = "跳骚市场4";
                    break;
                case R.id.rb_talentShow:
                    selectedName = "才艺秀4";
                    break;
                case R.id.rb_pictures:
                    selectedName = "随手拍4";
                    break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        Uri uri = data.getData();//获取图片路径
        String imagePath = null;
        // Three URI shapes are resolved to a file path before uploading; a URI that matches none
        // of the branches is not uploaded.
        if (DocumentsContract.isDocumentUri(PostedActivity.this, uri)) {
            //若是document类型的uri，通过ID处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id such as "image:42" gives id "42" and selection "_id=42"
                // against the external images table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                Log.e("11111111", imagePath);
                uploadPictureToService(imagePath);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document id is parsed as a long and appended to the public downloads
                // URI, which is then queried without a selection.
                Uri uri1 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(uri1, null);
                Log.e("2222222", imagePath);
                uploadPictureToService(imagePath);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content URI, not a document, is queried directly for its data column.
            imagePath = getImagePath(uri, null);
            Log.e("3333333", imagePath);
            uploadPictureToService(imagePath);
        }
    }

    //查询图片的真实路径
    private String getImagePath(Uri uri, String selection) {
        String imagePath = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            // Reads the DATA column of the first row only; the result is null when the cursor is
            // null or empty, and the cursor is closed whenever it was obtained.
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imagePath;
    }

    /**
     * 上传照片至服务器
     */
    private void uploadPictureToService(String imagePath) {
        File file = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Sends one multipart part named "file", with the full path as its filename and an
        // image/png type.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", imagePath, fileBody).build();
        MyOkHttpClient.getInstance().asyncUpload("http://203.0.113.10:8080/upload2/", requestBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Log.e("onError11", String.valueOf(e.getMessage()));
                // Both callbacks hide the progress bar that onActivityResult showed.
                progressBar.setVisibility(View.GONE);
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("onSuccess", result);
                ImageBean imageBean = JsonUtil.parseJsonToBean(result, ImageBean.class);
                // Inserts the first URL from the response's data list into the editor with
                // "dachshund" as its alt text; that change then updates info through the text
                // listener.
                mEditor.insertImage(imageBean.getData().get(0), "dachshund");
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
