/*
 * Supplies the fragment_b_item_item layout to BaseActivity and leaves the view, click and request
 * hooks empty, so the screen shows that layout with no bound fields or requests.
 */
package selraro.npay.com.tunionbase.activity.activity;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class TextActivity extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.fragment_b_item_item;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

}
