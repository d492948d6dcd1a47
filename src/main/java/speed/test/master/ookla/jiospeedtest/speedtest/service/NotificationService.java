/*
 * Receives Firebase Cloud Messaging data messages and routes each one by its fields.
 * onMessageReceived parses the data map into a Notification. A type of "action", in any case, goes
 * to handleAction. Otherwise a non-empty icon or image hands every field to NotificationJobService
 * through a scheduled job, and anything else is shown at once with the launcher icon and no large
 * image. Exceptions along this path are caught and dropped, so a message that fails is ignored.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import speed.test.master.ookla.jiospeedtest.speedtest.R;
import speed.test.master.ookla.jiospeedtest.speedtest.helper.AppPrefs;
import speed.test.master.ookla.jiospeedtest.speedtest.notification.Notification;
import speed.test.master.ookla.jiospeedtest.speedtest.notification.NotificationHelper;

public class NotificationService extends FirebaseMessagingService {

    private Notification parseNotification(Map<String,String> payload){
        try {
            Notification notification = new Notification();
            // Map.get returns null for absent keys, so any field may be null; the
            // TextUtils.isEmpty checks in onMessageReceived treat null and empty alike.
            notification.icon = payload.get("icon");
            notification.image = payload.get("image");
            notification.title = payload.get("title");
            notification.msg = payload.get("msg");
            notification.type = payload.get("type");
            notification.data = payload.get("data");
            notification.category = payload.get("category");
            return notification;
        } catch (Exception e) {
        }
        return null;
    }


    private void showLocalNotification(Notification notification){
        Intent launchIntent = NotificationHelper.createIntent(NotificationService.this,notification);
        if(launchIntent != null){
            // No download is needed here, since this path is only reached when icon and image are
            // both empty.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            NotificationHelper.showNotification(NotificationService.this,new Random().nextInt(),launchIntent,notification.title,notification.msg,icon,null);
        }
    }

    // Notifications with remote icon or image are shown from a job, which loads the bitmaps
    private void scheduleJob(Notification notification) {

        GooglePlayDriver driver = new GooglePlayDriver(this);
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(driver);
        Bundle jobBundle = new Bundle();
        // These keys must match the ones NotificationJobService reads; a null value put here is
        // read back there as an empty string.
        jobBundle.putString("title", notification.title);
        jobBundle.putString("msg", notification.msg);
        jobBundle.putString("icon", notification.icon);
        jobBundle.putString("image", notification.image);
        jobBundle.putString("type", notification.type);
        jobBundle.putString("data", notification.data);
        jobBundle.putString("category", notification.category);

        // The tag appends the current time, so jobs scheduled in different milliseconds get
        // distinct tags. mustSchedule throws when scheduling fails, and the catch in
        // onMessageReceived absorbs it.
        dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(NotificationJobService.class)
                .setTag("NotificationService"+System.currentTimeMillis())
                .setConstraints(new int[]{2}).setRecurring(false).setLifetime(1).setTrigger(Trigger.NOW)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setExtras(jobBundle).build());
    }

    private void handleAction(Notification notification){
        // Only fetch_config has an effect; other values fall through. A null data value throws at
        // the switch, and that exception is dropped by the caller's catch.
        switch (notification.data){
            case "fetch_config":
                AppPrefs.getInstance().setConfigured(true);
                break;
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        try{
            // A message with an empty data map is skipped entirely.
            if (remoteMessage.getData().size() > 0) {
                Notification notification = parseNotification(remoteMessage.getData());
                if (notification != null) {
                    // Action messages never display anything, even when they carry an icon or
                    // image.
                    if(!TextUtils.isEmpty(notification.type) && notification.type.equalsIgnoreCase("action")){
                        handleAction(notification);
                    }else if(!TextUtils.isEmpty(notification.icon) || !TextUtils.isEmpty(notification.image)) {
                        scheduleJob(notification);
                    }else{
                        showLocalNotification(notification);
                    }
                }
            }
        }catch (Exception e){
        }
    }
}
