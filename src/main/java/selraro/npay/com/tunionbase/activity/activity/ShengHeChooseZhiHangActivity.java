/*
 * Shows the bank branches for the "city" and "bank" extras and lets the user narrow them by
 * typing. The tapped branch's name and code are returned as a RESULT_OK result under
 * "kaihuyinghang" and "kaihuyinghangId". The first getList call fetches the list through
 * GetQuXianAsync and caches it in zhiHangBean; later calls, driven by debounced text changes in
 * search_edit, filter that cache locally. lin holds a line_huise view plus the matching rows, and
 * lin3 replaces it when nothing matches. The text subscription is released in onDestroy.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import selraro.npay.com.tunionbase.activity.bean.ZhiHangBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ShengHeChooseZhiHangActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Cached reply. While it is null, every getList call starts a new request, including calls
     * from text changes made before the first reply arrives.
     */
    ZhiHangBean zhiHangBean;
    LayoutInflater layoutInflater;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.search_edit)
    EditText search_edit;
    /**
     * True only until the first text event is handled; after that, every event triggers getList.
     */
    Boolean isFirstisFirst = true;
    private Subscription textChangeSubscription;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_zhihang;
    }

    @Override
    public void initView() {
        titletext.setText("选择开户支行");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        getList();
        // debounce waits until the text has been unchanged for 1000 ms, so typing "abc" quickly
        // yields one getList call with "abc". observeOn moves delivery to the main thread because
        // getList changes views.
        textChangeSubscription = RxTextView.textChangeEvents(search_edit).debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                        L.e("onNext");
                        // the first event is emitted on subscribe, not by the user
                        if (isFirstisFirst && onTextChangeEvent.text().length() == 0) {
                            // Skipping this event avoids a second request or redraw right after
                            // initView has already called getList. A non-empty initial text is not
                            // skipped.
                            isFirstisFirst = false;
                        } else {
                            isFirstisFirst = false;
                            getList();
                        }

                    }
                });
    }


    private void getList() {
        // Each call starts with the list view shown, then switches to lin3 only if filtering
        // leaves no rows.
        lin3.setVisibility(View.GONE);
        lin.setVisibility(View.VISIBLE);
        if (zhiHangBean == null) {
            new GetQuXianAsync(this).execute();
        } else {
            lin.removeAllViews();
            View vi = layoutInflater.inflate(R.layout.line_huise, null);
            lin.addView(vi);
            for (int i = 0; i < zhiHangBean.getData().getList().size(); i++) {
                // This is a case-sensitive substring match against the whole search text. An empty
                // search matches every branch because indexOf("") returns 0.
                if (zhiHangBean.getData().getList().get(i).getBankBranch().indexOf(search_edit.getText().toString()) != -1) {
                    addItemView(zhiHangBean.getData().getList().get(i).getBankBranch(), zhiHangBean.getData().getList().get(i).getBankCode());
                }

            }
            // One child means only the line_huise view was added, so no branch matched.
            if (lin.getChildCount() == 1) {
                lin.removeAllViews();
                lin3.setVisibility(View.VISIBLE);
                lin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each row keeps its own name and code in the listener, so tapping it returns exactly those
     * values.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_yinhang_item, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        tv1.setText(name);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("kaihuyinghang", name);
                in.putExtra("kaihuyinghangId", id);
                setResult(RESULT_OK, in);
                finshActivity();
            }
        });
        lin.addView(vi);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy() stops a pending debounced event from calling
        // getList after the activity is destroyed.
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        super.onDestroy();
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

    class GetQuXianAsync extends BaseAsyncTask {
        public GetQuXianAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // The caller must supply both extras. The sign is computed before "sign" itself is
            // added to the map.
            httpArgs.put("city", getIntent().getStringExtra("city"));
            httpArgs.put("bank", getIntent().getStringExtra("bank"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getbankbranch", httpArgs, context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            if (!result.equals("")) {
                zhiHangBean = JsonUtils.parseObject(context, result, ZhiHangBean.class);
                if (zhiHangBean != null) {
                    lin.removeAllViews();
                    View vi = layoutInflater.inflate(R.layout.line_huise, null);
                    lin.addView(vi);
                    // The fresh list shows every branch, not filtered by any text typed while the
                    // request was running.
                    for (int i = 0; i < zhiHangBean.getData().getList().size(); i++) {
                        addItemView(zhiHangBean.getData().getList().get(i).getBankBranch(), zhiHangBean.getData().getList().get(i).getBankCode());
                    }
                    if (lin.getChildCount() == 1) {
                        lin.removeAllViews();
                        lin3.setVisibility(View.VISIBLE);
                        lin.setVisibility(View.GONE);
                    }

                    if (zhiHangBean.getData().getList().size() <= 0) {
                        lin3.setVisibility(View.VISIBLE);
                        lin.setVisibility(View.GONE);
                    }
                } else {
                    L.e("数据为空");
                }

            }
        }
    }
}
