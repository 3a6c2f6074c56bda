/*
 * Drives the work-task screens end to end under Robolectric against a test server whose received
 * requests and stored rows the assertions read. startTask takes a signed-in user from the plan
 * list through the start form to the task screen. tick checks rows, and confirmAndAwaitCompletion
 * answers the end dialog and returns the stored task. feedFix pushes simulated GPS fixes to the
 * location manager. setLocalTime swaps the JVM-wide default time zone so the local clock reads a
 * chosen time, and restoreTimeZone puts the captured zone back after each test.
 */
package com.mitetro.zhhw.features.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitetro.library.service.LocationService;
import com.mitetro.library.service.MonitorService;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.ZhhwApp;
import com.mitetro.zhhw.api.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Work tasks: plan → start → tick roads/dustbins → finish; the location loop's hours; the track on the map. */
public class WorkTaskTest extends AppTestCase {

    /**
     * JUnit 4 builds a new instance for each test, so this holds the zone as it was before that
     * test called setLocalTime.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    /**
     * Built on the first feedFix and kept for the rest of the test, so every later fix reaches the
     * same service instance.
     */
    private LocationService locationService;

    @After
    public void restoreTimeZone() {
        // Without this, the shifted default zone would leak into every later test in the same JVM.
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void roadTaskFromPlanToFinish() throws Exception {
        // Noon lies inside the 08:00–17:00 window that locationLoopReportsOnlyInWorkingHours pins
        // down, so the loop is allowed to report the fix fed next (checked at the waitFor further
        // down).
        setLocalTime(12, 0, 0);
        feedFix(39.90421, 116.40731);
        Activity task = startTask("work-road-clean", "3", WorkRoadDecActivity.class,
                "长安街线", "早班", "道路清扫");
        // The head count typed into the start form, "3", must arrive as the worker_num string of
        // the start request.
        assertEquals("3", server.received("api/start-road-work").get("worker_num").getAsString());
        assertTrue(texts(task).containsAll(Arrays.asList("东长安街", "王府井大街", "南池子大街")));

        // Rows 0 and 2 are ticked, which the stored task must later list as road-001 and road-003.
        tick(task, 0);
        tick(task, 2);
        ((WorkRoadDecActivity) task).roadAdapter.notifyDataSetChanged(); // the rows are drawn anew
        // After the redraw the third row must still show its tick, so the checked state survives
        // rebinding.
        assertTrue(((CheckBox) ((RecyclerView) task.findViewById(R.id.recyclerview)).getChildAt(2)
                .findViewById(R.id.checkBox)).isChecked());
        // Without a network the first try says so and closes its dialog; the retry sends each road once.
        apiAt(OFFLINE);
        // Save opens the end-task confirmation; its positive button starts the send while the API
        // is offline.
        task.findViewById(R.id.save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work posted by the click so the sending dialog exists before it is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog sending = ShadowDialog.getLatestDialog();
        waitFor(() -> !sending.isShowing());
        assertEquals("网络繁忙！", ShadowToast.getTextOfLatestToast());
        // Clears the static ApiClient instance reflectively so the retry gets a fresh client
        // instead of the cached one.
        setStatic(ApiClient.class, "instance", null);
        task.findViewById(R.id.save).performClick();
        JsonObject stored = confirmAndAwaitCompletion(task);
        // An exact array match: each ticked road once, in row order, despite the failed first try.
        assertEquals("[\"road-001\",\"road-003\"]", stored.get("done_roads").toString());
        // The screen ran the location loop while the task was open and stopped it at the end.
        waitFor(() -> reportedLatitudes().contains(39.90421));
        // A second fix is fed after the task ended; five minutes of looper time cover five of the
        // loop's one-minute rounds, and the sleep lets any report still in flight reach the server
        // before its absence is asserted.
        feedFix(39.90422, 116.40731);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Thread.sleep(300);
        assertFalse(reportedLatitudes().contains(39.90422));
    }

    @Test
    public void dustbinTaskFromPlanToFinishByBack() throws Exception {
        Activity task = startTask("work-dustbin-clean", "2", WorkDustbinDecActivity.class,
                "王府井果皮箱线", "早班", "果皮箱清掏");
        assertEquals("2", server.received("api/start-dustbin-work").get("worker_num").getAsString());
        assertTrue(texts(task).containsAll(Arrays.asList("王府井1号果皮箱", "王府井2号果皮箱", "南池子1号果皮箱")));

        // Row 1 is dustbin-002; the back press then raises the same end-task confirmation that
        // save raises on the road screen.
        tick(task, 1);
        task.onBackPressed();
        JsonObject stored = confirmAndAwaitCompletion(task);
        assertEquals("[\"dustbin-002\"]", stored.get("done_dustbins").toString());
    }

    @Test
    public void mapTabDrawsTheRecordedTrackInRed() throws Exception {
        // No plan-row texts are passed, so startTask skips its row-text check.
        Activity task = startTask("work-road-clean", "1", WorkRoadDecActivity.class);
        // The screen starts MonitorService; Robolectric does not create started services itself.
        Robolectric.buildService(MonitorService.class, shadowOf(task).getNextStartedService())
                .create().startCommand(0, 1);
        // The fixes are fed oldest first, so fixes[0] must become the start marker and fixes[2]
        // the end marker.
        LatLng[] fixes = {new LatLng(39.9081, 116.3970), new LatLng(39.9090, 116.4010), new LatLng(39.9102, 116.4055)};
        for (LatLng fix : fixes) {
            feedFix(fix.latitude, fix.longitude);
        }

        // Switches to the map tab; the idle lets the track be drawn before the overlays are read.
        task.findViewById(R.id.rbDongTai).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Overlay> overlays = ((MapView) task.findViewById(R.id.bmapView)).getMap().getOverlays();
        Polyline line = null;
        List<String> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) line = (Polyline) overlay;
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                // Any marker whose icon is not icon_start is labelled end.
                markers.add((marker.getIcon().getResourceId() == R.drawable.icon_start ? "start " : "end ")
                        + marker.getPosition());
            }
        }
        assertNotNull("no track drawn: " + overlays, line);
        // 0xffff0000 is opaque red in ARGB.
        assertEquals(0xffff0000, line.getColor());
        // The trace answers newest first.
        assertEquals(Arrays.asList(fixes[2], fixes[1], fixes[0]).toString(), line.getPoints().toString());
        // Compared as sets, so overlay order does not matter, but duplicate markers would collapse
        // and go unnoticed.
        assertEquals(new HashSet<>(Arrays.asList("start " + fixes[0], "end " + fixes[2])), new HashSet<>(markers));
    }

    /** The loop reports the last fix only strictly between 08:00 and 17:00 local time, every minute. */
    @Test
    public void locationLoopReportsOnlyInWorkingHours() throws Exception {
        signIn("lina");
        ZhhwApp app = (ZhhwApp) RuntimeEnvironment.getApplication();
        // Each run is {hour, minute, second}: 07:59:00 before the window, 08:00:30 and 16:59:30
        // inside it, and 17:00:30 after it. Fix i has latitude 31.25 + i, so only 32.25 and 33.25
        // may be reported.
        int[][] runs = {{7, 59, 0}, {8, 0, 30}, {16, 59, 30}, {17, 0, 30}};
        for (int i = 0; i < runs.length; i++) {
            // The fix is fed before the clock moves, so the round at this time sees it as the last
            // fix.
            feedFix(31.25 + i, 121.5 + i);
            setLocalTime(runs[i][0], runs[i][1], runs[i][2]);
            if (i == 0) {
                // The first round runs on this idle at 07:59, which must be skipped.
                app.startLocationReporting(1, "tag");
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // One minute of looper time triggers the next round at the newly set local time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            }
        }
        // The loop stops before the waits; the 300 ms sleep gives late reports time to land, so
        // the check that 34.25 is absent means something.
        app.stopLocationReporting();
        waitFor(() -> reportedLatitudes().contains(33.25));
        Thread.sleep(300);
        List<Double> reported = reportedLatitudes();
        assertTrue(reported.contains(32.25));
        assertFalse(reported.toString(), reported.contains(31.25) || reported.contains(34.25));
    }

    /**
     * Signs in, opens the plans of the type, checks the row, taps it, saves the start form with the
     * head count and opens the task screen the form leads to.
     */
    private Activity startTask(String type, String headCount, Class<? extends Activity> taskScreen,
                               String... planRow) throws Exception {
        // Signs in as zhangwei, whose display name 张伟 the start form must prefill.
        signIn("zhangwei");
        // The type extra chooses which plans the list loads; the list fills asynchronously, hence
        // the waitFor before counting rows.
        final Activity plans = Robolectric.buildActivity(WorkPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkPlanActivity.class).putExtra("type", type))
                .setup().get();
        final RecyclerView list = plans.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        if (planRow.length > 0) {
            // The row texts are matched, but on failure the whole screen's texts are printed.
            assertTrue(texts(plans).toString(), texts(list).containsAll(Arrays.asList(planRow)));
        }
        // Waits until the row's header image has a drawable before tapping the row.
        final ImageView shift = list.getChildAt(0).findViewById(R.id.iv_header);
        waitFor(() -> shift.getDrawable() != null);
        list.getChildAt(0).findViewById(R.id.re).performClick();

        // Robolectric only records started activities, so the intent fired by the row tap is
        // replayed to build the start form.
        final Activity start = Robolectric.buildActivity(StartWorkActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        assertEquals("张伟", ((EditText) start.findViewById(R.id.testworker)).getText().toString());
        ((EditText) start.findViewById(R.id.testnum)).setText(headCount);
        start.findViewById(R.id.save).performClick();
        // The form finishing marks a successful save; its recorded next intent must name the
        // expected task screen.
        waitFor(() -> start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(taskScreen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(taskScreen, next).setup().get();
    }

    /**
     * The row index counts laid-out child views, so only rows currently on screen can be ticked.
     */
    private static void tick(Activity task, int row) {
        RecyclerView list = task.findViewById(R.id.recyclerview);
        list.getChildAt(row).findViewById(R.id.checkBox).performClick();
    }

    /** Confirms "确定结束任务?" and waits for "完成"; returns the task as the server stores it. */
    private static JsonObject confirmAndAwaitCompletion(final Activity task) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定结束任务?"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> task.isFinishing());
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        // The uuid comes from the stop request, whose endpoint depends on the screen class; it is
        // then matched against the stored work_tasks rows.
        String uuid = server.received(task instanceof WorkRoadDecActivity ? "api/stop-road-work" : "api/stop-dustbin-work")
                .get("work_task_uuid").getAsString();
        for (JsonElement row : server.data("work_tasks")) {
            if (uuid.equals(row.getAsJsonObject().get("uuid").getAsString())) {
                assertEquals("completed", row.getAsJsonObject().get("status").getAsString());
                return row.getAsJsonObject();
            }
        }
        // Reached when the server holds no stored row with that uuid.
        throw new AssertionError("no task " + uuid);
    }

    /** A GPS fix as the device delivers it to the location clients (LocationService's last fix too). */
    private void feedFix(double latitude, double longitude) {
        if (locationService == null) {
            locationService = Robolectric.buildService(LocationService.class).create().get();
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix to the listeners registered with the shadow location manager; the idle
        // then runs callbacks they posted to the main looper.
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes local time the given time of day by choosing the default time zone's offset. */
    private static void setLocalTime(int hour, int minute, int second) {
        long day = 24 * 3600000L;
        // The target time of day minus the current UTC time of day, in ms. Java's % keeps the
        // sign, so the result can be negative. Example: at 20:00 UTC with a target of 07:59, this
        // gives 28,740,000 − 72,000,000 = −43,260,000.
        long offset = ((hour * 3600L + minute * 60L + second) * 1000 - System.currentTimeMillis() % day) % day;
        // Folds the offset into [−12 h, 12 h), which keeps the int cast in range. The example
        // above becomes (−43,260,000 + 129,600,000) % 86,400,000 − 43,200,000 = 43,140,000, i.e.
        // +11:59, and 20:00 + 11:59 is 07:59 local.
        offset = (offset + day + day / 2) % day - day / 2;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "work-test"));
    }

    /**
     * One latitude per stored location row, in the server's stored order.
     */
    private static List<Double> reportedLatitudes() {
        List<Double> out = new ArrayList<>();
        for (JsonElement row : server.data("locations")) {
            out.add(row.getAsJsonObject().get("latitude").getAsDouble());
        }
        return out;
    }
}
