/*
 * Fills the profile form from SessionPrefs and runs the avatar flow separately from saving.
 * Tapping the avatar opens a photo dialog, and each choice checks permissions before starting the
 * camera or the gallery. onActivityResult then passes the chosen file through Luban compression to
 * a multipart upload whose progress drives the circle overlay. Request codes tie the steps
 * together: 1 for the camera, 2 for the gallery, 3 for the camera permission request and 4 for
 * storage. An uploaded avatar is only displayed here; SessionPrefs takes the head image from the
 * save response.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.customview.BottomPhotoDialog;
import com.bl.blwx.customview.KbWithWordsCircleProgressBar;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.httpbean.BLAddNodeImageBean;
import com.bl.blwx.httpbean.BLPersonalBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.network.http.ProgressRequestBody;
import com.bl.blwx.network.http.RetrofitClientBuilder;
import com.bl.blwx.prefs.AccountApiService;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.PersonalInfoPresenter;
import com.bl.blwx.utils.FilePathUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Edits the nickname, sex and avatar. Saving sends the name and sex through
 * PersonalInfoPresenter; on success the returned profile is stored in SessionPrefs and the screen
 * closes.
 */
public class BLPersonalActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.my_image_RelativeLayout)
    RelativeLayout myImageRelativeLayout;
    @BindView(R.id.my_name_jr)
    ImageView myNameJr;
    @BindView(R.id.my_name_RelativeLayout)
    RelativeLayout myNameRelativeLayout;
    @BindView(R.id.my_password_RelativeLayout)
    RelativeLayout myPasswordRelativeLayout;
    @BindView(R.id.my_name_editext)
    EditText myNameEditext;
    @BindView(R.id.my_nan_btn)
    RadioButton myNanBtn;
    @BindView(R.id.my_nv_btn)
    RadioButton myNvBtn;
    @BindView(R.id.my_radiogroup)
    RadioGroup myRadiogroup;
    @BindView(R.id.my_sex_RelativeLayout)
    RelativeLayout mySexRelativeLayout;
    @BindView(R.id.my_title_image)
    CircleImageView myTitleImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.fl_circle_progress)
    FrameLayout flCircleProgress;
    @BindView(R.id.circle_progress)
    KbWithWordsCircleProgressBar circleProgress;
    @BindView(R.id.my_image_text)
    TextView myImageText;
    @BindView(R.id.my_Account_text)
    TextView myAccountText;
    @BindView(R.id.my_image_jr)
    ImageView myImageJr;
    private AccountApiService apiService;
    /**
     * Holds the sex string sent on save; keeps this default when prefs have none and no button is
     * tapped.
     */
    private String sex = "男";
    private PersonalInfoPresenter profilePresenter;
    /**
     * Set by captureImage and read back in onActivityResult on devices below API 24.
     */
    private Uri imageUri;
    /**
     * Named from the time at construction, so one activity instance reuses a single
     * external-storage path for every photo it takes.
     */
    private File tempImageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + (System.currentTimeMillis() + ".jpg"));

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.my_persenter_title);
        tileBaocun.setText("保存");
        tileBaocun.setVisibility(View.VISIBLE);
        myRadiogroup.setOnCheckedChangeListener(this);
        // This client is used only for the avatar upload; name and sex go through the presenter.
        apiService = RetrofitClientBuilder.builder().baseUrl(ApiConfig.API_BASE_URL).create(AccountApiService.class);
        String sex1 = SessionPrefs.getSex();
        if (!TextUtils.isEmpty(sex1)) {
            sex = sex1;
            // Any non-empty value other than 男 checks the second button.
            if (sex1.equals("男")) {
                myNanBtn.setChecked(true);
            } else {
                myNvBtn.setChecked(true);
            }
        }
        String name = SessionPrefs.getName();
        if (TextUtils.isEmpty(name)) {
            name = "青禾学员";
        }
        myNameEditext.setText(name);
        myAccountText.setText(SessionPrefs.getPhone());
        String headImg = SessionPrefs.getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            Glide.with(activity).load(UrlUtils.withBaseUrl(headImg)).into(myTitleImage);
        }
    }

    @OnClick({R.id.title_backImage, R.id.tile_baocun, R.id.my_title_image, R.id.my_password_RelativeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.my_password_RelativeLayout:
                startActivity(new Intent(activity, BLMyChangePwActivity.class));
                break;
            case R.id.tile_baocun:
                // Trimmed first, so a name of only spaces counts as empty and is refused.
                String s = myNameEditext.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    // Created on the first save and reused for later ones.
                    if (profilePresenter == null) {
                        profilePresenter = new PersonalInfoPresenter(this);
                    }
                    profilePresenter.updatePersonalInfo(s, sex);
                } else {
                    ToastUtil.show("昵称不能为空");
                }
                break;
            case R.id.my_title_image:
                // The dialog's two choices go to the permission checks, which start the camera or
                // the gallery once access is held.
                new BottomPhotoDialog(this) {
                    @Override
                    public void onTakePhotoClick() {
                        requestCameraPermission();
                    }

                    @Override
                    public void onAlbumClick() {
                        requestStoragePermission();
                    }
                }.show();
                break;
        }
    }

    /**
     * 从相册获取图片
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 tells onActivityResult to read the picked image's URI from the result
        // intent.
        startActivityForResult(intent, 2);
    }

    /**
     * 拍照
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, "com.bl.blwx.provider.personal", tempImageFile);
            //7.0以上要通过FileProvider将File转化为Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //7.0以下则直接使用Uri的fromFile方法将File转化为Uri
            imageUri = Uri.fromFile(tempImageFile);
        }
        //将拍照结果保存至imageUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1: the camera writes into tempImageFile rather than returning the image in
        // the intent.
        startActivityForResult(intent, 1);
    }

    /**
     * 申请读取存储权限
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 4 makes onRequestPermissionsResult open the gallery once access is
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 4);
        } else {
            pickImageFromGallery();
        }
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // Both camera and storage read access are required; if either is missing, the request asks
        // for both.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // True after an earlier denial, so the toast appears on repeat requests, but the
            // request is still made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                ToastUtil.show("您已经拒绝过一次");
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 3);
        } else {//有权限直接调用系统相机拍照
            // The photo is written to external storage, so capture is refused when that storage is
            // not mounted.
            if (isSdCardMounted()) {
                captureImage();
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        }
    }

    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns unless every permission in the request is now held; an empty result array comes
        // from an interrupted request.
        if (grantResults.length == 0 || !EasyPermissions.hasPermissions(this, permissions)) {
            return;
        }
        if (requestCode == 4) {
            pickImageFromGallery();
        } else if (requestCode == 3) {
            // Re-runs the full check instead of calling captureImage, so the external-storage test
            // still applies.
            requestCameraPermission();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results from either request are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String filePath = Build.VERSION.SDK_INT >= 24 ? String.valueOf(tempImageFile) : imageUri.getEncodedPath();
            compressAndUpload(filePath);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The gallery returns a content URI, which FilePathUtils turns into a file path for
            // Luban.
            String imagePath = FilePathUtils.getPath(this, intent.getData());
            compressAndUpload(imagePath);
        }
    }

    public void compressAndUpload(String imagePath) {
        // ignoreBy(100) leaves images under 100 KB uncompressed; success hands the output file to
        // uploadImage, and a failure only shows a toast.
        Luban.with(activity)
                .load(imagePath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        //上传压缩后的图片
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.show("图片压缩失败");
                    }

                    @Override
                    public void onStart() {

                    }
                }).launch();
    }

    private void uploadImage(File file) {
        flCircleProgress.setVisibility(View.VISIBLE);
        // Wraps the file so each write reports a percent to the circle progress; the completion
        // and error callbacks do nothing, and the Retrofit callback below handles the outcome.
        ProgressRequestBody requestBody = new ProgressRequestBody(file, "multipart/form-data", new ProgressRequestBody.UploadProgressListener() {

            @Override
            public void onProgressUpdate(int percent) {
                Log.e("sss", "onProgressUpdate: " + percent);
                circleProgress.setProgress(percent);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
        // Built as a form only to extract its parts: the token field, and the file under
        // img_content named after the compressed file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", SessionPrefs.getToken());
        builder.addFormDataPart("img_content", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        apiService.uploadHeadImage(parts).enqueue(new Callback<BLAddNodeImageBean>() {
            @Override
            public void onResponse(Call<BLAddNodeImageBean> call, Response<BLAddNodeImageBean> response) {
                // The overlay is hidden on any response; an unsuccessful HTTP status gives a null
                // body from Retrofit and leaves the avatar unchanged.
                flCircleProgress.setVisibility(View.GONE);
                BLAddNodeImageBean body = response.body();
                if (body != null) {
                    Glide.with(activity).load(UrlUtils.withBaseUrl(body.getData().getImg_url())).into(myTitleImage);
                }

            }

            @Override
            public void onFailure(Call<BLAddNodeImageBean> call, Throwable t) {
                // Network or conversion failures land here, hiding the overlay and showing a
                // toast.
                flCircleProgress.setVisibility(View.GONE);
                ToastUtil.show("图片上传失败，稍后重试");
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Besides recording the choice, each case unchecks the other button, and the stored string
        // is what tile_baocun sends.
        switch (checkedId) {
            case R.id.my_nan_btn:
                myNvBtn.setChecked(false);
                sex = "男";
                break;
            case R.id.my_nv_btn:
                myNanBtn.setChecked(false);
                sex = "女";
                break;

        }
    }

    @Override
    public void onSuccess(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof BLPersonalBean) {
            BLPersonalBean.DataBean data = ((BLPersonalBean) baseHttpBean).getData();
            // Null data leaves the screen open and the stored profile unchanged.
            if (data != null) {
                SessionPrefs.setName(data.getUname());
                SessionPrefs.setHeadImg(data.getHead_img());
                SessionPrefs.setSex(data.getSex());
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
