/*
 * Shows the customers that match a set of filters and lets the user confirm which of them receive
 * a message. It reads the filter values and a QunFaBean from the launching Intent, then posts
 * those filters with a page number to the merchant/SearchFlag endpoint. initView builds the list
 * and calls onRefresh, which resets page to 0 and installs a fresh adapter; onLoadMore advances
 * page, and each request runs in FirstAsync, which reads the activity's filter fields and page and
 * appends the parsed guests to the adapter. fasong then turns the last response, held in bean,
 * into the guest id list it forwards to FaSongXiangQingActivity.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import selraro.npay.com.tunionbase.activity.adapter.ShuaiXuanXiangQingActivityAdapter;
import selraro.npay.com.tunionbase.activity.bean.QunFaBean;
import selraro.npay.com.tunionbase.activity.bean.ShuaiXuanJieGuoBean;
import selraro.npay.com.tunionbase.mybaseapp.asynctask.BaseAsyncTask;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.base.BaseApplication;
import selraro.npay.com.tunionbase.mybaseapp.utils.HttpsUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.JsonUtils;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.MD5Utils;
import selraro.npay.com.tunionbase.mybaseapp.utils.T;

public class ShuaiXuanXiangQingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{

	ShuaiXuanXiangQingActivityAdapter adapter;
	QunFaBean qunFaBean;
	@BindView(R.id.sure_btn) Button sure_btn;
	@BindView(R.id.kehu_num) TextView kehu_num;
	private EasyRecyclerView recyclerView;//recyclerview
	/**
	 * Zero-based page index: onRefresh resets it to 0, onLoadMore increments it before the
	 * request, and thereIsNodata decrements it.
	 */
	int page=0;
	String biaoqianId = "";
	String huiyuanId = "";
	String dianpiId = "";
	String zuidijia = "";
	String zuigaojia = "";
	/**
	 * Replaced by every response that parses, so it always reflects the latest page; it stays null
	 * until the first one arrives, a case fasong's catch handles.
	 */
	ShuaiXuanJieGuoBean bean;

	@Override
	public int setLayout() {
		return R.layout.activity_shuaixuanxiangqing;
	}

	@Override
	public void initView() {
		titletext.setText("筛选详情");
		tv_left.setVisibility(View.VISIBLE);
		bian.setVisibility(View.GONE);

		// getStringExtra returns null for a missing extra, which replaces the "" default and is
		// then sent as that request parameter.
		biaoqianId = getIntent().getStringExtra("biaoqianId");
		huiyuanId = getIntent().getStringExtra("huiyuanId");
		dianpiId  = getIntent().getStringExtra("dianpiId");
		zuidijia  = getIntent().getStringExtra("zuidijia");
		zuigaojia = getIntent().getStringExtra("zuigaojia");
		qunFaBean = (QunFaBean) getIntent().getSerializableExtra("bean");

		setRecyclerView();

		onRefresh();
	}

	@Override
	public void setClick() {

	}

	private void setRecyclerView() {
		recyclerView=(EasyRecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// A new adapter is created and assigned on every call, so each refresh starts from an
		// empty list.
		recyclerView.setAdapterWithProgress(adapter = new ShuaiXuanXiangQingActivityAdapter(this));
		recyclerView.setRefreshListener(this);
		adapter.setMore(R.layout.easy_recycle_view_more, this);
		adapter.setNoMore(R.layout.easy_recycle_view_nomore);
		// The error footer, shown after pauseMore, lets a tap resume loading more pages.
		adapter.setError(R.layout.easy_recycle_view_error).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				adapter.resumeMore();
			}
		});
	}

	@Override
	public void onRefresh() {
		page=0;
		// A failing clear only logs, because setRecyclerView right after installs a new empty
		// adapter anyway.
		try {
			adapter.clear();
		}catch (Exception e){
			L.e("adapter是null哦");
		}
		setRecyclerView();
		new FirstAsync(this).execute();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request; a failed load steps it back.
		page++;
		new FirstAsync(this).execute();

	}

	class FirstAsync extends BaseAsyncTask {

		public FirstAsync(Activity activity) {
			super(activity);
			dialogIsOpen = false;
		}

		@Override
		public String doInTask(String[] params) {
			LinkedHashMap httpArgs = HttpsUtils.getNewHashMap();
			httpArgs.put("bossId", BaseApplication.userID);
			httpArgs.put("flagSearch", biaoqianId);
			httpArgs.put("shopSearch", dianpiId);
			httpArgs.put("vipSearch", huiyuanId);
			httpArgs.put("minMoney", zuidijia);
			httpArgs.put("maxMoney", zuigaojia);
			// Sent as a decimal string; the third page sends "2".
			httpArgs.put("page", page + "");
			String sign = MD5Utils.getVerify(httpArgs);
			httpArgs.put("sign", sign);
			String result = HttpsUtils.postAsyn("?r=merchant/SearchFlag",
					httpArgs, context);
			return result;
		}

		@Override
		public void AfterTask(String result) {
			L.e(result);
			// A failed request or one that does not parse leaves the list and the count label
			// unchanged and shows the error footer.
			if (!result.equals("")) {
				bean= JsonUtils.parseObject(context, result,ShuaiXuanJieGuoBean.class);
				if (bean != null) {

					// The counts come only from the latest response and overwrite the label on
					// every page.
					kehu_num.setText(bean.getData().getGuestNum() + "位客户," + bean.getData().getNotavailable() + "位客户未获取手机号");
					// Appends rather than replaces, so loaded pages accumulate until onRefresh
					// clears them.
					adapter.addAll(bean.getData().getGuestList());
					L.e("客户个数"+bean.getData().getGuestIds().size());
				} else {
					L.e("数据为空");
					thereIsNodata();
				}
			}
		}

		@Override
		public void thereIsNodata() {
			// Stepping back means the next load-more asks for the same page again instead of
			// skipping it.
			page--;
			adapter.pauseMore();
		}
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

	@OnClick(R.id.sure_btn)
	void fasong(){
		try {
			// A fresh list on each press keeps ids from an earlier press from piling up.
			qunFaBean.setGuestIdList(new ArrayList<String>());
			qunFaBean.getGuestIdList().addAll(bean.getData().getGuestIds());
			// An id is dropped only if a loaded row with that id is unclicked. With ids [a,b,c],
			// row a clicked, row b unclicked and c not yet loaded, the result is [a,c].
			for (String s : bean.getData().getGuestIds()) {
				for (ShuaiXuanJieGuoBean.DataBean.GuestListBean gb : adapter.getAllData()) {
					if (!gb.getClick() && s.equals(gb.getGuestId())) {
						qunFaBean.getGuestIdList().remove(s);
					}
				}
			}
			// An empty selection shows a prompt instead of opening the send screen.
			if (qunFaBean.getGuestIdList().size() <= 0) {
				T.showLong(context,"请先选择发送客户");
			} else {
				Intent in = new Intent(ShuaiXuanXiangQingActivity.this, FaSongXiangQingActivity.class);
				in.putExtra("bean", qunFaBean);
				startActivity(in);
			}
		}catch (Exception e){
			T.showShort(context,"获取数据中，请稍等");
		}
	}

}
