/*
 * Loads the shop's score-redemption setting and shows it as at most one editable row, or an empty
 * placeholder when none is set. Each time the screen resumes, a background task posts the signed
 * shop id to the score/shopinfo endpoint and parses the reply into JiFenBean. It then rebuilds the
 * row from payPrice and payScore. The title-bar button opens AddJiFenDiXianActivity in add mode
 * only while no row exists, and the row's edit button opens it in edit mode. The consume and score
 * extras this screen received are passed on to both add and edit.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.JiFenBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class JiFenDiXianActivity extends BaseActivity {

    /**
     * Holds the single inflated row; its child count is what the add button checks to refuse a
     * second entry.
     */
    @BindView(R.id.linear_group_view)
    LinearLayout linearGroupView;
    LayoutInflater layoutInflater;
    /**
     * Last successfully parsed reply, replaced on every non-null parse.
     */
    JiFenBean bean;
    /**
     * Placeholder shown only when both payPrice and payScore are exactly "0".
     */
    @BindView(R.id.empty_tv)
    LinearLayout empty_tv;
    @BindView(R.id.empty_tv_tv)
    TextView empty_tv_tv;
    @Override
    public int setLayout() {
        return R.layout.activity_jifen;
    }

    @Override
    public void initView() {
        tv_left.setVisibility(View.VISIBLE);
        titletext.setText("积分抵现");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is 0 both when nothing is configured and before the first reply
                // arrives, so add is allowed in either case.
                if(linearGroupView.getChildCount()>0){
                    T.showShort(context,"同种积分抵现只能添加一种");
                }else{
                    Intent in= new Intent(JiFenDiXianActivity.this,AddJiFenDiXianActivity.class);
                    in.putExtra("title","添加积分抵现");
                    in.putExtra("title2","添加成功");
                    // JiFenFirstActivity fills consume and score from its own shopinfo reply when
                    // it opens this screen.
                    in.putExtra("consume",getIntent().getStringExtra("consume"));
                    in.putExtra("score",getIntent().getStringExtra("score"));
                    startActivity(in);
                }
            }
        });
        empty_tv_tv.setText("尚未添加积分抵现");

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

    /**
     * The fetch reruns on every resume, so returning from the add or edit screen refreshes the row
     * without any result callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new FirstAsync(this).execute();
    }

    @Override
    public void requestAlways() {

    }

    class FirstAsync extends BaseAsyncTask {
        public FirstAsync(Activity activity) {
            super(activity);
            dialogIsOpen = false;
        }

        @Override
        public String doInTask(String[] params) {
            // Order matters: shopId goes in first, the signature is computed over the map, and
            // only then is sign appended, so sign is not part of its own digest.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=score/shopinfo", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e("--------------------------------------");
            L.e(result);
            // An empty reply is ignored and leaves the current row or placeholder untouched.
            if (!result.equals("")) {
                bean = JsonUtils.parseObject(context, result, JiFenBean.class);
                if (bean != null) {
                    // Clearing before deciding keeps repeated resumes from stacking duplicate
                    // rows.
                    linearGroupView.removeAllViews();
                    // This is a literal string match, so a value such as "0.00" counts as
                    // configured and produces a row.
                    if(bean.getData().getPayPrice().equals("0")&&bean.getData().getPayScore().equals("0")){

                        empty_tv.setVisibility(View.VISIBLE);
                    }else{
                        empty_tv.setVisibility(View.GONE);
                        addItemView(bean.getData().getPayPrice(),bean.getData().getPayScore());
                    }

                }else{
                    L.e("数据为空");
                }

            }
        }
    }
    /**
     * Inflates one row whose text is the score, a label, price formatted by
     * StringUtils.formatDecimal, and a unit; for example jifen "100" and xiaofei "5" give 100, the
     * label, the formatted 5 and the unit.
     */
    private void addItemView(String xiaofei,String jifen){
        layoutInflater = LayoutInflater.from(this);// 用于引入其他布局文件
        // With a null parent the row root's own layout_* attributes are not applied, and the row
        // takes the defaults addView gives it.
        View vi = layoutInflater.inflate(
                R.layout.activity_jifen_item, null);
        TextView tv1= (TextView)vi.findViewById(R.id.tv1);
        TextView edit_btn= (TextView)vi.findViewById(R.id.edit_btn);
        tv1.setText(jifen+"积分抵用"+ StringUtils.formatDecimal(xiaofei)+"元");
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in= new Intent(JiFenDiXianActivity.this,AddJiFenDiXianActivity.class);
                in.putExtra("title","设置积分抵现");
                in.putExtra("title2","设置成功");
                // Unlike the add path, edit sends the row's current price and score under chong
                // and song, with isEdit set to true.
                in.putExtra("chong",xiaofei);
                in.putExtra("song",jifen);
                in.putExtra("consume",getIntent().getStringExtra("consume"));
                in.putExtra("score",getIntent().getStringExtra("score"));
                in.putExtra("isEdit",true);
                startActivity(in);
            }
        });
        linearGroupView.addView(vi);
    }
}
