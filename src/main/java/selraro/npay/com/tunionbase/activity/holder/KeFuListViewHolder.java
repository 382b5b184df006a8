/*
 * Holds the four TextViews of one row, which ButterKnife fills from the @BindView ids when the
 * holder is constructed.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

/**
 * 我的工单一行: 问题, 解决状态, 提交时间, 工单号 (由 KeFuListRecycleViewAdapter 填写)
 */
public class KeFuListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.tv4)
    public TextView tv4;

    public KeFuListViewHolder(View view) {
        super(view);
        // The Unbinder returned here is not kept, so the fields stay bound for the holder's whole
        // life.
        ButterKnife.bind(this, view);
    }
}
