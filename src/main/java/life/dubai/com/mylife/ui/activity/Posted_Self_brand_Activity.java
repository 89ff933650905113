/*
 * Lets the user compose a post with a title and a rich-text body, and send it as a form to a
 * server. On success it opens a share screen with a preview. The intent extra "from" picks the
 * mode. In article mode the category pickers are hidden; club and idle each show one RadioGroup,
 * whose listener writes the chosen category into selectedName. Inserting an image runs in order: a
 * permission check, a gallery pick, resolving the returned Uri to a file path, a multipart upload,
 * and inserting the returned URL into the editor. Posting pulls img src values out of the editor
 * HTML, which the text-change listener keeps in info, and sends them with the title and category.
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

/**
 * "发帖"类
 */
public class Posted_Self_brand_Activity extends BaseActivity {

    /**
     * These fields are package-private because the binder class assigns them by name. Each id here
     * must match the id the binder looks up for that field.
     */
    @Bind(R.id.toolbar_title)        //标题
            TextView title;
    @Bind(R.id.editor)                //富文本
            RichEditor mEditor;
    @Bind(R.id.inset_img)             //插入图片
            ImageView inset_img;
    @Bind(R.id.action_bold)            //加粗
            ImageView action_bold;
    @Bind(R.id.action_italic)          //倾斜
            ImageView action_italic;
    @Bind(R.id.action_undo)            //上一部操作
            ImageView action_undo;
    @Bind(R.id.action_redo)            //下一步操作
            ImageView action_redo;
    @Bind(R.id.club_view)              //选择俱乐部HorizontalScrollView
            HorizontalScrollView club_view;
    @Bind(R.id.idle_view)              //选择闲置HorizontalScrollView
            HorizontalScrollView idle_view;
    @Bind(R.id.club_release_select)    //选择俱乐部分类RadioGroup
            RadioGroup club_release_select;
    @Bind(R.id.idle_release_select)    //选择闲置分类RadioGroup
            RadioGroup idle_release_select;
    @Bind(R.id.input_title)            //标题
            EditText input_title;
    @Bind(R.id.progressBar)            //进度条
            ProgressBar progressBar;
    @Bind(R.id.ll_select_view)         //包含俱乐部和闲置的选择view的父容器
            LinearLayout ll_select_view;

    @Bind(R.id.post)           //发送
            ImageView bt_post;
    @Bind(R.id.base_toolbar)
    Toolbar toolBar;          //toolbar

    /**
     * Used both when onClick and onRequestPermissionsResult open the gallery, and checked in
     * onActivityResult; results for any other request code are ignored there.
     */
    private static final int CHOOSE_PIC = 131; //选择图片的requestCode

    /**
     * Sent as typeName. It stays null until a radio button changes, because initView preselects
     * before attaching the listeners; postToService then falls back to the first option of the
     * current mode.
     */
    private String selectedName; //存放，选择的compoundButton的内容
    /**
     * Cleared and refilled by every call to getTitleImgFromXML, which returns this same list
     * object instead of a new one.
     */
    private ArrayList<String> titleImgsList = new ArrayList<>();

    /**
     * Either "article", "club" or "idle" for the branches below. Read again in postToService to
     * choose typeName.
     */
    private String from;  //从哪里跳到此处，

    /**
     * Decides only which icon the bold button shows. It flips on every tap, alongside each call to
     * mEditor.setBold().
     */
    private boolean isBold = false;        //是否加粗

    private boolean isItalic = false;      //是否倾斜

    private boolean isShowToolView = false; //显示内容，获取焦点后，是否还显示，底下的view

    private String localToken;  //本地token

    /**
     * Latest HTML reported by the editor's text-change listener. It stays null until the first
     * change, which postToService treats as missing content.
     */
    private String info; //富文本输入框输入的内容

    private String selfBrand; //是否为自定义品牌

    /**
     * The part of info from the first "<img" onward. It is set in getTitleImgFromXML so the pull
     * parser starts at the image tag instead of at leading text.
     */
    private String subInfo; //截取info

    @Override
    protected int initLayout() {
        return R.layout.activity_posted;
    }

    @Override
    protected void initView() {

        initToolBar();

        from = getIntent().getStringExtra("from");

        selfBrand = getIntent().getStringExtra("selfBrand");

        LogUtil.e("selfBrand", selfBrand + ",,,");
        // In article mode the whole picker container is hidden. Club and idle show one scroll view
        // and preselect its first button. check() runs before the listener is attached, so the
        // preselection does not set selectedName; postToService applies the same default instead.
        switch (from) {
            case "article":                         //article
                ll_select_view.setVisibility(View.GONE);
                title.setText("文章");
                break;
            case "club":                            //club
                idle_view.setVisibility(View.GONE);
                club_view.setVisibility(View.VISIBLE);
                club_release_select.check(R.id.rb_game);
                club_release_select.setOnCheckedChangeListener(new ClubOnCheckedChangeListener());
                break;
            case "idle":                            //idle
                title.setText("闲置");
                club_view.setVisibility(View.GONE);
                idle_view.setVisibility(View.VISIBLE);
                idle_release_select.check(R.id.rb_clothes);
                idle_release_select.setOnCheckedChangeListener(new IdleOnCheckedChangeListener());
                break;
        }

        bt_post.setVisibility(View.VISIBLE); //发表按钮显示
        // Height, font size, placeholder and padding (left, top, right, bottom) are all forwarded
        // to the RichEditor; the larger bottom padding leaves room below the text.
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(20);
        mEditor.setPlaceholder("请输入内容");
        mEditor.setPadding(20, 20, 20, 50);

        // Empty string when no token is cached, and it is still sent as the token field in that
        // case.
        localToken = CacheUtil.getString(this, "localToken", "");//得到本地用户token

        // The activity itself is the click handler for all six controls, and onClick dispatches by
        // view id.
        inset_img.setOnClickListener(this);
        action_undo.setOnClickListener(this);
        action_redo.setOnClickListener(this);
        action_bold.setOnClickListener(this);
        action_italic.setOnClickListener(this);
        bt_post.setOnClickListener(this);

        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {
                LogUtil.e("onTextChange", text);
                // Keeps info equal to the editor's latest HTML, which both postToService and
                // getTitleImgFromXML read.
                info = text;

            }
        });

        // While the title field has focus, the insert-image, bold and italic buttons are disabled,
        // so nothing is inserted into or formatted for the plain-text title. Undo and redo stay
        // enabled.
        input_title.setOnFocusChangeListener(new View.OnFocusChangeListener() { //如果标题获得获取焦点，下方控件不可用，反之可用

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inset_img.setEnabled(false);
                    action_bold.setEnabled(false);
                    action_italic.setEnabled(false);
                } else {
                    inset_img.setEnabled(true);
                    action_bold.setEnabled(true);
                    action_italic.setEnabled(true);
                }

            }
        });

    }

    private void initToolBar() {
        // setSupportActionBar must run before getSupportActionBar, which returns null until an
        // action bar is set. The built-in title is hidden because toolbar_title carries the
        // heading.
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow closes the screen directly, and any unsent title or body is
                // discarded.
                finish();
            }
        });
    }


    /**
     * 从相册选择图片成功后，由此方法上传图片，
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled. The spinner shown here is hidden later by the
        // upload callbacks or by the early exits in handleImageOnKitKat and
        // uploadPictureToService.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PIC:
                    progressBar.setVisibility(View.VISIBLE);
                    handleImageOnKitKat(data);//如果是4.4以上，刚使用此方法处理图片
                    break;
            }
        }
    }

    /**
     * 授予权限后的回调该方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 2333 matches the request code used in onClick. An empty grantResults means the
            // request was interrupted, so that case goes down the denied path. On grant it opens
            // the same picker as the already-granted branch in onClick.
            case 2333:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("望小兰", "4");
                    Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    openAlbumIntent.setType("image/*");
                    startActivityForResult(openAlbumIntent, CHOOSE_PIC);
                } else {
                    Log.e("望小兰", "5");
                    Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M) //加这个限制命令 checkSelfPermission
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inset_img: //插入图片
                // A missing read permission returns PERMISSION_DENIED (-1). The request's outcome
                // arrives asynchronously in onRequestPermissionsResult, not here.
                int permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) { //判断是否开启读取权限，如果没有则返回的是-1
                    Log.e("望小兰", "1");
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2333);
                } else {//如果已开启读取权限，则从相册选择图片
                    Log.e("望小兰", "2");
                    Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    openAlbumIntent.setType("image/*"); //允许任何类型的图片
                    startActivityForResult(openAlbumIntent, CHOOSE_PIC);
                }
                break;
            case R.id.action_undo: //返回一步
                mEditor.undo();
                break;
            case R.id.action_redo: //恢复
                mEditor.redo();
                break;
            case R.id.action_bold: //粗体
                // The icon is chosen from the state before the tap, then the flag flips. For
                // example, with isBold false the selected icon is set, setBold is called, and
                // isBold becomes true; the next tap reverses all three.
                if (isBold) {
                    action_bold.setBackgroundResource(R.mipmap.postarticle_icon_bold_default);
                } else {
                    action_bold.setBackgroundResource(R.mipmap.postarticle_icon_bold_selected);
                }
                mEditor.setBold();
                isBold = !isBold;
                break;
            case R.id.action_italic: //斜体
                // Same toggle scheme as bold: the icon follows the flag before the flip, then
                // setItalic is applied and the flag is inverted.
                if (isItalic) {
                    action_italic.setBackgroundResource(R.mipmap.postarticle_icon_tilt_default);
                } else {
                    action_italic.setBackgroundResource(R.mipmap.postarticle_icon_tilt_selected);
                }
                mEditor.setItalic();
                isItalic = !isItalic;
                break;
            case R.id.post://提交信息到服务器
                postToService();
                break;
        }
    }

    /**
     * 提交信息到服务器
     */
    private void postToService() {

        final String strTitle = input_title.getText().toString(); //标题

        LogUtil.e("postToService", strTitle);

        // Checks stop at the first failure, in order: empty title, then body never edited. Nothing
        // is sent while either check fails.
        if ("".equals(strTitle) || strTitle == null) {
            ToastUtil.showToast("请输入标题");
            LogUtil.e("postToService", "1111");
        } else if (info == null) {
            ToastUtil.showToast("请输入内容");
            LogUtil.e("postToService", "22222");
        } else {

            //判断是文章还是闲置还是俱乐部
            if (from.equals("idle") && selectedName == null) {
                selectedName = "衣服4";
            } else if (from.equals("club") && selectedName == null) {
                selectedName = "游戏4";
            } else if (from.equals("article")) {
                selectedName = "文章";
            }

            LogUtil.e("selectedName", selectedName);

            final ArrayList<String> list = getTitleImgFromXML();//得到titleImg

            LogUtil.e("list", list.toString());

            LogUtil.e("userBrand", (selfBrand == null) + "//");

            FormBody.Builder builder = new FormBody.Builder();

            // ArrayList.toString gives "[a, b]". Dropping the first and last characters and
            // removing every space yields "a,b", e.g. [p1.png, p2.png] becomes "p1.png,p2.png". An
            // empty list gives "[]", which becomes an empty string.
            builder
                    .add("token", localToken)
                    .add("typeName", selectedName)
                    .add("info", info)
                    .add("title", strTitle)
                    .add("titleImgs", list.toString().substring(1, list.toString().length() - 1).replaceAll(" ", ""));


            FormBody formBody = builder.build();

            // The callbacks below receive the server's reply. Only a NetBean with code 200 and msg
            // "ok" counts as published; any other reply shows a failure toast.
            MyOkHttpClient.getInstance().asyncPost("http://203.0.113.10:8080/show/release1/", formBody, new MyOkHttpClient.HttpCallBack() {

                @Override
                public void onError(Request request, IOException e) {
                    ToastUtil.showToast("发布失败");
                }

                @Override
                public void onSuccess(Request request, String result) {
                    LogUtil.e("onSuccess", result);

                    if (result != null) {
                        NetBean netBean = JsonUtil.parseJsonToBean(result, NetBean.class);

                        if (netBean.getCode() == 200 && "ok".equals(netBean.getMsg())) {
                            Intent intent = new Intent(Posted_Self_brand_Activity.this, ShareActivity.class);

                            intent.putExtra("title", strTitle);

                            // The first image URL becomes the share thumbnail. It is skipped when
                            // no image was found or the first entry is null or empty.
                            if (list.size() > 0 && list.get(0) != null && !"".equals(list.get(0))) {
                                intent.putExtra("titleImg", list.get(0));
                            }
                            // The share preview gets only the HTML before the first image tag,
                            // e.g. "hello<img src=..." becomes "hello". Without an image the whole
                            // body is passed.
                            if (info.contains("<img")) {
                                int index = info.indexOf("<img");
                                String subInfo = info.substring(0, index);
                                intent.putExtra("info", subInfo);
                            } else {
                                intent.putExtra("info", info);
                            }

                            // The server's result field is passed on as the post's URL for
                            // sharing.
                            intent.putExtra("url", netBean.getResult());

                            ToastUtil.showToast("发布成功");
                            startActivity(intent);
                            // The share screen is started before this activity finishes, so Back
                            // from the share screen does not return to the editor.
                            finish();
                        } else {
                            ToastUtil.showToast("发布失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * 从xml中解析titleImg
     */
    private ArrayList<String> getTitleImgFromXML() {
        LogUtil.e("getTitleImgFromXML", "111111" + info);
        // Without this clear, image URLs from an earlier attempt would be sent again.
        titleImgsList.clear();
        int index;
        // Text before the first image is dropped, so the parser's first event is the img start tag
        // rather than loose text.
        if (info.contains("<img")) { //有图的情况下
            index = info.indexOf("<img");
            subInfo = info.substring(index, info.length());
            LogUtil.e("subInfo", subInfo);
        }
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            if (info.contains("<img")) {
                xmlPullParser.setInput(new StringReader(subInfo));
            } else {
                xmlPullParser.setInput(new StringReader(info));
            }
            int eventType = xmlPullParser.getEventType();
            // Every start tag named img contributes the value of each attribute named src. All
            // other tags and attributes are skipped, and each event is advanced with next().
            while (eventType != XmlPullParser.END_DOCUMENT) { //当事件类型不为文档结束则继续
                switch (eventType) {
                    case XmlPullParser.START_TAG://当事件类型为开始标签
                        LogUtil.e("小兰小可爱~~~~", "520");
                        //尝试获取标签名为img的元素
                        if ("img".equals(xmlPullParser.getName())) {
                            //获取所有属性
                            int count = xmlPullParser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                //判断是否为"src"属性，是的话，将属性取出即图片路径
                                String key = xmlPullParser.getAttributeName(i);
                                if ("src".equals(key)) {
                                    titleImgsList.add(xmlPullParser.getAttributeValue(i));
                                }
                            }
                        }
                        break;
                }
                //推进到下个元素
                eventType = xmlPullParser.next();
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
     * 4.4以上系统使用这个方法处理图片
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();//返回intent，然后从中获取图片uri
        // Four Uri shapes are resolved to a file path: media documents, download documents, other
        // content Uris and file Uris. Each resolved path, even a null one, is passed to
        // uploadPictureToService; any other shape just hides the spinner.
        if (DocumentsContract.isDocumentUri(this, uri)) { //判断uri是不是"document"类型的uri，如果是，取出document的id进行处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids take the form type:number, e.g. "image:42", so the part after
                // the colon is used as the _ID in the images table query.
                String id = docId.split(":")[1];  //解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

                Log.e("11111111", imagePath + "");

                //上传到服务器
                uploadPictureToService(imagePath);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Purely numeric ids are appended to the public downloads Uri, and other ids keep
                // the original Uri. Ids starting with "raw:" already hold a path after the
                // four-character prefix, e.g. "raw:/sdcard/a.png" gives "/sdcard/a.png".
                Uri contentUri = docId.matches("\\d+") ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)) : uri;
                imagePath = docId.startsWith("raw:") ? docId.substring(4) : getImagePath(contentUri, null);
                Log.e("2222222", imagePath + "");

                //上传到服务器
                uploadPictureToService(imagePath);
            } else {
                // A document from any other provider is not resolved, so only the spinner is
                // cleared.
                progressBar.setVisibility(View.GONE);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);

            Log.e("3333333", imagePath + "");
            //上传到服务器
            uploadPictureToService(imagePath);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri，直接获取图片路径
            imagePath = uri.getPath();
            uploadPictureToService(imagePath);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 通过uri和selection来获取真实图片路径
     * 方便获取包括已选择照片的图片真实路径
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null; //获取图片的真实路径
        // Returns the DATA column of the first matching row. The result is null when the query
        // returns no cursor, the DATA column is absent, or no row matches. Any cursor that is
        // returned is closed before leaving.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);//获得cursor对象，指向从数据库中查询的图片
        if (cursor != null) {
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (dataIndex >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(dataIndex);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * //上传图片到服务器，自动返回图片的路径在本地拼接方法
     */
    private void uploadPictureToService(String path) {
        // A null path means the picked image could not be resolved, so the spinner is cleared and
        // nothing is uploaded.
        if (path == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        final File file = new File(path);//封装file对象
        // Every file is declared as image/png whatever its real format. The multipart field is
        // named "file", and the full local path is sent as its filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", path, fileBody)
                .build();
        //网络上传
        MyOkHttpClient.getInstance().asyncUpload("http://203.0.113.10:8080/upload2/", requestBody, new MyOkHttpClient.HttpCallBack() {
            @Override
            public void onError(Request request, IOException e) {
                Log.e("onError11", e.getMessage() + "");
                progressBar.setVisibility(View.GONE);
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void onSuccess(Request request, String result) {
                Log.e("onSuccess", result);
                // The first URL in the response's data list is inserted into the editor with the
                // alt text "dachshund", and later becomes a src that getTitleImgFromXML collects.
                ImageBean imageBean = JsonUtil.parseJsonToBean(result, ImageBean.class);
                //同步上传成功的，图片路径
                mEditor.insertImage(imageBean.getData().get(0), "dachshund");
                progressBar.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Maps each idle-category button to the typeName sent on post. An id not listed here leaves
     * selectedName unchanged.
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
                case R.id.rb_books:
                    selectedName = "书籍4";
                    break;
                case R.id.rb_beauty:
                    selectedName = "美妆4";
                    break;
                case R.id.rb_baby:
                    selectedName = "母婴4";
                    break;
            }

        }
    }

    /**
     * 俱乐部
     */
    class ClubOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Maps each club-category button to its typeName, in the same way as the idle listener. An
         * id not listed here leaves the previous value.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_game:
                    selectedName = "游戏4";
                    break;
                case R.id.rb_market:
                    selectedName = "跳骚市场4";
                    break;
                case R.id.rb_pictures:
                    selectedName = "随手拍4";
                    break;
                case R.id.rb_collector:
                    selectedName = "收藏室4";
                    break;
                case R.id.rb_talentShow:
                    selectedName = "才艺秀4";
                    break;
            }
        }
    }
}
