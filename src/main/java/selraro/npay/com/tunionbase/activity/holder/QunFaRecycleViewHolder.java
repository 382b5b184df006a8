/*
 * Caches two text views, the setting and send controls and their container for one row, bound once
 * by ButterKnife from the passed view. The owning adapter fills and wires them through the public
 * fields; the holder has no logic.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

public class QunFaRecycleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.setting_btn)
    public TextView setting_btn;
    @BindView(R.id.fasong_btn)
    public Button fasong_btn;
    @BindView(R.id.lin_btn)
    public LinearLayout lin_btn;
    public QunFaRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
