/*
 * Runs a channel payment. pay records the activity, order and preset order id, stores the role
 * info in CheckGameRoleInfo, and calls doSdkPay. doSdkPay builds the order and user extras in
 * getPayIntent and launches ContainerActivity through Matrix.invokeActivity with payCallback. The
 * callback turns the SDK's reply into paySuccessed or payFailed, which forward to QuickSDK's pay
 * notifier. The singleton keeps the fields from the latest pay call, so getPayIntent, getOrderId
 * and the result methods depend on pay having run first.
 */
package com.quicksdk.apiadapter.qh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 360支付接口适配器
 * 
 */
public class PayAdapter implements IPayAdapter {
	public static final String CALLBACK_URL_PREFIX = "http://callback.payment.example/callback/12/";
	String logTag = ActivityAdapter.TAG;
	
	private String presetOrderId = null;
	private OrderInfo orderInfo = null;
	private Activity payActivity;
	
	/**
	 * 创建对象的实例
	 */
	private static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();
	}

	/**
	 * 
	 * 获取实例
	 * 
	 * @return 360支付适配器实例
	 */
	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.quicksdk.apiadapter.IPayAdapter#charge(android.app.Activity,
	 * com.quicksdk.entity.OrderInfo,
	 * com.quicksdk.entity.GameRoleInfo)
	 */
	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo info) {
	}
	
	/**
	 * Success means an integer error_code of 0. If the text is not JSON or has no error_code, a
	 * text check decides instead: a reply containing "success" counts as paid, and anything else
	 * fails with the raw text as its message.
	 */
	protected IDispatcherCallback payCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			int errCode;
			try {
				JSONObject json = new JSONObject(data);
				errCode = json.getInt("error_code");
			} catch (JSONException e) {
				if (data != null && data.contains("success")) {
					paySuccessed();
				} else {
					payFailed(data);
				}
				return;
			}
			if (errCode != 0) {
				payFailed(data);
			} else {
				paySuccessed();
			}
		}
	};

	/**
	 * Reads the token and uid from UserAdapter and the order fields from orderInfo, so it needs a
	 * logged-in user and a prior pay call; an exception here reaches pay's catch and becomes
	 * payFailed. The amount is sent in cents, e.g. 6.5 becomes "650", and the int cast drops any
	 * fraction. notify_uri is CALLBACK_URL_PREFIX followed by the product code.
	 */
	protected Intent getPayIntent(boolean isLandScape, boolean newAPI) {
		Bundle bundle = new Bundle();

		// 是否横屏显示界面
		bundle.putBoolean("screen_orientation", isLandScape);

		// Required 用户的access token
		bundle.putString("access_token", UserAdapter
				.getInstance().getUserInfo(payActivity).getChannelToken());

		// Required 用户的qid
		bundle.putString("qihoo_user_id", UserAdapter.getInstance().getUserInfo(payActivity).getUID());
		// Required 总金额，以分为单位
		bundle.putString("amount", String.valueOf((int)(orderInfo.getAmount()*100)));

		// Required 兑换比率
		bundle.putString("rate", "10");

		// Required 商品名称
		bundle.putString("product_name", getGoodsDes());

		// Required 商品代码
		bundle.putString("product_id", orderInfo.getGoodsID());

		// Required 异步通知uri
		bundle.putString("notify_uri", CALLBACK_URL_PREFIX + AppConfig.getInstance().getProductCode());
		// The application label found through gameActivity becomes app_name; if the package lookup
		// fails, appName keeps its previous value, which starts as "game".
		PackageManager pm;
        try {
            pm = gameActivity.getApplication().getPackageManager();
            appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(gameActivity.getPackageName(), 0));
		    Log.d(logTag, appName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, e.toString());
        }
        
		// 厂商应用名称
		bundle.putString("app_name", appName);
		// 厂商应用用户名
		bundle.putString("app_user_name", CheckGameRoleInfo
				.getGameRoleName());
		// 厂商应用userId
		bundle.putString("app_user_id", CheckGameRoleInfo.getGameRoleID());
		// 回调扩展参数1和参数2
		bundle.putString("app_ext_1", "");
		bundle.putString("app_ext_2", "");
		// 厂商订单号
		bundle.putString("app_order_id",this.getOrderId());

		// 启动
		Intent intent = new Intent(payActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	public String getCallbackURL() {
		return "http://callback.payment.example/callback/" + AppConfig.getInstance().getChannelType() + "/" + AppConfig.getInstance().getProductCode();
	}

	@Override
	public String getPayParams() {
		return null;
	}

	/**
	 * 发起支付
	 */
	@Override
	public void pay(Activity activity, String uin, String skey, OrderInfo order, GameRoleInfo extra) {
		Log.d(logTag, "pay");

		if (order == null) {
			Log.e(logTag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}

		// 设置支付的Activity、订单号和当前订单信息
		payActivity = activity;
		// The uin argument is kept as the preset order id, which getOrderId uses and paySuccessed
		// reports.
		this.presetOrderId = uin;
		this.orderInfo = order;
		try {
			//设置游戏角色信息
			CheckGameRoleInfo.setGameRoleInfo(extra);

			this.gameActivity = activity;
			// The role info must be stored before doSdkPay, because getPayIntent reads the role
			// name and id from CheckGameRoleInfo.
			doSdkPay(AppConfig.getInstance().isLandScape(), true, true);
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.PAY);
			this.payFailed(ex);
		}
	}
	
	public String getGoodsDes(){
		// A count of 1 gives just the goods name; any other count is put directly in front of it,
		// e.g. count 3 and "Gems" give "3Gems".
		return (orderInfo.getCount() == 1?"":orderInfo.getCount()) + orderInfo.getGoodsName();
	}
	
	private Activity gameActivity = null;
	/**
	 * 当前游戏的名称
	 */
	private String appName = "game";
	

	/**
	 * 
	 * 启动360支付界面
	 * 
	 * @param isLandScape
	 * @param newUI
	 * @param mnc
	 */
	protected void doSdkPay(final boolean isLandScape, boolean newUI, boolean mnc) {
		// newUI goes to getPayIntent as its second flag; the finished intent, with function code
		// 1025 added, is launched, and the SDK's answer arrives in payCallback.
		Intent intent = getPayIntent(isLandScape, newUI);
		// 启动
		intent.putExtra("function_code", 1025);
		Matrix.invokeActivity(payActivity, intent, payCallback);
	}

	public String getOrderId() {
		// An empty or null preset id falls back to the order's CP order id.
		return TextUtils.isEmpty(presetOrderId) ? orderInfo.getCpOrderID() : presetOrderId;
	}

	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

	public void payFailed(String errorMsg) {
		Log.e(logTag, "pay failed: " + errorMsg);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// orderInfo stays null until a pay call has set an order, so the order id then falls
			// back to an empty string, as a null message does.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), errorMsg != null ? errorMsg : "", "");
		}
	}

	public void payFailed(Throwable errorInfo) {
		Log.e(logTag, "pay failed");
		SdkAdapter.printThrowableInfo(errorInfo);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), errorInfo.getMessage(), "");
		}
	}

	public void paySuccessed() {
		Log.d(logTag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// The preset order id goes first and may be null or empty; the CP order id and the
			// extras come from the stored order.
			QuickSDK.getInstance().getPayNotifier().onSuccess(presetOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}
}
