/*
 * Holds the views of a row with two checkable buttons, each with its own layout, as public fields
 * for an adapter to fill in and toggle. It keeps no other state.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

public class DeviceGoodsRecycleViewHolderSecond extends RecyclerView.ViewHolder {
    @BindView(R.id.first_btn)
    public CheckedTextView first_btn;
    @BindView(R.id.second_btn)
    public CheckedTextView second_btn;
    @BindView(R.id.first_lin)
    public LinearLayout first_lin;
    @BindView(R.id.second_lin)
    public LinearLayout second_lin;

    /**
     * The view passed in must hold all four ids, or binding fails.
     */
    public DeviceGoodsRecycleViewHolderSecond(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
