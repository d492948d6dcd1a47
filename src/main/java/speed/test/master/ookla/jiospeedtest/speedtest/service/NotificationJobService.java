/*
 * Shows a notification from inside a dispatcher job, rebuilding it from the job's string extras
 * and loading its bitmaps off the main thread. onStartJob copies the extras into a Notification
 * and starts ShowNotificationTask, keeping the job open. The task builds the launch intent, gets
 * the icon and optional large image, shows the notification and then closes the job with
 * jobFinished. The jobParameters field is overwritten on each start and read once when a task is
 * constructed.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import java.util.Random;

import speed.test.master.ookla.jiospeedtest.speedtest.R;
import speed.test.master.ookla.jiospeedtest.speedtest.notification.Notification;
import speed.test.master.ookla.jiospeedtest.speedtest.notification.NotificationHelper;

public class NotificationJobService extends JobService {


    private JobParameters jobParameters;


    @Override
    public boolean onStartJob(JobParameters job) {
        // This must be set before the task below is created, because the task's field initializer
        // copies it.
        this.jobParameters = job;
        Bundle bundle = job.getExtras();
        boolean result = false;
        if(bundle != null) {
            Notification notification = new Notification();
            // The empty default covers both missing keys and keys stored with a null value, so
            // later isEmpty checks see strings here.
            notification.title = bundle.getString("title","");
            notification.msg = bundle.getString("msg","");
            notification.icon = bundle.getString("icon","");
            notification.image = bundle.getString("image","");
            notification.type = bundle.getString("type","");
            notification.data = bundle.getString("data","");
            notification.category = bundle.getString("category","");
            new ShowNotificationTask().execute(notification);
            // True tells the dispatcher that the work continues in the background until
            // jobFinished; without extras, false ends the job at once.
            result = true;
        }
        return result;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // True asks the dispatcher to reschedule a job stopped before its task finishes.
        return true;
    }

    private class ShowNotificationTask extends AsyncTask<Notification,Void,Void>{

        // Taken when the task is made, so a job started meanwhile doesn't overwrite it.
        private final JobParameters jobParameters = NotificationJobService.this.jobParameters;

        @Override
        protected Void doInBackground(Notification... params) {
            try{
                Notification notification = params[0];
                if(notification == null){return null;}
                Intent launchIntent = NotificationHelper.createIntent(NotificationJobService.this,notification);
                if(launchIntent != null){
                    Bitmap icon = null;
                    // An empty icon falls back to the launcher icon; otherwise the icon is
                    // downloaded on this background thread.
                    if(TextUtils.isEmpty(notification.icon))
                        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    else{
                        icon = NotificationHelper.downloadBitmap(notification.icon);
                    }
                    Bitmap bitmap = null;
                    if(!TextUtils.isEmpty(notification.image)){
                        bitmap = NotificationHelper.downloadBitmap(notification.image);
                    }
                    NotificationHelper.showNotification(NotificationJobService.this,new Random().nextInt(),launchIntent,notification.title,notification.msg,icon,bitmap);
                }
            }catch (Exception e){
            }finally {
                // This runs even after a swallowed exception, so the job is closed, and false
                // requests no retry.
                jobFinished(jobParameters, false);
            }
            return null;
        }
    }

}
