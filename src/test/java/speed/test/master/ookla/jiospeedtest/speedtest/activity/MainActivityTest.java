/*
 * Exercises MainActivity's two buttons under Robolectric against a local HTTP server: a full speed
 * test, the no-network and unreachable-server paths, and the apps list with its browser and store
 * links. Each test gets a freshly started server and activity, and tests that stop the server
 * start a new one before returning so tearDown has one to stop. Results arrive from background
 * work, so the tests wait with runUntil, which keeps the main looper running.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import speed.test.master.ookla.jiospeedtest.speedtest.R;
import speed.test.master.ookla.jiospeedtest.speedtest.holder.AppsHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(8089);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        // Runs the click debouncer's re-enable, which is static and outlives this activity.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
    }

    /** Lets the main looper run until the condition holds, while background work goes on. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks every 10 ms for up to 30 s; each pass runs pending main-looper work, such as
        // AsyncTask results, and fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static double mbps(CharSequence text) {
        assertTrue(text.toString(), text.toString().endsWith(" Mbps"));
        // Strips the suffix checked above, so "12.5 Mbps" parses to 12.5.
        return Double.parseDouble(text.toString().replace(" Mbps", ""));
    }

    @Test
    public void testButtonMeasuresDownloadThenUpload() throws Exception {
        activity.buttonTest.performClick();
        // Checked right after the click, before the task can finish.
        assertEquals(View.GONE, activity.layoutButton.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The buttons come back only in onPostExecute, so this waits for the whole download and
        // upload.
        runUntil(() -> activity.layoutButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        double download = mbps(activity.textDownload.getText());
        double upload = mbps(activity.textUpload.getText());
        // Positive and finite: a zero elapsed time would give Infinity.
        assertTrue(download > 0 && !Double.isInfinite(download));
        assertTrue(upload > 0 && !Double.isInfinite(upload));
        assertTrue(mbps(activity.textSpeed.getText()) > 0);
    }

    @Test
    public void testWithoutNetworkSaysSoAndDoesNotStart() {
        // A null active network is what makes the network check fail.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.buttonTest.performClick();
        assertEquals(View.VISIBLE, activity.layoutButton.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testUnreachableServerEndsWithMessage() throws Exception {
        // With the server down the download connection fails, the task returns null and the
        // failure toast shows.
        server.stop(0);
        activity.buttonTest.performClick();
        runUntil(() -> activity.layoutButton.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.test_failed), ShadowToast.getTextOfLatestToast());
        server = StandInServer.start(8089);
    }

    @Test
    public void appsButtonListsAppsNotInstalledAndOpensThem() throws Exception {
        // An installed package the served list is expected to contain, so it must be filtered out;
        // com.android.chrome is installed so the browser link goes to it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed.app";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(activity.getPackageManager()).installPackage(chrome);

        activity.buttonApps.performClick();
        assertEquals(View.VISIBLE, activity.listApps.getVisibility());
        assertEquals(View.VISIBLE, activity.appBar.getVisibility());
        runUntil(() -> activity.appBar.getVisibility() == View.GONE);
        assertEquals(2, activity.listApps.getAdapter().getItemCount());
        // Measuring and laying out by hand creates the view holders for positions 0 and 1, which
        // are null before a layout pass.
        activity.listApps.measure(0, 0);
        activity.listApps.layout(0, 0, 480, 800);
        AppsHolder browserRow = (AppsHolder) activity.listApps.findViewHolderForAdapterPosition(0);
        AppsHolder storeRow = (AppsHolder) activity.listApps.findViewHolderForAdapterPosition(1);
        assertEquals("WiFi Analyzer", browserRow.textTitle.getText().toString());
        assertEquals("Data Monitor", storeRow.textTitle.getText().toString());
        assertEquals("Install", storeRow.textAction.getText().toString());

        // The first row's link opens in com.android.chrome; the second goes to the market link for
        // its package.
        browserRow.layout.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals("https://goo.gl/wifi", browser.getDataString());
        storeRow.layout.performClick();
        assertEquals("market://details?id=com.example.data.monitor", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appsReadFailureHidesProgress() throws Exception {
        // With the server down the read fails, onCancelled hides the spinner and toasts the error.
        server.stop(0);
        activity.buttonApps.performClick();
        runUntil(() -> activity.appBar.getVisibility() == View.GONE);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        server = StandInServer.start(8089);
    }
}
