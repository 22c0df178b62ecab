package com.dravirel.platform.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravirel.platform.PlatformSDK;

/**
 * 接口类
 * 
 */
public interface IPlatformService {

	/**
	 * Log tag shared by PlatformSDK, MessageHandler and the services.
	 */
	String TAG = "PlatformService";

	String KEY_RESULT = "result";
	String KEY_TOKEN = "token";
	String KEY_SECRET = "secret";

	/* 消息错误码 */
	int CODE_CANCEL = -1;
	/**
	 * Value of the code field in results: 100 for success, negatives for cancel, exception and
	 * error.
	 */
	int CODE_SUCCESS = 100;
	int CODE_EXCEPTION = -99;
	int CODE_ERROR = -100;

	/**
	 * Field names of the result JSON sent to the game through nativeCall.
	 */
	String KEY_CODE = "code";
	String KEY_MSG = "msg";
	String KEY_UID = "uid";
	String KEY_USERNAME = "userName";
	String KEY_NICKNAME = "nickName";

	String KEY_APPID = "appId";
	String KEY_EVENT = "event";
	String KEY_CHANNELID = "channelId";
	String KEY_SUBCHANNEL = "subChannelId";

	/* 消息状态 */
	public final static String MSG_SUCCESS = "处理成功";
	public final static String MSG_ERROR = "处理失败";
	public final static String MSG_CANCEL = "用户取消";

	/* 服务事件 */
	public final static String LOGIN_EVENT = "login";

	public final static String LEAVE_EVENT = "leave";
	public final static String RECHARGE_EVENT = "recharge";
	/**
	 * Event name used for every init answer, including isInitedAsync.
	 */
	public final static String INIAPP_EVENT = "initApp";
	
	public final static String REPORTLOGIN_EVENT = "reportLogin";
	public final static String DEVICEINFO_EVENT = "deviceInfo";
	public final static String EXITAPP_EVENT = "exitapp";
	public final static String USERINFO_EVENT = "userinfo";
	public final static String GETNETWORK_EVENT = "getNetWork";
	public final static String SETNETWORK_EVENT = "setNetWork";
	public final static String VERSION_EVENT = "version";
	public final static String SHARE_EVENT = "share";
	public final static String EXCEPTION_EVENT = "exception";
	
	public final static String RECEIVE_EVENT = "receive";
	public final static String GET_SDCARD_EVENT = "getSdCardInfo";
	public final static String REPORTACTIVATE_EVENT = "reportActivate";
	public final static String EXIT_GAME = "exitGame";
	
	/**
	 * Called once from PlatformSDK.init, before setDebugModel and before the message handler
	 * exists.
	 */
	void init(Activity context, PlatformSDK.PlatformSDKListener listener);

	/**
	 * Replaces the Activity and listener without touching other state.
	 */
	void resetActivity(Activity context, PlatformSDK.PlatformSDKListener listener);

	/**
	 * Returns "" in DummyPlatformService, and LogicFunction returns "" when there is no service.
	 */
	String getExtraConfig(String key);
	
	/**
	 * The answer goes to the game through the listener under MSG_INIT_APP and releases
	 * callbackFunc.
	 */
	void isInitedAsync(int callbackFunc);
	
	boolean isAppInited();

	/**
	 * 初始化APP
	 * 
	 * @param msgType
	 *            消息类型
	 * @param params
	 *            消息参数
	 * @param callbackFunc
	 *            回调函数
	 */
	void initApp(int msgType, String params, int callbackFunc);

	/**
	 * 初始化方法失败
	 * 
	 * @param callbackFunc
	 *            回调函数
	 * @param msg
	 *            提示消息
	 */
	void initAppFailed(int callbackFunc, String msg);

	/**
	 * Marks the service as initialised and reports success under MSG_INIT_APP, releasing
	 * callbackFunc.
	 */
	void initAppFinished(int callbackFunc);
	

	/**
	 * Reached through MSG_SHOW_ACCOUNT_MANAGER.
	 */
	void accountManager(int msgType, String params, int callbackFunc);

	/**
	 * 用户登陆
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            透传参数
	 */
	void accountLogin(int msgType, String params, int callbackFunc);

	/**
	 * 充值
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            充值参数
	 */
	void charge(int msgType, String params, int callbackFunc);
	
	/**
	 * 分享
	 * 
	 * @param callbackFunc
	 *            	需要回调游戏的标记
	 * @param params
	 *            	调用参数
	 */
	void share(int msgType, String params, int callbackFunc);

	/**
	 * 注销登陆
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            透传参数
	 */
	
	void logout(int msgType, String params, int callbackFunc);
	
	/**
	 * 切换帐号
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            透传参数
	 */
	void switchAccount(int msgType, String params, int callbackFunc);

	/**
	 * 显示用户中心
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            透传参数
	 */
	
	void showUserCenter(int msgType, String params, int callbackFunc);
	
	/**
	 * 显示暂停页
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            透传参数
	 */
	void showPausePage(int msgType, String params, int callbackFunc);
	

	/**
	 * 退出游戏
	 * 
	 * @param context
	 *            当前Activity
	 */
	void askExitGame(Activity context);

	/**
	 * The lifecycle methods below are forwarded by PlatformSDK only after init has run.
	 */
	void onCreate(Activity context, Bundle savedInstanceState);
	
	void onDestroy(Activity context);
	
	void onRestart(Activity context);
	
	void onStart(Activity context);

	void onPause(Activity context);

	void onResume(Activity context);

	void onStop(Activity context);

	void onNewIntent(Activity context, Intent intent);

	void onActivityResult(Activity context, int requestCode, int resultCode,
			Intent data);

	/**
	 * 重入游戏
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void enterGame(int msgType, String params, int callbackFunc);

	/**
	 * 进入平台
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void showPlatform(int msgType, String params, int callbackFunc);

	/**
	 * 版本更新
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void versionUpdate(int msgType, String params, int callbackFunc);


	/**
	 * 角色创建
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            角色参数
	 */
	void roleCreate(int msgType, String params, int callbackFunc);
	
	/**
	 * 设置角色信息
	 * 
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 * @param params
	 *            角色参数
	 */
	void setRoleInfo(int msgType, String params, int callbackFunc);
	

	/**
	 * 玩家注销SDK，用于切换帐号
	 */
	void userLogouted();
	
	/**
	 * 创建角色
	 * 
	 * @param msgType
	 *            消息类型
	 * @param params
	 *            透传参数
	 * @param callbackFunc
	 *            需要回调游戏的标记
	 */
	void createRole(int msgType, String params, int callbackFunc);

	/**
	 * 获取用户信息
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void getUserInfo(int msgType, String params, int callbackFunc);

	/**
	 * 商城
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void shop(int msgType, String params, int callbackFunc);


	/**
	 * Stores callbackFunc for user-center close events. In DummyPlatformService the previous id is
	 * released first.
	 */
	void setCenterCloseCallback(int callbackFunc);
	
	/**
	 * Stores callbackFunc for logout events, fired by userLogouted. The previous id is released
	 * first.
	 */
	void setLogoutCallback(int callbackFunc);
	

	/**
	 * 上报登陆
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void reportLogin(int msgType, String params, int callbackFunc);
	
	void deviceInfo(int msgType, String params, int callbackFunc);

	/**
	 * 取得网络状态
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void getNetWork(int msgType, String params, int callbackFunc);

	/**
	 * 设置网络状态
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void setNetWork(int msgType, String params, int callbackFunc);
	

	void getSdCardInfo(int msgType, String params, int callbackFunc);
	
	/**
	 * 上报激活
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void reportActivate(int msgType, String params, int callbackFunc);

	/**
	 * 将错误信息回调给游戏
	 * @param msgType
	 * @param params
	 * @param callbackFunc
	 */
	void callbackError(int msgType, String params, int callbackFunc);
	
	/**
	 * 设置是否是测试模式
	 * @param isDebugModel
	 */
	void setDebugModel(boolean isDebugModel);
}
