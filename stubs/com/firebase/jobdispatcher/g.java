package com.firebase.jobdispatcher;

import android.content.Context;

/** Stand-in for the job dispatcher's driver (obfuscated name kept): it starts job services. */
public class g {
    final Context context;

    public g(Context context) {
        this.context = context;
    }
}
