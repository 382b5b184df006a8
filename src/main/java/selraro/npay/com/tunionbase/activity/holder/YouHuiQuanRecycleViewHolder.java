/*
 * Plain RecyclerView holder for a coupon card. It binds only seven text views and the lin_btn,
 * fasong_btn, setting_btn and fenxiang_btn views as public fields, and leaves filling them and
 * handling clicks to the code that uses it.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

public  class YouHuiQuanRecycleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.tv4)
    public TextView tv4;
    @BindView(R.id.tv5)
    public TextView tv5;
    @BindView(R.id.tv6)
    public TextView tv6;
    @BindView(R.id.tv7)
    public TextView tv7;
    @BindView(R.id.lin_btn)
    public LinearLayout lin_btn;
    @BindView(R.id.fasong_btn)
    public TextView fasong_btn;
    @BindView(R.id.setting_btn)
    public TextView setting_btn;
    @BindView(R.id.fenxiang_btn)
    public TextView fenxiang_btn;

    /**
     * Binds the fields against the passed view, so that view must already contain every bound id.
     */
    public YouHuiQuanRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);

    }


}
