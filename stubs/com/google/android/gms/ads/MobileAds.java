package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK: an ad service is not rebuilt here, so no ads load. */
public class MobileAds {

    /**
     * Does nothing in this stub, whereas the real SDK starts initializing with the given
     * application ID.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
