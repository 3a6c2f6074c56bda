/*
 * Records the result for one check item: an optional note and an optional photo. The item itself
 * is read from the cache key "titem", which ToiletItemActivity sets before starting this screen.
 * takePhoto hands a camera app a target file, onActivityResult scales that photo into a new file
 * and shows it, and the submit button builds a Detail whose value is "false". With a photo, the
 * Detail is stored only after onImageEvent receives the upload answer and adds the image uuid;
 * without a photo it is stored at once. Either way it goes under "tdetail", and the screen
 * finishes with result code 101 for the caller to pick up.
 */
package com.mitetro.zhhw.features.toilet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.util.CacheStore;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.util.ImageUtils;
import com.mitetro.library.ui.PictureActivity;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.ToiletInfo;
import com.mitetro.zhhw.bean.ToiletItem;
import com.mitetro.zhhw.response.ImageResponse;
import com.mitetro.zhhw.store.ImageStorage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class ToiletDecActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.edit_bz)
    EditText editBz;
    /**
     * photoFile is the camera's raw output; uploadFile and photoPath point at the compressed copy,
     * and photoPath stays null until a capture has been processed.
     */
    private File photoFile;
    private File uploadFile;
    private String photoPath;
    private ToiletInfo.Detail detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toilet_dec;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_jianchaxq);
    }

    public void takePhoto() {
        // Named by the current time in milliseconds, so each capture gets its own file.
        photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (resultCode == RESULT_OK) {
                    if (photoFile != null && photoFile.exists()) {
                        String inputFile = photoFile.getAbsolutePath();
                        // Scale the captured photo down into a new file before showing and uploading it
                        String compressedPath = ImageStorage.resolvePath(ImageStorage.newImageFileName());
                        try {
                            // If compression throws, the preview and upload keep the earlier
                            // photoPath.
                            ImageUtils.compress(this, inputFile, compressedPath, 400, 400);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Set only after compression returns without throwing.
                        photoPath = compressedPath;
                        image.setVisibility(View.VISIBLE);
                        image.setImageURI(Uri.parse("file://" + photoPath));
                        uploadFile = new File(photoPath);
                    }
                }
            }
        }
    }

    @OnClick(R.id.image)
    public void onClick() {
        Intent intent = new Intent(this, PictureActivity.class);
        // Shows the compressed file full screen; photoPath is null until a capture has been
        // processed.
        intent.putExtra("filepath", photoPath);
        startActivity(intent);
    }

    @OnClick({R.id.addphoto, R.id.tj_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addphoto:
                takePhoto();
                break;
            case R.id.tj_button:
                // The cached item decides which check this Detail belongs to; its uuid is what
                // ToiletItemActivity later matches when it replaces an earlier Detail.
                ToiletItem item = (ToiletItem) CacheStore.get(context).getObject("titem");
                detail = new ToiletInfo.Detail();
                detail.setUuid(item.uuid);
                detail.setTitle(item.title);
                detail.setValue("false");
                detail.setDescription(editBz.getText().toString());
                // detail is kept in a field so that onImageEvent can finish it once the upload
                // answers.
                if (!TextUtils.isEmpty(photoPath)) {
                    DialogHelper.showProgress(this, true, "上传中...");
                    ApiClient.getInstance(context).uploadImage(uploadFile);
                } else {
                    CacheStore.get(context).put("tdetail", detail);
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
            // The uploaded image is linked by its server uuid, so the stored Detail refers to the
            // image on the server rather than to the local file.
            detail.setCheck_image_uuid(response.getData().getUuid());
            CacheStore.get(context).put("tdetail", detail);
            setResult(101, new Intent());
            finish();

        } else {
            ToastHelper.show(context, "数据为空");
        }
    }
}
