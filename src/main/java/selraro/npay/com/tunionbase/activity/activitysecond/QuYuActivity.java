/*
 * Shows the shop's regions as rows, and under each row the tables linked to that region.
 * refreshAlways starts QuYuListAsync, which posts a signed region/list request; its AfterTask
 * rebuilds every row through addItemView, and addItemView adds one child row per table through
 * addZuoTai. Linking goes through ChooseZhuoTaisActivity under request code 666, and
 * onActivityResult then sends the new table ids through EditAsync. Removing one table also goes
 * through EditAsync. A successful edit calls refreshAlways, so the screen is always redrawn from
 * the server's list rather than patched in place. The fields quyuname and quyuid carry the region
 * picked for linking over to onActivityResult.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.bean.ReginBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class QuYuActivity extends BaseActivity {
    /**
     * Container that holds one inflated row per region; each list response clears it and fills it
     * again.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Placeholder shown only when lin ends up with no rows.
     */
    @BindView(R.id.lin3)
    LinearLayout lin3;
    /**
     * Latest parsed list response; each parse of a non-empty result replaces it.
     */
    ReginBean bean;
    /**
     * Set again on every addItemView call.
     */
    LayoutInflater  layoutInflater;

    @Override
    public int setLayout() {
        return R.layout.activity_quyu;
    }

    @Override
    public void initView() {
        titletext.setText("区域管理");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        // The add button opens AddQuYuActivity with no extras, while the row's edit button opens
        // the same screen with isEdit set to true.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, AddQuYuActivity.class);
                startActivity(in);
            }
        });
    }

    @Override
    public void setClick() {

    }

    @Override
    public void requestOnce() {

    }

    @Override
    public void refreshAlways() {
        // Each call starts a new list request; the rows already shown stay until its response
        // arrives.
        new QuYuListAsync(this).execute();
    }

    @Override
    public void requestAlways() {

    }


     class QuYuListAsync extends BaseAsyncTask {
        public QuYuListAsync(Activity context) {
            super(context);
            // Sets the base task's dialogIsOpen flag to false; EditAsync and DeleAsync leave that
            // flag at its default.
            dialogIsOpen=false;
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            // The signature covers only the arguments already in the map, so sign must be computed
            // before it is added.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/list", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            // An empty response leaves the current rows and placeholder as they are.
            if(!result.equals("")){
                bean= JsonUtils.parseObject(context, result, ReginBean.class);
                if(bean!=null){
                    // Clears the old rows first, so a reload does not append duplicates.
                    lin.removeAllViews();
                    if(bean.getData().getRegions().size()>0){
                        // This only hides the placeholder early; the final visibility is decided
                        // after the loop.
                        lin3.setVisibility(View.GONE);
                        for(ReginBean.DataBean.RegionsBean b:bean.getData().getRegions()){
                            // Any region whose name contains 全部区域 gets no row.
                            if(!b.getRegionName().contains("全部区域")){
                                // The region id is turned into a String by concatenating it with
                                // an empty string.
                                addItemView(b.getRegionId()+"",
                                        b.getRegionName(),
                                        b.getZhuohaoIds(),
                                        b.getZhuohaoStr(),
                                        b.getCanEdit());
                            }
                        }
                    }
                    // Counts the rows actually added. For example, a list whose only region is the
                    // 全部区域 one adds no rows, so the placeholder becomes visible.
                    if(lin.getChildCount()<=0){
                        lin3.setVisibility(View.VISIBLE);
                    }else {
                        lin3.setVisibility(View.GONE);
                    }
                }else{
                    L.e("数据为空");
                }
            }
        }
    }

    /**
     * Builds one region row. The content parameter holds table names joined by "、" and zhuohaoIds
     * holds ids joined by commas. Empty pieces are dropped, so "A、B" with "3,7" gives names [A, B]
     * and ids [3, 7]. The two lists are captured by the row's button listeners.
     */
    private void addItemView( final String id, final String title, String zhuohaoIds, String content,int canEdit) {
        final ArrayList<String> selectIds = new ArrayList<>();
        final ArrayList<String> selectNames = new ArrayList<>();

        // For "、A" the split gives ["", "A"]; the isEmpty check keeps only "A".
        String[] names = content.split("、");
        for(String s:names){
            if (!s.isEmpty()) {
                selectNames.add(s);
            }
        }

        String[] ids = zhuohaoIds.split(",");
        for(String s:ids){
            if (!s.isEmpty()) {
                selectIds.add(s);
            }
        }

        layoutInflater=LayoutInflater.from(this);
        final View vi=layoutInflater.inflate(R.layout.activity_quyu_item, null);
        final TextView tv0 = (TextView)vi.findViewById(R.id.tv0);
        final TextView edit_btn = (TextView)vi.findViewById(R.id.edit_btn);
        final TextView guanlian_btn = (TextView)vi.findViewById(R.id.guanlian_btn);

        final LinearLayout item_lin =(LinearLayout) vi.findViewById(R.id.item_lin);

        tv0.setText(title);
        // Only a value of 0 hides the edit button; any other value leaves it visible.
        if(canEdit==0){
            edit_btn.setVisibility(View.GONE);
        }

        guanlian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the region in fields because onActivityResult receives only the chosen
                // ids and must know which region they belong to.
                quyuname = title;
                quyuid = id;
                Intent in=new Intent(context,ChooseZhuoTaisActivity.class);
                in.putStringArrayListExtra("selectIds",selectIds);
                in.putStringArrayListExtra("selectNames",selectNames);

                // The Old extras are the same lists as the current ones, so both start with
                // identical content.
                in.putStringArrayListExtra("selectIdsOld",selectIds);
                in.putStringArrayListExtra("selectNamesOld",selectNames);
                // 666 is the request code that onActivityResult matches.
                startActivityForResult(in,666);
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context,AddQuYuActivity.class);
                in.putExtra("isEdit",true);
                in.putExtra("title",title);
                in.putExtra("id",id);

                in.putStringArrayListExtra("selectIds",selectIds);
                in.putStringArrayListExtra("selectNames",selectNames);

                startActivity(in);
            }
        });


        // Pairs each name with the id at the same index, so the two strings must list the tables
        // in the same order.
        for(int i=0;i<selectNames.size();i++){
            if(!selectNames.get(i).isEmpty()){
                addZuoTai(item_lin,selectIds.get(i),selectNames.get(i),title,selectIds,id);
            }
        }

        // The region row is added after its table rows are filled in, so regions appear in the
        // order the server lists them.
        lin.addView(vi);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the region unchanged and sends nothing.
        if(requestCode==666&&resultCode==RESULT_OK){//返回修改后的区域管理
            ArrayList<String> selectIds = data.getStringArrayListExtra("selectIds");
            // Joins the returned ids with commas. For example, ["3","7"] gives "3,7", and an empty
            // list gives "", which is still sent as the region's table list.
            String ss = "";
            for(String s:selectIds){
                if (ss.isEmpty()) {
                    ss = s;
                } else {
                    ss = ss + "," + s;
                }
            }
            // The arguments go in the order regionName, pointKeys, regionId, matching params[0..2]
            // in EditAsync.
            new EditAsync(this).execute(quyuname,ss,quyuid);
        }
    }


   /**
    * Default to empty; only the link button sets them, and only onActivityResult reads them.
    */
   String quyuname = "";
    String quyuid = "";

    /**
     * The parameters lin, quyuname and quyuid hide the fields of the same names, so this row
     * always edits the region it was built for. The link button's last choice does not affect it.
     */
    private void addZuoTai(LinearLayout lin, final String id, final String name,final String quyuname,final ArrayList<String>  selectIds,final String quyuid) {
        View vi=LayoutInflater.from(this).inflate(R.layout.activity_quyu_zhuotai_item, null);
        TextView tv1 = (TextView)vi.findViewById(R.id.tv1);
        TextView yichu_btn = (TextView)vi.findViewById(R.id.yichu_btn);

        tv1.setText(name);
        yichu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; the negative button only closes the dialog.
                new MaterialDialog.Builder(QuYuActivity.this)
                        .content("确认移除" + name)
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Removes by value from a copy of the row's list, which the link
                                // and edit buttons of the same row also use. The row's list stays
                                // as it is until the reload rebuilds the rows.
                                ArrayList<String> remaining = new ArrayList<>(selectIds);
                                // remove(Object) drops the first equal id. For example,
                                // ["3","7","9"] minus "7" is sent as "3,9".
                                remaining.remove(id);
                                String ss = "";
                                for(String s:remaining){
                                    if (ss.isEmpty()) {
                                        ss = s;
                                    } else {
                                        ss = ss + "," + s;
                                    }
                                }
                                // Sends the full remaining list for this row's region; the
                                // server's new state appears only after EditAsync reloads the
                                // list.
                                new EditAsync(QuYuActivity.this).execute(quyuname,ss,quyuid);

                            }
                        })
                        .show();
            }
        });

        lin.addView(vi);
    }

    /**
     * Posts a region's name, its comma-joined table ids and its id to region/edit. It reloads the
     * list whenever the response parses to a non-null BaseBean.
     */
    class EditAsync extends BaseAsyncTask {
        public EditAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("regionName", params[0]);
            httpArgs.put("pointKeys", params[1]);
            httpArgs.put("regionId", params[2]);
            // Signed over shopId, regionName, pointKeys and regionId, in that insertion order.
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/edit", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if(!result.equals("")){
               BaseBean  bean= JsonUtils.parseObject(context, result, BaseBean.class);
                if(bean!=null){
                    // Rebuilds all rows from the server. An empty response or a parse that returns
                    // null leaves the screen as it was.
                    refreshAlways();
                }
            }
        }
    }
    /**
     * Posts a region id, taken from params[0], to region/remove. On a non-null parse it shows a
     * toast and reloads the list.
     */
    class DeleAsync extends BaseAsyncTask {
        public DeleAsync(Activity context) {
            super(context);
        }

        @Override
        public String doInTask(String[] params) {
            LinkedHashMap<String,String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopId", BaseApplication.shopID);
            httpArgs.put("regionId", params[0]);
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=region/remove", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if(!result.equals("")){
                BaseBean  bean= JsonUtils.parseObject(context, result, BaseBean.class);
                if(bean!=null){
                    T.showShort(getApplicationContext(),"删除成功");
                    refreshAlways();
                }else{
                    L.e("数据为空");
                }
            }
        }
    }



}
