/*
 * Drives the repair feature end to end under Robolectric. Each screen is built from the intent the
 * previous screen started, and the helpers replay taps and pull gestures. Results are checked on
 * screen and in the fake server's posted bodies and stored records. The report flow runs from the
 * home grid through the vehicle list and the fault form back to the case list. The repair flow
 * runs from a seeded case through the parts picker to the success screen. Every tap or pull helper
 * idles the main looper afterwards, so posted work has run before the next assertion.
 */
package com.mitetro.zhhw.features.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.MainActivity;
import com.mitetro.zhhw.activity.SuccessActivity;
import com.mitetro.zhhw.bean.Maintain;
import com.mitetro.zhhw.bean.RepairInfo;
import com.mitetro.zhhw.bean.Sweeper;
import com.mitetro.zhhw.db.Bootstrap;
import com.mitetro.zhhw.store.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 报修: a vehicle fault from the vehicle list to the case list; 维修: a case through its parts to
 * the success screen.
 */
public class RepairJobTest extends AppTestCase {

    @Test
    public void reportsAVehicleFaultThatThenShowsInTheCaseList() throws Exception {
        // Reports a fault on the second vehicle. It then expects the case list, reopened and
        // pulled, to hold exactly one more row, with the new case on top.
        signIn("zhangwei");
        // The case screen is built first so its row count before the report is known. Its
        // controller is kept so the same activity, and so the same caseList view, can be restarted
        // later.
        ActivityController<? extends Activity> casesScreen = Robolectric.buildActivity(RepairActivity.class, fromHome(1)).setup();
        final View caseList = casesScreen.get().findViewById(R.id.recyclerview);
        waitFor(() -> ((ViewGroup) caseList).getChildCount() > 0);
        int before = ((ViewGroup) caseList).getChildCount();
        // Pausing and stopping the case screen matches leaving it for the vehicle list; restart
        // and resume bring back the same instance.
        casesScreen.pause().stop();

        final SweeperActivity sweepers = (SweeperActivity) open(fromHome(0), SweeperActivity.class);
        final View list = sweepers.findViewById(R.id.recyclerview);
        // The vehicle list starts empty; only the pull below fills it.
        assertEquals(0, ((ViewGroup) list).getChildCount());

        pull(sweepers.findViewById(R.id.iwave_layout));
        waitFor(() -> ((ViewGroup) list).getChildCount() == 3);
        assertEquals("[京A·H1001 洗扫车, 京A·H1002 洒水车, 京A·H1003 垃圾收集车]", texts(list).toString());
        List<String> saved = new ArrayList<>();
        // The pulled vehicles are also stored through Bootstrap, and they are read back here in
        // the same order as shown.
        for (Sweeper sweeper : Bootstrap.findAll(Sweeper.class)) {
            saved.add(sweeper.uuid);
        }
        assertEquals("[sweeper-001, sweeper-002, sweeper-003]", saved.toString());

        // Row 1 is the second vehicle, sweeper-002, which the posted body must name.
        row(list, 1).performClick();
        final ReportActivity report = (ReportActivity) open(shadowOf(sweepers).getNextStartedActivity(), ReportActivity.class);
        // The date field starts with today's date as yyyy-MM-dd in the default locale; anything
        // after the date is not checked.
        assertTrue(text(report, R.id.tv_new_date).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        final View categories = report.findViewById(R.id.mes_recyclerView);
        waitFor(() -> ((ViewGroup) categories).getChildCount() == 3);
        assertEquals("[发动机故障, 液压系统故障, 电气系统故障]", texts(categories).toString());

        // Submitting before any category is chosen gives a toast and leaves the form open.
        click(report.findViewById(R.id.start_button));
        assertEquals("请选择检查项目", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        // Tapping row 0 and then row 2 leaves only row 2 marked, so a later tap replaces the
        // earlier choice. That is why the body carries mcat-003, the third category.
        click(row(categories, 0));
        click(row(categories, 2));
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.confirmed).getVisibility());
        assertEquals(View.VISIBLE, row(categories, 2).findViewById(R.id.confirmed).getVisibility());
        ((EditText) report.findViewById(R.id.edit_bz)).setText("大灯不亮");
        click(report.findViewById(R.id.start_button));
        waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // received returns the JSON body the app posted to that path, so the fields the form sent
        // can be checked one by one.
        JsonObject sent = server.received("api/maintain");
        assertEquals("sweeper-002", sent.get("sweeper_uuid").getAsString());
        assertEquals("mcat-003", sent.get("category_uuid").getAsString());
        assertEquals("大灯不亮", sent.get("description").getAsString());
        // The server's new record carries the vehicle title and a case code. The code must
        // reappear as the address text of the top case row.
        JsonObject created = server.data("maintains").get(0);
        assertEquals("京A·H1002 洒水车", created.get("sweeper_title").getAsString());

        casesScreen.restart().resume();
        // Resuming alone is not relied on; the pull reloads the list, and the wait is for before +
        // 1 rows.
        pull(casesScreen.get().findViewById(R.id.iwave_layout));
        waitFor(() -> ((ViewGroup) caseList).getChildCount() == before + 1);
        View first = row(caseList, 0);
        assertEquals("电气系统故障", text(first, R.id.tv_title));
        assertEquals(created.get("code").getAsString(), text(first, R.id.tv_new_address));
        // The icon is compared through the resource id the drawable was created from.
        assertEquals(R.drawable.icon_repair_case,
                shadowOf(((ImageView) first.findViewById(R.id.iv_header)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closesACaseWithItsPartsOnTheSuccessScreen() throws Exception {
        // Uses the seeded case WX20170301001 and closes it with one part. The test then checks
        // that the record is completed, lists only that part, and lowers its stock by the amount
        // used.
        signIn("0000");
        RepairActivity cases = (RepairActivity) open(fromHome(1), RepairActivity.class);
        final View caseList = cases.findViewById(R.id.recyclerview);
        waitFor(() -> ((ViewGroup) caseList).getChildCount() > 0);
        // The seeded case is the last row, after any newer cases.
        View seeded = row(caseList, ((ViewGroup) caseList).getChildCount() - 1);
        assertEquals("[液压系统故障, WX20170301001, 李娜, 陈静]", texts(seeded).toString());
        seeded.performClick();

        final RepairDesActivity des = (RepairDesActivity) open(shadowOf(cases).getNextStartedActivity(), RepairDesActivity.class);
        waitFor(() -> text(des, R.id.text_code).equals("案件编号:WX20170301001"));
        assertEquals("液压系统故障", text(des, R.id.tv_wenti));
        assertEquals("李娜", text(des, R.id.tv_checker));
        assertEquals("扫刷无法升降", text(des, R.id.tv_new));
        // Each tap on text_img flips the visibility of the Layout_dec block, so two taps bring it
        // back to where it started.
        View block = des.findViewById(R.id.Layout_dec);
        int shown = block.getVisibility();
        click(des.findViewById(R.id.text_img));
        assertTrue(block.getVisibility() != shown);
        click(des.findViewById(R.id.text_img));
        assertEquals(shown, block.getVisibility());

        click(des.findViewById(R.id.rl_weizhi));
        // The parts screen is started for a result; the intent is kept to deliver that result back
        // to the detail screen.
        Intent toParts = shadowOf(des).getNextStartedActivityForResult().intent;
        MaintainComponentActivity parts = (MaintainComponentActivity) open(toParts, MaintainComponentActivity.class);
        final View partList = parts.findViewById(R.id.recyclerview);
        waitFor(() -> ((ViewGroup) partList).getChildCount() == 4);
        EditText amount = (EditText) parts.findViewById(R.id.testnum);
        // Saving checks for a chosen part first and an amount second; each failing check shows its
        // own toast.
        click(parts.findViewById(R.id.save));
        assertEquals("请先择配件！", ShadowToast.getTextOfLatestToast());
        click(row(partList, 0));
        assertEquals("机油滤清器", text(parts, R.id.testworker));
        click(parts.findViewById(R.id.save));
        assertEquals("请填写数量！", ShadowToast.getTextOfLatestToast());
        amount.setText("2");
        click(parts.findViewById(R.id.save));
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // A second part, the third row, is added with amount 3 after the first with amount 2.
        click(row(partList, 2));
        amount.setText("3");
        click(parts.findViewById(R.id.save));
        // Back press finishes the picker with its result set; the result is passed to the detail
        // screen by hand.
        parts.onBackPressed();
        assertTrue(parts.isFinishing());
        shadowOf(des).receiveResult(toParts, shadowOf(parts).getResultCode(), shadowOf(parts).getResultIntent());

        final View detailList = des.findViewById(R.id.recyclerview);
        // Idling lets the detail list bind the returned parts. Each entry reads "name amount", in
        // the order they were added.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[机油滤清器 2, 扫刷 3]", partsShown(detailList).toString());
        // The iv icon on row 0 removes that part, leaving only 扫刷 3.
        click(row(detailList, 0).findViewById(R.id.iv));
        assertEquals("[扫刷 3]", partsShown(detailList).toString());

        // The stock is read before submitting. For example, a stored 10 must become 7 once 3 扫刷
        // are used.
        int stored = find("maintain_components", "mcomp-003").get("store_num").getAsInt();
        ((EditText) des.findViewById(R.id.edit_bz)).setText("更换侧扫刷");
        click(des.findViewById(R.id.tj_button));
        waitFor(des::isFinishing);
        SuccessActivity success = (SuccessActivity) open(shadowOf(des).getNextStartedActivity(), SuccessActivity.class);
        assertEquals("维修结果提交成功", text(success, R.id.text_name));

        JsonObject closed = find("maintains", "maintain-001");
        assertEquals("completed", closed.get("status").getAsString());
        assertEquals("更换侧扫刷", closed.get("maintain_description").getAsString());
        // details lists only the part left after the removal, with its amount as the string "3".
        assertEquals("[{\"component_uuid\":\"mcomp-003\",\"amount\":\"3\",\"title\":\"扫刷\"}]",
                closed.get("details").toString());
        assertEquals(stored - 3, find("maintain_components", "mcomp-003").get("store_num").getAsInt());
    }

    @Test
    public void laterVisitsShowTheCategoriesAndPartsKeptFromTheFirst() throws Exception {
        // The first visits load categories and parts while signed in. After the login is cleared,
        // fresh screens must show the same lists at once, with no wait, so they come from what the
        // first visits stored.
        signIn("lina");
        Intent report = new Intent().putExtra("sweeper_uuid", "sweeper-001");
        final View categories = Robolectric.buildActivity(ReportActivity.class, report).setup().get()
                .findViewById(R.id.mes_recyclerView);
        waitFor(() -> ((ViewGroup) categories).getChildCount() == 3);
        final View partList = Robolectric.buildActivity(MaintainComponentActivity.class).setup().get()
                .findViewById(R.id.recyclerview);
        waitFor(() -> ((ViewGroup) partList).getChildCount() == 4);
        UserSession.clearLogin(RuntimeEnvironment.getApplication()); // the server would now refuse

        ReportActivity again = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        assertEquals("[发动机故障, 液压系统故障, 电气系统故障]", texts(again.findViewById(R.id.mes_recyclerView)).toString());
        MaintainComponentActivity parts = Robolectric.buildActivity(MaintainComponentActivity.class).setup().get();
        assertEquals("[机油滤清器, 液压油管, 扫刷, 保险丝]", texts(parts.findViewById(R.id.recyclerview)).toString());
    }

    @Test
    public void withoutANetworkTheCaseListClosesItsLoadingDialogAndSaysSo() throws Exception {
        signIn("lina");
        // The API is switched to OFFLINE before the case screen loads.
        apiAt(OFFLINE);
        Robolectric.buildActivity(RepairActivity.class).setup();
        // Idling lets the screen post and show its loading dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(texts(loading.getWindow().getDecorView()).contains("加载中..."));
        // The dialog must close by itself once the request fails; the toast then reports the
        // failure.
        waitFor(() -> !loading.isShowing());
        assertEquals("网络繁忙，请重试！", ShadowToast.getTextOfLatestToast());
    }

    /** A list row bound again to another record shows that record's values only. */
    @Test
    public void aRowBoundAgainShowsOnlyTheNewRecord() {
        // A bare Activity only supplies a context and a parent for inflating rows.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup parent = new FrameLayout(screen);
        Maintain done = new Maintain();
        done.title = "液压系统故障";
        done.maintainer = "陈静";
        // The first record is an empty Maintain with no fields set, so binding it must leave no
        // text on the row.
        MaintainAdapter cases = new MaintainAdapter(screen, Arrays.asList(new Maintain(), done));
        RecyclerView.ViewHolder caseRow = cases.onCreateViewHolder(parent, 0);
        cases.onBindViewHolder(caseRow, 0);
        // Binding 0, then 1, then 0 again on one holder proves that the empty record clears what
        // the filled one left.
        cases.onBindViewHolder(caseRow, 1);
        assertEquals("[液压系统故障, 陈静]", texts(caseRow.itemView).toString());
        cases.onBindViewHolder(caseRow, 0);
        assertEquals("[]", texts(caseRow.itemView).toString());

        RepairInfo.Detail part = new RepairInfo.Detail();
        part.title = "扫刷";
        part.amount = "3";
        RepairDetailAdapter parts = new RepairDetailAdapter(screen, Arrays.asList(part, new RepairInfo.Detail()));
        RecyclerView.ViewHolder partRow = parts.onCreateViewHolder(parent, 0);
        parts.onBindViewHolder(partRow, 0);
        // The part row shows the amount before the title.
        assertEquals("[3, 扫刷]", texts(partRow.itemView).toString());
        parts.onBindViewHolder(partRow, 1);
        assertEquals("[]", texts(partRow.itemView).toString());
    }

    // ---- helpers

    /** Signed in, opens home, turns to the 维修 tab and taps cell i of its grid (0 报修, 1 维修). */
    private Intent fromHome(int cell) throws Exception {
        // Builds a fresh home screen each call and returns the intent its grid cell started;
        // callers must be signed in first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_repair));
        // Searches for the grid that is shown, because a hidden grid with the same id is skipped
        // by shownGrid.
        final GridView cells = shownGrid(main.getWindow().getDecorView());
        // The wait covers both the adapter being set and enough cells existing for the requested
        // index.
        waitFor(() -> cells.getAdapter() != null && cells.getChildCount() > cell);
        cells.performItemClick(cells.getChildAt(cell), cell, cell);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fails fast when the intent targets another screen, then builds and sets up the expected one.
     */
    private static Activity open(Intent intent, Class<? extends Activity> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search in child order. It returns the first shown view with the grid id, or null
     * when there is none.
     */
    private static GridView shownGrid(View view) {
        if (view.getId() == R.id.home_gridView && view.isShown()) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = shownGrid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    /**
     * Only the child views the list has laid out are reachable, so an index past them yields null.
     */
    private static View row(View list, int i) {
        return ((ViewGroup) list).getChildAt(i);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap; the looper then redraws and enables the debounced buttons again. */
    private static void click(View view) {
        view.performClick();
        // Idling lets posted work run and re-enables debounced buttons before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the list down by 200 px and lets go. */
    private static void pull(View layout) {
        // Three events 50 ms apart at x 100: down at y 10, move to 60, up at 210, so the finger
        // travels 200 px in all.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 210};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling after the release lets the refresh start before callers wait on the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each row gives its name and the text of its confirmed view, joined by one space, for example
     * "扫刷 3".
     */
    private static List<String> partsShown(View list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.add(text(row(list, i), R.id.tv_new_name) + " " + text(row(list, i), R.id.confirmed));
        }
        return out;
    }

    /**
     * A linear search over the server's collection by uuid; it returns null when no record
     * matches.
     */
    private static JsonObject find(String collection, String uuid) {
        for (JsonObject row : server.data(collection)) {
            if (row.get("uuid").getAsString().equals(uuid)) {
                return row;
            }
        }
        return null;
    }
}
