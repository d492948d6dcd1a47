package com.firebase.jobdispatcher;

import android.content.Context;

/** Stand-in for the job dispatcher's driver: it starts job services. */
public class GooglePlayDriver {
    final Context context;

    /**
     * Keeps only the context, unlike the library driver.
     */
    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
