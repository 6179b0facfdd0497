/*
 * Adapts the channel SDK reached through HuosdkManager to the CSMasterBaseSDK contract, as a
 * lazily created singleton. initGameActivity must run before onCreate, because it assigns
 * sdkManager, which onCreate and every later call dereference. onCreate initialises the channel
 * SDK and registers the login and logout listeners; login and logout then only open the channel
 * UI, and results come back through those listeners into the inherited loginCallBack or the stored
 * switchCallBack. Payment first asks the base class for an order through onGotOrderInfo, then
 * opens the channel payment for that order and reports to the inherited payCallBack. Role events
 * are turned into numeric role types and reported through setRoleInfo.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

import java.util.HashMap;
import java.util.Map;

public class CSMasterSDK extends CSMasterBaseSDK{
    private static CSMasterSDK masterSDK;
    private final String CHANNEL_NAME="sihao";
    /**
     * Channel SDK handle; it stays null until initGameActivity runs.
     */
    private HuosdkManager sdkManager;
    private CSMasterCpPayInfo mPayInfo;
    /**
     * Set by setFloatViewSwitchAccountListener; the logout listener reports to it only when it is
     * non-null.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
    /**
     * Order from the latest successful onGotOrderInfo; the payment success handler reads its order
     * id from here.
     */
    private CSMasterGotPayInfo gotPayInfo;
    /**
     * 获取sdk实例，单例模式
     */
    public static CSMasterSDK getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (masterSDK == null) {
            synchronized (CSMasterSDK.class) {
                if (masterSDK == null) {
                    masterSDK = new CSMasterSDK();
                }
            }
        }
        return masterSDK;
    }


    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        // Assigned here rather than in onCreate, so onCreate must follow this call or initSdk
        // throws a NullPointerException.
        sdkManager = HuosdkManager.getInstance();
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Uses the inherited mActivity set by super.initGameActivity, not the context argument.
        // The init result is only logged, so later calls go ahead even after initError.
        sdkManager.initSdk(mActivity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                //初始化成功
                Log.e("libMaster", "初始化成功");
            }

            @Override
            public void initError(String code, String msg) {
                //初始化失败
                Log.e("libMaster", "初始化失败"+msg);
            }
        });
        //登录与游戏业务状态监听
        addListeners();
        //设置是否开启免登
        sdkManager.setDirectLogin(false);
        //设置Float距离屏幕左边和顶部距离，单位px
        sdkManager.setFloatInitXY(500, 200);
    }


    @Override
    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        // super.login stores callBack as loginCallBack. The result arrives later through the login
        // listener registered in addListeners.
        super.login(context, callBack);

        sdkManager.showLogin(true);
    }

    @Override
    public void doPayBySDK(Context context, CSMasterCpPayInfo masterCpPayInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
        // Payment goes ahead only when timeOut(startTime) returns true; otherwise the request is
        // dropped with just a log entry and masterPayCallBack is never called.
        if (timeOut(startTime)) {
            // Runs before channelPay, whose callbacks report through the inherited payCallBack
            // rather than through masterPayCallBack.
            super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);
            this.mPayInfo=masterCpPayInfo;
            channelPay(masterCpPayInfo);
        } else {
            Log.e("libMaster", "支付操作频繁");
        }
    }

    private void channelPay(final CSMasterCpPayInfo masterCpPayInfo) {
        // Passed empty: no channel-specific fields are added when requesting the order.
        Map<String, Object> paymap = new HashMap<>();
        onGotOrderInfo(mActivity, getChannelName(), masterCpPayInfo, paymap, new CSMasterCallBack<CSMasterGotPayInfo>() {
            public void onSuccess(CSMasterGotPayInfo csMasterGotPayInfo) {
                gotPayInfo=csMasterGotPayInfo;
                CustomPayParam customPayParam = new CustomPayParam();
                initParam(customPayParam, masterCpPayInfo, csMasterGotPayInfo);
                sdkManager.showPay(customPayParam, new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                        Bundle bundle = new Bundle();
                        // The caller receives the order id under key_order_id, read from the
                        // shared gotPayInfo field set when the order arrived.
                        bundle.putString("key_order_id", gotPayInfo.getOrderId());
                        payCallBack.onSuccess(bundle);
                    }
                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        Log.e("libMaster", " pay faile:" + paymentErrorMsg);
                        // Channel payment errors reuse the order-creation code and message, so the
                        // caller cannot tell the two failures apart from the error info.
                        payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
                    }
                });
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
            }
        });
    }

    private void initParam(CustomPayParam payParam, CSMasterCpPayInfo masterCpPayInfo, CSMasterGotPayInfo csMasterGotPayInfo) {
        payParam.setCp_order_id(csMasterGotPayInfo.getOrderId());
        // The amount string is parsed as a float, e.g. "6" gives 6.0 and "6.50" gives 6.5; a
        // non-numeric or null amount throws here, before showPay, and no pay callback fires.
        payParam.setProduct_price(Float.parseFloat(masterCpPayInfo.getAmount()));
        // One unit per purchase, so product_price carries the whole amount.
        payParam.setProduct_count(1);
        payParam.setProduct_id(masterCpPayInfo.getProductId());
        payParam.setProduct_name(masterCpPayInfo.getProductName());
        payParam.setProduct_desc(masterCpPayInfo.getProductName());
        payParam.setExchange_rate( 10);//此参数选填，但需要和自己服务端设置的参数一致
        // The currency name is taken from the product name without its count.
        payParam.setCurrency_name(masterCpPayInfo.getProductNameNoCount());
        payParam.setExt(csMasterGotPayInfo.getExt());

        RoleInfo roleInfo = new RoleInfo();
        // The empty-string concatenation turns the creation time into a String whatever its type.
        roleInfo.setRolelevel_ctime(""+masterCpPayInfo.getCpUserInfo().getRoleCTime());
        // Modification time in whole seconds: integer division turns 12345678 ms into 12345.
        roleInfo.setRolelevel_mtime(""+System.currentTimeMillis()/1000);
        roleInfo.setParty_name("");
        roleInfo.setRole_balence(Float.valueOf("0"));
        roleInfo.setRole_id(masterCpPayInfo.getCpUserInfo().getRoleId());
        roleInfo.setRole_level(Integer.valueOf(masterCpPayInfo.getCpUserInfo().getGameLevel()));
        roleInfo.setRole_name(masterCpPayInfo.getCpUserInfo().getRoleName());
        roleInfo.setRole_vip(Integer.valueOf(masterCpPayInfo.getCpUserInfo().getVipLevel()));
        roleInfo.setServer_id(masterCpPayInfo.getZoneId());
        roleInfo.setServer_name(masterCpPayInfo.getZoneName());
        payParam.setRoleinfo(roleInfo);
    }

    @Override
    public void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo masterSubUserInfo) {
        super.submitUserInfo(context, gameAction, masterSubUserInfo);

        // CREATE_ROLE maps to 2, LEVEL_UP to 3, ENTER_SERVER to 1, and any other action, including
        // null, to 5.
        if (gameAction == CSMasterGameAction.CREATE_ROLE) {
            //创建角色
            sendExtraData(masterSubUserInfo, 2);
        } else if (gameAction == CSMasterGameAction.LEVEL_UP) {
            //等级提升
            sendExtraData(masterSubUserInfo, 3);
        } else if (gameAction == CSMasterGameAction.ENTER_SERVER) {
            //进入游戏
            sendExtraData(masterSubUserInfo, 1);
        } else {
            //其他行为
            sendExtraData(masterSubUserInfo, 5);
        }
    }

    /**
     * Builds the same role fields as initParam, plus the role type, but takes them from the
     * submitted user info instead of a pay request.
     */
    private void sendExtraData(CSMasterPlatformSubUserInfo userInfo, int roleType) {   //额外角色信息
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_type(roleType);
        roleInfo.setServer_id(userInfo.getZoneId());
        roleInfo.setServer_name(userInfo.getZoneName());
        roleInfo.setRole_id(userInfo.getRoleId());
        roleInfo.setRole_name(userInfo.getRoleName());
        roleInfo.setParty_name("");
        roleInfo.setRole_level(Integer.valueOf(userInfo.getGameLevel()));
        roleInfo.setRole_vip(Integer.valueOf(userInfo.getVipLevel()));
        roleInfo.setRole_balence(Float.valueOf("0"));
        roleInfo.setRolelevel_ctime(""+userInfo.getRoleCTime());
        roleInfo.setRolelevel_mtime(""+System.currentTimeMillis()/1000);
        // The outcome is only logged; submitUserInfo returns before it is known and reports
        // nothing to the game.
        sdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                Log.i("libMaster", "上报游戏数据成功");
            }

            @Override
            public void submitFail(String msg) {
                Log.i("libMaster", "上报游戏数据失败:" + msg);
            }
        });
    }

    @Override
    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.setFloatViewSwitchAccountListener(context, callBack);
        this.switchCallBack = callBack;
    }

    @Override
    public void logout(Context context, CSMasterCallBack<String> callBack) {
        // Neither super.logout nor callBack is called; the result arrives only through the logout
        // listener, which notifies switchCallBack.
        sdkManager.logout();
    }


    @Override
    public void onDestroy(Context context) {
        // The base class is torn down first, then the channel SDK releases its resources.
        super.onDestroy(context);
        sdkManager.recycle();
    }

    private void addListeners() {
        sdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(final LogincallBack loginResult) {
                HashMap<String, String> map = new HashMap<>();
                // The channel's member id and token go to the base class under memId and userToken
                // for verification.
                map.put("memId", loginResult.mem_id);
                map.put("userToken", loginResult.user_token);
                onGotUserInfo(mActivity, getChannelName(), map, new CSMasterCallBack<CSMasterGotUserInfo>() {
                    @Override
                    public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                        loginCallBack.onSuccess(csMasterGotUserInfo);
                        // The float view is shown only after verification succeeds, not on the
                        // channel's own loginSuccess.
                        sdkManager.showFloatView();
                    }
                    @Override
                    public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                        loginCallBack.onFailed(masterErrorInfo);
                    }
                });
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Log.e("libMaster", "" + loginErrorMsg);
                // The channel's error detail is only logged; the caller always gets the fixed code
                // -100103.
                loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
            }
        });

        // 退出监听
        sdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                // Types 1, 2 and 3 are handled the same way: remove the float view and report the
                // user as invalid with -1000103. Any other type does nothing.
                if (type == 1) {
                    sdkManager.removeFloatView();
                    if (switchCallBack != null) {
                        switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                    }
                }
                if (type == 2) {
                    sdkManager.removeFloatView();
                    if (switchCallBack != null) {
                        switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                    }
                }
                if (type == 3) {//注销成功
                    sdkManager.removeFloatView();
                    if (switchCallBack != null) {
                        switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                    }
                }
            }

            @Override
            public void logoutError(int type, String code, String msg) {

                //退出失败
                Log.e("libMaster", "msg:" + msg);
            }
        });
    }

    @Override
    public boolean hadPlatformQuitUI() {
        // Returning false tells the base class the channel supplies no quit dialog of its own.
        return false;
    }

    @Override
    public String[] getConfigKeys() {
        // No configuration keys are needed for this channel.
        return new String[0];
    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getPlatformVersion() {
        // A fixed version string, returned unchanged on every call.
        return "7.1.0";
    }
}
