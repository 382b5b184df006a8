/*
 * Lets the user pick a date range from a list, with the current choice held in
 * MyTimePickerViewAdapter's static currentSelectFirst and currentSelectLast fields rather than in
 * this activity. initView copies those fields aside, builds the list and wires the title buttons.
 * Confirming finishes with the range as result extras, while the left button and the back key
 * restore the copied values before finishing. The records screen starts this activity without
 * asking for a result and reads the static fields again in its onResume.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.activity.adapter.MyTimePickerViewAdapter;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.DatePickerUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.DateUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class MyTimePickerActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView rv;
    MyTimePickerViewAdapter adapter;
    //时间选择回调设置
    public static final String MY_TIME_START = "MY_TIME_START";//开始时间
    /**
     * Extra keys for the start and end dates that are put into the result intent on confirm.
     */
    public static final String MY_TIME_END = "MY_TIME_END";//结束时间
    /**
     * Copies of the static selection taken when the screen opens, used to undo any change on
     * cancel.
     */
    private String tempStartDate, tempEndDate;

    @Override
    public int setLayout() {
        return R.layout.activity_my_timepicker;
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void initView() {
        titletext.setText("选择日期");
        tv_left.setVisibility(View.VISIBLE);
        tempStartDate = MyTimePickerViewAdapter.currentSelectFirst;
        tempEndDate = MyTimePickerViewAdapter.currentSelectLast;
        setRecyclerView();


        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no first date, a toast asks for one and the screen stays open. A first date
                // without a last one is a single day, so it is returned as both start and end.
                // Otherwise the two dates are returned as picked. In both finishing branches the
                // static fields keep the new choice.
                if (StringUtils.isEmpty(MyTimePickerViewAdapter.currentSelectFirst)) {
                    T.showShort(context, "请选择日期");
                } else if (StringUtils.isEmpty(MyTimePickerViewAdapter.currentSelectLast)) {//只选择了一天
                    Intent intent = new Intent();
                    intent.putExtra(MY_TIME_START, MyTimePickerViewAdapter.currentSelectFirst);
                    intent.putExtra(MY_TIME_END, MyTimePickerViewAdapter.currentSelectFirst);
                    setResult(RESULT_OK, intent);
                    L.e("时间选择：" + MyTimePickerViewAdapter.currentSelectFirst + "--" + MyTimePickerViewAdapter.currentSelectLast);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(MY_TIME_START, MyTimePickerViewAdapter.currentSelectFirst);
                    intent.putExtra(MY_TIME_END, MyTimePickerViewAdapter.currentSelectLast);
                    setResult(RESULT_OK, intent);
                    L.e("时间选择：" + MyTimePickerViewAdapter.currentSelectFirst + "--" + MyTimePickerViewAdapter.currentSelectLast);
                    finish();
                }
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTimePickerViewAdapter.currentSelectFirst = tempStartDate;
                MyTimePickerViewAdapter.currentSelectLast = tempEndDate;
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled here. Returning true consumes it, so the base
        // handling does not run after the values are restored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            MyTimePickerViewAdapter.currentSelectFirst = tempStartDate;
            MyTimePickerViewAdapter.currentSelectLast = tempEndDate;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setRecyclerView() {
        //设置布局管理器
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));

        DatePickerUtils datePickerUtils = new DatePickerUtils();
        adapter = new MyTimePickerViewAdapter(context, datePickerUtils.getTimePickerBean());
        rv.setAdapter(adapter);
        // Scrolls to the last row so that the list opens at its end.
        rv.scrollToPosition(adapter.getItemCount() - 1);

    }

    private void setInitData() {
        if (StringUtils.isEmpty(MyTimePickerViewAdapter.currentSelectFirst)) {
            MyTimePickerViewAdapter.currentSelectFirst = DateUtils.getDateAfterDays(-6);
            MyTimePickerViewAdapter.currentSelectLast = DateUtils.currentDate();
        }
        adapter.setInitDate(MyTimePickerViewAdapter.currentSelectFirst, MyTimePickerViewAdapter.currentSelectLast);
    }

    @Override
    public void setClick() {

    }
    @Override
    public void refreshAlways() {

    }

    @Override
    public void requestAlways() {

    }
}
