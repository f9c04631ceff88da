/*
 * Home screen that routes each entry view's click to its screen and marks the order entry with an
 * unread count. onCreate reads name, busy and washBusy from the launching intent and wires eight
 * entries to the shared click listener. It then requests the count using the stored user's token.
 * These three values are only passed on: busy and washBusy go to StatesActivity, and name goes to
 * OtherActivity.
 */
package com.solbevex.seller.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.editgetcheap.addImge.ActivityManager;
import com.solbevex.seller.server.response.bean.UnReadCountResponse;
import com.solbevex.seller.util.BadgeViewTool;
import com.solbevex.seller.util.Constant;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

/**
 * 主页，各功能界面的入口；订单入口上显示未读订单数
 */
public class HomePageActivity extends SubActivity {

	private static final int BV_TAG = 10;	//订单入口的小badgeview，订单页据此隐藏它
	static final int FIRST_STATES_OPEN = 0xABCD;	//首次打开状态页时状态取自登录数据

	private TextView orderTv;
	private String name;
	private String busy;
	private String washBusy;
	/**
	 * Set on the first states click and never reset. Only the first launch during this activity's
	 * life is marked as the first.
	 */
	private boolean statesOpened = false;
	private User currentUser;

	@Override
	public String setTitle() {
		return "首页";
	}

	@Override
	public int getMyLayoutResource() {
		return R.layout.home_page_act;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.putActivity(getClass().getSimpleName(), this);
		// Must be loaded before getUnreadOrderNumFromServer, which takes the token from this user.
		currentUser = UserFileDeal.getUser(getContext());

		// Assumes the launcher passed extras, because getExtras() returns null otherwise.
		Bundle bundle = getIntent().getExtras();
		name = bundle.getString("name");
		busy = bundle.getString("busy");
		washBusy = bundle.getString("washBusy");

		orderTv = (TextView) findViewById(R.id.home_order_tv);
		addClickListener(orderTv);
		addClickListener(findViewById(R.id.home_verify_tv));
		addClickListener(findViewById(R.id.home_states_tv));
		addClickListener(findViewById(R.id.home_comment_tv));
		addClickListener(findViewById(R.id.home_getcheap_tv));
		addClickListener(findViewById(R.id.home_vip_tv));
		addClickListener(findViewById(R.id.home_mine_tv));
		addClickListener(findViewById(R.id.home_other_tv));

		getUnreadOrderNumFromServer();
	}

	@Override
	public void onMyClick(View v) {
		// One bundle per click. Only the states and other entries fill it; the rest navigate
		// without extras.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.home_order_tv:
			directTo(OrderActivity.class);
			break;
		case R.id.home_verify_tv:
			directTo(VerifyActivity.class);
			break;
		case R.id.home_states_tv:
			bundle.putString("busy", busy);
			bundle.putString("washBusy", washBusy);
			// Opening states twice passes 0xABCD first and then 0, so StatesActivity can tell the
			// first opening apart.
			bundle.putInt("clickCount", statesOpened ? 0 : FIRST_STATES_OPEN);
			statesOpened = true;
			directTo(StatesActivity.class, bundle);
			break;
		case R.id.home_comment_tv:
			directTo(CommentActivity.class);
			break;
		case R.id.home_getcheap_tv:
			directTo(GetCheapActivity.class);
			break;
		case R.id.home_vip_tv:
			directTo(VipActivity.class);
			break;
		case R.id.home_mine_tv:
			directTo(MineActivity.class);
			break;
		case R.id.home_other_tv:
			bundle.putString("name", name);
			directTo(OtherActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends a GET with the user's token, and Gson maps the reply to UnReadCountResponse. Loading
	 * is ignored and failures are only printed, so a failed request leaves the order entry without
	 * a badge.
	 */
	private void getUnreadOrderNumFromServer() {
		BaseVolley.Token token = currentUser.getToken();
		BaseVolley baseVolley = new BaseVolley.Builder<UnReadCountResponse>(this)
				.setUrl(Constant.unreadOrderNumUrl)
				.setMethod(Request.Method.GET)
				.setRequestType(BaseVolley.RequestType.Gson)
				.setResponseType(BaseVolley.ResponseType.Gson)
				.setToken(token)
				.setResponseCls(UnReadCountResponse.class)
				.setResponseCallBack(new BaseVolley.ResponseCallBack<UnReadCountResponse>() {
					@Override
					public void onLoading() {
					}

					@Override
					public void onSuccess(Request request, UnReadCountResponse response) {
						String count = response.getCount();
						// A missing count or "0" draws nothing. A count of "3", for example, puts
						// a badge reading 3 on orderTv.
						if (count != null && !count.equals("0")) {
							BadgeViewTool.createBadgeView(getContext(), count, orderTv);
							BadgeViewTool.setBadgeViewTag(BV_TAG);
						}
					}

					@Override
					public void onFailed(VolleyError error) {
						error.printStackTrace();
					}
				}).build();
		// The request runs asynchronously, so onCreate returns before the badge can appear.
		baseVolley.doVolley();
	}
}
