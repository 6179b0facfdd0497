// Stand-in for the sihao channel SDK (HuosdkManager), with no UI and no server.
package com.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.domain.*;
import com.game.sdk.listener.*;

import java.util.UUID;

public class HuosdkManager {
    private static final String TAG = "HuosdkManager";
    private static HuosdkManager instance;
    private static int loginCount;
    private Activity activity;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private boolean directLogin;
    private int floatX, floatY;
    private boolean paysForTest;

    public static synchronized HuosdkManager getInstance() {
        if (instance == null) {
            instance = new HuosdkManager();
        }
        return instance;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        this.activity = activity;
        if (activity == null) {
            listener.initError("-1", "no activity");
        } else {
            listener.initSuccess("200", "ok");
        }
    }

    public void addLoginListener(OnLoginListener listener) { loginListener = listener; }

    public void addLogoutListener(OnLogoutListener listener) { logoutListener = listener; }

    public void setDirectLogin(boolean directLogin) { this.directLogin = directLogin; }

    public void setFloatInitXY(int x, int y) {
        floatX = x;
        floatY = y;
    }

    public void showLogin(boolean showLogin) {
        if (loginListener == null) {
            return;
        }
        if (activity == null) {
            loginListener.loginError(new LoginErrorMsg(-1, "sdk not initialised"));
            return;
        }
        Log.i(TAG, "login, direct login " + directLogin);
        LogincallBack callBack = new LogincallBack();
        callBack.mem_id = "mem" + (++loginCount);
        callBack.user_token = UUID.randomUUID().toString();
        loginListener.loginSuccess(callBack);
    }

    public void showFloatView() { Log.i(TAG, "float view shown at " + floatX + "," + floatY); }

    public void removeFloatView() { Log.i(TAG, "float view removed"); }

    // billing stand-in: unpaid unless a test sets it
    public void setPaysForTest(boolean pays) { paysForTest = pays; }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        Log.i(TAG, "pay order " + param.getCp_order_id() + " price " + param.getProduct_price());
        if (paysForTest) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg(-1, "not paid"));
        }
    }

    public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        if (activity == null) {
            callBack.submitFail("sdk not initialised");
            return;
        }
        Log.i(TAG, "role_type " + roleInfo.getRole_type() + " server " + roleInfo.getServer_id() + " role " + roleInfo.getRole_id()
                + " " + roleInfo.getRole_name() + " level " + roleInfo.getRole_level() + " vip " + roleInfo.getRole_vip()
                + " mtime " + roleInfo.getRolelevel_mtime());
        callBack.submitSuccess();
    }

    public void logout() {
        if (logoutListener != null) {
            logoutListener.logoutSuccess(3, "200", "logged out");
        }
    }

    public void recycle() {
        activity = null;
        loginListener = null;
        logoutListener = null;
    }
}
