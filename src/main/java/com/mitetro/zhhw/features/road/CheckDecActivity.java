/*
 * Lets the user describe one check item, optionally attach a photo, and hand the result back to
 * the screen that opened it. The chosen Check is read from CacheStore under "check". On submit, a
 * CheckInfo.Detail is built from that Check and the note, then either stored at once under
 * "detail" or first followed by a photo upload, in which case it is stored once onImageEvent gets
 * the image uuid. Both paths return result code 101 and finish, and the caller reads "detail"
 * after that. takePhoto and onActivityResult share photoFile, and the compressed copy is kept in
 * imagePath and imageFile for the upload.
 */
package com.mitetro.zhhw.features.road;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.util.CacheStore;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.ImageUtils;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.ui.PictureActivity;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.Check;
import com.mitetro.zhhw.bean.CheckInfo;
import com.mitetro.zhhw.response.ImageResponse;
import com.mitetro.zhhw.store.ImageStorage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 检查详情页面
 */

public class CheckDecActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_bz)
    EditText editBz;
    @Bind(R.id.image)
    SimpleDraweeView image;

    /**
     * Path of the compressed photo; it is null until a capture succeeds, and whether it is set
     * decides if submitting uploads first.
     */
    private String imagePath;
    /**
     * Built on submit and completed in onImageEvent, so it has to live in a field across the
     * upload request.
     */
    private CheckInfo.Detail detail;

    private File photoFile;
    private File imageFile;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_dec;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_jianchaxq);
    }
    public void takePhoto() {
        // The millisecond timestamp names the file, so each capture writes a new file in the app's
        // external cache directory.
        photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri outputUri = Uri.fromFile(photoFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the earlier photo, path and file as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (photoFile != null && photoFile.exists()) {
                    String filepath = photoFile.getAbsolutePath();
                    // The compressed copy goes to a fresh name from ImageStorage, and the camera's
                    // original file stays where it was.
                    String compressedPath = ImageStorage.resolvePath(ImageStorage.newImageFileName());
                    try {
                        // A failed compression is logged and, like a cancelled capture, leaves
                        // imagePath and imageFile as they were.
                        ImageUtils.compress(CheckDecActivity.this, filepath, compressedPath, 400, 400);
                    }catch (Exception e){
                        e.printStackTrace();
                        return;
                    }
                    imagePath = compressedPath;
                    image.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse("file://" + imagePath);
                    image.setImageURI(uri);
                    imageFile=new File(imagePath);
                } else {
                    return;
                }
            }
        }
    }

    @OnClick(R.id.image)
    public void onClick() {
        Intent intent = new Intent(this, PictureActivity.class);
        // PictureActivity receives the compressed photo's path under the "filepath" key.
        intent.putExtra("filepath", imagePath);
        startActivity(intent);
    }

    @OnClick({R.id.addphoto, R.id.tj_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addphoto:
                takePhoto();

                break;
            case R.id.tj_button:
                // The list screen stores the tapped Check under "check" before it starts this
                // activity.
                Check check = (Check) CacheStore.get(context).getObject("check");

                detail = new CheckInfo.Detail();
                detail.setUuid(check.getUuid());
                detail.setTitle(check.getTitle());
                detail.setValue("false");
                detail.setDescription(editBz.getText().toString());
                // With a photo taken, imagePath is non-empty and the detail waits for the upload;
                // with none, it is stored and returned at once.
                if (imagePath!=null && !imagePath.equals("")){
                    // The progress dialog stays up while the upload runs, and the reply arrives
                    // over the event bus in onImageEvent.
                    DialogHelper.showProgress(this, true, "上传中...");
                    ApiClient.getInstance(context).uploadImage(imageFile);
                }else {
                    CacheStore.get(context).put("detail", detail);
                    setResult(101, new Intent());
                    finish();
                }
                break;
        }
    }

    @Subscribe
    public void onImageEvent(ImageResponse response) {
        if (response.getData() != null) {
            ToastHelper.show(context, "上传成功");
            detail.setCheck_image_uuid(response.getData().getUuid());
            CacheStore.get(context).put("detail", detail);
            setResult(101, new Intent());
            finish();
        } else {
            ToastHelper.show(context, "数据为空");
        }
    }
}
