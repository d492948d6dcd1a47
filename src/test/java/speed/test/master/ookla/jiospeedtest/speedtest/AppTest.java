/*
 * Checks under Robolectric that the app starts with its application class, the remote config
 * values and initialized preferences, and that the main screen wires both buttons.
 */
package speed.test.master.ookla.jiospeedtest.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speed.test.master.ookla.jiospeedtest.speedtest.activity.MainActivity;
import speed.test.master.ookla.jiospeedtest.speedtest.helper.AppPrefs;
import speed.test.master.ookla.jiospeedtest.speedtest.helper.RemoteConfigHelper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startCreatesAppAndOpensMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Nothing here fetches config, so these are the values the helper holds when the app has
        // just started.
        RemoteConfigHelper config = RemoteConfigHelper.getInstance();
        assertEquals(10, config.getVersionCode());
        assertEquals(0, config.getExit());
        assertFalse(config.isExitAb());
        assertEquals("A new version is available.", config.getUpdateMsg());
        assertEquals(100, config.getDownNormalize());
        assertEquals(50, config.getUpNormalize());
        assertTrue(config.getShareUrl().endsWith("?id=speed.test.master.ookla.jiospeedtest.speedtest"));

        AppPrefs prefs = AppPrefs.getInstance();
        // At start the preferences are initialized but not yet marked configured.
        assertFalse(prefs.isConfigured());
        assertTrue(prefs.isInitialized());
        prefs.setCountInter(2);
        prefs.incrementCountInter();
        // 2 plus one increment gives 3, and calling initPreferences again afterwards keeps that
        // count rather than resetting it.
        prefs.initPreferences(RuntimeEnvironment.getApplication());
        assertEquals(3, prefs.getCountInter());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The binding hands the Test button to startTest; onCreate hands the Apps button on.
        assertTrue(activity.findViewById(R.id.button_test).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.button_apps).hasOnClickListeners());
    }
}
