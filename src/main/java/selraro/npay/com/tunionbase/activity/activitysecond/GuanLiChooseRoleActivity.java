/*
 * Lets the user pick permission options for an employee or a manager and submits them to the
 * server. After initView, GetShopIdAsync fetches the option groups and builds one checkbox row per
 * option into lin. Each row's Boolean tag marks whether it is selected, and roleList maps the
 * row's display name to its id. The select-all button and row clicks keep roleList and the row
 * icons in step through viewToggle. The confirm button joins the roleList ids with getString, then
 * either calls SetRolesAsync directly or chains AddGuanliYuanAsync and then AddRoleAsync.
 */
package selraro.npay.com.tunionbase.activity.activitysecond;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.bean.AddGuanLiYuanBean;
import selraro.npay.com.tunionbase.activity.bean.RoleListBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseBean;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StringUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class GuanLiChooseRoleActivity extends BaseActivity {
    @BindView(R.id.lin) LinearLayout lin;
    @BindView(R.id.quanxuan_btn) LinearLayout quanxuan_btn;
    LayoutInflater layoutInflater;
    RoleListBean roleListBean;
    /**
     * Selected options, keyed by display name with the option id as value. Two options with the
     * same name share one entry, and HashMap iteration decides the order of ids in getString.
     */
    public Map<String , String> roleList = new HashMap<>();
    /**
     * Last confirmed id list, set by the confirm button and read later by AddRoleAsync, so it must
     * be assigned before the AddGuanliYuanAsync chain starts.
     */
    public String selectIds = "";
    /**
     * Ids from the "selectRoles" extra, split on commas. It stays null when the extra is absent; a
     * non-null value sends confirm to SetRolesAsync instead of creating a manager.
     */
    public String[] roleList_tmp;
    @Override
    public int setLayout() {
        return R.layout.activity_choose_role_guanli;
    }

    /**
     * viewToggle flips the button first, so its tag then holds the new state. When it became
     * selected, each row is forced to false and toggled to true, and every row's name and id go
     * into roleList. Otherwise each row is forced to true and toggled to false, and roleList is
     * emptied.
     */
    @OnClick(R.id.quanxuan_btn)void quanxuan_btn(){
        viewToggle(quanxuan_btn);
        if ((Boolean) quanxuan_btn.getTag()){
            for (View view : viewLists) {
                view.setTag(false);
                viewToggle(view);
            }
            for (View view : viewLists) {
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                roleList.put(tv1.getText().toString() , tv1.getTag().toString());
            }
        }else {
            for (View view : viewLists) {
                view.setTag(true);
                viewToggle(view);
            }
            roleList.clear();
        }
    }

    @Override
    public void initView() {
        titletext.setText("设置权限");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_right.setTextColor(getResources().getColor(R.color.tab_yellow));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("selectids:"+getString());
                selectIds = getString();
                if (StringUtils.isEmpty(selectIds)){
                    T.showShort(context , "权限");
                }else {
                    // Employees always take the update path, and a non-null roleList_tmp takes it
                    // too. Otherwise a new manager is added first and its rights are set
                    // afterwards.
                    if (getIntent().getBooleanExtra("isYuanGong" , false)){
                        new SetRolesAsync(GuanLiChooseRoleActivity.this).execute(getIntent().getStringExtra("mangerId") , getIntent().getStringExtra("selectIds") , selectIds);
                    }else {
                        if (roleList_tmp != null){
                            new SetRolesAsync(GuanLiChooseRoleActivity.this).execute(getIntent().getStringExtra("mangerId") , getIntent().getStringExtra("selectIds"), selectIds);
                        }else {
                            new AddGuanliYuanAsync(GuanLiChooseRoleActivity.this).execute();
                        }
                    }
                }
            }
        });
        // close_ed comes from the base class; any exception here is only logged, so the screen
        // still builds.
        try {
            KeyBoardUtils.closeKeybord(close_ed , context);
        }catch (Exception e){
            L.e("没找到editText");
        }
        layoutInflater = LayoutInflater.from(this);
        // The select-all button starts unselected; viewToggle casts the tag to Boolean, so the tag
        // must be set before any toggle.
        quanxuan_btn.setTag(false);
        new GetShopIdAsync(this).execute();
        // A missing extra makes split throw on null, which is swallowed and leaves roleList_tmp
        // null.
        try {
            roleList_tmp = getIntent().getStringExtra("selectRoles").split(",");
        }catch (Exception e){

        }
    }

    /**
     * Every inflated option row, in build order; the select-all logic iterates this list and
     * compares its size with roleList.
     */
    List<View> viewLists = new ArrayList<>();
    /**
     * Inflates one checkbox row and stores the option id as tv1's tag. The note is shown only when
     * non-empty, and the row is preselected if its id is in roleList_tmp. Rows are appended to lin
     * in call order.
     */
    private void addItemView(final String name , final String id , final String beizhu) {
        final View vi = layoutInflater.inflate(R.layout.choose_left_chcekbox, null);
        TextView tv1 = (TextView) vi.findViewById(R.id.tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.tv2);
        viewLists.add(vi);
        tv1.setText(name);
        tv1.setTag(id);
        if (!beizhu.isEmpty()){
            tv2.setText(beizhu);
            tv2.setVisibility(View.VISIBLE);
        }
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewToggle(vi);
                // Deselecting any row also clears select-all: its tag is forced to true, so
                // viewToggle turns it off and shows the unselected icon.
                if ((Boolean) vi.getTag()){
                    roleList.put(name , id);
                }else {
                    roleList.remove(name);
                    quanxuan_btn.setTag(true);
                    viewToggle(quanxuan_btn);
                }
            }
        });
        // The false tag must be set before the preselect loop, because viewToggle reads it; a
        // match then flips it to true and records the option. For example, roleList_tmp ["3","7"]
        // and id "7" preselects this row.
        vi.setTag(false);
        if (roleList_tmp != null){
            for (String s : roleList_tmp) {
                if (s.equals(id)){
                    viewToggle(vi);
                    roleList.put(name , id);
                }
            }
        }
        lin.addView(vi);
    }
    /**
     * Flips the Boolean tag of a row or of the select-all button and swaps the img icon to match.
     * Callers that need a fixed end state set the tag to the opposite value first.
     */
    private void viewToggle(View vi){
        if ((Boolean) vi.getTag()){
            ((ImageView) vi.findViewById(R.id.img)).setImageResource(R.mipmap.weixuanzhong);
            vi.setTag(false);
        }else {
            ((ImageView) vi.findViewById(R.id.img)).setImageResource(R.mipmap.xuanzhong);
            vi.setTag(true);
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

    class GetShopIdAsync extends BaseAsyncTask{

        public GetShopIdAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            // Request body is bossId, rightVersion 12 and shopOption, which is 1 for employees and
            // 0 otherwise; sign is computed over these entries before it is itself added.
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("rightVersion","12");
            if (getIntent().getBooleanExtra("isYuanGong" , false)){
                httpArgs.put("shopOption","1");
            }else {
                httpArgs.put("shopOption","0");
            }
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result3 = HttpsUtils.postAsyn("?r=right/getrightoption", httpArgs, GuanLiChooseRoleActivity.this.context);
            L.e(result3);
            return result3;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            // An empty result skips building, leaving the list empty.
            if (!result.equals("")){
                roleListBean = JsonUtils.parseObject(context, result, RoleListBean.class);
                if (roleListBean != null) {
                    // Each option group is framed by a spacer and a plain line on both sides, and
                    // rows inside a group are separated by margined lines, with none after the
                    // last row. A group of 3 options gives spacer, line, row, margin, row, margin,
                    // row, line, spacer.
                    for (List<RoleListBean.DataBean.OptionsBean> optionsBeans : roleListBean.getData().getOptions()) {
                        addRoleView();
                        addRoleLine(false);
                        for (int i = 0;i<optionsBeans.size();i++) {
                            addItemView(optionsBeans.get(i).getCname() , optionsBeans.get(i).getName() , optionsBeans.get(i).getBeizhu());
                            if (i != optionsBeans.size()-1){
                                addRoleLine(true);
                            }
                        }
                        addRoleLine(false);
                        addRoleView();
                    }
                    // If every row was preselected, for example 5 rows and 5 roleList entries, the
                    // select-all button is shown selected too.
                    if (roleList.size() == viewLists.size()){
                        viewToggle(quanxuan_btn);
                    }
                }else {
                    L.e("数据为空");}
            }

        }
    }
    /**
     * Joins the roleList ids with commas, with no trailing comma. {A:3, B:7} gives "3,7" or "7,3"
     * depending on HashMap order, and an empty map gives an empty string.
     */
    String getString(){
        String ss = "";
        for (Map.Entry<String, String> entry : roleList.entrySet()) {
            if (ss.equals("")){
                ss += entry.getValue();
            }else {
                ss += ","+entry.getValue();
            }
        }
        return ss;
    }

    /**
     * Creates a new manager from the intent extras with role 2; on a parsed response it starts
     * AddRoleAsync with the returned manage id.
     */
    class AddGuanliYuanAsync extends BaseAsyncTask{
        public AddGuanliYuanAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("bossId", BaseApplication.userID);
            httpArgs.put("roleName", getIntent().getStringExtra("guanliyuanmingcheng"));
            httpArgs.put("shopId", getIntent().getStringExtra("shopids"));
            httpArgs.put("managerName", getIntent().getStringExtra("name"));
            httpArgs.put("managerMobile", getIntent().getStringExtra("phone"));
            httpArgs.put("managerPwd", getIntent().getStringExtra("mima"));
            httpArgs.put("role", "2");
            httpArgs.put("valid", getIntent().getStringExtra("yanzhengma"));
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=merchant/ManagerAdd", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")){
                AddGuanLiYuanBean bean = JsonUtils.parseObject(context, result, AddGuanLiYuanBean.class);
                if (bean != null){
                    new AddRoleAsync(GuanLiChooseRoleActivity.this).execute(bean.getData().getManageId());
                }else {L.e("数据为空");}
            }
        }
    }

    /**
     * Sets the chosen rights for the new manager passed as strings[0], using the shopids extra and
     * the selectIds field, then opens GuanLiYuanActivity on success.
     */
    class AddRoleAsync extends BaseAsyncTask{
        public AddRoleAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("shopIdStr", getIntent().getStringExtra("shopids"));
            httpArgs.put("rightStr", selectIds);
            httpArgs.put("manageId", strings[0]);
            httpArgs.put("rightVersion","12");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result = HttpsUtils.postAsyn("?r=right/setrightselect", httpArgs, getApplicationContext());
            return result;
        }

        @Override
        public void AfterTask(String result) {
            L.e(result);
            if (!result.equals("")){
                BaseBean bean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (bean != null){
                    L.e("添加成功");
                    Intent in = new Intent(GuanLiChooseRoleActivity.this , GuanLiYuanActivity.class);
                    startActivity(in);
                }else {L.e("数据为空");}
            }
        }
    }

    private void addRoleView(){
        View view = layoutInflater.inflate(R.layout.line_view, null);
        lin.addView(view);
    }

    /**
     * needMargin picks the inset separator used between rows; false gives the full-width line used
     * at group edges.
     */
    private void addRoleLine(Boolean needMargin){
        if (needMargin){
            View line = layoutInflater.inflate(R.layout.line_huise_margin, null);
            lin.addView(line);
        }else {
            View line = layoutInflater.inflate(R.layout.line_huise, null);
            lin.addView(line);
        }
    }
    /**
     * Updates the rights of an existing person; execute must pass the manage id, the shop id
     * string and the comma-joined right ids, in that order.
     */
    class SetRolesAsync extends BaseAsyncTask{

        public SetRolesAsync(Activity activity) {
            super(activity);
        }

        @Override
        public String doInTask(String... strings) {
            LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
            httpArgs.put("manageId", strings[0]);
            httpArgs.put("shopIdStr", strings[1]);
            httpArgs.put("rightStr", strings[2]);
            httpArgs.put("rightVersion","12");
            String sign = MD5Utils.getVerify(httpArgs);
            httpArgs.put("sign", sign);
            String result3 = HttpsUtils.postAsyn("?r=right/setrightselect", httpArgs, context);
            L.e(result3);
            return result3;
        }

        @Override
        public void AfterTask(String result) {
            L.e("result:"+result);
            if (!result.equals("")){
                BaseBean baseBean = JsonUtils.parseObject(context, result, BaseBean.class);
                if (baseBean != null) {
                    // On success, an employee edit just closes. A manager edit opens
                    // EditGuanLiYuanActivity, forwarding the "mangerId" extra under the key
                    // "managerId".
                    if (getIntent().getBooleanExtra("isYuanGong" , false)){
                        finish();
                    }else {
                        Intent in = new Intent(context , EditGuanLiYuanActivity.class);
                        in.putExtra("managerId" , getIntent().getStringExtra("mangerId"));
                        startActivity(in);
                    }
                }else {L.e("数据为空");}
            } }
    }
}
