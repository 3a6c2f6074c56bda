/*
 * Tests the profile screens, each opened by tapping the previous screen and building the activity
 * its intent names. The avatar is shown from the server, and a camera shot followed by a crop
 * leads to the upload dialog. The trial account gets a toast instead of a password change, and a
 * dispatched response still shows the success toast. Log out is caught through a SecurityManager
 * that turns System.exit into an exception. After that, the session, cache, preference and
 * notifications must be empty and every screen finishing.
 */
package com.mitetro.zhhw.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.base.ResponseDispatcher;
import com.mitetro.library.util.CacheStore;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.AboutActivity;
import com.mitetro.zhhw.activity.LoginActivity;
import com.mitetro.zhhw.activity.MainActivity;
import com.mitetro.zhhw.activity.SettingActivity;
import com.mitetro.zhhw.chat.client.ChatClient;
import com.mitetro.zhhw.store.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The profile (home → 我的): name, phone and avatar of the session, the avatar change up to the
 * upload, settings with About and log out.
 */
public class UserProfileTest extends AppTestCase {

    @Test
    public void profileShowsTheSessionAndTheAvatarGoesThroughCameraAndCrop() throws Exception {
        signIn("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserActivity user = open(main, R.id.main_user, UserActivity.class);
        assertTrue(texts(user).contains("张伟"));
        ImageView avatar = (ImageView) user.findViewById(R.id.iv_header);
        // The avatar is fetched from the server, so the test waits for a drawable and then checks
        // that the file was requested.
        waitFor(() -> avatar.getDrawable() != null); // the session's avatar, from the server
        assertTrue(server.received("files/avatar-1001.png") != null);

        UserDecActivity details = open(user, R.id.rl_user, UserDecActivity.class);
        assertTrue(texts(details).containsAll(Arrays.asList("张伟", "13800001001")));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(details, R.id.iv_header);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("拍照", "相册"), texts(choice.getWindow().getDecorView()));
        // The dialog's ListView is the first child of its content view; item 0 is 拍照.
        ListView list = (ListView) ((ViewGroup) choice.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent camera = shadowOf(details).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera output only needs to exist; three bytes are enough before the crop step.
        write((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(details).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request takes the camera's output file as its data.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        write((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(details).receiveResult(crop, Activity.RESULT_OK, null);
        // Idling after the crop result lets the upload start and show its 上传中 dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("上传中"));
    }

    @Test
    public void theTrialAccountMayNotChangeItsPasswordAndAPasswordResultIsShown() throws Exception {
        signIn("0000");
        UserDecActivity details = Robolectric.buildActivity(UserDecActivity.class).setup().get();
        click(details, R.id.rl_passw);
        assertEquals("体验用户不能修改密码", ShadowToast.getTextOfLatestToast());
        // A bare success response goes through the shared dispatcher; idling lets its toast post.
        ResponseDispatcher.getInstance().dispatch(new BaseResponse()); // with no password dialog open
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenAboutAndLogOutEndsTheSessionAndTheNextStartShowsTheLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        signIn("lina");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserActivity user = open(main, R.id.main_user, UserActivity.class);
        SettingActivity setting = open(user, R.id.rl_set, SettingActivity.class);
        AboutActivity about = open(setting, R.id.setting_about, AboutActivity.class);
        assertTrue(texts(about).contains(app.getString(R.string.title_about)));

        // A cached list and a posted notification are set up so that log out can be shown to clear
        // both.
        CacheStore.get(app).put("toiletlist", new ArrayList<>(Arrays.asList("cached")));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());

        SecurityManager before = System.getSecurityManager();
        // Permission checks are all allowed and only exit is blocked, so the exit during log out
        // surfaces as an exception with its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            setting.findViewById(R.id.setting_logout).performClick();
            // Reached only if log out returns instead of exiting.
            fail("the process should end");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is put back even when the exit did not happen.
            System.setSecurityManager(before);
        }

        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals("", UserSession.getToken(app));
        assertEquals("", UserSession.getRealname(app));
        assertNull(CacheStore.get(app).getObject("toiletlist"));
        assertFalse(PreferenceUtils.contains("toiletlist")); // the screens look for the key
        assertEquals(0, shadowOf(notifications).size());
        // Every screen opened in this test must be finishing after log out.
        for (Activity screen : new Activity[]{main, user, setting, about}) {
            assertTrue(screen.isFinishing());
        }

        // The chat client is initialised again as a fresh start would. The login screen must then
        // start nothing else and show its input field.
        ChatClient.getInstance().init(app); // the next start
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.edit_login).isShown());
    }

    /**
     * Taps the view, checks that the started intent names the expected screen, then builds that
     * screen from the intent.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a frame
    }

    private static void write(Uri file) throws Exception {
        // Creates the parent folders, then writes three bytes to the path of the given URI.
        new File(file.getPath()).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file.getPath())) {
            out.write(new byte[]{1, 2, 3});
        }
    }
}
