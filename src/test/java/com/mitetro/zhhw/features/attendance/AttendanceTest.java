/*
 * Covers checking in: AttendanceActivity, opened from home, needs a place name and a photo and
 * then uploads, and MyLocationActivity picks a nearby place on a Baidu map. feedFix plants a GPS
 * fix at LAT,LNG through a briefly created LocationService whose geocoder is stubbed, so the
 * check-in screen opens with an address already known. The camera is imitated by writing a JPEG to
 * the output URI the app hands out and returning RESULT_OK; the test then checks the smaller copy
 * stored under ImageStorage.imageDir and the rows the upload adds on the server. Results between
 * screens are passed on by hand with receiveResult, from the started intent to the caller.
 */
package com.mitetro.zhhw.features.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.mitetro.library.service.LocationService;
import com.mitetro.library.ui.PictureActivity;
import com.mitetro.library.util.TimeHelper;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.MainActivity;
import com.mitetro.zhhw.bean.User;
import com.mitetro.zhhw.store.ImageStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Check-in with a photo (AttendanceActivity) and picking a nearby address (MyLocationActivity). */
public class AttendanceTest extends AppTestCase {

    /**
     * Coordinates of the planted fix, also expected as the map centre in picksANearbyPlace.
     */
    private static final double LAT = 39.9150;
    private static final double LNG = 116.4040;

    @Test
    public void checksInWithAPhoto() throws Exception {
        User user = signIn("zhangwei");
        feedFix("北京市东城区长安街1号");
        // Counted first so that exactly one new check-in row can be asserted after the upload.
        int checkins = server.data("checkins").size();
        String before = TimeHelper.getCurrentTime();
        AttendanceActivity screen = openFromHome();
        String shown = text(screen, R.id.tv_new_date);
        // Accepts the time read either before or after opening, so a clock tick between the two
        // reads does not fail the test.
        assertTrue(shown, shown.equals(before) || shown.equals(TimeHelper.getCurrentTime()));
        assertEquals("北京市东城区长安街1号", text(screen, R.id.location_name));

        click(screen, R.id.tj_button);
        // Submitting without a photo only shows a toast; no upload dialog opens.
        assertEquals("请拍照", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The camera writes a 1600x1200 JPEG to the file it was given and returns OK.
        click(screen, R.id.addphoto);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app hands over a file URI, so its path is where the camera would write.
        writeJpeg(new File(output.getPath()), 1600, 1200);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ImageView shownPhoto = (ImageView) screen.findViewById(R.id.image);
        assertEquals(View.VISIBLE, shownPhoto.getVisibility());
        assertTrue(shownPhoto.getDrawable() != null);
        click(screen, R.id.image);
        Intent picture = shadowOf(screen).getNextStartedActivityForResult().intent;
        String photo = picture.getStringExtra("filepath");
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        // The screen shows a copy under the image directory, not the camera file itself.
        assertTrue(photo, photo.startsWith(ImageStorage.imageDir + "/"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, bounds);
        // 1600×1200 is stored as 400×300, each side divided by 4, so the aspect ratio is kept.
        assertEquals(400, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, picture).setup().get();
        assertTrue(((ImageView) viewer.findViewById(R.id.picture_image)).getDrawable() != null);

        click(screen, R.id.tj_button);
        assertEquals("上传中...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Polls until the upload is done and the screen closes itself.
        waitFor(screen::isFinishing);
        List<JsonObject> rows = server.data("checkins");
        assertEquals(checkins + 1, rows.size());
        JsonObject checkin = rows.get(rows.size() - 1);
        assertEquals(user.getUuid(), checkin.get("user_uuid").getAsString());
        assertEquals("start_work", checkin.get("status").getAsString());
        JsonObject image = null;
        for (JsonObject row : server.data("images")) {
            // JsonElement equality matches the image whose uuid equals the check-in's image_uuid;
            // if several match the last one wins, and none leaves image null.
            image = row.get("uuid").equals(checkin.get("image_uuid")) ? row : image;
        }
        // The uploaded size equals the stored file's length, so the smaller copy is what was sent.
        assertEquals(new File(photo).length(), image.get("size").getAsLong());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void picksANearbyPlace() throws Exception {
        signIn("zhangwei");
        feedFix("北京市东城区长安街1号");
        AttendanceActivity attendance = openFromHome();
        click(attendance, R.id.rl_weizhi);
        ShadowActivity.IntentForResult request = shadowOf(attendance).getNextStartedActivityForResult();
        assertEquals(MyLocationActivity.class.getName(), request.intent.getComponent().getClassName());
        final MyLocationActivity screen = Robolectric.buildActivity(MyLocationActivity.class, request.intent)
                .setup().get();
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        // The map opens centred on the fix at zoom 18 with a single overlay, the marker.
        assertEquals(LAT, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(LNG, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0);
        assertEquals(1, map.getOverlays().size());

        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.mes_recyclerView);
        // Nearby places arrive after the screen opens, so this waits for the first list row.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("天安门", text(list.getChildAt(0), R.id.tv_new_name));
        assertEquals("南池子公厕", text(list.getChildAt(1), R.id.tv_new_name));
        assertEquals("北京市东城区南池子大街20号", text(list.getChildAt(1), R.id.tv_new_address));

        // The done button is found by its label inside the toolbar.
        View done = viewWithText(screen.findViewById(R.id.toolbar), "确定");
        done.performClick();
        // With no place chosen yet, done only warns and the screen stays open.
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        list.getChildAt(1).findViewById(R.id.re).performClick();
        idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.confirmed).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.confirmed).getVisibility());
        // Choosing a row marks only that row and moves the single marker to the place's
        // coordinates, 39.9120,116.4032, so the overlay count stays 1.
        assertEquals(1, map.getOverlays().size());
        LatLng marker = ((Marker) map.getOverlays().get(0)).getPosition();
        assertEquals(39.9120, marker.latitude, 1e-9);
        assertEquals(116.4032, marker.longitude, 1e-9);

        done.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picker's result intent is passed back by hand; the check-in screen then shows the
        // chosen address.
        shadowOf(attendance).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("北京市东城区南池子大街20号", text(attendance, R.id.location_name));
    }

    /** A GPS fix at LAT,LNG, which the device's geocoder names, as a running LocationService gets it. */
    private static void feedFix(String address) throws Exception {
        // Only created, which is enough for its location client to be reached below; it is
        // destroyed once the fix has been handled.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        // Reaches the geocoder through the private fields locationClient and then geocoder, both
        // by reflection.
        Geocoder geocoder = (Geocoder) field(field(service.get(), "locationClient"), "geocoder");
        Address named = new Address(Locale.CHINA);
        named.setAddressLine(0, address);
        // The stubbed geocoder answers with this one address, which is how the fix gets its name.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(named));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Hands the fix to the location manager's listeners; idle then runs the work they post
        // before the service is destroyed.
        shadowOf(manager).simulateLocation(fix);
        idle();
        service.destroy();
    }

    /** Home → 签到. */
    private static AttendanceActivity openFromHome() {
        // The home tile starts the check-in screen for result, and that same intent, with whatever
        // home put in it, builds AttendanceActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.main_attendance);
        return Robolectric.buildActivity(AttendanceActivity.class, shadowOf(home).getNextStartedActivityForResult().intent)
                .setup().get();
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        // A solid blue bitmap of the given size, compressed as JPEG at quality 90, so decoding the
        // file reports those dimensions.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Clicks the view and drains the main looper so the work posted by the click has run before
     * the caller checks.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first exact text
     * match, or null when none is found.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's runtime class, not its superclasses, so the
        // field must be declared on that exact class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
