/*
 * Builds one row for a recharge rule outside any RecyclerView adapter: the constructor binds the
 * three views onto the item view, writes the rule text from the given bean, and forwards taps on
 * the delete and edit buttons to the supplied CallBack.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.bean.AddActiveBean;

public class SalesManagementViewHolder{
    @BindView(R.id.chongzhifanli_tv)
    TextView chongzhifanliTv;
    @BindView(R.id.dele_btn)
    TextView deleBtn;
    @BindView(R.id.edit_btn)
    TextView editBtn;
    AddActiveBean.DataBean.RechargeInfoBean db;
    Context context;



    /**
     * Neither method receives the row's bean, so a caller that needs to know which rule was tapped
     * must capture it when creating this holder.
     */
    public interface CallBack{

        //删除活动
        void getActive();

        //编辑活动
        void editActive();
    }

    public SalesManagementViewHolder(Context context, View itemView, AddActiveBean.DataBean.RechargeInfoBean db, CallBack callBackActive) {
        this.context = context;
        // Binding has to run before the setText and listener calls below, which would otherwise
        // hit null fields.
        ButterKnife.bind(this, itemView);
        this.db=db;
        // For example, getRecharge 100 and getReturn_money 20 produce "充100送20".
        chongzhifanliTv.setText("充"+db.getRecharge()+"送"+db.getReturn_money());
        deleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackActive.getActive();
            }
        });
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callBackActive.editActive();
            }
        });
    }
}
