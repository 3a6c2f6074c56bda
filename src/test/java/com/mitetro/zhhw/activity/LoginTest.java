/*
 * Drives the login screen under Robolectric against the test server from AppTestCase and checks
 * what a successful, rejected or failed sign-in leaves behind. Each test builds LoginActivity,
 * fills its two fields through submit, and then polls with waitFor until the activity finishes or
 * the progress dialog closes. Success is judged on three things at once: the request body the
 * server recorded, the values saved through UserSession and PreferenceUtils, and the chat client's
 * current user. State saved by one sign-in is used later in the same test: the stored token must
 * reappear on a later work-plan request, and a standing chat session makes a fresh LoginActivity
 * go straight to MainActivity.
 */
package com.mitetro.zhhw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.zhhw.AppTestCase;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.chat.client.ChatClient;
import com.mitetro.zhhw.features.work.WorkPlanActivity;
import com.mitetro.zhhw.store.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the launcher (LoginActivity) and staying signed in. */
public class LoginTest extends AppTestCase {

    /**
     * The same application the activities write their preferences to, so the session getters below
     * read what the login saved.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aRightPairSavesTheSessionSignsIntoChatAndOpensHomeAndLaterRequestsCarryTheToken() throws Exception {
        // setup() runs create, start and resume, so the form views exist before submit fills them.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "zhangwei", "123456");
        // Taken right after the click, before any reply, and kept so the test can later check that
        // this same dialog was closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("登录中...", shadowOf((AlertDialog) progress).getMessage().toString());

        // The reply is handled after the click returns, so the test polls until the activity
        // finishes itself; the started home intent is checked only after that.
        waitFor(() -> login.isFinishing());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(progress.isShowing());
        // server.received gives the JSON body recorded for a path; comparing both fields proves
        // the typed values were sent as typed.
        JsonObject sent = server.received("api/login");
        assertEquals("zhangwei", sent.get("username").getAsString());
        assertEquals("123456", sent.get("password").getAsString());

        // Expected profile values come from the server's own users table through user(), so they
        // are not written out in the test.
        JsonObject user = user("zhangwei");
        final String token = UserSession.getToken(app);
        // Must be non-empty because the work-plan check below compares against it; it is final so
        // the lambda can capture it.
        assertFalse(token.isEmpty());
        assertEquals("zhangwei", UserSession.getUsername(app));
        assertEquals(user.get("realname").getAsString(), UserSession.getRealname(app));
        assertEquals(user.get("phone").getAsString(), UserSession.getPhone(app));
        assertEquals(user.get("avatar_url").getAsString(), PreferenceUtils.getString(app, "imgUrl", null));
        assertEquals(user.get("role_uuid").getAsString(), PreferenceUtils.getString(app, "role_uuid", null));
        assertEquals("zhangwei", EMClient.getInstance().getCurrentUser());

        // A later request (the work plans behind a home tile) carries the saved token.
        Robolectric.buildActivity(WorkPlanActivity.class,
                new Intent(app, WorkPlanActivity.class).putExtra("type", "work-road-clean")).setup();
        // Passes only once a work-plan request has arrived and its token equals the saved one; a
        // request with any other token keeps the wait going.
        waitFor(() -> server.received("api/work-plan") != null
                && token.equals(server.received("api/work-plan").get("token").getAsString()));

        // Started again while the chat session stands: straight to home.
        ChatClient.getInstance().init(app);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndAWrongPasswordShowsTheServersMessage() throws Exception {
        // Each row holds the account, the password, the expected error on the account field and
        // the expected error on the password field, with null meaning no error; for example
        // {"lina", "", null, "密码不能为空"} marks only the password field.
        String[][] cases = {{"", "", "账号不能为空", "密码不能为空"}, {"lina", "", null, "密码不能为空"},
                {"", "123456", "账号不能为空", null}};
        for (String[] form : cases) {
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            submit(screen, form[0], form[1]);
            assertEquals(form[2], error(screen, R.id.edit_login));
            assertEquals(form[3], error(screen, R.id.edit_password));
        }
        // None of the three forms showed a progress dialog, so validation stopped each one before
        // any request.
        assertNull(ShadowDialog.getLatestDialog()); // nothing sent

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "lina", "wrong");
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog closes once the rejection has been handled, so its closing is the signal to
        // check the toast.
        waitFor(() -> !progress.isShowing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A rejected login stores no token and starts no chat session.
        assertNull(UserSession.getToken(app));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void anHttpErrorClosesTheDialogWithTheRetryText() throws Exception {
        // Only the base URL changes, so the login request still goes out but meets an HTTP error
        // instead of a reply the app can read.
        apiAt(server.url() + "missing/"); // the server answers 404 with no reply body
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "lina", "123456");
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals("系统繁忙，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withTheChatSessionEndedTheFormShowsTheSavedAccount() throws Exception {
        // signIn saves the account; logging out of chat then ends the session while the saved
        // username stays.
        signIn("lina");
        EMClient.getInstance().logout(true, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No redirect without a chat session: the form stays on screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("lina", ((EditText) login.findViewById(R.id.edit_login)).getText().toString());
        // Only the account is filled back in, never the password.
        assertTrue(((EditText) login.findViewById(R.id.edit_password)).getText().toString().isEmpty());
    }

    /**
     * Fills both fields and clicks the sign button, then drains the main looper so work posted by
     * the click runs before the caller asserts.
     */
    private static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edit_login)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.sign_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button takes one click a frame
    }

    /**
     * Returns the field's error as a String, or null when none is set, so it can be compared
     * directly with the null entries in the cases table.
     */
    private static String error(LoginActivity login, int field) {
        CharSequence error = ((EditText) login.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Linear search of the server's users table; an unknown name fails the test with that name
     * instead of returning null.
     */
    private static JsonObject user(String username) {
        for (JsonObject user : server.data("users")) {
            if (username.equals(user.get("username").getAsString())) {
                return user;
            }
        }
        throw new AssertionError(username);
    }
}
