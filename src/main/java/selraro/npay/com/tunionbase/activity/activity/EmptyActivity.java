/*
 * Shows an empty-state screen for a task list, taking the title, message and image from the type
 * extra. "renwuliebiao" selects completed tasks, "daichuli" selects pending ones, and any other
 * value shows tasks in progress.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;

public class EmptyActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    public int setLayout() {
        return R.layout.activity_empty;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        // The type extra must be supplied, because each branch calls equals on it; an unrecognised
        // value falls through to the in-progress texts.
        if(getIntent().getStringExtra("type").equals("renwuliebiao")){
            titletext.setText("已完成");
            tv.setText("暂无已完成任务");
            img.setImageResource(R.mipmap.renwuliebiao);
        }else if(getIntent().getStringExtra("type").equals("daichuli")){
            titletext.setText("待处理");
            tv.setText("暂无待处理任务");
            img.setImageResource(R.mipmap.daichuli);
        }else{
            titletext.setText("进行中");
            tv.setText("暂无进行中任务");
            img.setImageResource(R.mipmap.jingxingzhong_2);
        }
    }

    /**
     * These base hooks are left empty: the screen only shows static content and makes no request.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds img and tv to this activity's views after super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
