/*
 * Binds AddShopownerActivity's views and click handlers with Butter Knife. The constructor looks
 * up each view by id in the source view and stores it in the target's field. For the five
 * clickable views it also attaches a DebouncingOnClickListener that forwards to the matching
 * method on the target. Those five views are kept in private fields, so unbind can later detach
 * their listeners. unbind reverses the work: it clears every bound field on the target, then
 * removes and drops the five listeners.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity_ViewBinding;

public class AddShopownerActivity_ViewBinding<T extends AddShopownerActivity> extends BaseActivity_ViewBinding<T> {
     /**
      * References to the clickable views, kept only so that unbind can remove the listener from
      * the same view it was set on.
      */
     private View view2131231888;

     private View view2131231437;

     private View view2131231242;

     private View view2131231058;

     private View view2131230857;

     /**
      * Must run on the UI thread. Each lookup is required: if an id is missing from the layout
      * Butter Knife throws, and the quoted description names the field or method in the message.
      */
     @UiThread
     public AddShopownerActivity_ViewBinding(final T target, View source) {
          super(target, source);

          View view;
          target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEdit'", EditText.class
          );
          target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class
          );
          target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class
          );
          target.passSecond = Utils.findRequiredViewAsType(source, R.id.pass_second, "field 'passSecond'", EditText.class
          );
          // Clickable views are found untyped and then cast, so the same View can be stored both
          // in the target field and for later listener removal.
          view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sure'"
	);
          target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class
		);
          view2131231888 = view;
		// The debouncing listener drops taps that arrive before the first one is handled, so a
		// quick double tap does not run sure() twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.sure();
               }
          });
          target.yuangong_leixing = Utils.findRequiredViewAsType(source, R.id.yuangong_leixing, "field 'yuangong_leixing'", TextView.class
          );
          view = Utils.findRequiredView(source, R.id.leixing_btn, "field 'leixing_btn' and method 'leixing_btn'"
	);
          target.leixing_btn = Utils.castView(view, R.id.leixing_btn, "field 'leixing_btn'", LinearLayout.class
		);
          view2131231437 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.leixing_btn();
               }
          });
          target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class
          );
          view = Utils.findRequiredView(source, R.id.get_vertify, "field 'getVertify' and method 'getvertify'"
	);
          target.getVertify = Utils.castView(view, R.id.get_vertify, "field 'getVertify'", TextView.class
		);
          view2131231242 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.getvertify();
               }
          });
          target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class
          );
          view = Utils.findRequiredView(source, R.id.dele_btn, "field 'dele_btn' and method 'dele_btn'"
	);
          target.dele_btn = Utils.castView(view, R.id.dele_btn, "field 'dele_btn'", TextView.class
		);
          view2131231058 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.dele_btn();
               }
          });
          view = Utils.findRequiredView(source, R.id.bianjiquanxian_btn, "field 'bianjiquanxian_btn' and method 'bianjiquanxian_btn'"
	);
          target.bianjiquanxian_btn = Utils.castView(view, R.id.bianjiquanxian_btn, "field 'bianjiquanxian_btn'", LinearLayout.class
		);
          view2131230857 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.bianjiquanxian_btn();
               }
          });
     }

     @Override
     public void unbind() {
          // target is read into a local before super.unbind() runs, so the clearing below does not
          // depend on this.target afterwards.
          T target = this.target;
          super.unbind();

          target.nameEdit = null;
          target.phoneEdit = null;
          target.pass = null;
          target.passSecond = null;
          target.sureBtn = null;
          target.yuangong_leixing = null;
          target.leixing_btn = null;
          target.yanzhengma = null;
          target.getVertify = null;
          target.lll = null;
          target.dele_btn = null;
          target.bianjiquanxian_btn = null;

          // Listeners are removed through these saved references rather than the target's fields,
          // which were already nulled above.
          view2131231888.setOnClickListener(null);
          view2131231888 = null;
          view2131231437.setOnClickListener(null);
          view2131231437 = null;
          view2131231242.setOnClickListener(null);
          view2131231242 = null;
          view2131231058.setOnClickListener(null);
          view2131231058 = null;
          view2131230857.setOnClickListener(null);
          view2131230857 = null;
     }
}
