/*
 * Bridges the game's platform calls to QuickSDK. initApp registers the six notifiers and starts
 * SDK init, while accountLogin and charge save the game's callback id and start the SDK flow.
 * Later, the notifiers turn each SDK result into a JSON event that listenerNativeCall sends under
 * MSG_LOGIN or MSG_CHARGE. The saved ids are the state shared between the request methods and the
 * notifiers, so a new login or charge request overwrites any id still waiting. Activity lifecycle
 * events go to the base class first and then to Sdk, and askExitGame picks between the SDK's exit
 * panel and a local dialog.
 */
package com.dravirel.platform.sdk.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.dravirel.platform.PlatformSDK;
import com.dravirel.platform.sdk.DummyPlatformService;
import com.dravirel.platform.utils.JsonUtils;
import com.dravirel.platform.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapts QuickSDK to the platform service. The game's callback ids are stored in the fields below.
 * Each id is handed back once with a result and then reset to PlatformSDK.NOT_CALLBACK.
 */
public class QuickPlatformService extends DummyPlatformService {

    // 初始化回调Function
    int _initCallfunc = PlatformSDK.NOT_CALLBACK;
    // 登陆回调Function
    int _loginCallFunc = PlatformSDK.NOT_CALLBACK;
    // 充值回调Function
    int _chargeCallFunc = PlatformSDK.NOT_CALLBACK;

    /**
     * 初始化结果回调
     */
    InitNotifier _initNotifier = new InitNotifier() {
        // Runs after Sdk init succeeds and answers the id saved by the most recent initApp call.
        @Override
        public void onSuccess() {
            // 渠道支持扩展功能103时调用它
            if (Extend.getInstance().isFunctionSupported(103)) {
                // Extension function 103 is called only when the channel reports support for it;
                // otherwise init completes without it.
                Extend.getInstance().callFunction(context, 103);
            }
            // The optional function call above runs first, so it finishes before the game hears back.
            initAppFinished(_initCallfunc);
        }

        @Override
        public void onFailed(String message, String trace) {
            // The SDK's message becomes the failure text; trace is dropped.
            initAppFailed(_initCallfunc, message);
        }
    };

    /**
     * 登录结果回调
     */
    LoginNotifier _loginNotifier = new LoginNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            // All success fields are gathered in _loginSuccess, which also resets _loginCallFunc.
            _loginSuccess(userInfo);
        }

        @Override
        public void onCancel() {
            // Cancel sends fixed text and no user fields, so the game can tell it apart from
            // failure only by CODE_CANCEL.
            Map<String, Object> call = new HashMap<String, Object>();
            call.put("event", "login");
            call.put("msg", "登陆取消");
            call.put("code", CODE_CANCEL);
            try {
                String _result = JsonUtils.buildJsonResut(call);
                // Login results go under MSG_LOGIN with CODE_SUCCESS, CODE_CANCEL or CODE_ERROR, and
                // charge uses the same codes.
                listenerNativeCall(PlatformSDK.MSG_LOGIN, _result, _loginCallFunc, true);
                // The reset comes only after a successful send; if building the JSON or the call
                // throws, the exception is printed and the id stays set.
                _loginCallFunc = PlatformSDK.NOT_CALLBACK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(String message, String trace) {
            // The SDK's message and trace are not forwarded; the game receives only the fixed text
            // and CODE_ERROR.
            Map<String, Object> call = new HashMap<String, Object>();
            call.put("event", "login");
            call.put("msg", "登陆失败");
            call.put("code", CODE_ERROR);
            try {
                String _result = JsonUtils.buildJsonResut(call);
                listenerNativeCall(PlatformSDK.MSG_LOGIN, _result, _loginCallFunc, true);
                _loginCallFunc = PlatformSDK.NOT_CALLBACK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered in initApp; each successful logout the SDK reports ends in userLogouted(), with
     * no callback id involved.
     */
    LogoutNotifier _logoutNotifier = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            // 游戏注销成功
            userLogouted();
        }

        // A failed logout is ignored, so the game gets no event for it.
        @Override
        public void onFailed(String message, String trace) {
        }
    };

    SwitchAccountNotifier _switchAccountNotifier = new SwitchAccountNotifier() {
        // A switch of account is treated as a logout: the new UserInfo is not forwarded, so the
        // game only sees the old session end.
        @Override
        public void onSuccess(UserInfo userInfo) {
            // 切换账号成功，按注销处理
            userLogouted();
        }

        // Cancel and failure of an account switch are ignored.
        @Override
        public void onCancel() {
        }

        @Override
        public void onFailed(String message, String trace) {
        }
    };

    PayNotifier _payNotifier = new PayNotifier() {
        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            // Success is the only charge result that carries order ids and extras; charge() set
            // the cp order id from the uuid field.
            Map<String, Object> call = new HashMap<String, Object>();
            call.put("event", "recharge");
            call.put("code", CODE_SUCCESS);
            call.put("msg", "支付成功");
            call.put("sdkOrderID", sdkOrderID);// sdk订单号
            call.put("cpOrderID", cpOrderID);// cp订单号
            call.put("ext", extrasParams);
            try {
                String _result = JsonUtils.buildJsonResut(call);
                // Charge results go under MSG_CHARGE. They answer the id saved in charge(), and it
                // is cleared after one result.
                listenerNativeCall(PlatformSDK.MSG_CHARGE, _result, _chargeCallFunc,
                        true);
                _chargeCallFunc = PlatformSDK.NOT_CALLBACK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(String cpOrderID) {
            // The cpOrderID argument is not put into the result, so a cancelled charge reaches the
            // game without its order id.
            Map<String, Object> call = new HashMap<String, Object>();
            call.put("event", "recharge");
            call.put("code", CODE_CANCEL);
            call.put("msg", "支付取消");
            try {
                String _result = JsonUtils.buildJsonResut(call);
                listenerNativeCall(PlatformSDK.MSG_CHARGE, _result, _chargeCallFunc,
                        true);
                _chargeCallFunc = PlatformSDK.NOT_CALLBACK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(String cpOrderId, String message, String trace) {
            // Like cancel, failure drops the order id, message and trace, leaving only CODE_ERROR
            // and fixed text.
            Map<String, Object> call = new HashMap<String, Object>();
            call.put("event", "recharge");
            call.put("code", CODE_ERROR);
            call.put("msg", "支付失败");
            try {
                String _result = JsonUtils.buildJsonResut(call);
                listenerNativeCall(PlatformSDK.MSG_CHARGE, _result, _chargeCallFunc,
                        true);
                _chargeCallFunc = PlatformSDK.NOT_CALLBACK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A null key throws NullPointerException at key.length(); an empty key is the only way to get
     * the channel type.
     */
    @Override
    public String getExtraConfig(String key) {
        // 空key返回渠道类型，否则返回对应的扩展配置
        if (key.length() == 0) {
            // Concatenating with an empty string turns the channel type into its text form.
            return "" + Extend.getInstance().getChannelType();
        } else {
            // Any non-empty key is looked up in the SDK's extra configuration and the result is
            // returned unchanged.
            return Extend.getInstance().getExtrasConfig(key);
        }
    }

    ExitNotifier _exitNotifier = new ExitNotifier() {
        // Used when the SDK shows its own exit panel in askExitGame: success means the player
        // confirmed and sends true, failure sends false.
        @Override
        public void onSuccess() {
            // 退出游戏
            Logger.d("askExitGame onSuccess");
            listenerExitFunc(true);
        }

        @Override
        public void onFailed(String message, String trace) {
            // 取消退出
            Logger.d("askExitGame onFailed");
            listenerExitFunc(false);
        }
    };

    /**
     * Must run before login or charge, because the notifiers that carry those results are
     * registered here.
     */
    @Override
    public void initApp(int msgType, String params, int callbackFunc) {
        // 保存游戏侧过来的初始化回调Function
        _initCallfunc = callbackFunc;
        // 解析游戏的app_id和app_key
        String app_id = JsonUtils.getJsonValue(params, "app_id");
        // Both values are read from the game's JSON params and passed unchanged to Sdk init.
        String app_key = JsonUtils.getJsonValue(params, "app_key");

        // 设置登录，注销，支付，退出等回调的监听
        QuickSDK.getInstance().setIsLandScape(true);
		// Notifiers are set before init so that the init result, and any later login, logout,
		// switch, pay or exit result, reaches this class; calling initApp again re-registers the
		// same instances.
		QuickSDK.getInstance().setInitNotifier(_initNotifier);
		QuickSDK.getInstance().setLoginNotifier(_loginNotifier);
		QuickSDK.getInstance().setLogoutNotifier(_logoutNotifier);
		QuickSDK.getInstance().setSwitchAccountNotifier(_switchAccountNotifier);
		QuickSDK.getInstance().setPayNotifier(_payNotifier);
		QuickSDK.getInstance().setExitNotifier(_exitNotifier);

        // 初始化SDK，结果在_initNotifier中回调
        Logger.d("initApp:" + params);
        // The game is answered from _initNotifier, not from this method, which returns nothing.
        Sdk.getInstance().init(this.context, app_id, app_key);
    }

    /**
     * Only one login request is tracked: a second call before the first result replaces the saved
     * id, and the first caller never hears back.
     */
    @Override
    public void accountLogin(int msgType, String params, int callbackFunc) {
        // 保存游戏侧过来的登录回调Function
        _loginCallFunc = callbackFunc;
        // 调用login方法，启动SDK登录界面，登录结果异步通知
        User.getInstance().login(this.context);
    }

    /**
     * callbackFunc is ignored; the result comes back through _logoutNotifier, which calls
     * userLogouted().
     */
    @Override
    public void logout(int msgType, String params, int callbackFunc) {
        // 用户注销
        User.getInstance().logout(this.context);
    }

    /**
     * As with login, a new charge before the previous result arrives replaces _chargeCallFunc.
     */
    @Override
    public void charge(int msgType, String params, int callbackFunc) {
        // 保存游戏侧过来的充值回调Function
        _chargeCallFunc = callbackFunc;
        // 这些是游戏角色相关的信息，请按需传输
        GameRoleInfo roleInfo = new GameRoleInfo();
        // Role fields here use camelCase keys such as serverId and roleName, unlike the snake_case
        // keys read in setRoleInfo and roleCreate.
        roleInfo.setServerID(JsonUtils.getJsonValue(params, "serverId"));
        roleInfo.setServerName(JsonUtils.getJsonValue(params, "serverName"));
        roleInfo.setGameRoleName(JsonUtils.getJsonValue(params, "roleName"));
        roleInfo.setGameRoleID(JsonUtils.getJsonValue(params, "roleId"));
        roleInfo.setGameUserLevel(JsonUtils.getJsonValue(params, "roleLevel"));
        roleInfo.setVipLevel(JsonUtils.getJsonValue(params, "vipLevel"));
        roleInfo.setGameBalance(JsonUtils.getJsonValue(params, "balance"));
        roleInfo.setPartyName(JsonUtils.getJsonValue(params, "partyName"));

        // 这是订单信息，请按需传输
        OrderInfo orderInfo = new OrderInfo();
        // uuid is sent as the cp order id for this payment.
        orderInfo.setCpOrderID(JsonUtils.getJsonValue(params, "uuid"));
        orderInfo.setGoodsName(JsonUtils.getJsonValue(params, "name"));

        // The callback URL is set only when url is present and non-empty; otherwise OrderInfo
        // keeps its own default.
        String productURL = JsonUtils.getJsonValue(params, "url");
        if (productURL != null && productURL.length() > 0)
            orderInfo.setCallbackUrl(productURL);// 支付成功之后的回调地址

        // count and amount are read as integers, while every other order field stays a string.
        orderInfo.setCount(JsonUtils.getIntValue(params, "count"));
        orderInfo.setAmount(JsonUtils.getIntValue(params, "amount"));
        orderInfo.setGoodsID(JsonUtils.getJsonValue(params, "goodsId"));

        String info = JsonUtils.getJsonValue(params, "extInfo");
        // Only a null value is changed here, to an empty string, so the extras passed to the order
        // are never null.
        if(info == null || info.length() == 0)info = "";
        orderInfo.setExtrasParams(info);

        // 调用pay方法，进行支付
        Payment.getInstance().pay(this.context, orderInfo, roleInfo);
    }

    @Override
    public void onCreate(Activity ctx, Bundle savedInstanceState) {
        // Each lifecycle override calls the base class first and then forwards the same event to
        // Sdk.
        super.onCreate(ctx, savedInstanceState);
        Sdk.getInstance().onCreate(ctx);
    }

    // 界面回调
    @Override
    public void onDestroy(Activity ctx) {
        super.onDestroy(ctx);
        Sdk.getInstance().onDestroy(ctx);
    }

    @Override
    public void onRestart(Activity ctx) {
        super.onRestart(ctx);
        Sdk.getInstance().onRestart(ctx);
    }

    @Override
    public void onStart(Activity ctx) {
        super.onStart(ctx);
        Sdk.getInstance().onStart(ctx);
    }

    @Override
    public void onPause(Activity ctx) {
        super.onPause(ctx);
        Sdk.getInstance().onPause(ctx);
    }

    @Override
    public void onResume(Activity ctx) {
        super.onResume(ctx);
        Sdk.getInstance().onResume(ctx);
    }

    @Override
    public void onStop(Activity ctx) {
        super.onStop(ctx);
        Sdk.getInstance().onStop(ctx);
    }

    @Override
    public void onNewIntent(Activity ctx, Intent intent) {
        super.onNewIntent(ctx, intent);
        // Only the intent is forwarded; the Activity is not passed to Sdk here.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity ctx, int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(ctx, requestCode, resultCode, data);
        // All four values are passed to Sdk unchanged after the base class has seen them.
        Sdk.getInstance().onActivityResult(ctx, requestCode, resultCode, data);
    }

    /**
     * Sends role data with the create flag false; callbackFunc is ignored and no result goes back
     * to the game.
     */
    @Override
    public void setRoleInfo(int msgType, String params, int callbackFunc) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(JsonUtils.getJsonValue(params, "service_id"));
        roleInfo.setServerName(JsonUtils.getJsonValue(params, "server_name"));
        roleInfo.setGameRoleName(JsonUtils.getJsonValue(params, "role_name"));
        roleInfo.setGameRoleID(JsonUtils.getJsonValue(params, "role_id"));
        roleInfo.setGameUserLevel(JsonUtils.getJsonValue(params, "role_level"));
        roleInfo.setVipLevel(JsonUtils.getJsonValue(params, "vip"));
        roleInfo.setGameBalance(JsonUtils.getJsonValue(params, "balance"));
        roleInfo.setPartyName(JsonUtils.getJsonValue(params, "guild_name"));
        // The role creation time is read from ct_long and passed as text without conversion.
        roleInfo.setRoleCreateTime(JsonUtils.getJsonValue(params, "ct_long"));
        roleInfo.setPartyId(JsonUtils.getJsonValue(params, "guild_id"));
        roleInfo.setGameRoleGender(JsonUtils.getJsonValue(params,
                "game_role_gender"));
        roleInfo.setGameRolePower(JsonUtils.getJsonValue(params,
                "game_role_power"));
        roleInfo.setPartyRoleId(JsonUtils
                .getJsonValue(params, "party_role_id"));
        roleInfo.setPartyRoleName(JsonUtils.getJsonValue(params,
                "party_role_name"));
        roleInfo.setProfessionId(JsonUtils.getJsonValue(params,
                "profession_id"));
        roleInfo.setProfession(JsonUtils.getJsonValue(params, "profession"));
        // friend_list is passed through as the string that getJsonValue returns for it.
        roleInfo.setFriendlist(JsonUtils.getJsonValue(params, "friend_list"));
        // 最后一个参数表示是否为创建角色
        User.getInstance().setGameRoleInfo(this.context, roleInfo, false);
    }

    /**
     * Uses the same keys and mapping as setRoleInfo, with the create flag set to true;
     * callbackFunc is ignored here too.
     */
    @Override
    public void roleCreate(int msgType, String params, int callbackFunc) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(JsonUtils.getJsonValue(params, "service_id"));
        roleInfo.setServerName(JsonUtils.getJsonValue(params, "server_name"));
        roleInfo.setGameRoleName(JsonUtils.getJsonValue(params, "role_name"));
        roleInfo.setGameRoleID(JsonUtils.getJsonValue(params, "role_id"));
        roleInfo.setGameUserLevel(JsonUtils.getJsonValue(params, "role_level"));
        roleInfo.setVipLevel(JsonUtils.getJsonValue(params, "vip"));
        roleInfo.setGameBalance(JsonUtils.getJsonValue(params, "balance"));
        roleInfo.setPartyName(JsonUtils.getJsonValue(params, "guild_name"));
        roleInfo.setRoleCreateTime(JsonUtils.getJsonValue(params, "ct_long"));
        roleInfo.setPartyId(JsonUtils.getJsonValue(params, "guild_id"));
        roleInfo.setGameRoleGender(JsonUtils.getJsonValue(params,
                "game_role_gender"));
        roleInfo.setGameRolePower(JsonUtils.getJsonValue(params,
                "game_role_power"));
        roleInfo.setPartyRoleId(JsonUtils
                .getJsonValue(params, "party_role_id"));
        roleInfo.setPartyRoleName(JsonUtils.getJsonValue(params,
                "party_role_name"));
        roleInfo.setProfessionId(JsonUtils.getJsonValue(params,
                "profession_id"));
        roleInfo.setProfession(JsonUtils.getJsonValue(params, "profession"));
        roleInfo.setFriendlist(JsonUtils.getJsonValue(params, "friend_list"));
        // 最后一个参数表示是否为创建角色
        User.getInstance().setGameRoleInfo(this.context, roleInfo, true);
    }

    /**
     * In both paths the choice reaches the game through listenerExitFunc, true to exit and false
     * to stay.
     */
    @Override
    public void askExitGame(final Activity ctx) {
        Logger.d("askExitGame");

        // When the SDK supplies its own exit panel, the result comes back through _exitNotifier.
        // Otherwise the game's dialog below reports the choice directly through listenerExitFunc.
        if(QuickSDK.getInstance().isShowExitDialog()){
            Logger.d("askExitGame show sdk exit panel");
            Sdk.getInstance().exit(ctx);
        } else{
            Logger.d("askExitGame show self exit panel");
            // The local dialog is shown when the SDK has no exit panel of its own, and it is built
            // on the Activity passed in.
            new AlertDialog.Builder(ctx).setTitle("退出")// 设置对话框标题
                    .setMessage("是否退出游戏?")// 设置显示的内容
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {// 添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 确定按钮的响应事件
                            Sdk.getInstance().exit(context);
                            // Sdk exit is called before the game is told, with true, to exit.
                            listenerExitFunc(true);
                        }
                    }).setNegativeButton("取消",// 添加返回按钮
                    new DialogInterface.OnClickListener() {// 响应事件
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only reports false; Sdk exit is not called.
                            listenerExitFunc(false);
                        }
                    }).show();// 显示此对话框
        }
    }

    /**
     * Builds the login success event and sends it under MSG_LOGIN with the saved login id.
     */
    private void _loginSuccess(UserInfo userInfo) {
        Map<String, Object> call = new HashMap<String, Object>();
        call.put("event", "login");
        call.put("msg", "登陆成功");
        call.put("code", CODE_SUCCESS);
        // uid and token come straight from UserInfo; a null userInfo would throw here before
        // anything is sent.
        call.put("uid", userInfo.getUID());
        call.put("token", userInfo.getToken());
        // 下面几个参数，根据具体渠道有的可能会有，有的可能没有
        call.put("nickName", userInfo.getPlatformUsername());
        call.put("userName", userInfo.getUserName());
        // 获取sdk的渠道类型
        String channel = getExtraConfig("");
        // getExtraConfig with an empty key gives the channel type as text, which the game receives
        // as subChannelId.
        call.put("subChannelId", channel);

        try {
            String _result = JsonUtils.buildJsonResut(call);
            listenerNativeCall(PlatformSDK.MSG_LOGIN, _result, _loginCallFunc, true);
            // The reset comes after the send, so an exception leaves the login id in place for the
            // next result.
            _loginCallFunc = PlatformSDK.NOT_CALLBACK;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
