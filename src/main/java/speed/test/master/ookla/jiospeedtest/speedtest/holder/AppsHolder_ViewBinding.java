/*
 * Binds and unbinds AppsHolder's four view fields against a row view. The constructor looks up
 * each view by id and casts it to the field's type, failing at once if a view is missing or of the
 * wrong type. unbind nulls the fields and throws if it is called a second time.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import speed.test.master.ookla.jiospeedtest.speedtest.R;

public class AppsHolder_ViewBinding implements Unbinder {
    private AppsHolder target;

    public AppsHolder_ViewBinding(AppsHolder target, View source) {
        this.target = target;
        target.layout = Utils.findRequiredViewAsType(source, R.id.ad_apps_linear, "field 'layout'", LinearLayout.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textAction = Utils.findRequiredViewAsType(source, R.id.text_action, "field 'textAction'", TextView.class);
    }

    public void unbind() {
        AppsHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind call fail the check above.
        this.target = null;
        target.layout = null;
        target.imageLogo = null;
        target.textTitle = null;
        target.textAction = null;
    }
}
