/*
 * Holds the four views of one app row in a RecyclerView list; the constructor binds the annotated
 * fields from the row view through ButterKnife, so every field is set once the holder exists.
 */
package speed.test.master.ookla.jiospeedtest.speedtest.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import speed.test.master.ookla.jiospeedtest.speedtest.R;

public class AppsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_logo)
    public ImageView imageLogo;

    @BindView(R.id.ad_apps_linear)
    public LinearLayout layout;

    @BindView(R.id.text_action)
    public TextView textAction;

    @BindView(R.id.text_title)
    public TextView textTitle;

    public AppsHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
