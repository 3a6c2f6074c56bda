/*
 * Sets up image loading, the map SDK, the image directory, Bootstrap and the chat client when the
 * process starts, and offers a repeating location report and a full logout. The location task runs
 * on a handler created with the app. It reads the last fix kept by LocationService, sends it
 * through ApiClient only during working hours, then reposts itself until stopLocationReporting
 * removes it. The task, the chat setup and logout all use the static context that onCreate sets.
 */
package com.mitetro.zhhw;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.mitetro.library.base.BaseApplication;
import com.mitetro.library.manager.AppManager;
import com.mitetro.library.service.LocationService;
import com.mitetro.library.util.CacheStore;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.chat.client.ChatClient;
import com.mitetro.zhhw.db.Bootstrap;
import com.mitetro.zhhw.store.ImageStorage;
import com.mitetro.zhhw.store.UserSession;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.EMCallBack;

import java.util.Calendar;

public class ZhhwApp extends BaseApplication {

  private static Context appContext;
  private Handler handler = new Handler();
  private String reportTag;
  private int intervalMinutes;
  private Runnable locationTask = new Runnable() {
    @Override
    public void run() {
      if (isWorkingHours()) {
        BDLocation bdLocation = LocationService.lastLocation;
        if (bdLocation != null) {
          int locType = bdLocation.getLocType();
          ApiClient.getInstance(appContext).reportLocation(bdLocation.getLatitude(),
              bdLocation.getLongitude(), locType);
        }
      }
      // Reposts even outside working hours, so reports resume by themselves the next morning;
      // intervalMinutes 15 gives 1000 * 60 * 15 = 900000 ms until the next run.
      handler.postDelayed(locationTask, 1000 * 60 * intervalMinutes);
    }
  };

  public static ZhhwApp getInstance(Context context) {
    return (ZhhwApp) context.getApplicationContext();
  }

  /**
   * True only strictly between 08:00:00 and 17:00:00 of the current day, on every day of the week:
   * 12:30 gives true, while 07:59 and 17:00:30 give false.
   */
  private boolean isWorkingHours() {
    Calendar time = Calendar.getInstance();

    Calendar min = Calendar.getInstance();
    min.set(Calendar.HOUR_OF_DAY, 8);
    min.set(Calendar.MINUTE, 0);
    min.set(Calendar.SECOND, 0);

    Calendar max = Calendar.getInstance();
    max.set(Calendar.HOUR_OF_DAY, 17);
    max.set(Calendar.MINUTE, 0);
    max.set(Calendar.SECOND, 0);

    return time.after(min) && time.before(max);
  }

  public void startLocationReporting(int intervalMinutes, String reportTag) {
    // The task is posted, not run inline, so when this is called on the handler's thread the first
    // run comes after this method has stored the interval.
    handler.post(locationTask);
    this.intervalMinutes = intervalMinutes;
    this.reportTag = reportTag;
  }

  public void stopLocationReporting() {
    handler.removeCallbacks(locationTask);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    MultiDex.install(this);
    super.onCreate();

    ZhhwApp.appContext = this;
    Fresco.initialize(this);
    SDKInitializer.initialize(this);
    ImageStorage.ensureDirectory();

    Bootstrap.init(this, "zhhw");

    // 初始化环信
    ChatClient.getInstance().init(ZhhwApp.appContext);
  }

  // 退出
  public void logout() {
    // Notification, session and cache cleanup and the System.exit call happen only once the chat
    // server confirms the logout.
    ChatClient.getInstance().logout(false, new EMCallBack() {
      @Override
      public void onSuccess() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        UserSession.clearLogin(ZhhwApp.appContext);
        // 清理缓存
        CacheStore.get(ZhhwApp.appContext).clear();

        AppManager.getInstance().exitApp(ZhhwApp.appContext);

        // 关闭应用
        System.exit(0);
      }

      @Override
      public void onError(int code, String message) {

      }

      @Override
      public void onProgress(int progress, String status) {

      }
    });
  }
}
