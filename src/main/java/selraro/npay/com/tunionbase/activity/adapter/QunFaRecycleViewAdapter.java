/*
 * Shows one row per entry of the YouHuiQuanBean data list, with the entry's offset amount and a
 * fixed second label. Each row's setting button opens QunFaActivity with a "type" extra of "2".
 * The row count comes from the same list, so getData must return a non-null list once the adapter
 * is attached.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.QunFaActivity;
import selraro.npay.com.tunionbase.activity.bean.YouHuiQuanBean;
import selraro.npay.com.tunionbase.activity.holder.QunFaRecycleViewHolder;

public class QunFaRecycleViewAdapter extends RecyclerView.Adapter<QunFaRecycleViewHolder> {

    Context context;
    YouHuiQuanBean bean;

    public QunFaRecycleViewAdapter(Context context, YouHuiQuanBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public QunFaRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QunFaRecycleViewHolder p = new QunFaRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.qunfa_item, parent, false));
        return p;
    }

    @Override
    public void onBindViewHolder(QunFaRecycleViewHolder holder, int position) {
        holder.setting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the adapter's context, so that context must be able to
                // start activities, as an Activity can.
                Intent in = new Intent(context, QunFaActivity.class);
                in.putExtra("type", "2");
                context.startActivity(in);
            }
        });
        holder.fasong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Reads the entry at the bound position and prefixes its amount with the currency sign and
        // a space.
        holder.tv1.setText("¥ " + bean.getData().get(position).getOffset_amount());
        holder.tv2.setText("期限");
    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }
}
