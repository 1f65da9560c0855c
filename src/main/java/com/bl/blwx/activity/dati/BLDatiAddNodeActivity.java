/*
 * Edits a note for one question: a text title plus up to four uploaded images. initView splits the
 * incoming string list into a title, meaning entries that do not end in an image extension, and
 * image URLs. The user can pick a gallery photo or take one with the camera after runtime
 * permission checks; the photo is compressed with Luban, uploaded as multipart form data through
 * Retrofit, and its returned URL is appended to the grid. Deleting a picture goes through
 * NodeImagePresenter and saving the title through AddNodePresenter, both answered in onSuccess.
 * Back, the title back image and a successful save all go through returnResult, which returns the
 * title followed by the image URLs under result code 2006.
 */
package com.bl.blwx.activity.dati;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.customview.KbWithWordsCircleProgressBar;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.httpbean.BLAddNodeBean;
import com.bl.blwx.httpbean.BLAddNodeImageBean;
import com.bl.blwx.httpbean.BLDeleteNodeImageBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.network.http.ProgressRequestBody;
import com.bl.blwx.network.http.RetrofitClientBuilder;
import com.bl.blwx.prefs.AccountApiService;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.NodeImagePresenter;
import com.bl.blwx.presenter.AddNodePresenter;
import com.bl.blwx.answersheet.NodeImageAdapter;
import com.bl.blwx.utils.FilePathUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import pub.devrel.easypermissions.EasyPermissions;

public class BLDatiAddNodeActivity extends BaseActivity {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.title_editext)
    EditText titleEditext;
    @BindView(R.id.addnode_zishu)
    TextView addnodeZishu;
    @BindView(R.id.image_recyclerview)
    RecyclerView imageRecyclerview;
    @BindView(R.id.addnode_linearlayout)
    LinearLayout addnodeLinearlayout;
    @BindView(R.id.addnode_tupian_btn)
    ImageView addnodeTupianBtn;
    @BindView(R.id.addnode_number_text)
    TextView addnodeNumberText;
    @BindView(R.id.addnode_relativelayout)
    RelativeLayout addnodeRelativelayout;
    @BindView(R.id.addnode_bottom_relativelayout)
    RelativeLayout addnodeBottomRelativelayout;
    @BindView(R.id.circle_progress)
    KbWithWordsCircleProgressBar circleProgress;
    @BindView(R.id.fl_circle_progress)
    FrameLayout flCircleProgress;

    private AddNodePresenter savePresenter;
    private NodeImagePresenter deleteImagePresenter;

    private NodeImageAdapter imageAdapter;

    /**
     * Read from "key_dati_postion" and sent back unchanged in returnResult, so the caller knows
     * which question the note belongs to.
     */
    private int datiPosition;
    /**
     * Set when Save is tapped; a successful save returns this edited text instead of pendingPath.
     */
    private String savedTitle; //笔记标题

    /**
     * On API 24 and above this is a FileProvider content URI, and below it is a plain file URI;
     * the camera writes its photo there.
     */
    private Uri photoUri;
    /**
     * The path is fixed when the activity is created: the external storage root plus the creation
     * time in milliseconds. Every camera shot in one activity instance overwrites the same file.
     */
    private File cameraFile = new File(Environment.getExternalStorageDirectory().getPath() + "/"
            + System.currentTimeMillis() + ".jpg");

    /**
     * Holds full URLs with the base URL prefixed, and is the same list the adapter displays, so
     * each change is followed by a notify call.
     */
    private List<String> imagePaths = new ArrayList<>();
    private int imageCount = 0;
    /**
     * The last non-image string from the incoming list. Back returns this original title, not the
     * edit box text; only the save path returns edited text.
     */
    private String pendingPath;
    /**
     * Read from "key_paper_id"; uploads send it as "question_id", and both presenters receive it.
     */
    private String paperId;

    private AccountApiService addNodeApi;
    /**
     * The most recently enqueued upload, kept so finish can cancel it.
     */
    private Call<BLAddNodeImageBean> uploadCall;

    @Override
    public void initView() {
        tileText.setText(R.string.dati_tianjibiji);
        tileBaocun.setText("保存");

        Intent intent = getIntent();
        datiPosition = intent.getIntExtra("key_dati_postion", 0);
        paperId=intent.getStringExtra("key_paper_id");
        // Unchecked cast: the extra is expected to be a serialized list of strings.
        List<String> allImageList = (List<String>) intent.getSerializableExtra("key_dati_imagelist");
        deleteImagePresenter = new NodeImagePresenter(this);
        addNodeApi = RetrofitClientBuilder.getInstance().setBaseUrl(ApiConfig.API_BASE_URL).create(AccountApiService.class);

        if (allImageList != null && allImageList.size() > 0) {
            // Each entry is classified by its last four characters. "a.jpeg" ends in "jpeg" and
            // counts as an image; "abc" is shorter than four characters and counts as the title.
            // When several entries are titles, the last one wins for both pendingPath and the text
            // box.
            for (int i=0;i<allImageList.size();i++) {
                String url=allImageList.get(i);
                //标题为空
                //标题包含图片格式
                //标题不包含图片格式
                if(!TextUtils.isEmpty(url)){
                    if(url.length()>=4){
                        String subImageFormat=url.substring(url.length() - 4, url.length());
                        if (".png".equals(subImageFormat) || ".jpg".equals(subImageFormat) ||
                                "jpeg".equals(subImageFormat)) {
                            //图片格式
                            imagePaths.add(UrlUtils.withBaseUrl(url));
                        }else{
                            //标题
                            pendingPath=url;
                            titleEditext.setText(url);
                        }
                    }else{
                        //标题
                        pendingPath=url;
                        titleEditext.setText(url);
                    }
                }else{
                    // An empty entry clears the text box, even if an earlier entry had already set
                    // the title.
                    titleEditext.setText("");
                }
            }
            addnodeNumberText.setVisibility(View.VISIBLE);
            // Shows the image count out of four, for example "2/4"; with a null or empty list the
            // counter stays hidden.
            addnodeNumberText.setText(imagePaths.size() + "/4");
        } else {
            addnodeNumberText.setVisibility(View.GONE);
        }
        imageAdapter = new NodeImageAdapter(activity, imagePaths);
        imageRecyclerview.setLayoutManager(new GridLayoutManager(activity, 4));
        imageRecyclerview.setAdapter(imageAdapter);

        imageAdapter.setOnDeleteListener(new NodeImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The index is stored so onSuccess removes the same row once the server confirms
                // the delete. The local list is not touched before then, and the server receives
                // the path with the base URL stripped.
                selectedIndex=position;
                //根据图片url删除图片
                deleteImagePresenter.deleteNodeImage(paperId, UrlUtils.stripBaseUrl(imagePaths.get(position)));
            }
        });


        titleEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //更新字数统计
                addnodeZishu.setText(titleEditext.getText().length() + "/500字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Keeps the bottom bar above the soft keyboard.
        bindKeyboardListener(addnodeBottomRelativelayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addnode;
    }

    @OnClick({R.id.title_backImage, R.id.addnode_tupian_btn, R.id.addnode_xiangji_btn, R.id.tile_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tile_baocun:
                //保存答题笔记
                savedTitle = titleEditext.getText().toString().trim();
                if (savePresenter == null) {
                    savePresenter = new AddNodePresenter(this);
                }
                savePresenter.addNode(paperId,savedTitle);
                break;
            case R.id.addnode_tupian_btn:
                //调用系统相册
                if (imageAdapter.getItemCount() >= 4) {
                    ToastUtil.show("最多上传四张图片");
                } else {
                    requestGalleryPermission();
                }

                break;
            case R.id.addnode_xiangji_btn:
                if (imageAdapter.getItemCount() >= 4) {
                    ToastUtil.show("最多上传四张图片");
                } else {
                    requestCameraPermission();
                }
                break;
            case R.id.title_backImage:
                // Returns the original title from pendingPath, the same as the back button.
                returnResult(pendingPath);
                break;
        }
    }


    /**
     * 调用系统相册
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 is handled in onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * 调用系统相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority string has to match a FileProvider declared by the app, or
            // getUriForFile fails.
            photoUri = FileProvider.getUriForFile(activity, "com.bl.blwx.provider.personal", cameraFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(cameraFile);
        }
        //输出设置：
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1 is handled in onActivityResult, which reads the photo back from
        // cameraFile.
        startActivityForResult(intent, 1);
    }

    /**
     * 调用相册权限
     */
    private void requestGalleryPermission() {
        int galleryPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The gallery needs only storage read access.
        if (galleryPermissionState != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing this only requests it (code 4); the gallery opens from
            // onRequestPermissionsResult after the grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            openGallery();
        }
    }

    /**
     * 调用相机权限
     */
    private void requestCameraPermission() {
        int cameraPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If either permission is missing, both are requested together under code 3. The toast
        // appears only when the user has already denied the camera once.
        if (cameraPermissionState != PackageManager.PERMISSION_GRANTED || storagePermissionState != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.show("您已经拒绝过一次！");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            // The photo is written to cameraFile on external storage, so the camera opens only
            // when that storage is mounted.
            if (isSdCardMounted()) {//判断是否有SD卡
                openCamera();
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission ends handling here. Code 4 opens the gallery, while code 3 reruns
        // requestCameraPermission, which now passes its checks and still makes the storage check
        // before opening the camera.
        if (grantResults.length == 0 || !EasyPermissions.hasPermissions(this, permissions)) {
            return;
        }
        if (requestCode == 4) {
            openGallery();
        } else if (requestCode == 3) {
            requestCameraPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //相机
            String nodeImagePath = Build.VERSION.SDK_INT >= 24 ? String.valueOf(cameraFile) : photoUri.getEncodedPath();
            compressAndUpload(nodeImagePath);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //相册
            String nodeImagePath = FilePathUtils.getFilePath(this, data.getData());
            compressAndUpload(nodeImagePath);
        } else if (requestCode == 2007 && resultCode == 2008) {
            if (data != null) {
                imagePaths.clear();
                imagePaths.addAll((List<String>) data.getSerializableExtra("key_dati_imagelist"));
                imageAdapter.notifyDataSetChanged();
                if(imageAdapter.getItemCount()<=0){
                    addnodeNumberText.setVisibility(View.GONE);
                }else{
                    addnodeNumberText.setText(imageAdapter.getItemCount() + "/4");
                }
            }
        }
    }

    /**
     * 压缩图片并上传
     */
    public void compressAndUpload(String path) {
        // ignoreBy(100) makes Luban leave images of 100 KB or less uncompressed. Only a successful
        // compression is uploaded; an error shows a toast and nothing is sent.
        Luban.with(activity)
                .load(path)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //异常处理
                        ToastUtil.show("图片压缩失败");
                    }
                }).launch();
    }



    /**
     * The keyboard is judged from the gap between the root view's height and the bottom of the
     * visible frame. For example, a root of 2000 px, a visible bottom of 1200 px and a bar of 100
     * px give a gap of 800 and a bottom margin of 700. A gap of 200 px or less resets the margin
     * to 0.
     */
    private void bindKeyboardListener(View view) {
        titleEditext.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        Rect r = new Rect();
                        Window window = getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = window.getDecorView().getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        int margin = layoutParams.bottomMargin;
                        if (heightDifference > 200) {
                            // 软键盘一般都大于200px
                            // 键盘弹出
                            layoutParams.bottomMargin = heightDifference - view.getHeight();
                        } else {
                            // 键盘隐藏
                            layoutParams.bottomMargin = 0;
                        }
                        // Set again only on a change: setting it lays the screen out again, which calls this again.
                        if (layoutParams.bottomMargin != margin) {
                            view.setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    /**
     * Set by the delete listener and read when the delete response arrives.
     */
    private int selectedIndex;

    @Override
    public void onSuccess(BaseHttpBean responseBean) {
        // A successful save shows the server message and returns savedTitle together with the
        // current images.
        if (responseBean instanceof BLAddNodeBean) {
            ToastUtil.show(responseBean.getMsg());
            returnResult(savedTitle);
        }else if(responseBean instanceof BLDeleteNodeImageBean){
            ToastUtil.show(((BLDeleteNodeImageBean) responseBean).getMsg());
            // Removes the row whose index was recorded when delete was tapped, then refreshes the
            // grid and the counter, hiding the counter at zero.
            imagePaths.remove(selectedIndex);
            imageAdapter.notifyItemRemoved(selectedIndex);
            imageAdapter.notifyDataSetChanged();
            if(imageAdapter.getItemCount()==0){
                addnodeNumberText.setVisibility(View.GONE);
            }else{
                addnodeNumberText.setText(imageAdapter.getItemCount() + "/4");
            }
        }
    }

    /**
     * The result lists the title first, if it is non-empty, then the image URLs in grid order. For
     * example, a title "abc" with two images gives ["abc", url1, url2], returned with the question
     * position under code 2006.
     */
    private void returnResult(String title) {
        List<String> allTitleImageList=new ArrayList<>();
        if(!TextUtils.isEmpty(title)){
            allTitleImageList.add(title);
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i=0;i<imagePaths.size();i++) {
                allTitleImageList.add(imagePaths.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("key_node_image", (Serializable) allTitleImageList);
        intent.putExtra("key_dati_postion", datiPosition);
        setResult(2006, intent);
        BLDatiAddNodeActivity.this.finish();
    }


    @Override
    public void onBackPressed() {
        returnResult(pendingPath);
    }

    /**
     * Once the activity is finishing, any upload still in flight is cancelled.
     */
    @Override
    public void finish() {
        super.finish();
        if (uploadCall != null) {
            if (!uploadCall.isCanceled()) {
                uploadCall.cancel();
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file) {
        // The progress overlay stays visible until the upload responds or fails.
        flCircleProgress.setVisibility(View.VISIBLE);

        ProgressRequestBody requestBody = new ProgressRequestBody(
                file, "multipart/form-data", new ProgressRequestBody.UploadProgressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgressUpdate(int progress) {
                Log.e("sss", "onProgressUpdate: "+progress );
                circleProgress.setProgress(progress);
            }

            @Override
            public void onFinish() {

            }
        });

        // The form carries the session token, paperId as "question_id", and the compressed file as
        // "img_content" under its own file name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 传入token
        builder.addFormDataPart("token", SessionPrefs.getToken());
        // 问题id
        builder.addFormDataPart("question_id", paperId);
        builder.addFormDataPart("img_content", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        uploadCall = addNodeApi.uploadNoteImage(parts);
        uploadCall.enqueue(new Callback<BLAddNodeImageBean>() {
            @Override
            public void onResponse(Call<BLAddNodeImageBean> call, Response<BLAddNodeImageBean> response) {
                flCircleProgress.setVisibility(View.GONE);
                BLAddNodeImageBean responseBody = response.body();
                // A null body adds nothing and shows no message, though the overlay is still
                // hidden. A returned URL gets the base URL prefix so it matches the entries built
                // in initView.
                if (responseBody != null) {
                    imagePaths.add(UrlUtils.withBaseUrl(responseBody.getData().getImg_url()));
                    imageAdapter.notifyDataSetChanged();
                    addnodeNumberText.setVisibility(View.VISIBLE);
                    addnodeNumberText.setText(imageAdapter.getItemCount() + "/4");
                    ToastUtil.show(responseBody.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BLAddNodeImageBean> call, Throwable t) {
                // A failure hides the overlay and asks the user to retry later.
                if (flCircleProgress != null) {
                    flCircleProgress.setVisibility(View.GONE);
                    ToastUtil.show("图片上传失败，稍后重试");
                }
            }
        });
    }

}
