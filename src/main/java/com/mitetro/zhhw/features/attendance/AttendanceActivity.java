/*
 * Check-in screen that shows the current time and the last known address, lets the user take a
 * photo and pick a nearby place, and then uploads the photo. Tapping addphoto launches the camera
 * with request code 0, and the result is compressed into a new file whose path becomes photoPath
 * and is previewed. rl_weizhi opens MyLocationActivity with request code 1 and shows the address
 * it returns. tj_button refuses to submit without photoPath; otherwise it shows a progress dialog
 * and starts the upload. The upload's response arrives at onUploadEvent, which closes the dialog
 * and, when data came back, the screen.
 */
package com.mitetro.zhhw.features.attendance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.ImageUtils;
import com.mitetro.library.util.TimeHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.service.LocationService;
import com.mitetro.library.ui.PictureActivity;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.store.ImageStorage;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class AttendanceActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_new_date)
    TextView tvNewDate;
    @Bind(R.id.location_name)
    TextView locationName;
    @Bind(R.id.edit_bz)
    EditText editBz;
    @Bind(R.id.image)
    SimpleDraweeView image;
    /**
     * Raw camera output; only its compressed copy is previewed and uploaded.
     */
    private File photoFile;
    /**
     * Lets only the first location fix fill in the coordinates and the address.
     */
    boolean locationPending = true;
    double latitude, longitude;
    private BDLocation location;
    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initView() {

        setupToolbar(toolbar, R.string.title_qiandao);
        // May be null when no fix has arrived yet; the address then stays blank and latitude and
        // longitude stay 0.0.
        location = LocationService.lastLocation;
        tvNewDate.setText(TimeHelper.getCurrentTime());
        updateLocation();
    }

    private void updateLocation() {

        if (null != location) {
            new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            if (locationPending) {
                locationPending = false;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                locationName.setText(location.getAddrStr());
            }
        }
    }

    @OnClick({R.id.image, R.id.rl_weizhi, R.id.addphoto, R.id.tj_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // Opens the compressed photo in PictureActivity; photoPath is null until a photo
                // has been taken.
                Intent intent = new Intent(context, PictureActivity.class);
                intent.putExtra("filepath", photoPath);
                startActivity(intent);
                break;
            case R.id.rl_weizhi:
                Intent locationIntent = new Intent(context, MyLocationActivity.class);
                Bundle data = new Bundle();
                // Key x carries latitude and key y carries longitude, which is how
                // MyLocationActivity reads them.
                data.putDouble("x", latitude);
                data.putDouble("y", longitude);
                locationIntent.putExtras(data);
                startActivityForResult(locationIntent, 1);
                break;

            case R.id.addphoto:
                takePhoto();
                break;
            case R.id.tj_button:
                if (TextUtils.isEmpty(photoPath)) {
                    ToastHelper.show(context, "请拍照");
                    return;
                }
                DialogHelper.showProgress(this, true, "上传中...");
                // Runs asynchronously; the progress dialog stays up until onUploadEvent receives a
                // response.
                ApiClient.getInstance(context).uploadImageWithInfo(new File(photoPath), null, "start_work");
                break;

        }
    }

    public void takePhoto() {

        // The timestamp name gives each capture its own file in the app's external cache.
        photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes the full image to photoFile's uri, and request code 0 sends the result
        // to the compression branch below.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from either request are ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 0) {
                if (resultCode == Activity.RESULT_OK && photoFile != null && photoFile.exists()) {
                    String oldPath = photoFile.getAbsolutePath();
                    String compressedPath = ImageStorage.resolvePath(ImageStorage.newImageFileName());
                    try {
                        // The compressed copy at photoPath is what gets previewed and uploaded; if
                        // compression fails, photoPath keeps its earlier value.
                        ImageUtils.compress(this, oldPath, compressedPath, 400, 400);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    photoPath = compressedPath;
                    image.setVisibility(View.VISIBLE);
                    image.setImageURI(Uri.parse("file://" + photoPath));
                }
            }

            if (requestCode == 1) {
                // Only the displayed address changes; latitude and longitude keep their earlier
                // values, so a later tap on rl_weizhi opens at the old point.
                locationName.setText(data.getExtras().get("addrs").toString());
            }

        }
    }

    @Subscribe
    public void onUploadEvent(BaseResponse response) {
        DialogHelper.dismiss();
        // A response with null data keeps the screen open so the user can submit again.
        if (response.getData() != null) {
            finish();
        }
    }
}
