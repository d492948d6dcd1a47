/*
 * Keeps a counter and two boolean flags in one private SharedPreferences file, with every key
 * prefixed by the package name. A single lazily created instance is shared. initPreferences must
 * run before any getter or setter, because preferences stays null until then.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

  private static AppPrefs instance;
  private SharedPreferences preferences;
  private static final String countInterKey;
  private static final String configFlagKey;
  private static final String initKey;

  // Prefixes a key with the app's package name
  private static String namespaced(String key) {
    return "speed.test.master.ookla.jiospeedtest.speedtest." + key;
  }

  static {
    countInterKey = namespaced("count_inter");
    configFlagKey = namespaced("is_config");
    initKey = namespaced("init");
  }

  public static AppPrefs getInstance() {
    if (instance == null) {
      instance = new AppPrefs();
    }
    return instance;
  }

  public void setCountInter(int count) {
    // commit writes synchronously, while the flag setters below use apply.
    preferences.edit().putInt(countInterKey, count).commit();
  }

  public void initPreferences(Context context) {
    preferences = context.getSharedPreferences(namespaced("SHARED_PREFERENCES"), Context.MODE_PRIVATE);
  }

  public void setConfigured(boolean isConfigured) {
    preferences.edit().putBoolean(configFlagKey, isConfigured).apply();
  }

  public int getCountInter() {
    return preferences.getInt(countInterKey, 0);
  }

  public void setInitialized(boolean isInitialized) {
    preferences.edit().putBoolean(initKey, isInitialized).apply();
  }

  public void incrementCountInter() {
    // Read-modify-write: a counter that was never set reads as 0, so the first call stores 1.
    preferences.edit().putInt(countInterKey, getCountInter() + 1).commit();
  }

  public boolean isConfigured() {
    return preferences.getBoolean(configFlagKey, false);
  }

  public boolean isInitialized() {
    // An unset flag reads as true here, while isConfigured reads false when unset.
    return preferences.getBoolean(initKey, true);
  }
}
