/*
 * Holds one category row for a RecyclerView and gives drag feedback. ButterKnife binds the row's
 * views in the constructor, and the ItemTouchHelperViewHolder callbacks tint the whole row light
 * gray while it is selected and white when it is cleared.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.views.upanddownrecycleview.helper.ItemTouchHelperViewHolder;

public class FenLeiRecycleViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    @BindView(R.id.left_icon)
    public ImageView leftIcon;
    @BindView(R.id.fenlei_name)
    public TextView fenleiName;
    @BindView(R.id.fenlei_line)
    public TextView fenleiLine;
    @BindView(R.id.dele_btn)
    public ImageView deleBtn;
    @BindView(R.id.fenlei_item)
    public FrameLayout fenleiItem;

    public FenLeiRecycleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Clearing always paints white rather than restoring whatever background the layout set.
        itemView.setBackgroundColor(Color.WHITE);
    }
}
