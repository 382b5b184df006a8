/*
 * Connects the views in activity_xiangqing_third to the fields of XiangQingThirdActivity, and
 * clears those fields when the binding is released. The constructor first lets the base binding
 * handle the fields shared with BaseActivity. It then looks up each id with
 * findRequiredViewAsType, which fails with the quoted field description when a view is missing or
 * has the wrong type. unbind runs the base unbind and then sets every bound field to null. Any
 * field bound here must also be cleared there.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class XiangQingThirdActivity_ViewBinding<T extends XiangQingThirdActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public XiangQingThirdActivity_ViewBinding(T target, View source) {
        // Base fields such as the title and back views are bound before the screen's own views.
        super(target, source);

        // The quoted field text only appears in the error raised when this id is missing from the
        // layout or is not a TextView.
        target.detailsTv1 = Utils.findRequiredViewAsType(source, R.id.details_tv_1, "field 'detailsTv1'", TextView.class);
        target.detailsTv2 = Utils.findRequiredViewAsType(source, R.id.details_tv_2, "field 'detailsTv2'", TextView.class);
        target.detailsTv7 = Utils.findRequiredViewAsType(source, R.id.details_tv_7, "field 'detailsTv7'", TextView.class);
        target.detailsTv6 = Utils.findRequiredViewAsType(source, R.id.details_tv_6, "field 'detailsTv6'", TextView.class);
        target.detailsTv10 = Utils.findRequiredViewAsType(source, R.id.details_tv_10, "field 'detailsTv10'", TextView.class);
        target.detailsTv4 = Utils.findRequiredViewAsType(source, R.id.details_tv_4, "field 'detailsTv4'", TextView.class);
        target.detailsTv8 = Utils.findRequiredViewAsType(source, R.id.details_tv_8, "field 'detailsTv8'", TextView.class);
        target.renshuTv = Utils.findRequiredViewAsType(source, R.id.renshu_tv, "field 'renshuTv'", TextView.class);
        target.linRenshu = Utils.findRequiredViewAsType(source, R.id.lin_renshu, "field 'linRenshu'", LinearLayout.class);
        target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
        target.lin4 = Utils.findRequiredViewAsType(source, R.id.lin_4, "field 'lin4'", LinearLayout.class);
        target.xiadanshijian_tv = Utils.findRequiredViewAsType(source, R.id.xiadanshijian_tv, "field 'xiadanshijian_tv'", TextView.class);
        target.caozuoyuan_tv = Utils.findRequiredViewAsType(source, R.id.caozuoyuan_tv, "field 'caozuoyuan_tv'", TextView.class);
        target.cai_lin = Utils.findRequiredViewAsType(source, R.id.cai_lin, "field 'cai_lin'", LinearLayout.class);
        target.heji_tv = Utils.findRequiredViewAsType(source, R.id.heji_tv, "field 'heji_tv'", TextView.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first, so the nulling below does not depend on what the base
        // unbind leaves in this.target.
        T target = this.target;

        super.unbind();

        // Dropping these references stops the activity object from keeping the released view tree
        // reachable after unbind.
        target.detailsTv1 = null;
        target.detailsTv2 = null;
        target.detailsTv7 = null;
        target.detailsTv6 = null;
        target.detailsTv10 = null;
        target.detailsTv4 = null;
        target.detailsTv8 = null;
        target.renshuTv = null;
        target.linRenshu = null;
        target.beizhu = null;
        target.lin4 = null;
        target.xiadanshijian_tv = null;
        target.caozuoyuan_tv = null;
        target.cai_lin = null;
        target.heji_tv = null;
        target.sc = null;
    }
}
