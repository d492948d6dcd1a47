package com.firebase.jobdispatcher;

import android.content.Intent;

/**
 * Stand-in for the job dispatcher (obfuscated name kept). Every job is triggered now, so
 * scheduling starts the job's service at once with its tag as the action and its extras.
 */
public class e {
    private final g driver;

    public e(g driver) {
        this.driver = driver;
    }

    public Job.Builder a() {
        return new Job.Builder();
    }

    public void a(Job job) {
        Intent intent = new Intent(driver.context, job.service).setAction(job.tag);
        intent.putExtra(JobService.EXTRAS, job.extras);
        driver.context.startService(intent);
    }
}
