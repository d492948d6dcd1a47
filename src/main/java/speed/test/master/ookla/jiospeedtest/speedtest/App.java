/*
 * Starts app-wide services when the process is created: multidex support first, then Firebase with
 * offline database caching, mobile ads, remote config defaults and the preferences store.
 */
package speed.test.master.ookla.jiospeedtest.speedtest;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import speed.test.master.ookla.jiospeedtest.speedtest.helper.AppPrefs;
import speed.test.master.ookla.jiospeedtest.speedtest.helper.RemoteConfigHelper;

/**
 * Custom application class will be instantiated whenever app process is created.
 *
 */
public class App extends Application {

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed in attachBaseContext so classes in secondary dex files can be loaded before
    // onCreate runs.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    FirebaseApp.initializeApp(this);
    // Persistence is enabled only if initialization produced a Firebase app, and it must be set
    // before the database is used elsewhere.
    if (!FirebaseApp.getApps(this).isEmpty()) {
      FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
    MobileAds.initialize(this, getString(R.string.admob_id));
    RemoteConfigHelper.getInstance().initialize();
    // AppPrefs stays unusable until this call assigns its preferences.
    AppPrefs.getInstance().initPreferences(this);
  }
}
