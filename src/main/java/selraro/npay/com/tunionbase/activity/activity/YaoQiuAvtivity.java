/*
 * Edits a product's requirement groups. Each group has a name and a set of option tags. initView
 * rebuilds the groups from the "beanStr" JSON extra, or shows one empty group if that fails.
 * addView inflates a group, registers it in listMap and adds its plus tile. The plus tile opens
 * YaoQiuBiaoQianEditActivity, and onActivityResult appends the returned tag to the group held in
 * parentView. On save, getJson turns listMap into beans and the list is returned as JSON. The
 * children of lin, the entries of listMap and each FlowLayout's tag counter must change together.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selraro.npay.com.tunionbase.activity.bean.GoodsItemYaoQiuBean;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class YaoQiuAvtivity extends BaseActivity {//添加商品-->选择添加要求
    @BindView(R.id.lin)//添加要求后数据显示(界面)
            LinearLayout lin;
    @BindView(R.id.add_yaoqiu)//添加按钮
            LinearLayout add_yaoqiu;
    /**
     * Holds the groups loaded from the extra or copied from storage, and is replaced by getJson's
     * output on save.
     */
    List<GoodsItemYaoQiuBean.RequireBean> requireBeanArrayList =null;//要求列表
    /**
     * Keys are group views in insertion order. Values are that group's tag views, not including
     * the plus tile.
     */
    Map<View,ArrayList<View>> listMap =null;//view1作为要求1,view2作为要求1里添加标签
    /**
     * The group whose plus tile was tapped last, or the most recently created group;
     * onActivityResult adds the returned tag to it.
     */
    View parentView =null;//要求view
    @Override
    @OnClick(R.id.tv_left)//返回
    public void finshActivity(){
        // Back asks for confirmation; only the positive button finishes, and nothing is saved or
        // returned.
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("本次还没有保存,是否退出?")
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.tab_yellow))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.ziti_2))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }
    @OnClick(R.id.add_yaoqiu)//点击添加要求(界面)按钮
    void add_yaoqiu(){
        // With 0 to 4 groups, one is added. With exactly 5, a sixth is added and the button hides,
        // so this button stops at 6. Example: 5 children leads to addView giving 6, then the
        // button is hidden.
        if(lin.getChildCount()<5){
            addView(null);
        }else if(lin.getChildCount()==5){
            addView(null);
            add_yaoqiu.setVisibility(View.GONE);
        }else{
            add_yaoqiu.setVisibility(View.GONE);
        }
    }
    @Override
    public int setLayout() {
        return R.layout.activity_yaoqiu;
    }
    LayoutInflater layoutInflater;
    @Override
    public void initView() {
        titletext.setText("添加要求");//标题
        tv_left.setVisibility(View.VISIBLE);//返回
        tv_right.setVisibility(View.VISIBLE);//保存(按钮显示)
        tv_right.setText("保存");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When validation fails, getJson shows a toast and returns null, and the screen
                // stays open.
                requireBeanArrayList =getJson();
                if(requireBeanArrayList==null){
                    return;
                }
                L.e(JSON.toJSONString(requireBeanArrayList));
                Intent in=new Intent();
                // The caller receives the list as a JSON string under "RequireBeanStrArr".
                in.putExtra("RequireBeanStrArr",JSON.toJSONString(requireBeanArrayList));
                setResult(RESULT_OK, in);
                finish();
            }
        });

        layoutInflater= LayoutInflater.from(this);//实例化要求添加信息view
        listMap =new LinkedHashMap<>();
        try{
            // A missing extra, bad JSON or a null require list throws before any group is added,
            // and the catch falls back to one empty group.
            String benstr=getIntent().getStringExtra("beanStr");
            GoodsItemYaoQiuBean goodsItemYaoQiuBean=JSON.parseObject(benstr,GoodsItemYaoQiuBean.class);
            requireBeanArrayList =goodsItemYaoQiuBean.getRequire();
            for (GoodsItemYaoQiuBean.RequireBean requireBean: requireBeanArrayList){
                addView(requireBean);
            }
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
            addView(null);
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

    //将添加要求和里面的标签转换成一个bean列表
    private ArrayList<GoodsItemYaoQiuBean.RequireBean> getJson(){
        // Ids run across all groups, not per group: groups with 2 and 3 tags get ids 1, 2 and then
        // 3, 4, 5.
        int featureId=1;
        ArrayList<GoodsItemYaoQiuBean.RequireBean> requireBeanArrayList =new ArrayList<>();
        for (Map.Entry<View,ArrayList<View>> entry:listMap.entrySet()){
            GoodsItemYaoQiuBean.RequireBean requireBean=new GoodsItemYaoQiuBean.RequireBean();
            // Concatenating with an empty string turns the Editable into a String, so an empty
            // field gives "".
            requireBean.setRequireName(((EditText)entry.getKey().findViewById(R.id.yaoqiu_name)).getText()+"");//要求名称
            // The first group with no name or no tags stops the loop with a toast, and null is
            // returned, so the groups already built are discarded too.
            if("".equals(requireBean.getRequireName())){
                T.showShort(context,"请添加要求名称");
                requireBeanArrayList =null;
                break;
            }else if(entry.getValue().size()==0){
                T.showShort(context,"请添加要求选项");
                requireBeanArrayList =null;
                break;
            }
            requireBean.setList(new ArrayList<GoodsItemYaoQiuBean.RequireBean.ListBean>());
            for (View v:entry.getValue()){
                GoodsItemYaoQiuBean.RequireBean.ListBean listBean=new GoodsItemYaoQiuBean.RequireBean.ListBean();
                listBean.setFeatureId(featureId+"");//要求编号
                listBean.setFeatureName(((TextView)v.findViewById(R.id.tv1)).getText()+"");//要求内容
                requireBean.getList().add(listBean);
                featureId++;
            }
            requireBeanArrayList.add(requireBean);
        }
        return requireBeanArrayList;
    }
    //添加要求项
    private void addView(GoodsItemYaoQiuBean.RequireBean requireBean){
        // A null requireBean gives an empty group: the later getRequireName call throws, and the
        // catch below swallows it.
        final View vi=layoutInflater.inflate(R.layout.activity_yaoqiu_item,null);
        TextView yaoqiu_tv=vi.findViewById(R.id.yaoqiu_tv);
        ImageView dele_btn=vi.findViewById(R.id.dele_btn);
        EditText yaoqiu_name=vi.findViewById(R.id.yaoqiu_name);
        TextView fuzhi_tv=vi.findViewById(R.id.fuzhi_tv);
        // Only the group added while lin is empty gets the copy link. Its handler clears every
        // group and reloads them from the stored "baocunshangpinyaoqiu" JSON. If that fails, it
        // shows a toast and leaves the screen with no groups.
        if(lin.getChildCount()<=0){//复制商品要求
            fuzhi_tv.setVisibility(View.VISIBLE);
            fuzhi_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listMap.clear();
                    lin.removeAllViews();
                    try{
                        String benstr=SPUtils.getString(context,"baocunshangpinyaoqiu","");
                        GoodsItemYaoQiuBean goodsItemYaoQiuBean=JSON.parseObject(benstr,GoodsItemYaoQiuBean.class);
                        requireBeanArrayList =goodsItemYaoQiuBean.getRequire();
                        for (GoodsItemYaoQiuBean.RequireBean requireBean: requireBeanArrayList){
                            addView(requireBean);
                        }
                    }catch (Exception e){
                        T.showShort(context,"未找到商品要求");
                        L.e(Log.getStackTraceString(e));
                    }
                    // After copying, the add button is shown again when 5 or fewer groups exist.
                    if(lin.getChildCount()<=5){
                        add_yaoqiu.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {
            fuzhi_tv.setVisibility(View.GONE);
        }
        dele_btn.setOnClickListener(new View.OnClickListener() {//点击要求右侧垃圾桶删除要求项
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(context)
                        .title("提示")
                        .content("确认删除么?")
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.tab_yellow))
                        .negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.ziti_2))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Removing the group from both lin and listMap keeps getJson from
                                // reading a deleted group.
                                lin.removeView(vi);//删除要求项
                                listMap.remove(vi);
                                // Deleting a group from a full set of 6 brings the add button
                                // back.
                                if(lin.getChildCount()<=5){
                                    add_yaoqiu.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .show();
            }
        });
        // The label number is the group's position when it was added, that is, the child count
        // before insertion plus one.
        yaoqiu_tv.setText("要求"+(lin.getChildCount()+1));
        FlowLayout flowlayout=vi.findViewById(R.id.flowlayout);
        // The tag counts the option tags in this group. It starts at 0 and serves as their insert
        // index.
        flowlayout.setTag(0);
        // The plus tile goes in while the counter is 0, so each tag inserted at the counter's
        // index lands before it.
        addViewItemJia(vi);
        // The entry must exist before the addViewItem calls below, because they look up this group
        // in listMap.
        listMap.put(vi,new ArrayList<View>());
        lin.addView(vi);
        try{
            yaoqiu_name.setText(requireBean.getRequireName());
            for (GoodsItemYaoQiuBean.RequireBean.ListBean listBean:requireBean.getList()){
                addViewItem(vi,listBean.getFeatureName());
            }
        }catch (Exception e){
            L.e(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 456 is the request code used by the plus tile, and the new tag goes into the group saved
        // in parentView.
        if(requestCode==456&&resultCode==RESULT_OK){
            addViewItem(parentView,data.getStringExtra("name"));
        }
    }

    //添加标签
    private void addViewItem(final View parentView,String name){
        final View vi=layoutInflater.inflate(R.layout.activity_yaoqiu_item_item,null);
        TextView tv1=vi.findViewById(R.id.tv1);
        tv1.setText(name);
        final FlowLayout flowlayout=parentView.findViewById(R.id.flowlayout);
        ImageView dele_btn1=vi.findViewById(R.id.dele_btn1);//将里面的标签赋予点击删除事件
        dele_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing from listMap, decrementing the counter and removing the view keep the
                // plus tile's index and the saved data in step.
                listMap.get(parentView).remove(vi);
                flowlayout.setTag((Integer)flowlayout.getTag()-1);
                flowlayout.removeView(vi);
            }
        });
        listMap.get(parentView).add(vi);
        // Inserting at the counter, then incrementing it, keeps the plus tile last. Example: with
        // 2 tags, the new tag goes at index 2, the tile moves to 3, and the counter becomes 3.
        flowlayout.addView(vi,(Integer)flowlayout.getTag());
        flowlayout.setTag((Integer)flowlayout.getTag()+1);
    }
    //标签框加号
    private void addViewItemJia(final View parentView){
        final FlowLayout flowlayout=parentView.findViewById(R.id.flowlayout);
        View vii=layoutInflater.inflate(R.layout.activity_yaoqiu_item_jia,null);
        FrameLayout add_btn=vii.findViewById(R.id.add_btnn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 12-option limit is checked against this group's counter, not against the
                // total for the screen.
                if((Integer)flowlayout.getTag()>=12){
                    T.showLong(context,"最多添加12个要求选项");
                }else{
                    // The group is recorded before the editor opens, so the result lands in the
                    // group whose tile was tapped.
                    YaoQiuAvtivity.this.parentView=parentView;
                    Intent in=new Intent(YaoQiuAvtivity.this, YaoQiuBiaoQianEditActivity.class);
                    startActivityForResult(in,456);
                }
            }
        });
        this.parentView=parentView;
        flowlayout.addView(vii);
    }
}
