/*
 * Runs a network speed test and lists other apps on one screen. The Test button checks for a
 * network, hides the buttons and starts SpeedTestTask. That task downloads from the server's
 * /download path, then uploads a fixed body to /upload, feeding live speeds to the gauge and both
 * results to the text views before the buttons return. The Apps button reads the "apps" list once
 * from Firebase, drops entries already installed and shows the rest through AppsAdapter, whose
 * rows fetch their icons with IconTask.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import speed.test.master.ookla.jiospeedtest.speedtest.R;
import speed.test.master.ookla.jiospeedtest.speedtest.helper.RemoteConfigHelper;
import speed.test.master.ookla.jiospeedtest.speedtest.holder.AppsHolder;
import speed.test.master.ookla.jiospeedtest.speedtest.model.AppInfo;
import speed.test.master.ookla.jiospeedtest.speedtest.notification.NotificationHelper;
import speed.test.master.ookla.jiospeedtest.speedtest.utils.AppUtils;

/**
 * Main screen: the speed test against the speed_test_url server, and the list of other apps read
 * from the database reference "apps".
 */
public class MainActivity extends Activity {

    /**
     * Upload body size: 4 << 20 = 4,194,304 bytes, exactly 64 writes of the 64 KiB buffer; it must
     * stay a multiple of that buffer size, because the upload loop only writes whole buffers and
     * fixed-length streaming expects exactly this many bytes.
     */
    private static final int UPLOAD_BYTES = 4 << 20;

    @BindView(R.id.speedometer)
    SpeedometerGauge speedometer;

    @BindView(R.id.text_speed)
    TextView textSpeed;

    @BindView(R.id.text_download_speed)
    TextView textDownload;

    @BindView(R.id.text_upload_speed)
    TextView textUpload;

    @BindView(R.id.layout_ad)
    FrameLayout layoutAd;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    @BindView(R.id.button_test)
    Button buttonTest;

    @BindView(R.id.button_apps)
    Button buttonApps;

    @BindView(R.id.layout_speedometer)
    FrameLayout layoutSpeedMeter;

    @BindView(R.id.layout_ad_speed)
    FrameLayout layoutAdSpeed;

    @BindView(R.id.image_speed)
    ImageView imageSpeed;

    @BindView(R.id.layout_speed)
    LinearLayout layoutSpeed;

    @BindView(R.id.list_apps)
    RecyclerView listApps;

    @BindView(R.id.app_progress)
    ProgressBar appBar;

    @BindString(R.string.install)
    String install;

    /**
     * Prefix compared against each row's link in onBindViewHolder to choose between opening the
     * browser and the store.
     */
    @BindString(R.string.googl)
    String googl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since binding looks the views up in the inflated layout; it
        // also wires button_test to startTest through @OnClick.
        ButterKnife.bind(this);
        listApps.setLayoutManager(new LinearLayoutManager(this));
        buttonApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showApps();
            }
        });
    }

    @OnClick(R.id.button_test)
    void startTest() {
        // With no network a toast is shown and the buttons stay visible, so no task starts.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // Hiding the buttons keeps a second test from starting while one runs;
        // SpeedTestTask.onPostExecute shows them again on success or failure.
        layoutButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new SpeedTestTask().execute(getString(R.string.speed_test_url));
    }

    private void showApps() {
        listApps.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.VISIBLE);
        // Reads once rather than keeping a listener, so every tap on Apps reads again and replaces
        // the adapter with a fresh list.
        FirebaseDatabase.getInstance().getReference("apps").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<AppInfo> apps = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    AppInfo app = child.getValue(AppInfo.class);
                    // Apps already on the phone are not offered again.
                    if (app != null && !AppUtils.hasPackageInfo(app.a, MainActivity.this)) {
                        apps.add(app);
                    }
                }
                appBar.setVisibility(View.GONE);
                listApps.setAdapter(new AppsAdapter(apps));
            }

            @Override
            public void onCancelled(DatabaseError error) {
                appBar.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the filtered list handed over by showApps; nothing here changes it afterwards, so the
     * item count stays fixed for this adapter.
     */
    private class AppsAdapter extends RecyclerView.Adapter<AppsHolder> {
        private final List<AppInfo> apps;

        AppsAdapter(List<AppInfo> apps) {
            this.apps = apps;
        }

        @Override
        public AppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
        }

        @Override
        public void onBindViewHolder(AppsHolder holder, int position) {
            final AppInfo app = apps.get(position);
            holder.textTitle.setText(app.n);
            holder.textAction.setText(install);
            // The placeholder and the tag are set before the download starts, so a recycled row
            // drops the previous app's icon and IconTask can tell whether the row still waits for
            // this icon URL.
            holder.imageLogo.setImageResource(R.mipmap.ic_launcher);
            holder.imageLogo.setTag(app.i);
            // A new download starts on every bind, including when a row scrolls back into view.
            new IconTask(holder.imageLogo).execute(app.i);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null link goes to the store; only links starting with the googl prefix
                    // open in the browser.
                    if (app.u != null && app.u.startsWith(googl)) {
                        AppUtils.openInBrowser(MainActivity.this, app.u);
                    } else {
                        AppUtils.openMarket(MainActivity.this, app.a);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    private static class IconTask extends AsyncTask<String, Void, Bitmap> {
        private final ImageView imageView;
        private String url;

        IconTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Kept for onPostExecute, where it is compared with the view's current tag; AsyncTask
            // makes fields set in doInBackground visible there.
            url = params[0];
            return NotificationHelper.downloadBitmap(url);
        }

        /**
         * Runs on the main thread; a null icon from a failed download leaves the placeholder in
         * place.
         */
        @Override
        protected void onPostExecute(Bitmap icon) {
            // A recycled row may show another app by now.
            if (icon != null && url.equals(imageView.getTag())) {
                imageView.setImageBitmap(icon);
            }
        }
    }

    /**
     * Downloads, then uploads, publishing {upload ? 1 : 0, Mbit/s so far}; the result is both
     * speeds in Mbit/s, or null when the server can't be reached.
     */
    private class SpeedTestTask extends AsyncTask<String, Double, double[]> {

        @Override
        protected double[] doInBackground(String... params) {
            try {
                // The array initializer runs left to right, so the upload starts only after the
                // download has finished; an IOException from either one discards both and yields
                // null.
                return new double[]{download(params[0] + "/download"), upload(params[0] + "/upload")};
            } catch (IOException e) {
                return null;
            }
        }

        private double download(String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The clock starts before getInputStream, which is where the connection is made, so
            // connecting and the request count toward the time.
            long start = System.nanoTime();
            long bytes = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[64 << 10];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    bytes += read;
                    // Reports after every read; the leading 0.0 tells onProgressUpdate this is the
                    // download.
                    publishProgress(0.0, speed(bytes, start));
                }
            } finally {
                connection.disconnect();
            }
            return speed(bytes, start);
        }

        private double upload(String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            // Declaring the length up front lets the body stream out in chunks instead of being
            // buffered whole before sending.
            connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
            long start = System.nanoTime();
            try {
                byte[] buffer = new byte[64 << 10];
                try (OutputStream out = connection.getOutputStream()) {
                    for (int sent = 0; sent < UPLOAD_BYTES; sent += buffer.length) {
                        out.write(buffer);
                        // Counts bytes handed to the stream (65,536 after the first write), which
                        // may still be buffered, so the live figure can run ahead of the final
                        // one.
                        publishProgress(1.0, speed(sent + buffer.length, start));
                    }
                }
                // The server answers with the number of bytes it received.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    // The final speed uses the server's count and a time that also covers waiting
                    // for its reply.
                    return speed(Long.parseLong(reader.readLine().trim()), start);
                }
            } finally {
                connection.disconnect();
            }
        }

        private double speed(long bytes, long start) {
            // Mbit/s from a byte count and a nanoTime start: 4,194,304 bytes over 2 s give
            // 33,554,432 bits / 2 / 1e6 ≈ 16.78; with no time elapsed the double division yields
            // Infinity, or NaN for zero bytes.
            return bytes * 8 / ((System.nanoTime() - start) / 1e9) / 1e6;
        }

        @Override
        protected void onProgressUpdate(Double... progress) {
            RemoteConfigHelper config = RemoteConfigHelper.getInstance();
            // The first value picks the gauge's full scale: 0 selects the download normalize
            // value, anything else the upload one.
            speedometer.setMaxSpeed(progress[0] == 0 ? config.getDownNormalize() : config.getUpNormalize());
            speedometer.setSpeed(progress[1]);
            textSpeed.setText(getString(R.string.speed, progress[1]));
        }

        @Override
        protected void onPostExecute(double[] result) {
            // Restores the buttons in both outcomes, which lets a new test start.
            progressBar.setVisibility(View.GONE);
            layoutButton.setVisibility(View.VISIBLE);
            if (result == null) {
                Toast.makeText(MainActivity.this, R.string.test_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            textDownload.setText(getString(R.string.speed, result[0]));
            textUpload.setText(getString(R.string.speed, result[1]));
        }
    }
}
