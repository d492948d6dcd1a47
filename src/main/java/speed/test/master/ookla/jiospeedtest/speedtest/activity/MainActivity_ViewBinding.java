/*
 * Connects MainActivity's view fields to views in an inflated layout, and later disconnects them.
 * The constructor looks up each required view by id and casts it to the field's widget type, so a
 * missing or mistyped view fails at bind time rather than on first use. It also gives the test
 * button a debounced click handler that calls startTest, and copies two string resources into the
 * activity. Call unbind at most once, after construction.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;

import speed.test.master.ookla.jiospeedtest.speedtest.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View viewButtonTest;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        target.speedometer = Utils.findRequiredViewAsType(source, R.id.speedometer, "field 'speedometer'", SpeedometerGauge.class);
        target.textSpeed = Utils.findRequiredViewAsType(source, R.id.text_speed, "field 'textSpeed'", TextView.class);
        target.textDownload = Utils.findRequiredViewAsType(source, R.id.text_download_speed, "field 'textDownload'", TextView.class);
        target.textUpload = Utils.findRequiredViewAsType(source, R.id.text_upload_speed, "field 'textUpload'", TextView.class);
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
        // The untyped lookup is used because the same view serves both as a field and as the click
        // target, and the description names both so that an error points at each binding.
        View view = Utils.findRequiredView(source, R.id.button_test, "field 'buttonTest' and method 'startTest'");
        target.buttonTest = Utils.castView(view, R.id.button_test, "field 'buttonTest'", Button.class);
        this.viewButtonTest = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls startTest
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startTest();
            }
        });
        target.buttonApps = Utils.findRequiredViewAsType(source, R.id.button_apps, "field 'buttonApps'", Button.class);
        target.layoutSpeedMeter = Utils.findRequiredViewAsType(source, R.id.layout_speedometer, "field 'layoutSpeedMeter'", FrameLayout.class);
        target.layoutAdSpeed = Utils.findRequiredViewAsType(source, R.id.layout_ad_speed, "field 'layoutAdSpeed'", FrameLayout.class);
        target.imageSpeed = Utils.findRequiredViewAsType(source, R.id.image_speed, "field 'imageSpeed'", ImageView.class);
        target.layoutSpeed = Utils.findRequiredViewAsType(source, R.id.layout_speed, "field 'layoutSpeed'", LinearLayout.class);
        target.listApps = Utils.findRequiredViewAsType(source, R.id.list_apps, "field 'listApps'", RecyclerView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_progress, "field 'appBar'", ProgressBar.class);
        // Strings come from the source view's context resources, so they follow its locale; unbind
        // leaves these two fields set.
        Resources res = source.getContext().getResources();
        target.install = res.getString(R.string.install);
        target.googl = res.getString(R.string.googl);
    }

    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call fail the check above.
        this.target = null;
        target.speedometer = null;
        target.textSpeed = null;
        target.textDownload = null;
        target.textUpload = null;
        target.layoutAd = null;
        target.progressBar = null;
        target.layoutButton = null;
        target.buttonTest = null;
        target.buttonApps = null;
        target.layoutSpeedMeter = null;
        target.layoutAdSpeed = null;
        target.imageSpeed = null;
        target.layoutSpeed = null;
        target.listApps = null;
        target.appBar = null;
        // The listener is removed because the anonymous listener captures target, and the button
        // would otherwise keep referencing the activity after unbind.
        this.viewButtonTest.setOnClickListener(null);
        this.viewButtonTest = null;
    }
}
