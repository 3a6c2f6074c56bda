/*
 * Tests the toilet inspection flow with row and tap borrowed from the road test. A toilet is
 * opened from the list, and its check box is shown to open the item screen. One item is then noted
 * without a photo and returned with result 101. The submitted check is verified in the server's
 * toilet_checks: no location fix gives 0.0 coordinates, one detail with no image uuid, and back
 * from the success screen leads home.
 */
package com.mitetro.zhhw.features.toilet;

import static com.mitetro.zhhw.features.road.RoadInspectionTest.row;
import static com.mitetro.zhhw.features.road.RoadInspectionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.MainActivity;
import com.mitetro.zhhw.activity.SuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Toilet inspection from the list to the success screen, with a failed item noted without a photo. */
public class ToiletInspectionTest extends AppTestCase {

    @Test
    public void toiletCheckWithNotedItemReachesServerAndSuccessScreen() throws Exception {
        signIn("lina");
        ToiletActivity toilets = Robolectric.buildActivity(ToiletActivity.class).setup().get();
        RecyclerView list = toilets.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == server.data("toilets").size());
        row(list, "王府井公厕").performClick();

        ActivityController<ToiletItemActivity> formCtl = Robolectric.buildActivity(ToiletItemActivity.class,
                shadowOf(toilets).getNextStartedActivity()).setup();
        ToiletItemActivity form = formCtl.get();
        RecyclerView items = form.findViewById(R.id.mes_recyclerView);
        waitFor(() -> items.getChildCount() > 0);
        assertTrue(texts(form).toString(), texts(form).contains("公厕名称：王府井公厕"));

        // Ticking an item's box opens it too.
        row(items, "异味").findViewById(R.id.checkBox).performClick();
        // Reading the box's started intent consumes it, so the next for-result intent read is the
        // one the row tap starts.
        assertEquals(ToiletDecActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        row(items, "缺少手纸").performClick();
        ShadowActivity.IntentForResult decStart = shadowOf(form).getNextStartedActivityForResult();
        formCtl.pause();
        // The form is paused while the detail screen runs, and resumed after its result is
        // delivered.
        ToiletDecActivity dec = Robolectric.buildActivity(ToiletDecActivity.class, decStart.intent).setup().get();
        ((EditText) dec.findViewById(R.id.edit_bz)).setText("洗手液已空");
        tap(dec.findViewById(R.id.tj_button));
        // Submitting with a note and no photo finishes the screen at once, with no wait.
        assertTrue(dec.isFinishing());
        assertEquals(101, shadowOf(dec).getResultCode());
        shadowOf(form).receiveResult(decStart.intent, shadowOf(dec).getResultCode(), shadowOf(dec).getResultIntent());
        formCtl.resume();

        ((EditText) form.findViewById(R.id.edit_bz)).setText("王府井公厕巡检");
        tap(form.findViewById(R.id.start_button));
        waitFor(form::isFinishing);

        JsonObject check = null;
        for (JsonObject c : server.data("toilet_checks")) {
            if ("王府井公厕巡检".equals(c.get("description").getAsString())) check = c;
        }
        assertNotNull(check);
        // The toilet's uuid is sent as place_uuid.
        assertEquals("toilet-002", check.get("place_uuid").getAsString());
        // No location fix yet: the coordinates go as 0.0.
        assertEquals("0.0", check.get("latitude").getAsString());
        // Only the noted item is sent, as tci-004 with value "false"; ticking the other item's box
        // added nothing.
        assertEquals(1, check.getAsJsonArray("details").size());
        JsonObject detail = check.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals("tci-004", detail.get("uuid").getAsString());
        assertEquals("false", detail.get("value").getAsString());
        assertEquals("洗手液已空", detail.get("description").getAsString());
        // With no photo, the detail has no check_image_uuid field at all.
        assertNull(detail.get("check_image_uuid"));

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertTrue(texts(success).contains("检查结果提交成功"));
        // Back from the success screen starts MainActivity.
        success.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
