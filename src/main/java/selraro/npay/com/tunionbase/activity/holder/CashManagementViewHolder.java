/*
 * A plain object, not a RecyclerView holder, that binds an already inflated item view and fills it
 * at construction with one cash-point record: the point name, a type badge with its background,
 * and the card code. ButterKnife routes two clicks to it. The edit button opens an editing screen
 * unless GuoqiUtils.isGuoqi reports true. A tap on the row opens ErWeiMaActivity. Both clicks pass
 * fields of the record kept in db as intent extras.
 */
package selraro.npay.com.tunionbase.activity.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.activity.EditPointActivity;
import selraro.npay.com.tunionbase.activity.activity.ErWeiMaActivity;
import selraro.npay.com.tunionbase.activity.bean.CashManagementBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.GuoqiUtils;

public class CashManagementViewHolder {
    @BindView(R.id.bianhao_tv)
    TextView       bianhaoTv;
    @BindView(R.id.shouyingma_tv)
    TextView       shouyingmaTv;
    @BindView(R.id.edit_btn)
    TextView       editBtn;
    @BindView(R.id.item)
    LinearLayout   item;
    MaterialDialog materialDialog;
    @BindView(R.id.type_tv)
    TextView     typeTv;
    /**
     * Used to start activities from the click handlers; it is kept for as long as this holder is.
     */
    Context            context;
    CashManagementBean.DataBean db;

    public CashManagementViewHolder(Context context, View view, CashManagementBean.DataBean db) {
        this.context = context;
        // Must run before any bound field is read; until ButterKnife.bind returns, bianhaoTv,
        // typeTv and the other fields are null.
        ButterKnife.bind(this, view);
        this.db = db;
        bianhaoTv.setText(db.getPoint_name());
        // Role "1" gets one label and background, and every other role, including unknown ones,
        // gets the other; the card-code line is identical in both branches.
        if (db.getRole().equals("1")) {
            typeTv.setText("点单码");
            typeTv.setBackgroundResource(R.drawable.orange_zhijiao_shixin);
            shouyingmaTv.setText("编号: " + db.getCard_code());
        } else {
            typeTv.setText("收银码");
            typeTv.setBackgroundResource(R.drawable.orange2_zhijiao_shixin);
            shouyingmaTv.setText("编号: " + db.getCard_code());
        }
    }

    @OnClick({R.id.edit_btn })
    void editBtnClick() {
        // Editing is skipped entirely when isGuoqi returns true; this method shows nothing to the
        // user in that case.
        if (!GuoqiUtils.isGuoqi(context)) {
            Intent in = new Intent(context, EditPointActivity.class);
            in.putExtra("role", db.getRole());
            in.putExtra("pointId", db.getPoint_id());
            in.putExtra("pointname", db.getPoint_name());
            // The "isOpen" extra is filled from getPoint_mobile, so the edit screen reads that
            // value under this key.
            in.putExtra("isOpen", db.getPoint_mobile());
            context.startActivity(in);
        }
    }

    /**
     * Unlike editing, opening the code screen is not gated by isGuoqi.
     */
    @OnClick(R.id.item)
    void itemclick() {
        Intent in = new Intent(context, ErWeiMaActivity.class);
        in.putExtra("url", db.getCard_url());
        in.putExtra("card_code", db.getCard_code());
        in.putExtra("point_name", db.getPoint_name());
        in.putExtra("type", db.getRole());
        context.startActivity(in);
    }
}
