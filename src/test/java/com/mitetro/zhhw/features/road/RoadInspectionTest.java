/*
 * Tests the road inspection screens under Robolectric. A location fix is planted through the
 * static LocationService.lastLocation and cleared after each test. The first test pulls the road
 * list, opens a road, and sends one failed item with two photos through the detail screen. It then
 * submits the check and verifies the fix, item and image uuid in the server's stored check. Other
 * tests cover roads read back from the reopened database without a pull, and check-box state on
 * rebound rows. The public row and tap helpers are also used by the toilet test.
 */
package com.mitetro.zhhw.features.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.google.gson.JsonObject;
import com.mitetro.library.service.LocationService;
import com.mitetro.library.ui.PictureActivity;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.MainActivity;
import com.mitetro.zhhw.activity.SuccessActivity;
import com.mitetro.zhhw.bean.Check;
import com.mitetro.zhhw.db.Bootstrap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Road inspection: the road list (pulled, stored, shown again after a restart) and one check with a photo item. */
public class RoadInspectionTest extends AppTestCase {

    @After
    public void dropFix() {
        // Clears the static fix so later tests start without one; the toilet test expects 0.0
        // coordinates when no fix is set.
        LocationService.lastLocation = null;
    }

    @Test
    public void roadCheckWithPhotoItemReachesServerAndSuccessScreen() throws Exception {
        signIn("zhangwei");
        // These values must come back verbatim in the posted check, for example latitude as the
        // string "39.9087".
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAddrStr("北京市东城区东长安街1号");
        LocationService.lastLocation = fix;

        RoadActivity roads = Robolectric.buildActivity(RoadActivity.class).setup().get();
        pull(roads.findViewById(R.id.iwave_layout));
        RecyclerView list = roads.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        row(list, "王府井大街").performClick();

        // The form's controller is kept so the form can be paused while the detail screen runs and
        // resumed once its result arrives.
        ActivityController<RoadItemActivity> formCtl = Robolectric.buildActivity(RoadItemActivity.class,
                shadowOf(roads).getNextStartedActivity()).setup();
        RoadItemActivity form = formCtl.get();
        RecyclerView items = form.findViewById(R.id.mes_recyclerView);
        waitFor(() -> items.getChildCount() > 0);
        List<String> shown = texts(form);
        assertTrue(shown.toString(), shown.contains("道路名称：王府井大街"));
        assertTrue(shown.toString(), shown.contains("北京市东城区东长安街1号"));
        assertTrue(texts(form.findViewById(R.id.tv_new_date)).get(0).startsWith(
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        assertTrue(shown.toString(), shown.contains("果皮箱满溢"));

        // The item fails: note, photo from the camera, 提交.
        row(items, "果皮箱满溢").performClick();
        // The for-result intent is kept so the detail screen's result can later be delivered back
        // to the form with the same request.
        ShadowActivity.IntentForResult decStart = shadowOf(form).getNextStartedActivityForResult();
        formCtl.pause();
        CheckDecActivity dec = Robolectric.buildActivity(CheckDecActivity.class, decStart.intent).setup().get();
        ((EditText) dec.findViewById(R.id.edit_bz)).setText("垃圾溢出到路面");
        tap(dec.findViewById(R.id.addphoto));
        // The camera is started for a result with EXTRA_OUTPUT naming the file the screen will
        // read.
        ShadowActivity.IntentForResult camera = shadowOf(dec).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        writeJpeg((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 1600, 1200);
        // The result carries no data, so the screen must use the file it named rather than
        // anything returned.
        shadowOf(dec).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, dec.findViewById(R.id.image).getVisibility());
        tap(dec.findViewById(R.id.image));
        Intent picture = shadowOf(dec).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        // The preview receives a file path; the file must hold the written JPEG, so its length is
        // above zero.
        assertTrue(new File(picture.getStringExtra("filepath")).length() > 0);
        // A second photo in the same minute gets a file of its own.
        tap(dec.findViewById(R.id.addphoto));
        camera = shadowOf(dec).getNextStartedActivityForResult();
        // Portrait this time (1200 by 1600) after the landscape first photo; the second path must
        // differ from the first.
        writeJpeg((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 1200, 1600);
        shadowOf(dec).receiveResult(camera.intent, Activity.RESULT_OK, null);
        tap(dec.findViewById(R.id.image));
        assertNotEquals(picture.getStringExtra("filepath"), shadowOf(dec).getNextStartedActivity().getStringExtra("filepath"));

        tap(dec.findViewById(R.id.tj_button));
        waitFor(dec::isFinishing);
        // Result code 101 is what the form is expected to receive from a submitted item.
        assertEquals(101, shadowOf(dec).getResultCode());
        // The last stored image is the one just uploaded, and its uuid must appear as
        // check_image_uuid in the detail.
        JsonObject image = server.data("images").get(server.data("images").size() - 1);

        shadowOf(form).receiveResult(decStart.intent, shadowOf(dec).getResultCode(), shadowOf(dec).getResultIntent());
        formCtl.resume();
        ((EditText) form.findViewById(R.id.edit_bz)).setText("王府井大街午间检查");
        tap(form.findViewById(R.id.start_button));
        waitFor(form::isFinishing);

        JsonObject check = null;
        // The loop keeps the last check with this description, so an earlier identical record
        // would be passed over.
        for (JsonObject c : server.data("road_checks")) {
            if ("王府井大街午间检查".equals(c.get("description").getAsString())) check = c;
        }
        assertNotNull(check);
        assertEquals("road-002", check.get("road_uuid").getAsString());
        assertEquals("北京市东城区东长安街1号", check.get("location").getAsString());
        assertEquals("39.9087", check.get("latitude").getAsString());
        assertEquals("116.3975", check.get("longitude").getAsString());
        // Only the failed item is sent, with value "false"; untouched items are not in details.
        assertEquals(1, check.getAsJsonArray("details").size());
        JsonObject detail = check.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("rci-002", detail.get("uuid").getAsString());
        assertEquals("false", detail.get("value").getAsString());
        assertEquals("垃圾溢出到路面", detail.get("description").getAsString());
        assertEquals(image.get("uuid").getAsString(), detail.get("check_image_uuid").getAsString());

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertTrue(texts(success).contains("检查结果提交成功"));
        // The success screen's button starts MainActivity and finishes itself.
        tap(success.findViewById(R.id.logout_button));
        assertEquals(MainActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void pulledRoadsAreStoredAndShownAfterRestart() throws Exception {
        // Pulls the roads once and restarts the database with Bootstrap.init. A new screen must
        // then show every server road with no pull and no wait.
        signIn("zhangwei");
        RoadActivity first = Robolectric.buildActivity(RoadActivity.class).setup().get();
        RecyclerView list = first.findViewById(R.id.recyclerview);
        assertEquals(0, list.getChildCount());
        pull(first.findViewById(R.id.iwave_layout));
        waitFor(() -> list.getChildCount() == server.data("roads").size());

        // A new process: the database is opened again and the screen reads it, with no pull.
        Bootstrap.init(RuntimeEnvironment.getApplication(), "zhhw");
        RoadActivity again = Robolectric.buildActivity(RoadActivity.class).setup().get();
        List<String> shown = texts(again);
        for (JsonObject road : server.data("roads")) {
            assertTrue(shown.toString(), shown.contains(road.get("title").getAsString()));
        }
    }

    /** Ticking an item's box opens the item and locks the box; a row bound to another item starts unticked. */
    @Test
    public void anUntickedBoxOpensItsItemAndARowBoundAgainStartsUnticked() throws Exception {
        // The form is built directly from the title and uuid extras that the road list would pass.
        signIn("zhangwei");
        RoadItemActivity form = Robolectric.buildActivity(RoadItemActivity.class,
                new Intent().putExtra("title", "王府井大街").putExtra("uuid", "road-002")).setup().get();
        RecyclerView items = form.findViewById(R.id.mes_recyclerView);
        waitFor(() -> items.getChildCount() > 0);
        // Ticking the box opens the detail screen for a result, leaves the box ticked and makes it
        // unclickable.
        CheckBox box = row(items, "路面积水").findViewById(R.id.checkBox);
        box.performClick();
        assertEquals(CheckDecActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(box.isChecked());
        assertFalse(box.isClickable());

        // Two empty checks on a fresh adapter; the listener does nothing, so only the box state is
        // under test.
        CheckAdapter adapter = new CheckAdapter(form, Arrays.asList(new Check(), new Check()));
        adapter.setOnRecyclerViewItemClickListener((view, position) -> { });
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(items, 0);
        adapter.onBindViewHolder(holder, 0);
        CheckBox reused = holder.itemView.findViewById(R.id.checkBox);
        reused.performClick();
        // Rebinding the ticked holder to the other item must reset both the tick and clickability.
        adapter.onBindViewHolder(holder, 1);
        assertFalse(reused.isChecked());
        assertTrue(reused.isClickable());
    }

    /** Drags down on the list by 300px, as a user pulls to refresh. */
    private static void pull(View layout) {
        // Four events 50 ms apart at the layout's horizontal centre, from y 10 through 160 to 310,
        // so the drag covers 300 px. No looper idle follows, so callers wait on the list
        // themselves.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 160, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 310, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 310, 0));
    }

    /** The list row that shows the text. */
    public static View row(RecyclerView list, String text) {
        // Returns the first row whose texts include the given text. On a miss it throws, listing
        // every row's texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** What the camera does: a JPEG photo written to the file it was given. */
    private static void writeJpeg(Uri output, int width, int height) throws Exception {
        // Parent directories are created first, since the path the screen chose may not exist yet.
        File file = new File(output.getPath());
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank ARGB_8888 bitmap compressed at quality 90 yields a real JPEG of the given
            // size.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A tap, then the main looper runs as time passes between taps (ButterKnife drops a tap until then). */
    public static void tap(View view) {
        view.performClick();
        // Idling after each tap also lets the next tap on a debounced view go through.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
