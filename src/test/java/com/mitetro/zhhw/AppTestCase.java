package com.mitetro.zhhw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mitetro.library.base.ResponseDispatcher;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.User;
import com.mitetro.zhhw.store.UserSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ApiServer;

/**
 * Runs each test against the server stand-in on the app's loopback port, with the app's singletons
 * set back to a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ApiServer server;

    @Before
    public void startFresh() throws Exception {
        if (server == null) {
            server = ApiServer.start(18080);
        }
        setStatic(ApiClient.class, "instance", null);
        ((List<?>) field(ResponseDispatcher.class, "subscribers").get(ResponseDispatcher.getInstance())).clear();
    }

    /** Signs in as the server and the chat service know the user, as LoginActivity leaves it. */
    protected User signIn(String username) throws Exception {
        Request request = new Request.Builder().url(server.url() + "api/login")
                .post(new FormBody.Builder().add("username", username).add("password", "123456").build()).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        User user = new Gson().fromJson(new Gson().fromJson(json, com.google.gson.JsonObject.class).get("data"), User.class);
        UserSession.saveLogin(RuntimeEnvironment.getApplication(), user);
        EMClient.getInstance().login(username, user.getUuid(), new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { throw new AssertionError(message); }
            public void onProgress(int progress, String status) { }
        });
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts the screen shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }
}
