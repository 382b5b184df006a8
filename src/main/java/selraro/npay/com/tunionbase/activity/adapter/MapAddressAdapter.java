/*
 * Lists AMap input tips as rows showing the name and district plus address, with a tick on at most
 * one row. selectedPosition starts at -1, so no row is ticked. Tapping a row stores its position,
 * redraws every row so the old tick clears, then calls setOnItemClick on the activity, which must
 * be a MapAvtivity.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.help.Tip;
import com.fenroren.selraro.R;

import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.MapAvtivity;
import selraro.npay.com.tunionbase.activity.holder.MapAddressViewHolder;

public class MapAddressAdapter extends RecyclerView.Adapter<MapAddressViewHolder>{
    /**
     * -1 means nothing is selected; any value outside 0..size-1 ticks no row.
     */
    private int selectedPosition = -1;
    Activity ac;
    Context context;
    List<Tip> tips;
    public MapAddressAdapter(Context context, List<Tip> tips,Activity ac) {
        this.context=context;
        this.tips=tips;
        this.ac = ac;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }
    @Override
    public MapAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout =  LayoutInflater.from(parent.getContext()).inflate(R.layout.route_inputs, parent, false);
        return new MapAddressViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(MapAddressViewHolder holder, final int position) {
        holder.address_name.setText(tips.get(position).getName());
        // District and address are joined with no separator.
        holder.address_road.setText(tips.get(position).getDistrict()+tips.get(position).getAddress());
        holder.route_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time. A full notify rebinds both the old and
                // the new ticked rows.
                selectedPosition = position;
                notifyDataSetChanged();
                ((MapAvtivity)ac).setOnItemClick(position);
            }
        });
        // INVISIBLE keeps the icon's space, so the row layout stays the same whether or not it is
        // ticked.
        holder.image_check.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public int getItemCount() {
        return tips.size();
    }
}
