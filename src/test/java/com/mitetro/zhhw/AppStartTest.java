package com.mitetro.zhhw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.mitetro.zhhw.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the server stand-in, ZhhwApp, then the launcher screen; prints
 * what the screen shows (the README's start command runs this).
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void startsOnTheLoginForm() {
        // Robolectric builds the manifest's application, so ZhhwApp has started before the screen
        // does.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZhhwApp);
        // setup() runs create, start and resume, as a launch does.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Server stand-in at " + server.url());
        System.out.println("Screen " + login.getClass().getSimpleName() + " shows: " + texts(login));

        assertTrue(login.findViewById(R.id.edit_login) instanceof EditText);
        assertTrue(login.findViewById(R.id.edit_password) instanceof EditText);
        // Compares the text the button shows, so a change to that string breaks this check.
        assertEquals("登录", ((Button) login.findViewById(R.id.sign_button)).getText().toString());
    }
}
