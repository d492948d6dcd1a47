package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the job dispatcher's service: each start is one job. The service stops when
 * onStartJob says no work is left, or when jobFinished is called.
 */
public abstract class JobService extends Service {
    static final String EXTRAS = "com.firebase.jobdispatcher.extras";

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        // The needsReschedule argument is ignored in this stub, unlike the real dispatcher, which
        // reschedules the job when it is true.
        stopSelf(job.startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JobParameters job = new JobParameters(intent.getBundleExtra(EXTRAS), startId);
        if (!onStartJob(job)) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
