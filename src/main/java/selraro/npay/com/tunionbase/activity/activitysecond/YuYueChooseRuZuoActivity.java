/*
 * Lets the user pick one table for a shop and seat a party on it. initView() starts ListAsync,
 * which posts the shopId extra. Its AfterTask parses the reply, setData() filters the tables into
 * list and sorts them into list0–list3 by number_people, and addItem() adds one CheckedTextView
 * per table to linlin, with the bucket matching the party size first. sure() finds the checked row
 * and compares its table's code with the point_peoplenum extra, then either seats straight away or
 * asks first in a dialog. RuZuoAsync posts the choice and closes the screen once the reply parses.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import selraro.npay.com.tunionbase.activity.bean.DeviceListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YuYueChooseRuZuoActivity extends BaseActivity
{
    /**
     * Created in initView() before ListAsync starts, so it exists by the time addItem() inflates
     * rows.
     */
    LayoutInflater layoutInflater;
    @BindView(R.id.linlin)
    LinearLayout linlin;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    /**
     * Holds every row added by addItem(). sure() scans it for the checked row, and each row's
     * click handler unchecks all of them.
     */
    ArrayList<CheckedTextView> checkedTextViewArrayList = new ArrayList<>();
    /**
     * The row chosen by the latest sure() call. The dialog's confirm callback reads it again when
     * the button is pressed.
     */
    CheckedTextView ctt = null;
    @BindView(R.id.no_date_lin)
    LinearLayout no_date_lin;

    @OnClick(R.id.sure_btn)
    void sure()
    {
        ctt = null;
        // The loop has no break, so the last checked row wins. addItem()'s click handler already
        // keeps at most one row checked.
        Boolean haveChekced = false;
        for (CheckedTextView ct : checkedTextViewArrayList)
        {
            if (ct.isChecked())
            {
                ctt = ct;
                haveChekced = true;
            }
        }
        if ((haveChekced))
        {
            // The point_peoplenum extra must be a decimal integer string, because Integer.parseInt
            // throws otherwise.
            Integer point_peoplenum = Integer.parseInt(getIntent().getStringExtra("point_peoplenum"));
            // Stays "0" when no table in list carries the chosen tag. "0" never equals a bucket
            // code, so every party size of 0 or more then goes to the dialog.
            String number = "0";
            // Tags hold point_key values, so this lookup maps the chosen row back to its table's
            // number_people code.
            for (DeviceListBean.DataBean bb : list)
            {
                if (bb.getPoint_key().equals(ctt.getTag().toString()))
                {
                    number = bb.getNumber_people();
                }
            }

            // Party sizes map to codes: 0–2 to "1", 3–4 to "2", 5–8 to "3" and above 8 to "4". A
            // party of 4 on a code "3" table passes the second test and opens the dialog with
            // "5-8人". A party of 4 on a code "2" table falls to the else branch and seats at once.
            // A negative size matches no range and also seats without asking.
            if (point_peoplenum >= 0 && point_peoplenum <= 2 && !number.equals("1"))
            {
                sureDialog(number);
            }
            else if (point_peoplenum >= 3 && point_peoplenum <= 4 && !number.equals("2"))
            {
                sureDialog(number);
            }
            else if (point_peoplenum >= 5 && point_peoplenum <= 8 && !number.equals("3"))
            {
                sureDialog(number);
            }
            else if (point_peoplenum > 8 && !number.equals("4"))
            {
                sureDialog(number);
            }
            else
            {
                // The tag, a point_key, becomes RuZuoAsync's params[0] and is sent as seat_number.
                new RuZuoAsync(this).execute(ctt.getTag().toString());
            }
        }
        else
        {
            T.showShort(context, "请选择桌台");
        }
    }

    private void sureDialog(String number)
    {
        // Turns the table's code into the label shown in the dialog. A code outside "1"–"4" leaves
        // the label empty.
        String str = "";
        if (number.equals("1"))
        {
            str = "1-2人";
        }
        if (number.equals("2"))
        {
            str = "3-4人";
        }
        if (number.equals("3"))
        {
            str = "5-8人";
        }
        if (number.equals("4"))
        {
            str = "8人以上";
        }
        // cancelable(false) stops back presses and outside taps from closing the dialog, so one of
        // the two buttons must be pressed. Only the positive button seats.
        new MaterialDialog.Builder(this)
                .content("你选择的是" + str + "位,确定入座?")
                .cancelable(false)
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .positiveText("确定")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        // ctt is read when the button is pressed, not when the dialog was built.
                        new RuZuoAsync(YuYueChooseRuZuoActivity.this).execute(ctt.getTag().toString());
                    }
                }).show();
    }

    @Override
    public int setLayout()
    {
        return R.layout.activity_choose_ruzuo;
    }

    @Override
    public void initView()
    {
        titletext.setText(getIntent().getStringExtra("title"));
        tv_left.setVisibility(View.VISIBLE);
        layoutInflater = LayoutInflater.from(context);
        // Empties the row list before the fetch, so sure() never scans rows from an earlier load.
        initArrList();
        new ListAsync(this).execute();
    }

    private void initArrList()
    {
        checkedTextViewArrayList.clear();
    }

    @Override
    public void setClick()
    {

    }

    @Override
    public void requestOnce()
    {

    }

    @Override
    public void refreshAlways()
    {

    }

    @Override
    public void requestAlways()
    {

    }

    /**
     * Holds the tables that passed setData()'s filter and is null until the first reply parses.
     * sure() reaches it only after a row is checked, and rows exist only after that same parse.
     */
    List<DeviceListBean.DataBean> list;
    /**
     * Buckets by number_people: list0 holds code "1", list1 "2", list2 "3" and list3 "4".
     * AfterTask reads them in an order that depends on party size.
     */
    List<DeviceListBean.DataBean> list0 = new ArrayList<>();
    List<DeviceListBean.DataBean> list1 = new ArrayList<>();
    List<DeviceListBean.DataBean> list2 = new ArrayList<>();
    List<DeviceListBean.DataBean> list3 = new ArrayList<>();

    void setData(DeviceListBean bean)
    {
        // list is rebuilt on every call.
        list = new ArrayList<>();
        for (DeviceListBean.DataBean b : bean.getData())
        {
            // Tables whose people_point_status is "1" or "2" are skipped outright. The rest are
            // kept only when role and pay_order are "1", jindu is not "3", has_service is not 1,
            // and neither point_status nor qicai_status is "1".
            if (b.getPeople_point_status().equals("1") || b.getPeople_point_status().equals("2"))
            {

            }
            else if (b.getRole().equals("1") && b.getPay_order().equals("1") && !"3".equals(b.getJindu()) && b.getHas_service()!=1&&!"1".equals(b.getPoint_status())&&!"1".equals(b.getQicai_status())&&!b.getPeople_point_status().equals("1")&&!b.getPeople_point_status().equals("2"))
            {
                list.add(b);
            }
        }
        // A table whose number_people is none of "1"–"4" stays in list but lands in no bucket, so
        // it is never shown.
        for (DeviceListBean.DataBean b : list)
        {
            if (b.getNumber_people().equals("1"))
            {
                list0.add(b);
            }
            if (b.getNumber_people().equals("2"))
            {
                list1.add(b);
            }
            if (b.getNumber_people().equals("3"))
            {
                list2.add(b);
            }
            if (b.getNumber_people().equals("4"))
            {
                list3.add(b);
            }
        }
    }

    class ListAsync extends BaseAsyncTask
    {
        public ListAsync(Activity context)
        {
            super(context);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params)
        {
            // The sign is computed over the arguments before it is added, so it does not cover
            // itself. Any argument added after this point would be outside the signature.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=Merchant/GetPointList", httpArgs, YuYueChooseRuZuoActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result)
        {
            L.e(result);
            // An empty reply changes nothing on screen, including the no-data view.
            if (!result.equals(""))
            {
                DeviceListBean bean = JsonUtils.parseObject(YuYueChooseRuZuoActivity.this.context, result, DeviceListBean.class);
                if (bean != null)
                {
                    // Old rows are removed before rebuilding, so a reload does not stack
                    // duplicates in linlin.
                    linlin.removeAllViews();
                    setData(bean);
                    Integer point_peoplenum = Integer.parseInt(getIntent().getStringExtra("point_peoplenum"));
                    // Bucket order starts with the one matching the party size, moves up through
                    // the larger ones, then wraps to the smaller ones. For example, a party of 5
                    // shows 5-8, then 8+, then 1-2, then 3-4 tables. A negative party size matches
                    // none of the four blocks, adds nothing and ends on the no-data view.
                    if (point_peoplenum >= 0 && point_peoplenum <= 2)
                    {
                        for (DeviceListBean.DataBean item : list0)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");
                        }
                        for (DeviceListBean.DataBean item : list1)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (DeviceListBean.DataBean item : list2)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");

                        }
                        for (DeviceListBean.DataBean item : list3)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");

                        }
                    }
                    if (point_peoplenum >= 3 && point_peoplenum <= 4)
                    {
                        for (DeviceListBean.DataBean item : list1)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");

                        }
                        for (DeviceListBean.DataBean item : list2)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");

                        }
                        for (DeviceListBean.DataBean item : list3)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");

                        }
                        for (DeviceListBean.DataBean item : list0)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");

                        }

                    }
                    if (point_peoplenum >= 5 && point_peoplenum <= 8)
                    {
                        for (DeviceListBean.DataBean item : list2)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");

                        }
                        for (DeviceListBean.DataBean item : list3)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");

                        }
                        for (DeviceListBean.DataBean item : list0)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");

                        }
                        for (DeviceListBean.DataBean item : list1)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                    }
                    if (point_peoplenum > 8)
                    {
                        for (DeviceListBean.DataBean item : list3)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "8人以上");
                        }
                        for (DeviceListBean.DataBean item : list0)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "1-2人");

                        }
                        for (DeviceListBean.DataBean item : list1)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "3-4人");
                        }
                        for (DeviceListBean.DataBean item : list2)
                        {
                            addItem(item.getPoint_name(), item.getPoint_key(), "5-8人");
                        }
                    }
                    // The check counts rows actually added, so it also covers tables that passed
                    // the filter but fell into no bucket.
                    if(linlin.getChildCount()==0){
                        no_date_lin.setVisibility(View.VISIBLE);
                        linlin.setVisibility(View.GONE);
                    }
                    else {
                        no_date_lin.setVisibility(View.GONE);
                        linlin.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    L.e("数据为空");
                }
            }
        }
    }

    class RuZuoAsync extends BaseAsyncTask
    {
        public RuZuoAsync(Activity context)
        {
            super(context);
            this.dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params)
        {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();

            // id and shopId come from the intent that opened the screen, and seat_number comes
            // from the chosen row's tag.
            httpArgs.put("id", getIntent().getStringExtra("id"));
            httpArgs.put("seat_number", params[0]);
            httpArgs.put("shopId", getIntent().getStringExtra("shopId"));

            // Signed the same way as ListAsync: the sign is computed over all other arguments and
            // added last.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=TakeNumbers/SeatOrderNumber", httpArgs, YuYueChooseRuZuoActivity.this.context);
            return result;
        }

        @Override
        public void AfterTask(String result)
        {
            L.e(result);
            if (!result.equals(""))
            {
                // A reply that parses into a BaseBean counts as success, so the toast shows and
                // finish() closes the screen. No field of the bean is read.
                BaseBean baseBean = JsonUtils.parseObject(YuYueChooseRuZuoActivity.this.context, result, BaseBean.class);
                if (baseBean != null)
                {
                    T.showShort(YuYueChooseRuZuoActivity.this.context, "入座成功");
                    finish();
                }
                else
                {
                    L.e("数据为空");
                }
            }
        }
    }

    private void addItem(String name, String point_key, String tpye)
    {
        // Inflated with a null parent, so layout params on the item's root are ignored and
        // linlin.addView() supplies default ones.
        View vi = layoutInflater.inflate(R.layout.activity_choose_ruzuo_item, null);
        CheckedTextView ct = (CheckedTextView) vi.findViewById(R.id.ct);
        ct.setText(name + "\u3000" + tpye);
        ct.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unchecks every row and then toggles this one, so exactly one row is checked
                // after any click. This includes a repeated click on the row that was already
                // checked.
                for (CheckedTextView view : checkedTextViewArrayList)
                {
                    view.setChecked(false);
                }
                ct.toggle();
            }
        });

        // The tag carries point_key, which sure() matches against list and RuZuoAsync sends as
        // seat_number.
        ct.setTag(point_key);
        checkedTextViewArrayList.add(ct);
        linlin.addView(vi);
    }
}
