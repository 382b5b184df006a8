/*
 * Runs the splash screen, which first checks for an app update and then tries to log the user in
 * again from stored credentials. After the update check reports no new version, or the user
 * declines one, a delayed handler message starts LoginSecondAsync when a user_id is stored;
 * otherwise the login screen opens. A valid login response is saved to SPUtils and the
 * BaseApplication statics. Owners go straight on, while other users first run RoleAsync to fetch
 * their first shop and role. Any network, parse or empty-data failure along the way routes to the
 * login screen and finishes this activity.
 */
package selraro.npay.com.tunionbase.mybaseapp.mainactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.fenroren.selraro.R;

import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.activity.AddShopRegisterActivity;
import selraro.npay.com.tunionbase.activity.bean.LoginBean;
import selraro.npay.com.tunionbase.activity.bean.RoleBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.RouteUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.SPUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.VersionUtils;
import selraro.npay.com.tunionbase.updatehelper.CheckVersion;
import selraro.npay.com.tunionbase.updatehelper.VersionListener;

public class WelcomeActivity extends AppCompatActivity implements VersionListener {
	/**
	 * Created in onCreate and used again in onDestroy and onRequestPermissionsResult, so those
	 * methods rely on onCreate having run first.
	 */
	CheckVersion checkVersion;
	/**
	 * Set by LoginSecondAsync.AfterTask and read later by returnSuccess and loginSuccess,
	 * including after RoleAsync completes.
	 */
	LoginBean loginBean;

	@Override
	protected void onDestroy() {
		L.e("欢迎页面，destory");
		super.onDestroy();
		// Drops the delayed message queued by noNewVersion or NewVersionButCancel, so no login
		// task starts after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		checkVersion.endCheckVersion();
		unbindDrawables(findViewById(R.id.top_view));
		System.gc();
	}

	/**
	 * 释放界面中Drawable的回调并移除子View
	 * @param view 界面的top_view
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView subclasses are skipped because AdapterView.removeAllViews throws
		// UnsupportedOperationException; their backgrounds are still cleared above.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			// Depth-first: each child's drawables are released before the parent removes it.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);            //Activity切换动画

		setContentView(R.layout.welcome_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);        //隐藏顶部状态栏

		// 检查版本
		versionCheck();
	}


	/**
	 * 初始化检查版本
	 */
	private void versionCheck() {
		checkVersion = new CheckVersion(this, this);
		checkVersion.startCheckVersion();

	}




	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the permission results on to the CheckVersion started in onCreate.
		checkVersion.gotPermissionsinterface(requestCode, permissions, grantResults);
	}

	@Override
	public void NewVersion(String updataurl, String updataNote) {

	}

	@Override
	public void noNewVersion() {
		// Both callbacks wait 1000 ms, keeping the splash screen visible before handleMessage
		// decides between auto-login and the login screen.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	public void NewVersionButCancel() {
		handler.sendEmptyMessageDelayed(1, 1000);
	}

    /**
     * Created with the no-argument constructor while the activity is being built, so it is tied to
     * the main thread's looper and handleMessage runs there. The message's what value is not
     * checked.
     */
    Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!SPUtils.getString(WelcomeActivity.this, "user_id", "").isEmpty()) {
				new LoginSecondAsync(WelcomeActivity.this).execute();
			} else {
				gotoLogin(true);
			}
        }
    };

    /**
	 * 获取免登录
	 */
	class LoginSecondAsync extends BaseAsyncTask {

		public LoginSecondAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
			BaseApplication.userID = SPUtils.getString(getApplicationContext(), "user_id", "");
			BaseApplication.managerID = SPUtils.getString(getApplicationContext(), "managerId", "");
			BaseApplication.role = SPUtils.getString(getApplicationContext(), "user_role", "");
			// Roles "2", "3" and "4" log in with the stored managerId; any other value, including
			// an empty one, uses user_id. Example: user_role "3" with managerId "m1" sends loginId
			// "m1".
			if (SPUtils.getString(getApplicationContext(), "user_role", "").equals("2")
					|| SPUtils.getString(getApplicationContext(), "user_role", "").equals("3")
					|| SPUtils.getString(getApplicationContext(), "user_role", "").equals("4")) {
				//非老板用managerId登陆
				httpArgs.put("loginId", SPUtils.getString(getApplicationContext(), "managerId", ""));
			} else {
				//老板用user_id登陆
				httpArgs.put("loginId", SPUtils.getString(getApplicationContext(), "user_id", ""));
			}
			httpArgs.put("iosToken", "android");
			httpArgs.put("versionCode", VersionUtils.getVersionCode(WelcomeActivity.this) + "");
			// The signature is computed over loginId, iosToken and versionCode and only then
			// added, so sign is not part of its own input.
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = null;

			result = HttpsUtils.postAsynWithOutDeviceToken("?r=red/LoginIdShow", httpArgs, getApplicationContext());

			L.e(result);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			loginBean = JsonUtils.parseObject(WelcomeActivity.this, result, LoginBean.class);
			// A non-null bean is taken as success; its data is read in returnSuccess without
			// further checks.
			if (null != loginBean) {
				returnSuccess();
			} else {
				gotoLogin(true);
			}
		}

		@Override
		public void thereIsNoNetWork() {
			super.thereIsNoNetWork();
			gotoLogin(true);
		}

		@Override
		public void thereIsNodata() throws Exception {
			super.thereIsNodata();
			gotoLogin(true);
		}

	}

	private void returnSuccess() {
		// Every login field is written back to SPUtils, so the next launch reads these values.
		// Note that user_id is replaced by the response's bossId.
		SPUtils.put(getApplicationContext(), "active", loginBean.getData().getActive() + "");
		SPUtils.put(getApplicationContext(), "user_id", loginBean.getData().getBossId() + "");
		SPUtils.put(getApplicationContext(), "user_role", loginBean.getData().getUser_role() + "");
		SPUtils.put(getApplicationContext(), "managerId", loginBean.getData().getManagerId() + "");
		SPUtils.put(getApplicationContext(), "guoqi", loginBean.getData().getRole() + "");
		SPUtils.put(getApplicationContext(), "UserName", loginBean.getData().getCname() + "");
		SPUtils.put(getApplicationContext(), "UserImg",
				loginBean.getData().getPhoto());
		// If saas_mch_id is missing or empty, the exception is ignored and the previously stored
		// saas_mch_id stays in place.
		try {
			SPUtils.put(getApplicationContext(), "saas_mch_id", loginBean.getData()
					.getSaas_mch_id().get(0) + "");
		} catch (Exception e) {
		}
		SPUtils.put(getApplicationContext(), "isbank", loginBean.getData().getOemId() + "");
		// The statics are reloaded from the values just saved, so BaseApplication.isLaoBan below
		// sees the new role.
		BaseApplication.userID = SPUtils.getString(getApplicationContext(), "user_id", "");
		BaseApplication.managerID = SPUtils.getString(getApplicationContext(), "managerId", "");
		BaseApplication.role = SPUtils.getString(getApplicationContext(), "user_role", "");
		if (BaseApplication.isLaoBan()) {
			loginSuccess();
		} else {
			// Non-owners need their shop and role from RoleAsync before the main screen can open;
			// loginSuccess runs only after that succeeds.
			new RoleAsync(this).execute();
		}

	}

    /**
    * 获取角色
    *
    */
   class RoleAsync extends BaseAsyncTask {
       public RoleAsync(Activity activity) {
           super(activity);
           dialogIsOpen = false;
       }

       @Override
       public String doInTask(String[] params) {
           LinkedHashMap<String, String> httpArgs = HttpsUtils.getNewHashMap();
           // Uses BaseApplication.managerID, which returnSuccess has just refreshed.
           httpArgs.put("loginId", BaseApplication.managerID);
           String sign = MD5Utils.getVerify(httpArgs);
           httpArgs.put("sign", sign);
           String result = null;
           result = HttpsUtils.postAsynWithOutDeviceToken("?r=merchantAdd/getshops", httpArgs, getApplicationContext());
           L.e(result);
           return result;
       }

       @Override
       public void AfterTask(String result) {
           RoleBean roleBean = JsonUtils.parseObject(WelcomeActivity.this, result, RoleBean.class);
           try {
               if (null != roleBean) {
                   if (roleBean.getData().getShops().size() <= 0) {                //用户还没有任何门店，回到登录页
                       runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               gotoLogin(true);
                           }
                       });
                   } else {    // 用户已经绑定门店，判断角色并跳到相应的主页
                       // Only the first shop decides the role. Role 0 maps to "2" in memory only,
                       // with nothing written to SPUtils, while 1 maps to "3" and any other value
                       // to "4", and both of those are persisted.
                       if (roleBean.getData().getShops().get(0).getRole() == 0) {
                           BaseApplication.role = "2";
                       } else if (roleBean.getData().getShops().get(0).getRole() == 1) {
                           SPUtils.put(getApplicationContext(), "user_role", "3");
                           BaseApplication.role = "3";
                       } else {
                           SPUtils.put(getApplicationContext(), "user_role", "4");
                           BaseApplication.role = "4";
                       }
                       try {
                           // Takes the first comma-separated piece of the shop id. For example,
                           // "12,34" gives shopID "12". A failure here leaves shopID and shopName
                           // unchanged but still proceeds to loginSuccess.
                           BaseApplication.shopID = roleBean.getData().getShops().get(0).getShop_id().split(",")[0];
                           BaseApplication.shopName = roleBean.getData().getShops().get(0).getShop_name();
                       } catch (Exception e) {
                       }
                       loginSuccess();
                   }
               } else {
                   gotoLogin(true);
               }
           } catch (Exception e) {
               // When roleBean is null or an error is thrown, the user is sent to login; an
               // error is also logged.
               L.e(Log.getStackTraceString(e));
               gotoLogin(true);
           }
       }

       @Override
       public void thereIsNoNetWork() {
           super.thereIsNoNetWork();
           gotoLogin(true);
       }

       @Override
       public void thereIsNodata() throws Exception {
           super.thereIsNodata();
           gotoLogin(true);
       }
   }

	protected void loginSuccess() {
		// Uses the shopId list from the LoginSecondAsync response, not RoleAsync's data. With no
		// shops, the shop registration screen opens with login=true and this activity is not
		// finished. Otherwise MyActivity opens and the splash closes.
		if (loginBean.getData().getShopId().size() == 0) {
			Intent in = new Intent(WelcomeActivity.this, AddShopRegisterActivity.class);
			in.putExtra("login", true);
			startActivity(in);
		} else {
			Intent in = new Intent(WelcomeActivity.this, MyActivity.class);
			startActivity(in);
			finish();
		}
	}


	protected void gotoLogin(boolean showImageAnimate) {
		Bundle bu = new Bundle();
		bu.putBoolean("LOAD_IMAGE", showImageAnimate);
		// The LOAD_IMAGE flag is passed through to the login screen; every call in this class
		// passes true.
		RouteUtils.gotoLoginActivity(WelcomeActivity.this, bu);
		finish();
	}

}
