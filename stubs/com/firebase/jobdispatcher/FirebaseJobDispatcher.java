package com.firebase.jobdispatcher;

import android.content.Intent;

/**
 * Stand-in for the job dispatcher. Every job is triggered now, so scheduling starts the job's
 * service at once with its tag as the action and its extras.
 */
public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * The library instead passes the job to the driver for later scheduling.
     */
    public void mustSchedule(Job job) {
        Intent intent = new Intent(driver.context, job.service).setAction(job.tag);
        intent.putExtra(JobService.EXTRAS, job.extras);
        driver.context.startService(intent);
    }
}
