/*
 * Shows the tables of a shop in a three-column grid so the user can pick where to move the current
 * table. initView sets up the grid, then starts FirstAsync, which loads the table list for the
 * shop_id extra; setData filters that list and adds it to the adapter in three groups. Tapping a
 * cell stores the chosen table's key and index. The confirm button checks that a table is chosen
 * and, for some jindu values, asks before merging. It then runs one of two move requests, picked
 * by the isZhenDan extra. A parsed reply leads to MyActivity and closes this screen.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.adapter.KongZhiTaiYiTaiAdapter;
import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.mainactivity.MyActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class KongZhiTaiYiTaiActivity extends BaseActivity {

    /**
     * Created in setRecyclerView, which initView calls before FirstAsync starts, so the adapter
     * exists by the time AfterTask clears and fills it.
     */
    KongZhiTaiYiTaiAdapter kongZhiTaiYiTaiAdapter;


    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * An empty string means no destination has been picked; the confirm button checks this, and
     * both move tasks reset it when they finish.
     */
    String destinationPointKey = "";
    String pointId= "";
    /**
     * Index of the picked cell in the adapter's data, or -1 when nothing is picked; it is set in
     * the same click handler as destinationPointKey.
     */
    int position = -1;

    @Override
    public int setLayout() {
        return R.layout.activity_kongzhitai_yitai;
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void initView() {
        titletext.setText("移桌");
        tv_left.setVisibility(View.VISIBLE);
        // Must run before FirstAsync is started below, because the task's AfterTask works on
        // kongZhiTaiYiTaiAdapter.
        setRecyclerView();

        // Any exception while building the label is only logged, so setup goes on and the list
        // still loads.
        try {
            tv1.setText(getIntent().getStringExtra("point_name") + "移桌至:");
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
        new FirstAsync(this).execute();

        tv_right.setText("确定移桌");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(destinationPointKey)) {
                    T.showLong(KongZhiTaiYiTaiActivity.this, "请选择桌号");
                }else if(position != -1 &&(kongZhiTaiYiTaiAdapter.getAllData().get(position).getJindu().equals("5") || kongZhiTaiYiTaiAdapter.getAllData().get(position).getJindu().equals("4"))){
                    new MaterialDialog.Builder(KongZhiTaiYiTaiActivity.this)
                            .content(kongZhiTaiYiTaiAdapter.getAllData().get(position).getPoint_name()+"已有进行中订单,是否合并?")
                            .cancelable(false)
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.tab_yellow))
                            .positiveText("确定")
                            .negativeColor(getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    sure();
                                }
                            }).show();
                }else {
                    sure();
                }
            }
        });
    }

    public void sure(){
        // The extra defaults to true, so a caller that omits isZhenDan gets SureAsync and the
        // MovePoint request.
        if(getIntent().getBooleanExtra("isZhenDan",true)) {
            new SureAsync(KongZhiTaiYiTaiActivity.this).execute();
        }else{
            new SureCaiPingAsync(KongZhiTaiYiTaiActivity.this).execute();
        }
    }

    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void setClick() {

    }

    private void setRecyclerView(){
        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        // Three columns; the item decoration below works out each cell's column from the same
        // count.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        kongZhiTaiYiTaiAdapter = new KongZhiTaiYiTaiAdapter(this);
        recyclerView.setAdapterWithProgress(kongZhiTaiYiTaiAdapter);
        View vi = LayoutInflater.from(this).inflate(R.layout.easy_recycle_view_empty,null);
        recyclerView.setEmptyView(vi);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = convertDpToPixel(7);
                outRect.bottom = 0;
                // The column comes from the layout position mod 3. For example, position 4 gives
                // 1, the middle column, with 7dp on both sides. Outer columns get 15dp on their
                // outer edge and 0 on the inner one, and every row gets 7dp on top.
                int i = parent.getChildLayoutPosition(view) % 3;
                switch (i){
                    case 0:
                        outRect.left = convertDpToPixel(15);
                        outRect.right = convertDpToPixel(0);
                        break;
                    case 1:
                        outRect.left = convertDpToPixel(7);
                        outRect.right = convertDpToPixel(7);
                        break;
                    case 2:
                        outRect.left = convertDpToPixel(0);
                        outRect.right = convertDpToPixel(15);
                        break;
                }
            }
        });

        kongZhiTaiYiTaiAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single choice: every item is unchecked, then the tapped one is checked, and
                // notifyDataSetChanged redraws all cells so the old highlight goes away.
                for (DeviceListBean.DataBean bean:kongZhiTaiYiTaiAdapter.getAllData()
                     ) {
                    bean.setChecked(false);
                }
                kongZhiTaiYiTaiAdapter.getAllData().get(position).setChecked(true);
                kongZhiTaiYiTaiAdapter.notifyDataSetChanged();
                // These values stay until the user picks another cell or a move task resets them;
                // the confirm handler and the move requests read them.
                destinationPointKey = kongZhiTaiYiTaiAdapter.getAllData().get(position).getPoint_key();
                pointId = kongZhiTaiYiTaiAdapter.getAllData().get(position).getPoint_id();
                KongZhiTaiYiTaiActivity.this.position = position;
            }
        });
    }

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     */
    private int convertDpToPixel(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Keeps a table only if it is not the source table (matched by point_name), its
     * people_point_status is not "1" or "2", its qicai_status is not "1", and its role and
     * pay_order are both "1". Kept tables with jindu "3" are shown first, then those with
     * has_service == 1, then the rest. Each group keeps the order the server sent.
     */
    void setData(DeviceListBean bean){
        List<DeviceListBean.DataBean> listDaiJieDan = new ArrayList<>();
        List<DeviceListBean.DataBean> listFuwu = new ArrayList<>();
        List<DeviceListBean.DataBean> listDingDanHeKongXian = new ArrayList<>();
        for (DeviceListBean.DataBean b:bean.getData()
        ) {
            // The nested ifs without braces act as one AND condition over the single block below.
            if(!getIntent().getStringExtra("point_name").equals(b.getPoint_name()))
                if(!b.getPeople_point_status().equals("1")  && !b.getPeople_point_status().equals("2"))
                if(!"1".equals(b.getQicai_status()))
                    if(b.getRole().equals("1"))
                        if(b.getPay_order().equals("1"))
                {
                    if("3".equals(b.getJindu())) {
                        listDaiJieDan.add(b);
                    }else{
                        if(b.getHas_service() == 1){
                            listFuwu.add(b);
                        }else{
                            listDingDanHeKongXian.add(b);
                        }
                    }
            }
        }
        // addAll appends to the existing data, which is why FirstAsync.AfterTask clears the
        // adapter before calling setData.
        kongZhiTaiYiTaiAdapter.addAll(listDaiJieDan);
        kongZhiTaiYiTaiAdapter.addAll(listFuwu);
        kongZhiTaiYiTaiAdapter.addAll(listDingDanHeKongXian);
    }

    /**
     * 请求数据
     */
    class FirstAsync extends BaseAsyncTask {


        public FirstAsync(Activity activity) {
            super(activity);
            // Turns off the base task's dialogIsOpen flag for this list load; the move tasks keep
            // the base default.
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("shopId", getIntent().getStringExtra("shop_id"));

            // The sign is computed over the arguments before it is added, so it covers only
            // shopId; any new argument must be put before this line to be included.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=Merchant/GetPointList", httpArgs, KongZhiTaiYiTaiActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // The adapter is cleared before the reply is checked, so an empty reply or one that
            // fails to parse leaves an empty grid rather than old data.
            kongZhiTaiYiTaiAdapter.clear();
            if (!result.equals("")) {
                DeviceListBean deviceListBean = JsonUtils.parseObject(KongZhiTaiYiTaiActivity.this, result, DeviceListBean.class);
                if (deviceListBean != null) {
                    setData(deviceListBean);
                } else {
                    L.e("数据为空");
                }
            }
        }


    }
    /**
     * 移桌
     */
    class SureAsync extends BaseAsyncTask {


        public SureAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            // Sends the source table's jindu and point_key from the intent, plus the picked
            // destination key, then signs them in the same way as FirstAsync.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("jindu", getIntent().getStringExtra("jindu"));
            httpArgs.put("pointKey", getIntent().getStringExtra("point_key"));//桌子ID
            httpArgs.put("destinationPointKey", destinationPointKey);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=miniapps/MovePoint", httpArgs, KongZhiTaiYiTaiActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // The list and selection are reset before the reply is checked, whatever the outcome.
            // Success is judged only by the reply parsing into a BaseBean.
            kongZhiTaiYiTaiAdapter.clear();
            KongZhiTaiYiTaiActivity.this.position = -1;
            destinationPointKey = "";
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(KongZhiTaiYiTaiActivity.this, result, BaseBean.class);
                if (baseBean != null) {
                    T.showLong(KongZhiTaiYiTaiActivity.this,"移桌成功");
                    // On success this opens MyActivity and finishes this screen, so the move flow
                    // does not stay on the back stack.
                    Intent inn = new Intent(KongZhiTaiYiTaiActivity.this,MyActivity.class);
                    startActivity(inn);
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }


    }
    /**
     * 菜谱移桌
     */
    class SureCaiPingAsync extends BaseAsyncTask {


        public SureCaiPingAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            httpArgs.put("pointKey", getIntent().getStringExtra("point_key"));//桌子ID
            // The picked destinationPointKey is sent under newPointId. guestId comes from
            // MyActivity's static field and the order details come from the strArr extra.
            httpArgs.put("newPointId", destinationPointKey);
            httpArgs.put("guestId", MyActivity.guestId);
            httpArgs.put("menuOrderInfo", getIntent().getStringExtra("strArr"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result = HttpsUtils.postAsyn("?r=miniapps/menuOrderMove", httpArgs, KongZhiTaiYiTaiActivity.this);
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // The reply is handled in the same way as in SureAsync: the list and selection are
            // reset first, and then MyActivity opens once a BaseBean parses.
            kongZhiTaiYiTaiAdapter.clear();
            KongZhiTaiYiTaiActivity.this.position = -1;
            destinationPointKey = "";
            if (!result.equals("")) {
                BaseBean baseBean = JsonUtils.parseObject(KongZhiTaiYiTaiActivity.this, result, BaseBean.class);
                if (baseBean != null) {
                    T.showLong(KongZhiTaiYiTaiActivity.this,"移桌成功");
                    Intent inn = new Intent(KongZhiTaiYiTaiActivity.this,MyActivity.class);
                    startActivity(inn);
                    finish();
                } else {
                    L.e("数据为空");
                }
            }
        }


    }
}
