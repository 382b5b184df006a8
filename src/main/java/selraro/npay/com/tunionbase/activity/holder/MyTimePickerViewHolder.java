/*
 * Holds the views of one month block in a time picker list: a month title, six week rows and seven
 * weekday labels. The fields are public so callers can fill them directly once ButterKnife.bind
 * has set them in the constructor. As an ItemTouchHelperViewHolder it receives select and clear
 * callbacks, but both are empty, so these touch events change nothing on the item.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper.ItemTouchHelperViewHolder;

public class MyTimePickerViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    @BindView(R.id.month_tv)
    public TextView month_tv;
    @BindView(R.id.week_ll_1)
    public LinearLayout week_ll_1;
    @BindView(R.id.week_ll_2)
    public LinearLayout week_ll_2;
    @BindView(R.id.week_ll_3)
    public LinearLayout week_ll_3;
    @BindView(R.id.week_ll_4)
    public LinearLayout week_ll_4;
    @BindView(R.id.week_ll_5)
    public LinearLayout week_ll_5;
    @BindView(R.id.week_ll_6)
    public LinearLayout week_ll_6;
    @BindView(R.id.sunday_show)
    public TextView sunday_show;
    @BindView(R.id.saturday_show)
    public TextView saturday_show;
    @BindView(R.id.monday_show)
    public TextView monday_show;
    @BindView(R.id.tuesday_show)
    public TextView tuesday_show;
    @BindView(R.id.wednesday_show)
    public TextView wednesday_show;
    @BindView(R.id.thursday_show)
    public TextView thursday_show;
    @BindView(R.id.friday_show)
    public TextView friday_show;


    public MyTimePickerViewHolder(View view) {
        super(view);
        // Every view field is null until this call, and the given view must contain all fourteen
        // ids or binding throws.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemClear() {
    }
}
