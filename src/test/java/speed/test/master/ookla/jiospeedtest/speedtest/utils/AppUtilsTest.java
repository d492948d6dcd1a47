/*
 * Checks AppUtils' intents and checks under Robolectric, reading started activities from the
 * shadow of a MainActivity: the browser chooser, the Play Services dialog, the share text,
 * launching apps and the store links. Each test gets its own activity, since JUnit builds a new
 * instance per test.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import speed.test.master.ookla.jiospeedtest.speedtest.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);
    private final ShadowActivity started = shadowOf(activity);

    /** Lets the one app "com.example.viewer" handle VIEW of the link. */
    private void addViewer(String link) {
        // Registers a handler for exactly this VIEW intent, so only this link resolves.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), viewer);
    }

    @Test
    public void openInBrowserWithoutChromeUsesChooserWhenSomethingHandlesTheLink() {
        // com.android.chrome is not installed and nothing handles this link, so nothing starts.
        AppUtils.openInBrowser(activity, "https://example.com/none");
        assertNull(started.getNextStartedActivity());
        addViewer("https://example.com/page");
        AppUtils.openInBrowser(activity, "https://example.com/page");
        Intent chooser = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("https://example.com/page", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void checkPlayServicesFailsWithDialogWithoutPlayServices() {
        // Robolectric has no Play Services, so the check fails and shows the error dialog.
        assertFalse(AppUtils.checkPlayServices(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareAppSendsShareDescWithShareUrl() {
        AppUtils.shareApp(activity);
        Intent chooser = started.getNextStartedActivity();
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the description followed by the share URL that AppTest also checks.
        assertEquals("Test your internet speed: https://play.google.com/store/apps/details?id=speed.test.master.ookla.jiospeedtest.speedtest",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeLinksAndLaunch() {
        // The app's own package resolves to a launch intent for MainActivity; an absent one falls
        // back to the market link.
        AppUtils.launchApp(activity, activity.getPackageName());
        assertEquals(MainActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        AppUtils.launchApp(activity, "com.example.absent");
        assertEquals("market://details?id=com.example.absent", started.getNextStartedActivity().getDataString());
        // Without a market app, the web store page opens.
        shadowOf(activity.getApplication()).checkActivities(true);
        addViewer("https://play.google.com/store/apps/details?id=com.example.absent");
        AppUtils.openMarket(activity, "com.example.absent");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.absent", started.getNextStartedActivity().getDataString());
        // The same version code, 10, that the remote config reports in AppTest.
        assertEquals(10, AppUtils.getVersionCode(activity));
    }
}
