/*
 * Support screen that refetches its state from the server on every resume and shows one of two
 * views. When the response type is 1, each question is listed in the scroll view. Otherwise the
 * previous question is shown with two buttons that report it unresolved or resolved. Tapping a
 * type-0 question asks for confirmation, shows the daily limit, and submits through TijiaoAsync.
 * Any other type opens KeFuSecondActivity with the question and the two counters. A successful
 * submit or status change runs FirstAsync again, which redraws the page from the shared bean,
 * max_submit and today_submit fields.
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

public class KeFuActivity extends BaseActivity {
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.sc)
    ScrollView sc;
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
    @BindView(R.id.lin_0)
    LinearLayout lin_0;
    /**
     * Latest successfully parsed response; the old-question button listeners read it when clicked,
     * not when they are created.
     */
    KeHuBean bean;
    LayoutInflater layoutInflater;
    /**
     * Daily submission limit and today's count shown in the confirm dialog and passed to the
     * second screen; both are 0 until the first successful fetch.
     */
    int max_submit = 0, today_submit = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_kefu;
    }

    @Override
    public void initView() {
        titletext.setText("联系客服");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("记录");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen with earlier submissions.
                startActivity(new Intent(context,KeFuListActivity.class));
            }
        });
        layoutInflater = LayoutInflater.from(this);
    }

    /**
     * Fetching here, and not in initView, makes the page refresh each time the user comes back
     * from the record list or the second screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new FirstAsync(this).execute();
    }

    /**
     * Adds one question row to lin; only the row at index 0 shows line0, which gives the list a
     * single top divider, while every row shows line3.
     */
    void addView(final int i, final KeHuBean.DataBean.QuestionListBean bean) {
        View vi = layoutInflater.inflate(R.layout.kefu_itm, null);
        View line0 = vi.findViewById(R.id.line0);
        View line3 = vi.findViewById(R.id.line3);
        TextView tv = (TextView) vi.findViewById(R.id.tv);
        RelativeLayout item = (RelativeLayout) vi.findViewById(R.id.item);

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
            public void onClick(View view) {
                // Type-0 questions are submitted directly from here; any other type needs the next
                // screen, which gets the question bean and both counters.
                if (bean.getType() == 0) {
                    new MaterialDialog.Builder(KeFuActivity.this)
                            .title("确认提交工单?")
                            .content("每日提交工单次数最多" + max_submit + "次,剩余" + (max_submit - today_submit) + "次")
                            .cancelable(false)
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.tab_yellow))
                            .positiveText("提交")
                            .negativeColor(getResources().getColor(R.color.ziti_2))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The question id is the only parameter and reaches doInTask
                                    // as str[0].
                                    new TijiaoAsync(KeFuActivity.this).execute(bean.getQid());
                                }
                            })
                            .show();
                } else {
                    Intent in=new Intent(context,KeFuSecondActivity.class);
                    // Passing the bean through putExtra requires its type to be Serializable or
                    // Parcelable.
                    in.putExtra("bean",bean);
                    in.putExtra("max_submit",max_submit);
                    in.putExtra("today_submit",today_submit);
                    startActivity(in);
                }
            }
        });
        lin.addView(vi);

    }

    /**
     * Submits the chosen question for the stored user, signed the same way as the other requests.
     */
    class TijiaoAsync extends BaseAsyncTask {

        public TijiaoAsync(Activity act) {
            super(act);
        }

        @Override
        public String doInTask(String... str) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            httpArgs.put("questionId", str[0]);
            // The signature covers bossId and questionId and is added last.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String newUrl = "?r=Shop/SubmitBossQuestion";
            String aa = HttpsUtils.postAsyn(newUrl, httpArgs, getApplicationContext());
            L.e(aa);
            return aa;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);

            // After a successful parse the page is refetched, so the counters and the view reflect
            // the new submission; a failed parse changes nothing.
            if (bean != null) {
                T.showShort(context, "已提交");
                new FirstAsync(KeFuActivity.this).execute();
            }
        }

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
     * Loads the question list, the daily counters and the view type for the stored user without
     * the base task's dialog.
     */
    class FirstAsync extends BaseAsyncTask {

        public FirstAsync(Activity act) {
            super(act);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String... str) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", SPUtils.getString(context, "user_id", ""));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String newUrl = "?r=Shop/GetAllQuestion";
            String aa = HttpsUtils.postAsyn(newUrl, httpArgs, getApplicationContext());
            L.e(aa);
            return aa;
        }

        @Override
        public void AfterTask(String result) {
            KeHuBean parsed = JsonUtils.parseObject(context, result, KeHuBean.class);
            if (parsed != null) {
                // The field is replaced only on success, so a failed refresh leaves the previous
                // data and listeners in place.
                bean = parsed;
                max_submit = bean.getData().getMax_submit();
                // today_submit arrives as text, e.g. "2" becomes 2; text that does not parse
                // leaves the previous value in place.
                try {
                    today_submit = Integer.parseInt(bean.getData().getToday_submit());
                } catch (Exception e) {
                    L.e("转换出错");
                }
                // Cleared before either branch, so switching to the old-question view does not
                // leave stale rows inside the hidden scroll view.
                lin.removeAllViews();
                if (bean.getData().getType() == 1) {
                    // The visibility switch runs inside the loop, so with an empty question list
                    // sc and lin_0 keep whatever visibility they had before.
                    for (int i = 0; i < bean.getData().getQuestionList().size(); i++) {
                        sc.setVisibility(View.VISIBLE);
                        lin_0.setVisibility(View.GONE);
                        addView(i, bean.getData().getQuestionList().get(i));
                    }
                } else {
                    sc.setVisibility(View.GONE);
                    lin_0.setVisibility(View.VISIBLE);
                    tv1.setText(bean.getData().getOldQuestion().getQuestion());
                    tv2.setText("提交时间: "+bean.getData().getOldQuestion().getCreate_time());
                    tv3.setText(bean.getData().getOldQuestion().getMsg());
                    tv4.setText("未解决");
                    tv5.setText("已解决");
                    tv4.setTextColor(getResources().getColor(R.color.ziti_2));
                    tv5.setTextColor(getResources().getColor(R.color.tab_yellow));
                    // tv4 sends status "0" and tv5 sends "1" for the same question id, which is
                    // turned into a string by concatenation.
                    tv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new  EditAsync(KeFuActivity.this).execute(""+bean.getData().getOldQuestion().getBoss_question_id()
                            , "0");
                        }
                    });
                    tv5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new  EditAsync(KeFuActivity.this).execute(""+bean.getData().getOldQuestion().getBoss_question_id()
                                    , "1");
                        }
                    });
                }
            }
        }
    }
    /**
     * Sends the user's answer on the previous question, using the question id and a status flag,
     * then refetches on success.
     */
    class EditAsync extends BaseAsyncTask {

        public EditAsync(Activity act) {
            super(act);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            // Both arguments are required: strings[0] is the question id and strings[1] is the
            // status.
            httpArgs.put("bossQuestionId", strings[0]);
            httpArgs.put("bossConfirmStatus", strings[1]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String newUrl = "?r=Shop/ConfirmQuestionStatus";
            String aa = HttpsUtils.postAsyn(newUrl, httpArgs, getApplicationContext());
            L.e(aa);
            return aa;
        }

        @Override
        public void AfterTask(String result) {
            BaseBean bean= JsonUtils.parseObject(context,result,BaseBean.class);
            if (bean!=null){
                // Refetching redraws the page from the server's new state once the status is
                // accepted.
                new FirstAsync(KeFuActivity.this).execute();
            }
        }
    }
}
