/*
 * Lists banks for the user to choose from, filtered by a search box. The first getList call finds
 * yinHangBean null, so it starts GetShopIdAsync. That task posts the bossId with a signature,
 * parses the reply into yinHangBean, and renders every bank name. Later text changes in
 * search_edit, debounced by one second, call getList again. Once the bean is cached, getList
 * filters it locally by substring. Tapping a row returns the name under both result keys. The
 * text-change subscription is released in onDestroy.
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

import selraro.npay.com.tunionbase.activity.bean.YinHangBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;

public class ChooseYinHangActivity extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_choose_yinghang;
    }

    /**
     * true only until the first debounced text event. That event is skipped when the box is empty,
     * so the initial load is not repeated on start-up.
     */
    Boolean isFirstisFirst = true;
    private Subscription textChangeSubscription;

    @Override
    public void initView() {
        titletext.setText("开户银行");
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(this);
        // The initial load runs here. With yinHangBean still null, this always starts the network
        // task.
        getList();
        // Each text change waits 1000 ms of quiet before reaching onNext, on the main thread,
        // where views can be changed.
        textChangeSubscription = RxTextView.textChangeEvents(search_edit)
                .debounce(1000, TimeUnit.MILLISECONDS)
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
                        // Only the very first event with empty text is ignored. Every later event,
                        // including one that clears the box, refreshes the list.
                        if (isFirstisFirst && onTextChangeEvent.text().length() == 0) {
                            isFirstisFirst = false;
                        } else {
                            isFirstisFirst = false;
                            getList();
                        }

                    }
                });
    }

    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.search_edit)
    EditText search_edit;
    LayoutInflater layoutInflater;
    YinHangBean yinHangBean = null;

    /**
     * Fetches when nothing is cached yet. Otherwise it rebuilds lin from the cached bean using the
     * current search text. A query typed before the fetch returns triggers another fetch instead
     * of filtering.
     */
    private void getList() {
        if (yinHangBean == null) {
            new GetShopIdAsync(this)
                    .execute();
        } else {
            // Old rows are removed and a divider row is added first. Bank rows follow it.
            lin.removeAllViews();
            View vi = layoutInflater.inflate(R.layout.line_huise, null);
            lin.addView(vi);
            for (int i = 0; i < yinHangBean.getData().getList().size(); i++) {
                // indexOf != -1 is a substring test, so an empty query matches every name.
                // Example: the query "建设" keeps any name containing those two characters.
                if (yinHangBean.getData().getList().get(i).getName().indexOf(search_edit.getText().toString())!=-1) {
                    addItemView(yinHangBean.getData().getList().get(i).getName(),
                            yinHangBean.getData().getList().get(i).getName());
                }
            }
            // A count of 1 means only the divider was added and no bank matched, so the divider is
            // removed as well and the list ends up empty.
            if (lin.getChildCount() == 1) {
                lin.removeAllViews();
            }
        }
    }

    /**
     * name is used as the row label and as the "kaihuyinghang" extra. id is used as the
     * "kaihuyinghangId" extra. Both callers pass the bank name for both.
     */
    private void addItemView(final String name, final String id) {
        View vi = layoutInflater.inflate(R.layout.choose_yinhang_item, null);
        final TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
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
     * Requests the bank list and renders it. doInTask does the request; AfterTask receives its
     * result string.
     */
    class GetShopIdAsync extends BaseAsyncTask {
        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The signature is computed over the arguments before "sign" is added, so the
            // signature does not cover itself. It is then sent as one more field.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=userh/getbank", httpArgs,
                    context);
            L.e(result);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:" + result);
            // An empty result string is ignored, so yinHangBean stays as it was and the list is
            // unchanged.
            if (!result.equals("")) {
                // The parsed object is kept in yinHangBean, and later searches filter it without
                // another request.
                yinHangBean = JsonUtils.parseObject(context, result, YinHangBean.class);
                //存储整个对象
                if (yinHangBean != null) {
                    lin.removeAllViews();
                    View vi = layoutInflater.inflate(R.layout.line_huise, null);
                    lin.addView(vi);
                    // All names are added unfiltered here, even if text was already typed.
                    // Filtering applies on the next debounced text event.
                    for (int i = 0; i < yinHangBean.getData().getList().size(); i++) {
                        addItemView(yinHangBean.getData().getList().get(i).getName(),
                                yinHangBean.getData().getList().get(i).getName());
                    }
                    // If the reply held no banks, only the divider was added, and it is removed.
                    if (lin.getChildCount() == 1) {
                        lin.removeAllViews();
                    }

                } else {
                    L.e("数据为空");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending debounced events from calling getList after the activity is
        // destroyed.
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
