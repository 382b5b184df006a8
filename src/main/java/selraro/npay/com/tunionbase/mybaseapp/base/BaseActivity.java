/*
 * Wraps each subclass layout inside a shared frame with a title bar, then runs a fixed startup
 * order. onCreate inflates the frame, nests the layout from setLayout into layout_of_ancestor,
 * binds the title-bar views with ButterKnife and styles them. It then calls initView, setClick and
 * requestOnce in that order, while onResume calls refreshAlways and then requestAlways each time
 * the page comes back. A Throwable during creation, or an Exception during resume, is logged and
 * closes the activity. Permission requests store their code in permissionRequestCode, which
 * onRequestPermissionsResult matches before doSomeThings runs.
 */
package selraro.npay.com.tunionbase.mybaseapp.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenroren.selraro.R;

import selraro.npay.com.tunionbase.mybaseapp.utils.KeyBoardUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.StatusBarUtil;

/*
 * activity的基类
 * 需要实现初始化布局 初始化view 请求一次数据 顶部顺序：先顶部背景颜色 再标题 再左按键
 * 与baseactivity_viewbinding对应  里面是对控件的实例化
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity only after initTopViewColor, so it is still null there but ready for
     * initTopBar, initView and later callbacks.
     */
    public Context context;       //上下文
    //集合的根部局
    @BindView(R.id.layout_of_ancestor)
    public LinearLayout layout_of_ancestor;
    //顶部视图
    @BindView(R.id.top_view)
    public LinearLayout top_view;
    //头部的部局
    @BindView(R.id.top_view_title)
    public RelativeLayout top_view_title;
    //标题 左 右
    @BindView(R.id.titletext)
    public TextView titletext;

    /**
     * Left title button; the binding wires its click to finshActivity, so tapping it closes the
     * page.
     */
    @BindView(R.id.tv_left)
    public TextView tv_left;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    //顶部view的下边的线
    @BindView(R.id.bian)
    public View bian;
    //显示或者关闭键盘的editview
    @BindView(R.id.close_ed)
    public EditText close_ed;

    //顶部的背景颜色 默认是白色
    private int topbar_color = R.color.white;

    /***** 权限 *****/
    //请求权限的请求序列
    private int permissionRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup is wrapped, so a failure in any subclass hook logs the stack trace and
        // finishes the activity instead of leaving a half-built page.
        try {
            super.onCreate(savedInstanceState);
            L.e("activity", "onCreate--" + this.getClass().getSimpleName());
            // initLayout must run before setContentView and bind, because ButterKnife looks up the
            // title-bar ids inside the combined view tree it returns.
            View mainView = initLayout();
            setContentView(mainView);
            // Binding has to come before initTopViewColor, which uses titletext, tv_left and bian;
            // until this call those fields are null.
            ButterKnife.bind(this);
            //设置自定义的顶部颜色
            initTopViewColor();
            context = this;
            //设置状态栏
            initTopBar();
            // Subclass hooks run after binding and styling, so they can use the title-bar fields
            // and context; requestOnce comes last so data is loaded after views and clicks exist.
            initView();
            setClick();
            //请求一次数据
            requestOnce();
        } catch (Throwable e) {
            L.e("onCreate出错----" + Log.getStackTraceString(e));
            finish();
        }
    }

    /*
     * 初始化顶部的颜色
     */
    protected void initTopViewColor() {
        //统一修改标题与左按键的字体颜色
        titletext.setTextColor(getResources().getColor(R.color.ziti_2));
        tv_left.setTextColor(getResources().getColor(R.color.ziti_2));
        //设置标题的左按键图片
        Drawable homeLeft = getResources().getDrawable(R.mipmap.top_back_icon);
        // setCompoundDrawables draws the drawable inside its own bounds, so they are set first;
        // using the minimum width and height shows the icon at its intrinsic size.
        homeLeft.setBounds(0, 0, homeLeft.getMinimumWidth(), homeLeft.getMinimumHeight());
        //设置图文有关的
        tv_left.setCompoundDrawables(homeLeft, null, null, null);
        //顶部背景下边的线隐藏
        bian.setVisibility(View.GONE);
    }

    /*
    * 将集合的activity的根布局 布局拼接在父类的布局中，并设置为当前布局
    */
    private View initLayout() {
        // Inflated with a null parent, so the frame's root layout params are not applied; the
        // subclass view gets explicit MATCH_PARENT params at addView instead.
        View parentView = LayoutInflater.from(this)
                .inflate(R.layout.activity_base, null);
        // Looked up by hand because ButterKnife has not bound the fields yet at this point.
        layout_of_ancestor = (LinearLayout) parentView.findViewById(R.id.layout_of_ancestor);
        int layoutID = setLayout();
        View mainView = LayoutInflater.from(this).inflate(
                layoutID, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: the layout id a subclass returns from setLayout becomes the child of
        // layout_of_ancestor, filling it in both width and height.
        layout_of_ancestor.addView(mainView, params);
        return parentView;
    }

    /*
    * 初始化标题栏
    * */
    protected void initTopBar() {
        // The status bar colour is set first, then the decor flags let content draw under the
        // status bar and ask for dark status-bar icons where the system supports that flag.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.common_back));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置成显示沉浸式
    }

    /*
     * 关闭删除当前页面
     */
    @OnClick(R.id.tv_left)
    public void finshActivity() {
        // Hides the soft keyboard through close_ed before finishing, so it does not stay on screen
        // after the page closes.
        KeyBoardUtils.closeKeybord(close_ed, context);
        finish();
    }

    @Override
    protected void onResume() {
        // As in onCreate, a failure in either hook finishes the activity, but only Exception is
        // caught here and only its message is logged.
        try {
            super.onResume();
            //每次切换到该Activity都会执行的操作
            refreshAlways();
            //每次切换到该Activity都会执行的请求
            requestAlways();
        } catch (Exception e) {
            L.e("onResume错误---" + e.getMessage());
            finish();
        }

    }

    /**
     * 设置布局的ID
     *
     * @return
     */
    public abstract int setLayout();

    /**
     * 每次切换到该Activity都会执行的操作
     */
    public abstract void refreshAlways();

    /**
     * 每次切换到该Activity都会执行的请求
     */
    public abstract void requestAlways();

    /**
     * 初始化View这个方法写在setLayout()后面
     */
    public abstract void initView();

    /**
     * 主要是完成一些只请求一次的操作 如网络请求
     */
    public abstract void requestOnce();


    /**
     * Runs after initView and before requestOnce, so views prepared in initView exist when
     * listeners are attached.
     */
    public abstract void setClick();


    /*******************************************权限问题*************************************************************/

    /**
     * 请求权限，并做某件事
     *
     * @param code              区分不同的请求
     * @param permissionManifes 请求的权限
     */
    public void getPermissionAndDoSomeThingsIfAgree(int code, String... permissionManifes) {
        //权限编号
        permissionRequestCode = code;
        //判断是否有未授予的权限
        Boolean b = false;
        // b becomes true as soon as one permission is missing, and then the whole set is requested
        // again.
        for (String permissionManife : permissionManifes) {
            if (ContextCompat.checkSelfPermission(this,
                    permissionManife)
                    != PackageManager.PERMISSION_GRANTED) {
                b = true;
                break;
            }
        }
        L.e("开始授权");
        //判断当前系统的版本是否是6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断app是否被手动赋予权限
            if (b) {
                //未授权，去请求用户授权
                ActivityCompat.requestPermissions(BaseActivity.this,
                        permissionManifes,
                        code);
            } else {
                //已经授权
                L.e("已经授权");
                // With every permission already granted on API 23 or later, doSomeThings runs at
                // once with the same code and no dialog is shown.
                doSomeThings(code);
            }
        } else {
            // Below API 23 permissions are granted at install time, so no runtime check is made.
            L.e("不用授权");
            //android6.0以下，不用授权，直接做事
            doSomeThings(code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code go only to the superclass; just the code stored by
        // the last getPermissionAndDoSomeThingsIfAgree call is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果是请求权限的请求码
        if (requestCode == permissionRequestCode) {
            // Stays false when the request was cancelled and permissions is empty, which leads to
            // the settings prompt below.
            Boolean b = false;
            //判断第一个权限是否授予成功
            for (String permissionManife : permissions) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    b = true;
                    break;
                }
            }
            //判断用户是否同意授予相应权限
            if (b) {
                //已同意授权
                L.e("同意授权");
                doSomeThings(requestCode);
            } else {
                //未同意授权
                L.e("拒绝授权");
                // On denial a long Snackbar on the title bar offers a button that opens this app's
                // system settings page, where the permission can be granted by hand.
                Snackbar.make(top_view, "需要权限", Snackbar.LENGTH_LONG)
                        .setAction("授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package: URI with this app's package name selects its own
                                // details screen.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    /**
     * 在获取权限后做的事
     */
    public void doSomeThings(int code) {
        // The default only logs; subclasses override it and branch on code to run the work that
        // needed the permission.
        L.e("授权之后执行");
    }


    @Override
    protected void onDestroy() {
        // Logs the class name to pair with the line logged in onCreate.
        L.e("activity", "onDestroy--" + this.getClass().getSimpleName());
        super.onDestroy();
    }
}
