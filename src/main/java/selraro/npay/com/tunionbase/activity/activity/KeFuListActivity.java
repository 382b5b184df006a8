/*
 * Shows the current user's past support questions in a vertical list. Each time the screen
 * resumes, FirstAsync posts a signed request to the Shop/GetMyQuestion endpoint. When the reply
 * parses into a KeFuListBean, it installs a new adapter built from that bean. initView only sets
 * the title, the back button and the layout manager, and the other base-class hooks are left
 * empty.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.KeFuListRecycleViewAdapter;
import selraro.npay.com.tunionbase.activity.bean.KeFuListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;

public class KeFuListActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    KeFuListRecycleViewAdapter adapter;

    @Override
    public int setLayout() {
        return R.layout.activity_kefu_list;
    }

    @Override
    public void initView() {
        titletext.setText("客服记录");
        tv_left.setVisibility(View.VISIBLE);
        // The RecyclerView lays out no rows until it has a layout manager, so this is set here,
        // before AfterTask attaches an adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void setClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the request in onResume rather than in requestOnce reloads the list every time
        // this screen returns to the foreground, and each reload replaces the whole adapter.
        new FirstAsync(this).execute();
    }

    @Override
    public void requestAlways() {

    }

    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity Context) {
            super(Context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            // When no user id has been stored, the request still goes out with an empty bossId.
            map.put("bossId", SPUtils.getString(KeFuListActivity.this.context, "user_id", ""));
            // The signature is computed over the map before "sign" is put into it, so the sign
            // entry is not part of the signed data and must stay the last entry added.
            String sign = MD5Utils.getVerify(map);
            map.put("sign", sign);
            String url = "?r=Shop/GetMyQuestion";
            String temp = HttpsUtils.postAsyn(url, map, getApplicationContext());
            L.e(temp);
            return temp;
        }

        @Override
        public void AfterTask(String temp) {
            KeFuListBean bean = JsonUtils.parseObject(KeFuListActivity.this.context, temp, KeFuListBean.class);
            // A null parse result leaves the existing adapter, or none on the first load, in
            // place.
            if(bean!=null){
            adapter = new KeFuListRecycleViewAdapter(KeFuListActivity.this.context, bean);
            recyclerview.setAdapter(adapter);
            }
        }

        @Override
        public void thereIsNodata() throws Exception {
            super.thereIsNodata();
        }

    }

}
