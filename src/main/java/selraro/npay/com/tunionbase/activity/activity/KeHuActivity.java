/*
 * Hosts the customer screen: a filter fragment inside a right-side drawer (container li) and a
 * BFragmentSecond in the main area (container lili), under a top bar with back and search buttons.
 * onCreate sets the layout, styles the status bar, then binds views and commits both fragments.
 * The drawer is locked closed so it cannot be swiped open. showDrawLayout opens or closes it from
 * code, and the drawer listener unlocks it while open and relocks it on close.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mainfragment.fragment.BFragmentSecond;
import selraro.npay.com.tunionbase.mainfragment.fragment.ShuaiXuanFragment;
import selraro.npay.com.tunionbase.mybaseapp.bean.ContactsInfo;
import selraro.npay.com.tunionbase.mybaseapp.utils.NetUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

/**
 * 我的客户
 */
public class KeHuActivity extends AppCompatActivity {


    DrawerLayout drawer_layout;
    ShuaiXuanFragment shuaiXuanFragment;//筛选抽屉


    public List<ContactsInfo> list = new ArrayList<>();
    public TextView titletext;
    public LinearLayout top_view_search;
    public View search_btn;
    public TextView tv_left;
    public View line_line;
    public TextView tv_right;
    BFragmentSecond bFragmentSecond;
    TextView tv_left_tmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kehu);
        initTopBar();
        initTopView();

    }

    /**
     * 设置顶部状态栏
     */
    private void initTopBar() {
        StatusBarUtil.setColorNoTranslucent(this, -1);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR asks for
        // dark status-bar icons, which only takes effect on API 23 and later.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    /**
     * 设置顶部导航栏
     */
    private void initTopView() {
        top_view_search = (LinearLayout) findViewById(R.id.top_view_search);
        search_btn = findViewById(R.id.search_btn);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        line_line = findViewById(R.id.line_line);
        tv_left_tmp = (TextView) findViewById(R.id.tv_left_tmp);
        tv_left_tmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SearchActivity is started only when a network connection is reported; otherwise
                // the tap does not navigate.
                if (NetUtils.isConnected(KeHuActivity.this)) {
                    startActivity(new Intent(KeHuActivity.this, SearchActivity.class));
                } else {
                    T.showLong(KeHuActivity.this, "网络连接错误,请检查网络");
                }
            }
        });
        //    region<筛选抽屉>
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // While open, the drawer is unlocked so the user can swipe or tap it shut. Once closed, it
        // is locked again so it can only be reopened through showDrawLayout.
        drawer_layout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        {//initFragment----------------initFragment----------------initFragment----------------initFragment----------------initFragment
            shuaiXuanFragment = new ShuaiXuanFragment();
            shuaiXuanFragment.setHowMuchItemShow(2);
            shuaiXuanFragment.setSureBtnClickListener(new ShuaiXuanFragment.SureBtnClickListener() {
                @Override
                public void shuaiXuanFragmentSureBtnClick() {

                    // Confirming in the filter fragment closes the drawer; Gravity.RIGHT must
                    // match the drawer's gravity in the layout.
                    drawer_layout.closeDrawer(Gravity.RIGHT);
                }
            });
            ft.replace(R.id.li, shuaiXuanFragment);
            // commit only schedules the transaction, so the fragment is attached later, not by the
            // time this line returns.
            ft.commit();
        }
//      endregion

        {//initFragment----------------initFragment----------------initFragment----------------initFragment----------------initFragment
            // A committed transaction cannot be committed again, so a fresh one is started for the
            // second fragment instead of reusing ft.
            ft = fm.beginTransaction();
            bFragmentSecond = new BFragmentSecond();
            ft.replace(R.id.lili, bFragmentSecond);
            ft.commit();
        }

    }

    /**
     * Toggles the filter drawer from code, which is the only way to open it while it is locked
     * closed. openDrawer throws an exception if the layout has no drawer with right gravity.
     */
    public void showDrawLayout() {
        if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
            drawer_layout.closeDrawer(Gravity.RIGHT);
        } else {
            drawer_layout.openDrawer(Gravity.RIGHT);
        }
    }

}
