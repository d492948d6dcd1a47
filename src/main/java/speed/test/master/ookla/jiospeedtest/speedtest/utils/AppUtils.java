/*
 * Static helpers for opening other apps and pages and for querying the device: network state,
 * installed packages, Play services and this app's version code. Several methods fall back when
 * the first route fails. openInBrowser tries Chrome and then a chooser, launchApp tries the
 * package's launcher and then the store, and openMarket tries the market link and then the store
 * web URL. Each method takes the Context or Activity it needs and keeps no state between calls.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import speed.test.master.ookla.jiospeedtest.speedtest.R;
import speed.test.master.ookla.jiospeedtest.speedtest.helper.RemoteConfigHelper;

public class AppUtils {

    public static void openInBrowser(Activity activity, String url) {
        // Chrome is targeted directly only when it is installed, and the chooser is used if
        // starting it still throws.
        if (isPackageInstalled(activity, "com.android.chrome")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.android.chrome");
                activity.startActivity(intent);
            } catch (Exception e) {
                openWithChooser(activity, url);
            }
        } else {
            openWithChooser(activity, url);
        }
    }

    /**
     * Any status other than SUCCESS returns false. A dialog appears only when the user can
     * resolve the error. 2404 is the request code passed back to onActivityResult.
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        // With no active network the result is null and counts as offline; a network that is still
        // connecting also counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws for a package that is not installed, and any exception here is
            // treated as not installed.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasPackageInfo(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // Unlike isPackageInstalled, this also requires a non-empty package name and catches
            // only NameNotFoundException, so other errors propagate to the caller.
            if (packageInfo == null || TextUtils.isEmpty(packageInfo.packageName)) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openWithChooser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, activity.getString(R.string.open_with));
        // The plain intent is resolved, not the chooser; when no app can view the URL, nothing
        // starts and nothing is reported.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(chooser);
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share URL comes from RemoteConfigHelper and is formatted into the share_desc string.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_desc, RemoteConfigHelper.getInstance().getShareUrl()));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }

    public static void openMarket(Context context, String packageName) {
        try {
            // The market_url prefix is joined with the package name; if no app handles it, the web
            // store URL is tried, and a second failure propagates.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.market_url) + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_store_url) + packageName)));
        }
    }

    public static int getVersionCode(Context context) {
        // 1 is returned when the package info cannot be read.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception ignored) {
        }
        return versionCode;
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage gives null when the package has no launcher entry; any
            // exception while starting falls back to the package's store page.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            openMarket(context, packageName);
        }
    }
}
