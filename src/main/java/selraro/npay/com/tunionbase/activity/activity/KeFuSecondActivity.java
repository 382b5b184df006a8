/*
 * Lists the sub-questions of one question category received through the intent, and lets the user
 * submit one of them as a ticket. initView reads the daily quota counts and the serialized
 * QuestionListBean, then calls addView once per sub-question. addView inflates a row into lin and
 * gives it a click listener that opens a confirmation dialog. Confirming starts TijiaoAsync with
 * that sub-question's qid, and a reply that parses shows a message and closes the screen. The
 * intent must carry "bean", while both quota values default to 0.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.KeHuBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class KeFuSecondActivity extends BaseActivity {


    KeHuBean.DataBean.QuestionListBean bean;
    LayoutInflater layoutInflater;
    @BindView(R.id.lin_0)
    LinearLayout lin_0;
    @BindView(R.id.sc)
    ScrollView sc;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    /**
     * Daily limit and today's count come from the intent and are only shown in the dialog text.
     * For example, max 5 and today 2 give a remaining count of 3; nothing here blocks a submission
     * when the count reaches zero.
     */
    int max_submit = 0;
    int today_submit = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_kefu;
    }

    @Override
    public void initView() {
        titletext.setText("联系客服");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        tv_right.setText("记录");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, KeFuListActivity.class));
            }
        });
        max_submit = getIntent().getIntExtra("max_submit", 0);
        today_submit = getIntent().getIntExtra("today_submit", 0);
        layoutInflater = LayoutInflater.from(this);
        // getSerializableExtra returns null when the "bean" extra is missing, so the next line
        // would throw a NullPointerException; callers must always supply it.
        bean = (KeHuBean.DataBean.QuestionListBean) getIntent().getSerializableExtra("bean");
        // This replaces the title set a few lines above, so the category's question text is what
        // the user sees.
        titletext.setText(bean.getQuestion());
        sc.setVisibility(View.VISIBLE);
        // The index is passed along so that addView can treat the first row differently from the
        // rest.
        for (int i = 0; i < bean.getSonQuestion().size(); i++) {
            addView(i, bean.getSonQuestion().get(i));
        }
    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void requestAlways() {

    }

    @Override
    public void setClick() {

    }


    /**
     * Builds one row for a sub-question, appends it to lin, and wires the row's click to the
     * submit confirmation. The bean is final so the dialog callback can read its qid later.
     */
    void addView(int i, final KeHuBean.DataBean.QuestionListBean.SonQuestionBean bean) {
        // Inflating with a null parent means the layout_* attributes on the row's root are
        // ignored, and lin.addView applies its own default layout params.
        View vi = layoutInflater.inflate(R.layout.kefu_itm, null);
        View line0 = vi.findViewById(R.id.line0);
        View line3 = vi.findViewById(R.id.line3);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        RelativeLayout item = (RelativeLayout) vi.findViewById(R.id.item);
        // line0 is shown only on the first row, while line3 is shown on every row.
        if (i == 0) {
            line0.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        } else {
            line0.setVisibility(View.GONE);
            line3.setVisibility(View.VISIBLE);
        }
        tv.setText(bean.getQuestion());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be dismissed by back or outside taps, so only its two buttons
                // close it. With both quota extras missing, the text reads a maximum of 0 with 0
                // remaining.
                new MaterialDialog.Builder(KeFuSecondActivity.this)
                        .title("确认提交工单?")
                        .content("每日提交工单次数最多"+max_submit+"次,剩余"+(max_submit-today_submit)+"次")
                        .cancelable(false)
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .positiveText("提交")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The qid becomes params[0] in TijiaoAsync.doInTask.
                                new TijiaoAsync(KeFuSecondActivity.this).execute(bean.getQid());
                            }
                        }).show();
            }
        });
        lin.addView(vi);
    }


    class TijiaoAsync extends BaseAsyncTask {

        public TijiaoAsync(Activity Context) {
            super(Context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String, String> map = HttpsUtils.getNewHashMap();
            map.put("bossId", SPUtils.getString(KeFuSecondActivity.this.context, "user_id", ""));
            // The question id is the qid passed to execute, and it is added before signing so it
            // is covered by the signature.
            map.put("questionId", params[0]);
            String sign = MD5Utils.getVerify(map);
            // The sign is put last so it is not included in the map that was signed.
            map.put("sign", sign);
            String url = "?r=Shop/SubmitBossQuestion";
            String temp = HttpsUtils.postAsyn(url, map, getApplicationContext());
            L.e(temp);
            return temp;
        }

        @Override
        public void AfterTask(String temp) {
            BaseBean bean = JsonUtils.parseObject(KeFuSecondActivity.this.context, temp, BaseBean.class);
            // Only a parsed reply closes the screen; on a null result the user stays on the list
            // and can tap again.
            if (bean != null) {
                T.showShort(KeFuSecondActivity.this.context, "已提交");
                finish();
            }
        }


    }
}
