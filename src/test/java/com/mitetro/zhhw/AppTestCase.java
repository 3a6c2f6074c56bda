package com.mitetro.zhhw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mitetro.library.base.ResponseDispatcher;
import com.mitetro.library.service.LocationService;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.User;
import com.mitetro.zhhw.store.UserSession;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/**
 * Runs each test against the server stand-in on the app's loopback port, with the app's singletons
 * set back to a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Started once for all tests in the JVM and never stopped; later tests reuse it.
     */
    protected static ApiServer server;
    /** A loopback port nothing listens on: every request fails at the network level. */
    protected static final String OFFLINE = "http://127.0.0.1:1/";

    @Before
    public void startFresh() throws Exception {
        if (server == null) {
            server = ApiServer.start(18080);
        }
        // The next getInstance builds a new client, which also drops a service swapped in by
        // apiAt.
        setStatic(ApiClient.class, "instance", null);
        // Glide and the last fix would otherwise carry an earlier test's application and place.
        setStatic(Glide.class, "glide", null);
        LocationService.lastLocation = null;
        ((List<?>) field(ResponseDispatcher.class, "subscribers").get(ResponseDispatcher.getInstance())).clear();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // A ButterKnife click posts its re-enabling, which a test that ends there never runs.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * The device's media provider, which SDK 35 asks to scan a camera intent's file:// output
     * (targetSdk 22) and which Robolectric lacks: it hands the file back, so the camera writes there.
     */
    private static class MediaScanner extends ContentProvider {
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * Only call is used; the other operations return empty results.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Signs in as the server and the chat service know the user, as LoginActivity leaves it. */
    protected User signIn(String username) throws Exception {
        // Logs in over HTTP as LoginActivity does, then keeps the same User through UserSession.
        Request request = new Request.Builder().url(server.url() + "api/login")
                .post(new FormBody.Builder().add("username", username).add("password", "123456").build()).build();
        // Runs on the test thread, so a network failure throws from here.
        String json = new OkHttpClient().newCall(request).execute().body().string();
        // Only the reply's data member becomes the User; the rest is ignored.
        User user = new Gson().fromJson(new Gson().fromJson(json, com.google.gson.JsonObject.class).get("data"), User.class);
        UserSession.saveLogin(RuntimeEnvironment.getApplication(), user);
        // The user's uuid is the chat password, and onError throws with the chat SDK's message.
        EMClient.getInstance().login(username, user.getUuid(), new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { throw new AssertionError(message); }
            public void onProgress(int progress, String status) { }
        });
        return user;
    }

    /** Sends the app's later API requests to another base URL, until the next test. */
    protected static void apiAt(String base) throws Exception {
        Field service = field(ApiClient.class, "service");
        // Swaps only the Retrofit service inside the current ApiClient, and startFresh drops that
        // client. apiAt(OFFLINE) makes every later call fail.
        service.set(ApiClient.getInstance(RuntimeEnvironment.getApplication()), new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create()).build().create(service.getType()));
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 s, checking about every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs what was posted, so a condition met by it returns at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Tested after the condition, so one last check runs at the deadline.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts the screen shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE is left out along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field counts with its hint, so an empty EditText reports its hint.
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
        // From the decor view, so the toolbar's texts are included.
        return texts(activity.getWindow().getDecorView());
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // Opens private fields of the app and its libraries to these resets.
        field.setAccessible(true);
        return field;
    }

    /**
     * Static fields only: the null target stands for the class itself.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }
}
