/*
 * Turns a Notification model into a posted system notification that opens MainActivity.
 * createIntent builds the tap intent, downloadBitmap fetches optional images over HTTP, and
 * showNotification assembles and posts the notification. showNotification takes the intent and
 * bitmaps as arguments, so callers run createIntent and any downloads before calling it.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import speed.test.master.ookla.jiospeedtest.speedtest.R;
import speed.test.master.ookla.jiospeedtest.speedtest.activity.MainActivity;

public class NotificationHelper {

    public static Intent createIntent(Context context, Notification notificationModel) {

        // A null or empty type is replaced with "main" on the caller's model itself, so the data
        // extra is never empty and the model is changed.
        if (TextUtils.isEmpty(notificationModel.type)) {
            notificationModel.type = "main";
        }

        switch (notificationModel.type) {
            default:
                break;
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("data", notificationModel.type);
        // If MainActivity is already in the task, the activities above it are closed and it is
        // brought forward rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection httpConnection = null;
        try {
            // The connection blocks, so this must run off the main thread; any failure, including
            // the main-thread network exception, is caught and gives null.
            httpConnection = (HttpURLConnection) new URL(url).openConnection();
            httpConnection.setDoInput(true);
            httpConnection.connect();
            try (InputStream input = httpConnection.getInputStream()) {
                // decodeStream gives null for data it cannot decode, so a null result covers both
                // network and format failures.
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (httpConnection != null) httpConnection.disconnect();
        }
    }


    public static void showNotification(Context context, int id, Intent intent, String title, String desc, Bitmap icon, Bitmap image) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The back stack follows MainActivity's parent chain declared in the manifest, so Back
        // from the opened screen goes where the manifest says.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping an older notification opens with the latest intent's extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_store);

        if (!TextUtils.isEmpty(desc)) {
            notificationBuilder.setContentText(desc);
        }

        // Without an image the default compact style is kept.
        if (image != null) {
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, notificationBuilder.build());
    }
}
