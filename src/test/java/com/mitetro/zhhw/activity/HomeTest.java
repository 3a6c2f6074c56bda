/*
 * Drives MainActivity end to end: signs in, builds the screen, checks that LocationService was
 * started, then walks each tab's grid and each entry button. grid finds the visible GridView and
 * waits for its tiles; tap and entry click, and started pops the next started intent and checks
 * its target class. Order matters: switching tabs must come before grid so the new page's grid is
 * the one shown.
 */
package com.mitetro.zhhw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mitetro.library.service.LocationService;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.chat.ui.ChatMainActivity;
import com.mitetro.zhhw.features.attendance.AttendanceActivity;
import com.mitetro.zhhw.features.repair.RepairActivity;
import com.mitetro.zhhw.features.repair.SweeperActivity;
import com.mitetro.zhhw.features.road.RoadActivity;
import com.mitetro.zhhw.features.toilet.ToiletActivity;
import com.mitetro.zhhw.features.user.UserActivity;
import com.mitetro.zhhw.features.work.WorkPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home screen (MainActivity): its tabs' tiles and its entries open their screens. */
public class HomeTest extends AppTestCase {

    @Test
    public void tilesAndEntriesOpenTheirScreensAndLocationRuns() throws Exception {
        signIn("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // initView's startService call leaves LocationService as the first started service.
        assertEquals(LocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());

        // Expected "type" extras, in tile order: tile i must open WorkPlanActivity with types[i].
        String[] types = {"work-road-clean", "work-road-wash", "work-bu-clean", "work-snow",
                "work-dustbin-clean", "work-dustbin-wash"};
        GridView work = grid(main);
        assertTrue(texts(work).containsAll(Arrays.asList("机械保洁", "机械洗地", "步道保洁", "铲冰除雪", "果皮箱清掏", "果皮箱清刷")));
        // Each tap consumes exactly one started intent, so the checks stay paired with their
        // tiles.
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], tap(main, work, i, WorkPlanActivity.class).getStringExtra("type"));
        }

        // The click fires onCheckedChanged, which moves the pager; grid then finds the check
        // page's grid because find skips grids that are not shown.
        main.findViewById(R.id.rb_check).performClick();
        GridView check = grid(main);
        assertEquals(Arrays.asList("道路", "公厕"), texts(check));
        tap(main, check, 0, RoadActivity.class);
        tap(main, check, 1, ToiletActivity.class);

        main.findViewById(R.id.rb_repair).performClick();
        GridView repair = grid(main);
        assertEquals(Arrays.asList("报修", "维修"), texts(repair));
        tap(main, repair, 0, SweeperActivity.class);
        tap(main, repair, 1, RepairActivity.class);

        entry(main, R.id.main_attendance, AttendanceActivity.class);
        entry(main, R.id.main_user, UserActivity.class);
        // The message entry carries pos 0 and the contact entry pos 1.
        assertEquals(0, entry(main, R.id.main_message, ChatMainActivity.class).getExtras().get("pos"));
        assertEquals(1, entry(main, R.id.main_contact, ChatMainActivity.class).getExtras().get("pos"));
    }

    /** The grid of the page shown, once its tiles are laid out. */
    private static GridView grid(Activity main) throws Exception {
        // Depth-first search; the pages kept offscreen hold grids too, which isShown filters out.
        final GridView grid = find(main.getWindow().getDecorView());
        // More than one child means at least two tiles are laid out; waitFor idles the main looper
        // between checks.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 1);
        return grid;
    }

    private static GridView find(View view) {
        if (view.getId() == R.id.home_gridView && view.isShown()) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent tap(Activity main, GridView grid, int cell, Class<?> screen) {
        // Position and id are both the cell index.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        return started(main, screen);
    }

    private static Intent entry(Activity main, int id, Class<?> screen) {
        main.findViewById(id).performClick();
        return started(main, screen);
    }

    private static Intent started(Activity main, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each check sees only what
        // its own click started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
