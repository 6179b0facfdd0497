// Stand-in for the CSMaster base SDK's channel base class; its login and order server answer locally.
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.Map;

public abstract class CSMasterBaseSDK {
    private static final long PAY_INTERVAL_MS = 3000;
    private static int orderCount;
    protected Activity mActivity;
    protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
    protected CSMasterCallBack<Bundle> payCallBack;
    protected long startTime;

    public void initGameActivity(Activity activity) {
        mActivity = activity;
    }

    public void onCreate(Context context) {
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        loginCallBack = callBack;
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        payCallBack = callBack;
        startTime = System.currentTimeMillis();
    }

    public void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo subUserInfo) {
    }

    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
    }

    public void onDestroy(Context context) {
    }

    public abstract void logout(Context context, CSMasterCallBack<String> callBack);

    public abstract boolean hadPlatformQuitUI();

    public abstract String[] getConfigKeys();

    public abstract String getChannelName();

    public abstract String getPlatformVersion();

    protected boolean timeOut(long startTime) {
        return System.currentTimeMillis() - startTime >= PAY_INTERVAL_MS;
    }

    /** The master server's login check and, below, its order server. */
    protected void onGotUserInfo(Activity activity, String channelName, Map<String, String> params, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        String memId = params.get("memId");
        String userToken = params.get("userToken");
        if (TextUtils.isEmpty(memId) || TextUtils.isEmpty(userToken)) {
            callBack.onFailed(new CSMasterErrorInfo(-100102, "no user"));
        } else {
            callBack.onSuccess(new CSMasterGotUserInfo(memId, userToken));
        }
    }

    protected void onGotOrderInfo(Activity activity, String channelName, CSMasterCpPayInfo payInfo, Map<String, Object> params, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        if (TextUtils.isEmpty(payInfo.getAmount())) {
            callBack.onFailed(new CSMasterErrorInfo(-100201, "no amount"));
            return;
        }
        String orderId = channelName + System.currentTimeMillis() + "-" + (++orderCount);
        callBack.onSuccess(new CSMasterGotPayInfo(orderId, payInfo.getProductId() + "|" + payInfo.getAmount()));
    }
}
