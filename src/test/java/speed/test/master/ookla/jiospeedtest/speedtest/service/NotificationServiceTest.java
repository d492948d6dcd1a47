/*
 * Feeds push messages to the app's messaging service and checks the outcome: nothing for empty or
 * action messages, an immediate notification for plain ones, and a job for ones with pictures.
 * deliver builds the intent the push service would send, and the notification manager's shadow
 * records what is posted. With the stub job dispatcher the job's service start is recorded at
 * once, so the test runs that service by hand and waits for it to stop.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import speed.test.master.ookla.jiospeedtest.speedtest.activity.MainActivity;
import speed.test.master.ookla.jiospeedtest.speedtest.activity.MainActivityTest;
import speed.test.master.ookla.jiospeedtest.speedtest.helper.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /** Starts the manifest's messaging service with the data as string extras, as the push service does. */
    private void deliver(String... data) throws Exception {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The service is found through the manifest by the messaging action, so the test does not
        // name its class.
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        // Arguments come as key, value pairs; an odd count would run past the array.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        // Creates the service, then sends one start command with flags 0 and start id 1, as the
        // system would.
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    @Test
    public void emptyAndActionMessagesPostNothing() throws Exception {
        deliver();
        assertFalse(AppPrefs.getInstance().isConfigured());
        // An action message with the fetch_config data marks the preferences configured and,
        // though it carries an image, posts nothing and starts no job.
        deliver("type", "action", "data", "fetch_config", "title", "Config", "image", "http://localhost:8089/picture.png");
        assertTrue(AppPrefs.getInstance().isConfigured());
        assertEquals(0, notifications.size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void plainMessagePostsNotificationThatOpensMainActivity() throws Exception {
        // Without a picture the notification is posted at once and no job is started.
        deliver("title", "Hello", "msg", "World");
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("main", opens.getStringExtra("data"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void messageWithPictureRunsJobThatPostsNotification() throws Exception {
        // Nothing serves these pictures: the failed downloads are left out.
        deliver("title", "Sale", "msg", "Today", "type", "offer", "icon", "http://localhost:8089/icon.png",
                "image", "http://localhost:8089/picture.png");
        // With a picture nothing is posted yet; the work is handed to NotificationJobService.
        assertEquals(0, notifications.size());
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(NotificationJobService.class.getName(), job.getComponent().getClassName());

        ServiceController<NotificationJobService> jobService = Robolectric.buildService(NotificationJobService.class, job).create().startCommand(0, 1);
        // Waits until the job service calls stopSelf; only then is the notification checked.
        MainActivityTest.runUntil(() -> shadowOf(jobService.get()).isStoppedBySelf());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("offer", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("data"));
    }
}
