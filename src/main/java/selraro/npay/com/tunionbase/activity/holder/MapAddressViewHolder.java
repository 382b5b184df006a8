/*
 * Holds the views of one address row (name, road text, a route container and a check image) as
 * public fields. ButterKnife fills them from the row view in the constructor.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

public class MapAddressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.address_name)
    public TextView address_name;
    @BindView(R.id.address_road)
    public TextView address_road;
    @BindView(R.id.route_ll)
    public LinearLayout route_ll;
    @BindView(R.id.image_check)
    public ImageView image_check;
    public MapAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
