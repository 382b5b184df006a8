/*
 * Shows payment, customer and spending figures for one chosen period as text and as three pie
 * charts. onCreateView inflates and binds the layout and configures the three charts. A caller
 * then sets the period with setType and the data with setDataProcessBean, and calls setValue.
 * setValue checks the bean, picks the period's block by dateType, fills the text views and six
 * float fields, and calls showData, which turns those floats into chart data and animates the
 * charts. The floats are the only state passed from setValue to setData, and setValue must not run
 * before onCreateView has stored the root view.
 */
package selraro.npay.com.tunionbase.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.fenroren.selraro.R;

import java.util.ArrayList;

import selraro.npay.com.tunionbase.activity.bean.DataProcessBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * Implements OnChartValueSelectedListener so that initChart can register this fragment with all
 * three charts; the callbacks at the end of the class only log the selection.
 */
public class DateProcessFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * ButterKnife fills these view fields in onCreateView and again in setValue; before the first
     * bind they are null, and initChart or setValue would fail on them.
     */
    @BindView(R.id.chart1)
    PieChart chart1;
    @BindView(R.id.chart2)
    PieChart chart2;
    @BindView(R.id.chart3)
    PieChart chart3;
    @BindView(R.id.yuezhifu_tv)
    TextView yuezhifuTv;
    @BindView(R.id.yuezhifu_v)
    View yuezhifuV;
    @BindView(R.id.putongzhifu_tv)
    TextView putongzhifuTv;
    @BindView(R.id.putongzhifu_v)
    View putongzhifuV;
    @BindView(R.id.xingguke_tv)
    TextView xinggukeTv;
    @BindView(R.id.xingguke_v)
    View xinggukeV;
    @BindView(R.id.huitouke_tv)
    TextView huitoukeTv;
    @BindView(R.id.huitouke_v)
    View huitoukeV;
    @BindView(R.id.xinxiaofei_tv)
    TextView xinxiaofeiTv;
    @BindView(R.id.xinxiaofei_v)
    View xinxiaofeiV;
    @BindView(R.id.jiuxiaofei_tv)
    TextView jiuxiaofeiTv;
    @BindView(R.id.jiuxiaofei_v)
    View jiuxiaofeiV;
    @BindView(R.id.yuezhifu_value_tv)
    TextView yuezhifuValueTv;
    @BindView(R.id.putongzhifu_value_tv)
    TextView putongzhifuValueTv;
    @BindView(R.id.xingguke_value_tv)
    TextView xinggukeValueTv;
    @BindView(R.id.huitouke_value_tv)
    TextView huitoukeValueTv;
    @BindView(R.id.xinxiaofei_value_tv)
    TextView xinxiaofeiValueTv;
    @BindView(R.id.jiuxiaofei_value_tv)
    TextView jiuxiaofeiValueTv;
    @BindView(R.id.dingdanzonge)
    TextView dingdanzonge;
    @BindView(R.id.dingdanshu)
    TextView dingdanshu;
    @BindView(R.id.yuechongzhi)
    TextView yuechongzhi;
    @BindView(R.id.yuexiaofei)
    TextView yuexiaofei;
    /**
     * Root view inflated in onCreateView; setValue binds against it again, so setValue depends on
     * onCreateView having run first.
     */
    View view;
    /**
     * Supplied by setDataProcessBean; setValue reads getData() and then one of getData1, getData7,
     * getData30, getData90 or getData365, depending on dateType.
     */
    private DataProcessBean dataProcessBean;

    /**
     * Chooses the block setValue reads: 0 gives getData1, 1 getData7, 2 getData30, 3 getData90, 4
     * getData365; it starts at 0, so the getData1 block is used until setType is called.
     */
    int dateType = 0;

    public DateProcessFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        super.onCreateView(inflater, container, savedInstanceState);
        this.view = inflater.inflate(R.layout.fragment_dataprocess, container, false);
        // Binding must happen before initChart, because initChart calls methods on chart1, chart2
        // and chart3 directly.
        ButterKnife.bind(this, view);
        initChart();
        return view;
    }

    /**
     * Only stores the value; nothing is redrawn until the next setValue call.
     */
    public void setType(int dateType) {
        this.dateType = dateType;
    }

    /**
     * Only stores the reference; the bean is read and checked in setValue, not here.
     */
    public void setDataProcessBean(DataProcessBean dataProcessBean) {
        this.dataProcessBean = dataProcessBean;
    }

    public void setValue() {
        // Binds again against the stored root view, so the fields point at that view's widgets
        // before they are written below.
        ButterKnife.bind(this, view);
        // The null checks share one outcome: T.showShort with the same message, then return before
        // any view or float is touched. If getData() returns null, the chained getData1() call
        // throws NullPointerException, and the catch gives that case the same outcome. Only
        // getData1 is checked, whatever dateType holds.
        try {
            if (dataProcessBean == null) {
                T.showShort(getContext(), "请先设置店铺");
                return;
            }
            if (dataProcessBean.getData().getData1() == null) {
                T.showShort(getContext(), "请先设置店铺");
                return;
            }
        } catch (Exception e) {
            T.showShort(getContext(), "请先设置店铺");
            return;
        }
        // Each branch writes the same fields from a different period block. Amounts are turned
        // into strings by appending "", guest counts get the suffix 笔, and the two money values
        // get a ¥ prefix. yuexiaofei shows getYuePay, the same figure as yuezhifuValueTv. Any
        // dateType outside 0 to 4 matches no branch, so the texts and floats keep their previous
        // values.
        if (dateType == 0) {
            yuezhifuValueTv.setText(dataProcessBean.getData().getData1().getYuePay() + "");
            putongzhifuValueTv.setText(dataProcessBean.getData().getData1().getNormalPay() + "");
            xinggukeValueTv.setText(dataProcessBean.getData().getData1().getNewGuestNum() + "笔");
            huitoukeValueTv.setText(dataProcessBean.getData().getData1().getOldGuestNum() + "笔");
            xinxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData1().getNewMoney());
            jiuxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData1().getOldMoey());
            //订单
            dingdanzonge.setText(dataProcessBean.getData().getData1().getDingdanzonge() + "");
            dingdanshu.setText(dataProcessBean.getData().getData1().getDingdanshu() + "");
            yuechongzhi.setText(dataProcessBean.getData().getData1().getRecharge() + "");
            yuexiaofei.setText(dataProcessBean.getData().getData1().getYuePay() + "");

            // These six floats are the only input setData uses, so the charts show whichever block
            // was last copied here.
            yueFloat = (float) dataProcessBean.getData().getData1().getYuePay();
            putongFloat = (float) dataProcessBean.getData().getData1().getNormalPay();
            // Float.valueOf converts the guest count into a Float, which is unboxed into the float
            // field.
            newGusetFloat = Float.valueOf(dataProcessBean.getData().getData1().getNewGuestNum());
            oldGusetFloat = Float.valueOf(dataProcessBean.getData().getData1().getOldGuestNum());
            newCostFloat = (float) dataProcessBean.getData().getData1().getNewMoney();
            oldCostFloat = (float) dataProcessBean.getData().getData1().getOldMoey();
        } else if (dateType == 1) {
            yuezhifuValueTv.setText(dataProcessBean.getData().getData7().getYuePay() + "");
            putongzhifuValueTv.setText(dataProcessBean.getData().getData7().getNormalPay() + "");
            xinggukeValueTv.setText(dataProcessBean.getData().getData7().getNewGuestNum() + "笔");
            huitoukeValueTv.setText(dataProcessBean.getData().getData7().getOldGuestNum() + "笔");
            xinxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData7().getNewMoney());
            jiuxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData7().getOldMoey());
            //订单
            dingdanzonge.setText(dataProcessBean.getData().getData7().getDingdanzonge() + "");
            dingdanshu.setText(dataProcessBean.getData().getData7().getDingdanshu() + "");
            yuechongzhi.setText(dataProcessBean.getData().getData7().getRecharge() + "");
            yuexiaofei.setText(dataProcessBean.getData().getData7().getYuePay() + "");

            yueFloat = (float) dataProcessBean.getData().getData7().getYuePay();
            putongFloat = (float) dataProcessBean.getData().getData7().getNormalPay();
            newGusetFloat = Float.valueOf(dataProcessBean.getData().getData7().getNewGuestNum());
            oldGusetFloat = Float.valueOf(dataProcessBean.getData().getData7().getOldGuestNum());
            newCostFloat = (float) dataProcessBean.getData().getData7().getNewMoney();
            oldCostFloat = (float) dataProcessBean.getData().getData7().getOldMoey();
        } else if (dateType == 2) {
            yuezhifuValueTv.setText(dataProcessBean.getData().getData30().getYuePay() + "");
            putongzhifuValueTv.setText(dataProcessBean.getData().getData30().getNormalPay() + "");
            xinggukeValueTv.setText(dataProcessBean.getData().getData30().getNewGuestNum() + "笔");
            huitoukeValueTv.setText(dataProcessBean.getData().getData30().getOldGuestNum() + "笔");
            xinxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData30().getNewMoney());
            jiuxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData30().getOldMoey());
            //订单
            dingdanzonge.setText(dataProcessBean.getData().getData30().getDingdanzonge() + "");
            dingdanshu.setText(dataProcessBean.getData().getData30().getDingdanshu() + "");
            yuechongzhi.setText(dataProcessBean.getData().getData30().getRecharge() + "");
            yuexiaofei.setText(dataProcessBean.getData().getData30().getYuePay() + "");

            yueFloat = (float) dataProcessBean.getData().getData30().getYuePay();
            putongFloat = (float) dataProcessBean.getData().getData30().getNormalPay();
            newGusetFloat = Float.valueOf(dataProcessBean.getData().getData30().getNewGuestNum());
            oldGusetFloat = Float.valueOf(dataProcessBean.getData().getData30().getOldGuestNum());
            newCostFloat = (float) dataProcessBean.getData().getData30().getNewMoney();
            oldCostFloat = (float) dataProcessBean.getData().getData30().getOldMoey();
        } else if (dateType == 3) {
            yuezhifuValueTv.setText(dataProcessBean.getData().getData90().getYuePay() + "");
            putongzhifuValueTv.setText(dataProcessBean.getData().getData90().getNormalPay() + "");
            xinggukeValueTv.setText(dataProcessBean.getData().getData90().getNewGuestNum() + "笔");
            huitoukeValueTv.setText(dataProcessBean.getData().getData90().getOldGuestNum() + "笔");
            xinxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData90().getNewMoney());
            jiuxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData90().getOldMoey());
            //订单
            dingdanzonge.setText(dataProcessBean.getData().getData90().getDingdanzonge() + "");
            dingdanshu.setText(dataProcessBean.getData().getData90().getDingdanshu() + "");
            yuechongzhi.setText(dataProcessBean.getData().getData90().getRecharge() + "");
            yuexiaofei.setText(dataProcessBean.getData().getData90().getYuePay() + "");

            yueFloat = (float) dataProcessBean.getData().getData90().getYuePay();
            putongFloat = (float) dataProcessBean.getData().getData90().getNormalPay();
            newGusetFloat = Float.valueOf(dataProcessBean.getData().getData90().getNewGuestNum());
            oldGusetFloat = Float.valueOf(dataProcessBean.getData().getData90().getOldGuestNum());
            newCostFloat = (float) dataProcessBean.getData().getData90().getNewMoney();
            oldCostFloat = (float) dataProcessBean.getData().getData90().getOldMoey();
        } else if (dateType == 4) {
            yuezhifuValueTv.setText(dataProcessBean.getData().getData365().getYuePay() + "");
            putongzhifuValueTv.setText(dataProcessBean.getData().getData365().getNormalPay() + "");
            xinggukeValueTv.setText(dataProcessBean.getData().getData365().getNewGuestNum() + "笔");
            huitoukeValueTv.setText(dataProcessBean.getData().getData365().getOldGuestNum() + "笔");
            xinxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData365().getNewMoney());
            jiuxiaofeiValueTv.setText("¥" + dataProcessBean.getData().getData365().getOldMoey());
            //订单
            dingdanzonge.setText(dataProcessBean.getData().getData365().getDingdanzonge() + "");
            dingdanshu.setText(dataProcessBean.getData().getData365().getDingdanshu() + "");
            yuechongzhi.setText(dataProcessBean.getData().getData365().getRecharge() + "");
            yuexiaofei.setText(dataProcessBean.getData().getData365().getYuePay() + "");

            yueFloat = (float) dataProcessBean.getData().getData365().getYuePay();
            putongFloat = (float) dataProcessBean.getData().getData365().getNormalPay();
            newGusetFloat = Float.valueOf(dataProcessBean.getData().getData365().getNewGuestNum());
            oldGusetFloat = Float.valueOf(dataProcessBean.getData().getData365().getOldGuestNum());
            newCostFloat = (float) dataProcessBean.getData().getData365().getNewMoney();
            oldCostFloat = (float) dataProcessBean.getData().getData365().getOldMoey();
        }
        // Runs even when no branch matched; the charts are then rebuilt from the floats left by an
        // earlier call, or from the initial zeros.
        showData();
    }

    /**
     * setData installs new data before the animations start, so all three charts animate the new
     * slices on the Y axis over 1400 ms with quadratic ease-in-out.
     */
    private void showData() {
        setData();
        chart1.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        chart2.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        chart3.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * 初始化chart
     */
    private void initChart() {
        // ######## pieChart1
        chart1.setUsePercentValues(true);
        // All three charts get the same settings. Slices show percentages of their total, the
        // description is hidden, and the hole is white with radius 34. The transparent circle
        // radius is also 34, so no see-through ring shows around the hole. Charts can be rotated
        // by touch, a tap highlights a slice, the legend is hidden, and entry labels are white at
        // size 12.
        chart1.getDescription().setEnabled(false);

        chart1.setDrawHoleEnabled(true);
        chart1.setHoleColor(Color.WHITE);
        chart1.setHoleRadius(34f);
        chart1.setTransparentCircleRadius(34f);

        chart1.setDrawCenterText(true);

        chart1.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart1.setRotationEnabled(true);
        chart1.setHighlightPerTapEnabled(true);

        // Tap selections on this chart go to onValueSelected and onNothingSelected below.
        chart1.setOnChartValueSelectedListener(this);

        Legend l = chart1.getLegend();
        l.setEnabled(false);

        chart1.setEntryLabelColor(Color.WHITE);
        chart1.setEntryLabelTextSize(12f);


        //########## pieChart2
        chart2.setUsePercentValues(true);
        chart2.getDescription().setEnabled(false);

        chart2.setDrawHoleEnabled(true);
        chart2.setHoleColor(Color.WHITE);
        chart2.setHoleRadius(34f);
        chart2.setTransparentCircleRadius(34f);

        chart2.setDrawCenterText(true);

        chart2.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart2.setRotationEnabled(true);
        chart2.setHighlightPerTapEnabled(true);

        chart2.setOnChartValueSelectedListener(this);

        Legend l2 = chart2.getLegend();
        l2.setEnabled(false);

        chart2.setEntryLabelColor(Color.WHITE);
        chart2.setEntryLabelTextSize(12f);


        //########## pieChart3
        chart3.setUsePercentValues(true);
        chart3.getDescription().setEnabled(false);

        chart3.setDrawHoleEnabled(true);
        chart3.setHoleColor(Color.WHITE);
        chart3.setHoleRadius(34f);
        chart3.setTransparentCircleRadius(34f);

        chart3.setDrawCenterText(true);

        chart3.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart3.setRotationEnabled(true);
        chart3.setHighlightPerTapEnabled(true);

        chart3.setOnChartValueSelectedListener(this);

        Legend l3 = chart3.getLegend();
        l3.setEnabled(false);

        chart3.setEntryLabelColor(Color.WHITE);
        chart3.setEntryLabelTextSize(12f);

    }

    /**
     * Adds nothing to the superclass; the charts are redrawn only through setValue.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Written by setValue and read by setData; the fields start at 0, so drawing before any branch
     * has run takes the placeholder path in setData.
     */
    private float yueFloat;
    private float putongFloat;
    private float newGusetFloat;
    private float oldGusetFloat;
    private float newCostFloat;
    private float oldCostFloat;

    /**
     * Builds a two-slice dataset for each chart, then replaces that chart's data, clears its
     * highlights and redraws it. Because usePercentValues is on and PercentFormatter is set, each
     * slice label is its share of the pair's total. For example, yueFloat 30 and putongFloat 90
     * give 25% and 75%.
     */
    private void setData() {
        // Only the payment and guest floats are logged; newCostFloat and oldCostFloat are not.
        L.e("yueFloat:" + yueFloat);
        L.e("putongFloat:" + putongFloat);
        L.e("newGusetFloat:" + newGusetFloat);
        L.e("oldGusetFloat:" + oldGusetFloat);


        ArrayList<PieEntry> entries = new ArrayList<>();

        // When both values are zero there is nothing to divide. Two equal entries of 1 are added
        // instead, so the chart draws as 50% and 50% rather than as an empty pie. If only one
        // value is zero, the real values are used, giving 100% and 0%.
        if (yueFloat == 0 && putongFloat == 0) {
            entries.add(new PieEntry(1, ""));
            entries.add(new PieEntry(1, ""));
        } else {
            entries.add(new PieEntry(yueFloat, ""));
            entries.add(new PieEntry(putongFloat, ""));
        }
        // The empty label, like the empty entry labels, leaves text on the slices to the
        // percentage values only.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0);
        // The slice gap is 0, and a highlighted slice is pushed out by 5.
        dataSet.setSelectionShift(5f);

        // Colors are applied by position: the first color goes to the first entry (yueFloat) and
        // the second to putongFloat.
        ArrayList<Integer> colors = new ArrayList<>();
        // 余额支付/普通支付颜色
        colors.add(Color.rgb(255, 138, 0));
        colors.add(Color.rgb(255, 198, 0));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.WHITE);
        chart1.setData(data);

        // undo all highlights
        chart1.highlightValues(null);

        chart1.invalidate();

        ArrayList<PieEntry> entries2 = new ArrayList<>();

        // Same zero rule as chart1, for the guest counts. For example, newGusetFloat 3 and
        // oldGusetFloat 1 show as 75% and 25%.
        if (newGusetFloat == 0 && oldGusetFloat == 0) {
            entries2.add(new PieEntry(1, ""));
            entries2.add(new PieEntry(1, ""));
        } else {
            entries2.add(new PieEntry(newGusetFloat, ""));
            entries2.add(new PieEntry(oldGusetFloat, ""));
        }

        PieDataSet dataSet2 = new PieDataSet(entries2, "");

        dataSet2.setSliceSpace(0);
        dataSet2.setSelectionShift(5f);

        ArrayList<Integer> colors2 = new ArrayList<>();
        // 新顾客和回头客颜色
        colors2.add(Color.rgb(49, 186, 233));
        colors2.add(Color.rgb(45, 210, 127));

        dataSet2.setColors(colors2);

        PieData data2 = new PieData(dataSet2);
        data2.setValueFormatter(new PercentFormatter());
        data2.setValueTextSize(14f);
        data2.setValueTextColor(Color.WHITE);
        chart2.setData(data2);

        // undo all highlights
        chart2.highlightValues(null);

        chart2.invalidate();

        ArrayList<PieEntry> entries3 = new ArrayList<>();

        // Same zero rule, for the two money figures. For example, newCostFloat 50 and oldCostFloat
        // 150 show as 25% and 75%.
        if (newCostFloat == 0 && oldCostFloat == 0) {
            entries3.add(new PieEntry(1, ""));
            entries3.add(new PieEntry(1, ""));
        } else {
            entries3.add(new PieEntry(newCostFloat, ""));
            entries3.add(new PieEntry(oldCostFloat, ""));
        }

        PieDataSet dataSet3 = new PieDataSet(entries3, "");

        dataSet3.setSliceSpace(0);
        dataSet3.setSelectionShift(5f);

        ArrayList<Integer> colors3 = new ArrayList<>();
        // 新消费和旧消费颜色
        colors3.add(Color.rgb(255, 169, 146));
        colors3.add(Color.rgb(255, 104, 57));

        dataSet3.setColors(colors3);

        PieData data3 = new PieData(dataSet3);
        data3.setValueFormatter(new PercentFormatter());
        data3.setValueTextSize(14f);
        data3.setValueTextColor(Color.WHITE);
        chart3.setData(data3);

        // undo all highlights
        chart3.highlightValues(null);

        chart3.invalidate();
    }

    /**
     * Registered on all three charts, so the log line cannot tell which chart was tapped. It
     * records the entry's Y value, the highlight's X index and the dataset index. A null entry
     * returns early, before any log call.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    /**
     * Called when a tap selects no slice; it only writes a log line.
     */
    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }
}
