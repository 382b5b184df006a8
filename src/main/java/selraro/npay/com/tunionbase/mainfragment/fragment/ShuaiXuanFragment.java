/*
 * Builds a customer filter screen with tags, member levels and shops as toggleable items, plus
 * minimum and maximum spend fields, and opens a result activity with the chosen criteria. Once the
 * view exists, onViewCreated starts SearchAsync, which posts the boss id and a signature to the
 * FilterCustomer endpoint. Its AfterTask rebuilds the three containers and pre-selects items whose
 * ids appear in the comma-separated strings passed to the setters, so those setters only take
 * effect if called before a fetch finishes. An item's selection state is held only by the
 * visibility of its img child: clicks, select-all and reset change it, and btnSure reads it back
 * through getSelectIds.
 */
package selraro.npay.com.tunionbase.mainfragment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.ShuaiXuanJieGuoActivity;
import selraro.npay.com.tunionbase.activity.activity.ShuaiXuanXiangQingActivity;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.mainfragment.bean.ShuaiXuanFragmentBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * Item layout depends on howMuchItemShow: 3 fills rows of three and sends the result to
 * ShuaiXuanXiangQingActivity together with qunFaBean, while any other value fills rows of two and
 * sends it to ShuaiXuanJieGuoActivity.
 */
public class ShuaiXuanFragment extends Fragment {
    View view;

    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.zuidi_ed)
    EditText zuidi_ed;
    @BindView(R.id.zuigao_ed)
    EditText zuigao_ed;
    @BindView(R.id.biaoqian_quanxuan)
    TextView biaoqian_quanxuan;
    @BindView(R.id.huiyuan_quanxuan)
    TextView huiyuan_quanxuan;
    @BindView(R.id.dianpu_quanxuan)
    TextView dianpu_quanxuan;
    // 标签id字符串
    private String biaoqianId_tmp = "";
    // 会员id
    private String huiyuanId_tmp = "";
    // 店铺Id的字符串形式
    private String dianpiId_tmp = "";

    // 最低消费额
    private String zuidijia_tmp = "";
    // 最高消费额
    private String zuigaojia_tmp = "";
    // 确定按钮点击回调,默认什么都不做
    private SureBtnClickListener sureBtnClickListener = new SureBtnClickListener() {
        @Override
        public void shuaiXuanFragmentSureBtnClick() {

        }
    };

    public void setBiaoqianId_tmp(String biaoqianId_tmp) {
        this.biaoqianId_tmp = biaoqianId_tmp;
    }

    public void setHuiyuanId_tmp(String huiyuanId_tmp) {
        this.huiyuanId_tmp = huiyuanId_tmp;
    }

    public void setDianpiId_tmp(String dianpiId_tmp) {
        this.dianpiId_tmp = dianpiId_tmp;
    }

    public void setZuidijia_tmp(String zuidijia_tmp) {
        this.zuidijia_tmp = zuidijia_tmp;
    }

    public void setZuigaojia_tmp(String zuigaojia_tmp) {
        this.zuigaojia_tmp = zuigaojia_tmp;
    }

    /**
     * Only passed on when howMuchItemShow is 3, as the "bean" extra, and it may still be null then
     * if the setter was never called.
     */
    QunFaBean qunFaBean;

    // 群发页面传过来的东西
    public void setQunFaBean(QunFaBean qunFaBean) {
        this.qunFaBean = qunFaBean;
    }

    /**
     * Gathers every criterion into strings, calls the listener, then starts the matching activity
     * if the network is up; an empty string in any extra means no filter on that criterion.
     */
    @OnClick(R.id.btn_sure)
    void btnSure() {
        String biaoqianId = "";
        String huiyuanId = "";
        String dianpiId = "";

        String zuidijia = "";
        // An empty or non-numeric entry makes parseDouble throw and leaves zuidijia as "", and
        // "-5" is dropped the same way; a valid entry is sent as typed, so "12.50" stays "12.50".
        try {
            double d = Double.parseDouble(zuidi_ed.getText().toString());
            if (d < 0) {
                zuidijia = "";
            } else {
                zuidijia = zuidi_ed.getText().toString();
            }
        } catch (Exception e) {

        }
        String zuigaojia = "";
        try {
            double d2 = Double.parseDouble(zuigao_ed.getText().toString());
            if (d2 < 0) {
                zuigaojia = "";
            } else {
                zuigaojia = zuigao_ed.getText().toString();
            }
        } catch (Exception e) {

        }

        // 标签id,字符串并且逗号隔开
        if (getSelectIds(biaoqianList).size() > 0) {
            for (String s : getSelectIds(biaoqianList)) {
                // The first id starts the string and each later one is prefixed with a comma, so
                // ids 2, 5 and 9 give "2,5,9".
                if (biaoqianId.equals("")) {
                    biaoqianId = s;
                } else {
                    biaoqianId = biaoqianId + "," + s;
                }
            }
        } else {
            biaoqianId = "";
        }

        // 会员id字符串
        if (getSelectIds(huiyuanList).size() > 0) {
            for (String s : getSelectIds(huiyuanList)) {
                if (huiyuanId.equals("")) {
                    huiyuanId = s;
                } else {
                    huiyuanId = huiyuanId + "," + s;
                }
            }
        } else {
            huiyuanId = "";
        }

        // 店铺id 字符串
        if (getSelectIds(dianpuList).size() > 0) {
            for (String s : getSelectIds(dianpuList)) {
                if (dianpiId.equals("")) {
                    dianpiId = s;
                } else {
                    dianpiId = dianpiId + "," + s;
                }
            }
        } else {
            dianpiId = "";
        }

        // The listener runs before navigation, and any exception it throws is logged and swallowed
        // so the activity still starts.
        try {
            sureBtnClickListener.shuaiXuanFragmentSureBtnClick();
        } catch (Exception e) {
            L.e("哈哈哈");
        }

        // Both branches send the same five extras; only the target activity and the extra bean
        // differ.
        if (howMuchItemShow == 3) {
            if (NetUtils.isConnected(getContext())) {
                Intent in = new Intent(getActivity(), ShuaiXuanXiangQingActivity.class);
                in.putExtra("biaoqianId", biaoqianId);
                in.putExtra("huiyuanId", huiyuanId);
                in.putExtra("dianpiId", dianpiId);
                in.putExtra("zuidijia", zuidijia);
                in.putExtra("zuigaojia", zuigaojia);
                in.putExtra("bean", qunFaBean);
                startActivity(in);
            } else {
                T.showLong(getActivity(), "网络连接错误,请检查网络");
            }
        } else {
            if (NetUtils.isConnected(getContext())) {
                Intent in = new Intent(getActivity(), ShuaiXuanJieGuoActivity.class);
                in.putExtra("biaoqianId", biaoqianId);
                in.putExtra("huiyuanId", huiyuanId);
                in.putExtra("dianpiId", dianpiId);
                in.putExtra("zuidijia", zuidijia);
                in.putExtra("zuigaojia", zuigaojia);
                startActivity(in);
            } else {
                T.showLong(getActivity(), "网络连接错误,请检查网络");
            }
        }
    }

    // 控制显示多少个item
    private int howMuchItemShow = 3;

    /**
     * Read while rows are built in addView1 and addView2 and again in btnSure, so it has to be set
     * before the data arrives.
     */
    public void setHowMuchItemShow(int howMuchItemShow) {
        this.howMuchItemShow = howMuchItemShow;
    }

    @OnClick(R.id.biaoqian_quanxuan)
    void biaoqianQuanxuan() {
        // The label text itself stores the toggle state; because it is set inside the loop, an
        // empty list leaves the label unchanged. Placeholder cells are marked too, which is why
        // getSelectIds skips the "-10" tag.
        if (biaoqian_quanxuan.getText().equals("全选")) {
            for (View vi : biaoqianList) {
                itemClick(vi);
                biaoqian_quanxuan.setText("取消");
            }
        } else {
            for (View vi : biaoqianList) {
                itemNotClick(vi);
                biaoqian_quanxuan.setText("全选");
            }
        }
    }

    @OnClick(R.id.huiyuan_quanxuan)
    void huiyuanQuanxuan() {
        if (huiyuan_quanxuan.getText().equals("全选")) {
            for (View vi : huiyuanList) {
                itemClick(vi);
                huiyuan_quanxuan.setText("取消");
            }
        } else {
            for (View vi : huiyuanList) {
                itemNotClick(vi);
                huiyuan_quanxuan.setText("全选");
            }
        }
    }

    @OnClick(R.id.dianpu_quanxuan)
    void dianpuQuanxuan() {
        if (dianpu_quanxuan.getText().equals("全选")) {
            for (View vi : dianpuList) {
                itemClick(vi);
                dianpu_quanxuan.setText("取消");
            }
        } else {
            for (View vi : dianpuList) {
                itemNotClick(vi);
                dianpu_quanxuan.setText("全选");
            }
        }
    }

    /**
     * Clears the selections in all three groups and empties both spend fields, but leaves the
     * select-all labels as they are.
     */
    @OnClick(R.id.chongzhi)
    void chongzhi() {
        for (View vi : biaoqianList) {
            itemNotClick(vi);
        }

        for (View vi : huiyuanList) {
            itemNotClick(vi);
        }

        for (View vi : dianpuList) {
            itemNotClick(vi);
        }

        zuidi_ed.setText("");
        zuigao_ed.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shaixuankehu, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before SearchAsync and the watchers, because they use the bound
        // views.
        ButterKnife.bind(this, view);
        // The inflater is kept for getViewView, which builds every item cell.
        layoutInflater = LayoutInflater.from(getActivity());
        new SearchAsync(getActivity()).execute();
        zuidi_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two decimal places: for "12.345" the dot is at 2 and three digits
                // follow, so the character at index 5 is removed, giving "12.34". A dot at index 0
                // is not checked.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        // Deleting from the Editable calls this watcher again, so a pasted value
                        // with many decimals is trimmed one character at a time until two remain.
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        zuigao_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        // Same two-decimal trimming as the minimum field, applied to the maximum.
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    /**
     * Running the request again rebuilds every group and re-applies the current preselection
     * strings and spend values.
     */
    public void getNewData() {
        // 重新刷新界面
        new SearchAsync(getActivity()).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the filter options off the main thread and rebuilds the item views from the response.
     */
    class SearchAsync extends BaseAsyncTask {

        public SearchAsync(Activity activity) {
            super(activity);
            // Sets the dialogIsOpen flag inherited from BaseAsyncTask to false for this request.
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            // The signature is computed over the map before "sign" is added, so it covers the base
            // entries and bossId but not itself.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/FilterCustomer", httpArgs, getActivity());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response changes nothing, so the views built earlier stay in place.
            if (!result.equals("")) {
                ShuaiXuanFragmentBean bean = JsonUtils.parseObject(getActivity(), result, ShuaiXuanFragmentBean.class);
                if (bean != null) {
                    // Clearing both the containers and the view lists before adding again keeps a
                    // refetch from duplicating rows or leaving stale views where getSelectIds
                    // would find them.
                    lin1.removeAllViews();
                    lin2.removeAllViews();
                    lin3.removeAllViews();
                    biaoqianList.clear();
                    huiyuanList.clear();
                    dianpuList.clear();

                    addView1(bean.getData().getFlaglist());
                    addView2(bean.getData().getViplist());
                    addView3(bean.getData().getShoplist());

                    // Restores the spend values passed in through the setters, which replaces
                    // anything the user typed before the refetch.
                    zuidi_ed.setText(zuidijia_tmp);
                    zuigao_ed.setText(zuigaojia_tmp);

                } else {
                    L.e("数据为空");
                }
            }
        }
    }


    // 标签,每行howMuchItemShow个
    private void addView1(List<ShuaiXuanFragmentBean.DataBean.FlaglistBean> list) {
        //  补上占位项,保证可以整除
        if (list.size() % howMuchItemShow != 0) {
            // A placeholder uses id "-10" and name "asd": setView1 hides it by name and
            // getSelectIds drops it by id.
            ShuaiXuanFragmentBean.DataBean.FlaglistBean ff = new ShuaiXuanFragmentBean.DataBean.FlaglistBean();
            ff.setFlag_id("-10");
            ff.setFlag_name("asd");
            list.add(ff);
        }
        // With three per row a second placeholder may be needed: 4 items become 5 and then 6,
        // giving two full rows. With two per row a single pad is enough, for example 3 becomes 4.
        // An empty list needs no padding and produces no rows.
        if (howMuchItemShow == 3) {
            if (list.size() % howMuchItemShow != 0) {
                ShuaiXuanFragmentBean.DataBean.FlaglistBean ff = new ShuaiXuanFragmentBean.DataBean.FlaglistBean();
                ff.setFlag_id("-10");
                ff.setFlag_name("asd");
                list.add(ff);
            }
        }
        // Padding has made the size a multiple of the row width, so the fixed offsets i + 1 and i
        // + 2 stay inside the list.
        for (int i = 0; i < list.size(); i += howMuchItemShow) {
            LinearLayout linearLayout = getLinerLayout(LinearLayout.HORIZONTAL);
            setView1(linearLayout, list.get(i).getFlag_name(), list.get(i).getFlag_id());
            setView1(linearLayout, list.get(i + 1).getFlag_name(), list.get(i + 1).getFlag_id());
            if (howMuchItemShow == 3) {
                setView1(linearLayout, list.get(i + 2).getFlag_name(), list.get(i + 2).getFlag_id());
            }
            lin1.addView(linearLayout);
        }
    }

    // 会员等级,每行howMuchItemShow个
    private void addView2(List<ShuaiXuanFragmentBean.DataBean.ViplistBean> list) {
        if (list.size() % howMuchItemShow != 0) {
            // Member-level placeholders follow the same "-10"/"asd" convention as tags, with the
            // level as the id.
            ShuaiXuanFragmentBean.DataBean.ViplistBean vip = new ShuaiXuanFragmentBean.DataBean.ViplistBean();
            vip.setVip_level("-10");
            vip.setVip_name("asd");
            list.add(vip);
        }
        if (howMuchItemShow == 3) {
            if (list.size() % howMuchItemShow != 0) {
                ShuaiXuanFragmentBean.DataBean.ViplistBean vip = new ShuaiXuanFragmentBean.DataBean.ViplistBean();
                vip.setVip_level("-10");
                vip.setVip_name("asd");
                list.add(vip);
            }
        }
        for (int i = 0; i < list.size(); i += howMuchItemShow) {
            LinearLayout linearLayout = getLinerLayout(LinearLayout.HORIZONTAL);
            setView2(linearLayout, list.get(i).getVip_name(), list.get(i).getVip_level());
            setView2(linearLayout, list.get(i + 1).getVip_name(), list.get(i + 1).getVip_level());
            if (howMuchItemShow == 3) {
                setView2(linearLayout, list.get(i + 2).getVip_name(), list.get(i + 2).getVip_level());
            }
            lin2.addView(linearLayout);
        }
    }

    // 店铺
    private void addView3(List<ShuaiXuanFragmentBean.DataBean.ShoplistBean> list) {
        // Shops are not padded or grouped; each cell is added straight into lin3.
        for (final ShuaiXuanFragmentBean.DataBean.ShoplistBean s : list) {
            View vi = getViewView();
            TextView tv_name = (TextView) vi.findViewById(R.id.tv_name);
            tv_name.setText(s.getShop_name());
            vi.setTag(s.getShop_id());
            dianpuList.add(vi);
            // Tapping a cell flips its selection by checking whether the img marker is currently
            // shown.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.findViewById(R.id.img).getVisibility() == View.VISIBLE) {
                        itemNotClick(v);
                    } else {
                        itemClick(v);
                    }
                }
            });

            // A shop is pre-selected when its id exactly matches one comma-separated entry in
            // dianpiId_tmp, so "3,12" selects shops 3 and 12 but not 1.
            String[] strs = dianpiId_tmp.split(",");
            for (String ss : strs) {
                if (ss.equals(s.getShop_id())) {
                    itemClick(vi);
                }
            }
            lin3.addView(vi);
        }
    }

    /**
     * 标签、会员、店铺的item集合
     */
    List<View> biaoqianList = new ArrayList<>();
    /**
     * These lists hold every cell in each group, placeholders included, in display order;
     * getSelectIds and the select-all and reset handlers iterate over them.
     */
    List<View> huiyuanList = new ArrayList<>();
    List<View> dianpuList = new ArrayList<>();

    /**
     * 我自己的标准item
     */
    private View getViewView() {
        // A weight of 1 gives every cell in a row an equal share of the width, so a hidden
        // placeholder still takes up its slot.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1.0);
        // Inflating without a parent means the layout params have to be set manually on the next
        // line.
        View vi = layoutInflater.inflate(R.layout.shuixuanbiaoqian_item, null);
        vi.setLayoutParams(param);
        return vi;
    }

    /**
     * 添加横向或竖直线性布局
     *
     * @param o 方向
     */
    private LinearLayout getLinerLayout(int o) {
        // Creates one row container that spans the width and is as tall as its contents.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(p);
        linearLayout.setOrientation(o);
        return linearLayout;
    }

    private void setView1(LinearLayout linearLayout, String str, String id) {
        View vi = getViewView();
        TextView tv_name = (TextView) vi.findViewById(R.id.tv_name);
        tv_name.setText(str);
        // Placeholder cells are made INVISIBLE rather than GONE, so they keep their slot and the
        // visible cells keep the same width as in full rows.
        if (str.equals("asd")) {
            vi.setVisibility(View.INVISIBLE);
        }
        linearLayout.addView(vi);
        // The tag stores the id that getSelectIds later returns for this cell.
        vi.setTag(id);
        biaoqianList.add(vi);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.findViewById(R.id.img).getVisibility() == View.VISIBLE) {
                    itemNotClick(v);
                } else {
                    itemClick(v);
                }
            }
        });

        try {
            // Pre-selects the cell when its id equals one entry of the comma-separated
            // biaoqianId_tmp; an empty string splits to a single "" entry, which matches no real
            // id.
            String[] strs = biaoqianId_tmp.split(",");
            for (String s : strs) {
                if (s.equals(id)) {
                    itemClick(vi);
                }
            }
        } catch (Exception e) {
            L.e("这边会不会报错呢");
        }
    }

    /**
     * Works like setView1 but for member levels, storing the level in the tag, adding to
     * huiyuanList and pre-selecting from huiyuanId_tmp.
     */
    private void setView2(LinearLayout linearLayout, String str, String lv) {
        View vi = getViewView();
        TextView tv_name = (TextView) vi.findViewById(R.id.tv_name);
        tv_name.setText(str);
        if (str.equals("asd")) {
            vi.setVisibility(View.INVISIBLE);
        }
        linearLayout.addView(vi);
        vi.setTag(lv);
        huiyuanList.add(vi);
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.findViewById(R.id.img).getVisibility() == View.VISIBLE) {
                    itemNotClick(v);
                } else {
                    itemClick(v);
                }
            }
        });
        try {
            String[] strs = huiyuanId_tmp.split(",");
            for (String s : strs) {
                if (s.equals(lv)) {
                    itemClick(vi);
                }
            }
        } catch (Exception e) {
            L.e("这边又会不会报错报错呢");
        }
    }

    /**
     * Marks a cell as selected by showing img, which is the state every other method checks, and
     * switches it to the highlighted background and text color.
     */
    private void itemClick(View v) {
        v.findViewById(R.id.img).setVisibility(View.VISIBLE);
        v.findViewById(R.id.frame).setBackgroundResource(R.drawable.orange_zhijiao_touminghuang_third);
        ((TextView) v.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.tab_yellow));
    }

    /**
     * Reverses itemClick by hiding img, which is what getSelectIds treats as unselected, and
     * restores the grey background and text color.
     */
    private void itemNotClick(View v) {
        v.findViewById(R.id.img).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.frame).setBackgroundResource(R.drawable.huise_yuanjiao_shixin);
        ((TextView) v.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.ziti_2));
    }

    // 得到所有被选中的标签的id
    private List<String> getSelectIds(List<View> list) {
        // Returns the tags of cells whose img is visible, in display order, leaving out
        // placeholder "-10" tags; an empty list gives an empty result.
        List<String> selectList = new ArrayList<>();
        for (View vi : list) {
            if (vi.findViewById(R.id.img).getVisibility() == View.VISIBLE) {
                if (!((String) vi.getTag()).equals("-10")) {
                    selectList.add((String) vi.getTag());
                }
            }
        }
        return selectList;
    }


    /**
     * Called by btnSure after the criteria are collected and before the result activity starts.
     */
    public interface SureBtnClickListener {
        void shuaiXuanFragmentSureBtnClick();
    }

    /**
     * Replaces the default no-op listener.
     */
    public void setSureBtnClickListener(SureBtnClickListener sureBtnClickListener) {
        this.sureBtnClickListener = sureBtnClickListener;
    }
}
