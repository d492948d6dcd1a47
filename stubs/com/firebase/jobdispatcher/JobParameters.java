package com.firebase.jobdispatcher;

import android.os.Bundle;

/** Stand-in for the job dispatcher's parameters of one started job. */
public class JobParameters {
    private final Bundle extras;
    final int startId;

    JobParameters(Bundle extras, int startId) {
        this.extras = extras;
        this.startId = startId;
    }

    public Bundle getExtras() {
        return extras;
    }
}
