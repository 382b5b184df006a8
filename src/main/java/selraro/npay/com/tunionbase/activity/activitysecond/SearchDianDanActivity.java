/*
 * Search screen over the menu items, opened with the already chosen items under the
 * "dianDanYiDians" extra. Typed text is uppercased and handed to the adapter as the search string.
 * The adapter reports add and remove taps through the ItemClickListener methods, which keep the
 * per-category counts in DianDanActivity.caiDanBeanStatic, a static object shared with that
 * activity. Leaving through cancel or back returns the adapter's chosen-item list under the same
 * key.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;

import selraro.npay.com.tunionbase.activity.activity.DianDanActivity;
import selraro.npay.com.tunionbase.activity.adapter.DianDanCaiPingAdapter;
import selraro.npay.com.tunionbase.activity.bean.CaiDanBean;
import selraro.npay.com.tunionbase.activity.bean.DianDanYiDian;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

public class SearchDianDanActivity extends BaseActivity implements DianDanCaiPingAdapter.ItemClickListener{

    @BindView(R.id.caiping_recycleView)
    RecyclerView caipingRecycleView;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.search_cancel_btn)
    TextView searchCancelBtn;
    DianDanCaiPingAdapter dianDanCaiPingAdapter;
    /**
     * Chosen items received from the caller and passed to the adapter. setResult returns the
     * adapter's list, not this field.
     */
    ArrayList<DianDanYiDian> dianDanYiDians;

    @OnClick(R.id.search_cancel_btn)
    void cancel(){
        KeyBoardUtils.closeKeybord(close_ed, context);
        setResult();
        finish();
    }

    /**
     * Only a back key-down is handled here. Returning true consumes it, so the default back
     * handling does not also run after finish().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyBoardUtils.closeKeybord(close_ed, context);
            setResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_diandan_search;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
        top_view.setVisibility(View.GONE);

        dianDanYiDians = (ArrayList<DianDanYiDian>) getIntent().getSerializableExtra("dianDanYiDians");
        // The rows come from the static DianDanCaiPingAdapter.getCaiDanItemBeanList(), so this
        // screen lists whatever that returns when it opens. The raw ArrayList cast bypasses the
        // generic type check.
        dianDanCaiPingAdapter = new DianDanCaiPingAdapter(context,(ArrayList)DianDanCaiPingAdapter.getCaiDanItemBeanList());
        dianDanCaiPingAdapter.setOnItemClickListener(this);
        dianDanCaiPingAdapter.setDianDanYiDians(dianDanYiDians);
        caipingRecycleView.setHasFixedSize(true);
        caipingRecycleView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Any exception thrown while laying out rows is caught and dropped, so that layout
                // pass just stops instead of ending the activity.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                }
            }
        });
        caipingRecycleView.setAdapter(dianDanCaiPingAdapter);

        // This fixed string is sent at start and again whenever the empty field gains focus. An
        // emptied field sends "" instead.
        dianDanCaiPingAdapter.searchStr("天生有我");
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "ab" sends "AB", and deleting every character sends "".
                if(s.toString().isEmpty()){
                    dianDanCaiPingAdapter.searchStr("");
                }else{
                    dianDanCaiPingAdapter.searchStr(s.toString().toUpperCase());
                }
            }
        });

        // This listener is registered before the requestFocus() call below, so the first focus
        // gain also triggers it.
        searchEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String text = searchEd.getText().toString();
                    dianDanCaiPingAdapter.searchStr(text.isEmpty() ? "天生有我" : text.toUpperCase());
                }
            }
        });



        // The text class combined with the email-address variation asks the keyboard for an
        // email-style layout.
        searchEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The ancestor layout is made unfocusable so the focus request below lands on the search
        // field.
        layout_of_ancestor.setFocusable(false);
        layout_of_ancestor.setFocusableInTouchMode(false);


        searchEd.setFocusable(true);
        searchEd.setFocusableInTouchMode(true);
        searchEd.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard opens on every resume, including a return from another screen.
        KeyBoardUtils.openKeybord(searchEd, context);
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

    /**
     * Adds one to every category whose id equals the item's classifyId; for example, a category at
     * 2 becomes 3. Matching is by id, so categories that share an id all change.
     */
    @Override
    public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
        //类型加一
        for(int i = 0;i<DianDanActivity.caiDanBeanStatic.getClassifyList().size();i++){
            if(DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())){
                DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).setFenshu(DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).getFenshu()+1);
            }
        }

    }

    /**
     * Sets the matching category count to shuliang rather than adding to it: a count of 2 with
     * shuliang 5 becomes 5.
     */
    @Override
    public void onItemJiaListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean, Integer shuliang) {
        //加多
        for(int i = 0;i<DianDanActivity.caiDanBeanStatic.getClassifyList().size();i++){
            if(DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())){
                DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).setFenshu(shuliang);
            }
        }

    }

    /**
     * Subtracts one and then clamps at zero, so a count of 0 goes to -1 and is reset to 0.
     */
    @Override
    public void onItemJianListener(CaiDanBean.Classify.CaiDanItemBean caiDanItemBean) {
        //类型减一
        for(int i = 0;i<DianDanActivity.caiDanBeanStatic.getClassifyList().size();i++){
            if(DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).getId().equals(caiDanItemBean.getClassifyId())){
                DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).setFenshu(DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).getFenshu()-1);
                if(DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).getFenshu()<=0){
                    DianDanActivity.caiDanBeanStatic.getClassifyList().get(i).setFenshu(0);
                }
            }
        }

    }

    @Override
    public void needShowGouWuChe() {
        selraro.npay.com.tunionbase.mybaseapp.utils.T.showShort(context,"需要在购物车内操作");
    }

    /**
     * Clearing the field fires afterTextChanged with empty text, which sends "" to the adapter.
     */
    @Override
    public void needFlushButtonBar() {
        searchEd.setText("");
    }

    /**
     * Private overload called before each finish(). It always sets RESULT_OK and puts the
     * adapter's list under the same key the screen was opened with.
     */
    private void setResult(){
        Intent in = new Intent();
        in.putExtra("dianDanYiDians",dianDanCaiPingAdapter.getDianDanYiDians());
        setResult(RESULT_OK,in);
    }
}
