/*
 * Profile detail screen that shows the name, phone and avatar and lets the user replace the
 * avatar. Tapping the avatar opens a two-item choice dialog, and the camera or gallery image is
 * passed to the system crop action, which writes a file under portraitDir. onActivityResult chains
 * these steps by request code: 111 for a pick, 112 for the camera and 113 for the crop. The fields
 * cameraUri, cropPath and cropFile carry state between those calls. An upload result arrives as a
 * UserResponse event, which stores the new URL under "imgUrl" and shows it.
 */
package com.mitetro.zhhw.features.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.FileHelper;
import com.mitetro.library.util.UriHelper;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.library.util.StringHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.ChoiceDialog;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.response.UserResponse;
import com.mitetro.zhhw.store.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserDecActivity extends BaseActivity implements View.OnClickListener, ChoiceDialog.OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_header)
    SimpleDraweeView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.text_role)
    TextView textRole;
    @Bind(R.id.text_phone)
    TextView textPhone;
    /**
     * takePhoto and createCropOutput set these before the matching activity starts, and they are
     * read back when its result returns.
     */
    private Uri cameraUri, cropUri;
    private File cropFile;
    private String cameraPath;
    private String cropPath;
    /**
     * Built once at class load from the external storage root; crops are written under its
     * check/Portrait subfolder.
     */
    private static final String portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/check/Portrait/";
    private ChoiceDialog choiceDialog;
    private MaterialDialog dialog;
    private List<String> choices;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dec;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_userdet);
        String headUrl = PreferenceUtils.getString(this, "imgUrl", null);
        String realname = UserSession.getRealname(this);
        onHeadChange(headUrl);
        if (!TextUtils.isEmpty(realname)) {
            tvName.setText(realname);
        }
        if (!TextUtils.isEmpty(UserSession.getPhone(this))) {
            textPhone.setText(UserSession.getPhone(this));
        }

        // onItemClick maps position 0 to takePhoto and position 1 to pickImage, so these two
        // entries must stay in this order.
        choices = new ArrayList<>();
        choices.add("拍照");
        choices.add("相册");
        choiceDialog = new ChoiceDialog(this, choices);
        choiceDialog.setOnItemClickListener(this);
    }

    @Override
    @OnClick({R.id.rl_passw, R.id.iv_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_passw:
                // The username "0000" gets a toast and returns early; other users fall through to
                // break.
                if ("0000".equals(UserSession.getUsername(context))) {
                    ToastHelper.show(context, "体验用户不能修改密码");
                    return;
                }
                break;
            case R.id.iv_header:
                // The user's choice in this dialog comes back through onItemClick.
                choiceDialog.show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dec);
        ButterKnife.bind(this);
        initView();
    }

    private Uri createCropOutput(Uri srcUri) {
        // When external storage is not mounted, no file is prepared, a toast is shown and null is
        // returned, so the crop intent gets a null output extra.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(portraitDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The stamp has millisecond resolution, so each crop gets its own file name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String timestamp = timeStampFormat.format(new Date());

            String path = UriHelper.getFilePath(srcUri);
            if (StringHelper.isEmpty(path)) {
                path = UriHelper.queryPath(this, srcUri);
            }

            // The crop keeps the source file's extension, or uses jpg if none is found, giving for
            // example check_crop_ followed by the 17-digit stamp and ".jpg".
            String type = FileHelper.getExtension(path);
            if (StringHelper.isEmpty(type)) {
                type = "jpg";
            }
            String name = "check_crop_" + timestamp + "." + type;
            cropPath = portraitDir + name;
            cropFile = new File(cropPath);
            cropUri = Uri.fromFile(cropFile);
            return cropUri;
        } else {
            ToastHelper.show(context, "保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
    }

    private void startCrop(Uri srcUri) {
        // Requests a square 1:1 crop scaled to 200 by 200 pixels and written to the file from
        // createCropOutput; the result comes back as request 113.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutput(srcUri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 113);
    }

    private void pickImage() {
        // Below KitKat the generic GET_CONTENT chooser is used; from KitKat on, a PICK against the
        // external image store is used. Both report back as request 111.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 111);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 111);
        }
    }

    /**
     * 调用拍照功能
     */
    private void takePhoto() {
        // dirPath stays empty when storage is not mounted, which selects the toast branch below.
        String dirPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/check/Camera/";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }

        }
        if (StringHelper.isEmpty(dirPath)) {
            ToastHelper.show(context, "保存照片，请检查SD卡是否挂载");
        } else {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String timestamp = timeStampFormat.format(new Date());
            String filename = "check_" + timestamp + ".jpg";

            // The camera writes to the EXTRA_OUTPUT URI, so cameraUri is kept in a field for case
            // 112 to crop from.
            cameraUri = Uri.fromFile(new File(dirPath, filename));
            cameraPath = dirPath + filename;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, 112);
        }
    }

    /**
     * 设置返回结果
     */
    private void setResultOnExit() {
        final Intent intent = new Intent();
        // Result code 101 with an empty intent goes to the activity that started this one for a
        // result.
        setResult(101, intent);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // be delivered.
        setResultOnExit();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, leaving the stored paths unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 111://选择图片
                // A gallery pick returns its image URI in the result intent, unlike the camera,
                // whose image is at cameraUri.
                startCrop(data.getData());
                break;
            case 112://拍照
                startCrop(cameraUri);
                break;
            case 113:
                // Reaching 113 means the crop finished, and uploadPhoto checks that the crop file
                // exists.
                uploadPhoto();
                break;
        }
    }


    /**
     * 检查裁剪后的图片并显示上传进度
     */
    private void uploadPhoto() {
        // The isEmpty check short-circuits, so cropFile is read only once cropPath, which is set
        // together with it, is non-empty.
        if (StringHelper.isEmpty(cropPath) || !cropFile.exists()) {
            ToastHelper.show(context, "图像不存在，上传失败");
            return;
        }
        // The progress dialog stays open until onUserimageEvent dismisses it.
        DialogHelper.showProgress(this, true, "上传中");
    }

    /**
     * 图片上传结果
     */
    @Subscribe
    public void onUserimageEvent(UserResponse response) {
        // Dismisses the progress dialog from uploadPhoto whether or not the response is null.
        DialogHelper.dismiss();
        if (response != null) {
            String url = response.getData().getAvatar_url();
            // Saved under "imgUrl", the key that initView here and in UserActivity reads on the
            // next start.
            PreferenceUtils.put(this, "imgUrl", url);
            ivHeader.setImageURI(Uri.parse(url));
            ToastHelper.show(context, "上传成功");
        } else {
            ToastHelper.show(context, "上传失败");
        }

    }

    /**
     * 头像监听
     */
    @Subscribe
    public void onHeadChange(String headUrl) {
        // Called directly from initView and, as an Otto subscriber, for String events; an empty or
        // null URL keeps the current image.
        if (!TextUtils.isEmpty(headUrl)) {
            ivHeader.setImageURI(Uri.parse(headUrl));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order of choices built in initView; any other position does
        // nothing.
        switch (position) {
            case 0:
                takePhoto();
                break;
            case 1:
                pickImage();
                break;
        }
    }

    /**
     * 监听修改密码接口
     */
    @Subscribe
    public void onUserpasswordEvent(BaseResponse response) {
        // A non-null response counts as success and closes dialog, when one is open.
        if (response != null) {
            ToastHelper.show(context, "修改成功");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ToastHelper.show(context, "修改失败");
        }
    }
}
