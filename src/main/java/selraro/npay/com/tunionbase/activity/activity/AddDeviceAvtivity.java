/*
 * Runs one printer screen in several modes picked by the "type" intent extra: a first add step
 * that collects serial and key, a second add step, a replace mode and an edit mode for a saved
 * printer. initView reads the extras and shows or hides layout rows for the mode and for the
 * printer type. Child pickers, started with startActivityForResult, write copies, split mode,
 * printer type, goods and regions back into fields that the request tasks read later. btn_sure
 * checks the input and starts a chain of BaseAsyncTask subclasses, each of which posts a signed
 * parameter map: an add or settings request, then the region link, then, when replacing, an unbind
 * of the old printer. The screen closes only when the last task of its chain gets a reply that
 * parses.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activitysecond.ChooseDaYinQuYuActivity;
import selraro.npay.com.tunionbase.activity.bean.DeviceCaiPingListBean;
import selraro.npay.com.tunionbase.activity.bean.DevicesBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.EmojiUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class AddDeviceAvtivity extends BaseActivity {
    @BindView(R.id.quyu_lin)
    LinearLayout quyu_lin;
    @BindView(R.id.device_quyu)
    TextView device_quyu;
    /**
     * Passes the current region selection so the picker can show it; the picker's answer comes
     * back under request code 753 in onActivityResult.
     */
    @OnClick(R.id.device_quyu) void device_quyu(){
        Intent  in = new Intent(context, ChooseDaYinQuYuActivity.class);
        in.putExtra("selectIds",selectIds);
        in.putExtra("selectNames",selectNames);
        startActivityForResult(in,753);
    }
    /**
     * Parallel lists of region ids and names, each replaced as a whole from extras or the picker
     * result; ids are joined with commas for the region link request and names are joined with "、"
     * for the label.
     */
    private ArrayList<String> selectIds = new ArrayList<>();
    private ArrayList<String> selectNames = new ArrayList<>();
    @BindView(R.id.lin22)
    LinearLayout lin22;
    @BindView(R.id.lin222)
    LinearLayout lin222;
    @BindView(R.id.lin2222)
    LinearLayout lin2222;
    @BindView(R.id.bianhao_ed)
    EditText bianhao_ed;
    @BindView(R.id.key_ed)
    EditText key_ed;
    @BindView(R.id.btn_sure)
    TextView btn_sure;

    /**
     * Acts by mode: "0" checks input and moves to the second step, "2" and "3" add the printer,
     * and any other value saves settings.
     */
    @OnClick(R.id.btn_sure) void btn_sure(){
        KeyBoardUtils.closeKeybord(bianhao_ed, context);
        // printer_type starts as "1", so this check fails only when extras or the type picker have
        // set some other value.
        if(!(printer_type.equals("1") || printer_type.equals("2") || printer_type.equals("3"))){
            T.showShort(getApplicationContext(),"请选择打票机类型");
        }
        else {
            // Only the first add step and the replace mode check the fields, since in those modes
            // the user types serial and key; the other modes fill them from extras.
            if(type.equals("0") || type.equals("3")){
                if(bianhao_ed.getText().toString().equals("") || key_ed.getText().toString().equals("")){
                    T.showShort(getApplicationContext(),"输入不完整");
                    return;
                }
                if (EmojiUtils.containsEmoji(key_ed.getText().toString()) ||EmojiUtils.containsEmoji(bianhao_ed.getText().toString())) {
                    T.showShort(getApplicationContext(),"不要使用表情");
                    return;
                }
                // Serial length check: "12345678" (8 characters) is rejected and "123456789"
                // passes.
                if(bianhao_ed.getText().toString().length()<9){
                    T.showShort(getApplicationContext(),"设备编号错误");
                    return;
                }
            }

            // The first step sends no request: it reopens this activity as type "2" with the
            // serial, key and bean, and an empty printer_goods so the next initView takes the
            // classify-id label branch; finish drops the first step from the back stack.
            if(type.equals("0")) {
                Intent in = new Intent(this,AddDeviceAvtivity.class);
                in.putExtra("type","2");
                in.putExtra("bean",bean);
                in.putExtra("bianhao",bianhao_ed.getText().toString());
                in.putExtra("key",key_ed.getText().toString());
                in.putExtra("printer_goods","");
                startActivity(in);
                finish();
            }
            else  if(type.equals("2")) {
                new TianjiaSheBeiAsync(this).execute();
            }
            else  if(type.equals("3")) {
                new TianjiaSheBeiAsync(this).execute();
            }
            else {
                // Any other type, "1" included, saves settings and then re-links regions.
                new ShezhiAsync(this).execute();
            }

        }
    }
    @BindView(R.id.dele_btn)
    TextView dele_btn;
    /**
     * Asks for confirmation first; only the positive button starts the unbind task, and the
     * negative button just closes the dialog.
     */
    @OnClick(R.id.dele_btn) void dele_btn(){
        new MaterialDialog.Builder(context)
                .content("请确认解绑?")
                .positiveText("解绑")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new DeleAsync(AddDeviceAvtivity.this).execute();
                    }
                })
                .show();
    }
    @BindView(R.id.lin4)
    LinearLayout lin4;
    @BindView(R.id.lin33)
    LinearLayout lin33;
    @BindView(R.id.device_fenlei)
    TextView device_fenlei;
    /**
     * Hands the current goods JSON to the goods picker; the result comes back under request code
     * 66 as a display string plus new JSON.
     */
    @OnClick(R.id.device_fenlei) void device_fenlei(){
        Intent  in = new Intent(context, DeviceChooseGoodActivity.class);
        in.putExtra("printer_goods",goodsJson);
        startActivityForResult(in,66);
    }
    /**
     * goodsStr is only the label text; goodsJson is a JSON array of DeviceCaiPingListBean items
     * whose ids goodsJson2strs turns into the goods parameter.
     */
    String goodsStr = "";
    String goodsJson = "";

    /**
     * Printer type picker; the result under request code 99 also changes which rows are visible.
     */
    @OnClick(R.id.dapiaoji_leixing) void dapiaoji_leixing(){
        Intent in = new Intent(context, ChooseDaPiaoJiTypeActivity.class);
        in.putExtra("printer_type",printer_type);
        startActivityForResult(in,99);
    }

    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.dapiaoji_leixing)
    TextView dapiaoji_leixing;

    @BindView(R.id.name_ed)
    EditText name_ed;
    @BindView(R.id.device_count)
    TextView device_count;
    @BindView(R.id.device_fendan)
    TextView device_fendan;
    /**
     * Copies picker, answered under request code 77.
     */
    @OnClick(R.id.device_count) void device_count(){
        Intent  in = new Intent(context, ChooseFenShuActivity.class);
        in.putExtra("fenshu",fenshu);
        startActivityForResult(in,77);
    }
    /**
     * Split mode picker, answered under request code 88.
     */
    @OnClick(R.id.device_fendan) void device_fendan(){
        Intent  in = new Intent(context, ChooseFenDanLeiXingActivity.class);
        in.putExtra("fendanleixing",isFenDan);
        startActivityForResult(in,88);
    }


    /**
     * Defaults used by the add modes; replace and edit modes overwrite all three from extras.
     */
    String fenshu = "1";
    String isFenDan = "1";
    String printer_type = "1";

    @BindView(R.id.lin1)
    LinearLayout lin1;

    @Override
    public int setLayout() {
        return R.layout.activity_add_device;
    }


    @Override
    public void setClick() {

    }

    /**
     * type is set from the extra in initView and read again by the tasks to pick the next step.
     * key and bianhao are filled only in replace mode and hold the old printer's credentials for
     * the unbind call.
     */
    String type = "0";
    String key = "";
    String bianhao = "";

    @Override
    public void initView() {
        // The extra must be present, because every branch below calls equals on it.
        type = getIntent().getStringExtra("type");
        if(type.equals("0")) {
            titletext.setText("添加打票机");
            tv_left.setVisibility(View.VISIBLE);
            lin4.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            quyu_lin.setVisibility(View.GONE);
            lin33.setVisibility(View.GONE);
            btn_sure.setText("下一步");
        }
        else if(type.equals("2")) {
            titletext.setText("添加打票机");
            bianhao_ed.setText(getIntent().getStringExtra("bianhao"));
            key_ed.setText(getIntent().getStringExtra("key"));
            btn_sure.setText("添加");
            tv_left.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            lin4.setVisibility(View.VISIBLE);
            // No printer type extra is read in this mode, so the value tested here is whatever the
            // field holds when initView runs.
            if(printer_type.equals("2")){
                lin22.setVisibility(View.GONE);
                lin222.setVisibility(View.GONE);
                lin2222.setVisibility(View.GONE);
                lin33.setVisibility(View.VISIBLE);
                quyu_lin.setVisibility(View.VISIBLE);
            }
            else {
                lin22.setVisibility(View.VISIBLE);
                lin222.setVisibility(View.GONE);
                lin2222.setVisibility(View.GONE);
                lin33.setVisibility(View.VISIBLE);
                quyu_lin.setVisibility(View.VISIBLE);
            }
            device_quyu.setText("全部区域");
        }
        else if(type.equals("3")){
            titletext.setText("替换打票机");
            fenshu = getIntent().getStringExtra("cishu");
            fenlei = getIntent().getStringExtra("fenlei");
            isFenDan = getIntent().getStringExtra("fendan");
            key = getIntent().getStringExtra("key");
            bianhao = getIntent().getStringExtra("bianhao");
            printer_type = getIntent().getStringExtra("printer_type");
            goodsJson  = getIntent().getStringExtra("printer_goods");
            name_ed.setText(getIntent().getStringExtra("tag"));
            selectIds = getIntent().getStringArrayListExtra("selectIds");
            selectNames = getIntent().getStringArrayListExtra("selectNames");
            tv_left.setVisibility(View.VISIBLE);
            lin4.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            quyu_lin.setVisibility(View.GONE);
            lin33.setVisibility(View.GONE);
            btn_sure.setText("确定替换");
        }
        else {
            titletext.setText("设置打票机");
            tv_left.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            fenshu = getIntent().getStringExtra("cishu");
            fenlei = getIntent().getStringExtra("fenlei");
            isFenDan = getIntent().getStringExtra("fendan");
            key_ed.setText(getIntent().getStringExtra("key"));
            printer_type = getIntent().getStringExtra("printer_type");
            bianhao_ed.setText(getIntent().getStringExtra("bianhao"));
            name_ed.setText(getIntent().getStringExtra("tag"));
            lin4.setVisibility(View.VISIBLE);
            btn_sure.setText("保存");
            dele_btn.setVisibility(View.VISIBLE);
            // In edit mode the printer type from the extras sets its label and rows; only types
            // "2" and "1" load the saved region lists.
            if(printer_type.equals("2")){
                dapiaoji_leixing.setText("收银打票机");
                lin22.setVisibility(GONE);
                lin222.setVisibility(GONE);
                lin2222.setVisibility(GONE);
                quyu_lin.setVisibility(VISIBLE);
                lin33.setVisibility(VISIBLE);

                selectIds = getIntent().getStringArrayListExtra("selectIds");
                selectNames = getIntent().getStringArrayListExtra("selectNames");

                // Joins region names with "、": ["A","B","C"] gives "A、B","C" → "A、B、C"; an empty
                // list leaves "" and the label falls back to "all regions".
                String ss = "";
                for(String s : selectNames){
                    if(ss.isEmpty()){
                        ss = s;
                    }
                    else {
                        ss = ss+"、"+s;
                    }
                }
                if(ss.isEmpty()){
                    device_quyu.setText("全部区域");
                }
                else {
                    device_quyu.setText(ss);
                }
            }
            else if(printer_type.equals("1")){
                dapiaoji_leixing.setText("点单打票机");
                lin22.setVisibility(VISIBLE);
                lin222.setVisibility(VISIBLE);
                lin2222.setVisibility(GONE);
                quyu_lin.setVisibility(VISIBLE);
                lin33.setVisibility(VISIBLE);

                selectIds = getIntent().getStringArrayListExtra("selectIds");
                selectNames = getIntent().getStringArrayListExtra("selectNames");

                String ss = "";
                for(String s : selectNames){
                    if(ss.isEmpty()){
                        ss = s;
                    }
                    else {
                        ss = ss+"、"+s;
                    }
                }
                if(ss.isEmpty()){
                    device_quyu.setText("全部区域");
                }
                else {
                    device_quyu.setText(ss);
                }
            }
            else {
                dapiaoji_leixing.setText("排号打票机");
                lin22.setVisibility(GONE);
                lin222.setVisibility(GONE);
                lin2222.setVisibility(GONE);
                quyu_lin.setVisibility(GONE);
                lin33.setVisibility(GONE);
            }

            // Builds the goods label by joining item names with "|", for example names X and Y
            // give "X|Y".
            goodsJson  = getIntent().getStringExtra("printer_goods");
            if(goodsJson != null && !"".equals(goodsJson)){
                List<DeviceCaiPingListBean> deviceCaiPingListBeans = JSON.parseArray(goodsJson,DeviceCaiPingListBean.class);
                StringBuilder str = new StringBuilder();
                for(DeviceCaiPingListBean temp : deviceCaiPingListBeans){
                    if(str.toString().isEmpty()){
                        str.append(temp.getName());
                    }else{
                        str.append("|"+temp.getName());
                    }
                }
                device_fenlei.setText(str.toString());
            }

        }

        // The bean is read in every mode but is only forwarded, by the first add step.
        bean = (DevicesBean) getIntent().getSerializableExtra("bean");
        device_count.setText(fenshu);
        // When the printer_goods extra is empty, the goods label comes from the classify ids and
        // fenleiList instead; otherwise the label built from the goods JSON stays. The extra must
        // be present, since isEmpty is called on it.
        if(getIntent().getStringExtra("printer_goods").isEmpty()){
            fenleiList = (ArrayList<DevicesBean.DataBean.ClassifyIdsBean>) getIntent().getSerializableExtra("fenleiList");
            device_fenlei.setText(getfenleiStr(fenlei));

        }

        // "1" shows "no split", "0" shows "split by goods and quantity", and any other value shows
        // "split by goods only"; onActivityResult repeats the same mapping.
        if(isFenDan.equals("1")){
            device_fendan.setText("不分单");
        }
        else if(isFenDan.equals("0")){
            device_fendan.setText("既分商品也分数量");
        }
        else {
            device_fendan.setText("只分商品");
        }
    }

    /**
     * Parses goodsJson and joins the item ids with commas, so [{id 5},{id 8}] gives "5,8"; a null
     * or empty goodsJson gives "". Both request tasks call it twice, once for each parameter
     * spelling.
     */
    private  String goodsJson2strs(){
        String str = "";
        if(goodsJson != null && !goodsJson.equals("")){
            List<DeviceCaiPingListBean> deviceCaiPingListBeans = JSON.parseArray(goodsJson,DeviceCaiPingListBean.class);
            StringBuilder ids = new StringBuilder();
            for(DeviceCaiPingListBean temp : deviceCaiPingListBeans){
                if (ids.toString().isEmpty()) ids.append(temp.getId());
                else ids.append(","+temp.getId());
            }
            str = ids.toString();
        }
        return str;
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
    DevicesBean bean;
    ArrayList<DevicesBean.DataBean.ClassifyIdsBean> fenleiList;
    String fenlei = "";
    /**
     * An empty fenlei gives the "all classifies" label. Otherwise the outer loop runs over
     * fenleiList, so names come out in list order: fenlei "3,1" with list ids 1,2,3 named A,B,C
     * gives "A|C". An id repeated in fenlei adds its name twice, and ids missing from the list are
     * skipped.
     */
    private String getfenleiStr(String fenlei){
        String fenlei_str = "";
        if(fenlei.equals("")){
            fenlei_str = "全部分类";
        }
        else {
            String [] strs = fenlei.split(",");
            for(DevicesBean.DataBean.ClassifyIdsBean f : fenleiList){
                for(String s : strs){
                    if(f.getClassify_id().equals(s)){
                        if(fenlei_str.equals("")) fenlei_str = f.getName();
                        else fenlei_str += "|"+f.getName();
                    }
                }
            }
        }
        return  fenlei_str;
    }
    /**
     * Each request code is handled only with RESULT_OK, so a cancelled picker leaves every field
     * and label as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("返回了");
        if(requestCode == 66 && resultCode == RESULT_OK){
            goodsStr = data.getStringExtra("goodsStr");
            goodsJson  = data.getStringExtra("goodsJson");
            L.e("返回值:" + goodsStr);
            L.e("返回值:" + goodsJson);
            // The null check covers a result that arrives before the views are bound.
            if(device_fenlei != null) device_fenlei.setText(goodsStr);
        }
        if(requestCode == 77 && resultCode == RESULT_OK){
            fenshu = data.getStringExtra("fenshu");
            device_count.setText(fenshu);
        }
        if(requestCode == 88 && resultCode == RESULT_OK){
            isFenDan = data.getStringExtra("fendanleixing");
            if(isFenDan.equals("1")){
                device_fendan.setText("不分单");
            }
            else if(isFenDan.equals("0")){
                device_fendan.setText("既分商品也分数量");
            }
            else {
                device_fendan.setText("只分商品");
            }
        }
        // Sets the printer type label and row visibility for the picked type; the "1" branch here
        // hides lin222, while edit mode in initView shows it.
        if(requestCode == 99 && resultCode == RESULT_OK){
            printer_type = data.getStringExtra("printer_type");
            if(printer_type.equals("1")){
                dapiaoji_leixing.setText("点单打票机");
                lin22.setVisibility(View.VISIBLE);
                lin222.setVisibility(View.GONE);
                lin2222.setVisibility(View.GONE);
                quyu_lin.setVisibility(View.VISIBLE);
                lin33.setVisibility(View.VISIBLE);
            }
            else if(printer_type.equals("2")){
                dapiaoji_leixing.setText("收银打票机");
                lin22.setVisibility(View.GONE);
                lin222.setVisibility(View.GONE);
                lin2222.setVisibility(View.GONE);
                quyu_lin.setVisibility(View.VISIBLE);
                lin33.setVisibility(View.VISIBLE);
            }
            else {
                dapiaoji_leixing.setText("排号打票机");
                lin22.setVisibility(View.GONE);
                lin222.setVisibility(View.GONE);
                lin2222.setVisibility(View.GONE);
                quyu_lin.setVisibility(View.GONE);
                lin33.setVisibility(View.GONE);
            }
        }
        // Replaces both region lists and rebuilds the label with the same "、" join and "all
        // regions" fallback used in initView.
        if(requestCode == 753 && resultCode == RESULT_OK){
            selectIds = data.getStringArrayListExtra("selectIds");
            selectNames = data.getStringArrayListExtra("selectNames");

            String ss = "";
            for(String s : selectNames){
                if(ss.isEmpty()){
                    ss = s;
                }
                else {
                    ss = ss+"、"+s;
                }
            }
            if(ss.isEmpty()){
                device_quyu.setText("全部区域");
            }
            else {
                device_quyu.setText(ss);
            }
        }

    }

    /**
     * Unbinds a printer by serial and key, adding printerId when the launching intent carries one.
     * It runs from the unbind dialog, or as the last step of a replace after the new printer has
     * been added and linked.
     */
    class DeleAsync extends BaseAsyncTask {

        public DeleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String ,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // In replace mode the old printer's credentials from the extras are sent, not the
            // newly typed ones in the edit texts.
            if(type.equals("3")){
                httpArgs.put("printer_sn",bianhao);
                httpArgs.put("key",key);
            }
            else {
                httpArgs.put("printer_sn",bianhao_ed.getText().toString());
                httpArgs.put("key",key_ed.getText().toString());
            }
            // Any exception here is swallowed and the request goes out without printer_id.
            try{
                if(getIntent().getStringExtra("printerId") != null){
                    httpArgs.put("printer_id", getIntent().getStringExtra("printerId"));
                }
            }catch (Exception e){
            }

            // The signature is computed from the map as filled so far, so every other parameter
            // has to be put before this call and sign added after it.
            String sign =  MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result =  HttpsUtils.postAsyn("?r=merchant/PrinterCancle", httpArgs,getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty reply ends the chain quietly: no toast, and the screen stays open.
            if (result.equals("")) {
                return;
            }

            // A non-null parsed BaseBean counts as success; the checks done inside JsonUtils
            // decide that.
            BaseBean bean = JsonUtils.parseObject(AddDeviceAvtivity.this.context, result, BaseBean.class);
            if (bean != null) {
                // A replace ends here with a replace message, and a plain unbind gets its own
                // message; both close the screen.
                if(type.equals("3")){
                    T.showShort(getApplicationContext(),"替换成功");
                }
                else {
                    T.showShort(getApplicationContext(),"解绑成功");
                }
                finish();
            } else {
                //数据为空
                L.e("数据为空");
            }

        }

    }

    /**
     * Saves the settings of an existing printer, sending printerId when the intent has one, then
     * goes on to the region link.
     */
    class ShezhiAsync extends BaseAsyncTask {

        public ShezhiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String ,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("tag",name_ed.getText().toString());
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("printerSn",bianhao_ed.getText().toString());
            httpArgs.put("key",key_ed.getText().toString());
            // Several values go under both a camelCase and a snake_case key, and the class
            // parameter is always sent empty.
            httpArgs.put("times",fenshu);
            httpArgs.put("printerClass","");
            httpArgs.put("printerGoods",goodsJson2strs());
            httpArgs.put("printer_goods",goodsJson2strs());
            httpArgs.put("printerAll",isFenDan);
            httpArgs.put("printerType",printer_type);
            httpArgs.put("printer_type",printer_type);

            if(getIntent().getStringExtra("printerId") != null){
                httpArgs.put("printerId", getIntent().getStringExtra("printerId"));
            }

            String sign =  MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result =  HttpsUtils.postAsyn("?r=merchant/PrinterTimes", httpArgs,getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            }

            BaseBean bean = JsonUtils.parseObject(AddDeviceAvtivity.this.context, result, BaseBean.class);
            if (bean != null) {
                // Settings alone do not close the screen; the region link that follows does.
                new RelatePrinterAsync(AddDeviceAvtivity.this).execute();
            } else {
                //数据为空
                L.e("数据为空");
            }

        }

    }

    /**
     * Adds the printer typed in the edit texts along with the chosen copies, split mode, goods and
     * type; no printer id is sent.
     */
    class TianjiaSheBeiAsync extends BaseAsyncTask {

        public TianjiaSheBeiAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String ,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("tag",name_ed.getText().toString());
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("printer_sn",bianhao_ed.getText().toString());
            httpArgs.put("key",key_ed.getText().toString());
            httpArgs.put("times",fenshu);
            httpArgs.put("printer_all",isFenDan);
            httpArgs.put("printer_class","");
            httpArgs.put("printerGoods",goodsJson2strs());
            httpArgs.put("printer_goods",goodsJson2strs());
            httpArgs.put("printer_type",printer_type);


            String sign =  MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result =  HttpsUtils.postAsyn("?r=merchant/PrinterSnAdd", httpArgs,getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            if (result.equals("")) {
                return;
            }

            BaseBean bean = JsonUtils.parseObject(AddDeviceAvtivity.this.context, result, BaseBean.class);
            if (bean != null) {
                new RelatePrinterAsync(AddDeviceAvtivity.this).execute();
            } else {
                //数据为空
                L.e("数据为空");
            }

        }

    }

    /**
     * Links the printer in the serial field to the selected regions. In replace mode that field
     * holds the new printer, so the saved regions move to it before the old printer is unbound.
     */
    class RelatePrinterAsync extends BaseAsyncTask {

        public RelatePrinterAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String[] param) {
            LinkedHashMap<String ,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("printerSn",bianhao_ed.getText().toString());
            try{
                if(getIntent().getStringExtra("printerId") != null){
                    httpArgs.put("printerId", getIntent().getStringExtra("printerId"));
                }
            }catch (Exception e){

            }

            // Joins region ids with commas, for example ["4","9"] gives "4,9"; an empty selection
            // sends "".
            String ss = "";
            for(String s : selectIds){
                if(ss.isEmpty()){
                    ss = s;
                }
                else {
                    ss = ss+","+s;
                }
            }
            httpArgs.put("regionIds",ss);

            String sign =  MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);

            String result =  HttpsUtils.postAsyn("?r=region/relateprinter", httpArgs,getApplicationContext());

            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (result.equals("")) {
                return;
            }

            BaseBean bean = JsonUtils.parseObject(AddDeviceAvtivity.this.context, result, BaseBean.class);
            if (bean != null) {
                // Type "1" ends with a settings-saved message, "3" goes on to unbind the old
                // printer, and every other type reaching here ends with an added message.
                if(type.equals("1")){
                    T.showShort(getApplicationContext(),"设置成功");
                    finish();
                }
                else if(type.equals("3")){
                    new DeleAsync(AddDeviceAvtivity.this).execute();
                }
                else {
                    T.showShort(getApplicationContext(),"添加成功");
                    finish();
                }
            } else {
                //数据为空
                L.e("数据为空");
            }

        }

    }
}
