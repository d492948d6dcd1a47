/*
 * Wraps Firebase Remote Config in a lazily created singleton. getInstance creates the helper and
 * obtains the Remote Config instance. initialize applies default settings and the XML defaults.
 * The typed getters read named parameters from values the Remote Config instance already holds, so
 * initialize should run before any getter.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.helper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import speed.test.master.ookla.jiospeedtest.speedtest.R;

/**
 * Helper class using a firebase remote config API.
 *
 */
public class RemoteConfigHelper {

  private static RemoteConfigHelper instance;
  private static FirebaseRemoteConfig remoteConfig;

  public static RemoteConfigHelper getInstance() {
    // Both fields are null only on the first call, so later calls return the existing helper.
    if (instance == null && remoteConfig == null) {
      instance = new RemoteConfigHelper();
      remoteConfig = FirebaseRemoteConfig.getInstance();
    }
    return instance;
  }

  public void initialize() {
    // A builder with no options yields the library's default settings.
    FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    remoteConfig.setConfigSettings(settings);
    // Keys with no fetched value return the values from this XML resource.
    remoteConfig.setDefaults(R.xml.remote_config);
  }

  public long getVersionCode() {
    return remoteConfig.getLong("version_code");
  }

  public String getShareUrl() {
    return remoteConfig.getString("share_url");
  }

  public int getExit() {
    // Narrowing cast: a stored value outside the int range wraps around.
    return (int) remoteConfig.getLong("exit");
  }

  public boolean isExitAb() {
    return remoteConfig.getBoolean("is_exit_ab");
  }

  public String getUpdateMsg() {
    return remoteConfig.getString("update_msg");
  }

  public long getDownNormalize() {
    return remoteConfig.getLong("down_normalize");
  }

  public long getUpNormalize() {
    return remoteConfig.getLong("up_normalize");
  }
}
