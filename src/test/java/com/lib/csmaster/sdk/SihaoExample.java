/*
 * Runs the whole game-side flow once and prints each callback's outcome beside the SDK's log
 * lines, without asserting anything. The calls run in this order: activity and onCreate first, the
 * switch-account listener before login, role reports before paying, and logout and then onDestroy
 * last.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's part: mvn -B -q test -Dtest=SihaoExample */
@RunWith(RobolectricTestRunner.class)
public class SihaoExample {
    /**
     * Returns a callback that prints the user id and token for a logged-in user and the plain
     * value for any other result, prefixed with what.
     */
    static <T> CSMasterCallBack<T> print(String what) {
        return new CSMasterCallBack<T>() {
            public void onSuccess(T t) {
                CSMasterGotUserInfo user = t instanceof CSMasterGotUserInfo ? (CSMasterGotUserInfo) t : null;
                System.out.println(what + ": " + (user == null ? t : "user " + user.getUserId() + ", token " + user.getToken()));
            }

            public void onFailed(CSMasterErrorInfo error) {
                System.out.println(what + " failed: " + error.getCode() + " " + error.getMsg());
            }
        };
    }

    @Test
    public void playTheGame() {
        // Sends Robolectric's captured log lines to the console so they interleave with the
        // printed results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        CSMasterSDK sdk = CSMasterSDK.getInstance();
        sdk.initGameActivity(activity);
        sdk.onCreate(activity);
        sdk.setFloatViewSwitchAccountListener(activity, print("switch account"));
        sdk.login(activity, print("login"));

        CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
        role.setZoneId("1");
        role.setRoleId("10001");
        role.setRoleName("Knight");
        role.setGameLevel("1");
        role.setVipLevel("0");
        sdk.submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, role);
        // The same role object is reused, so only its level changes before the LEVEL_UP report.
        role.setGameLevel("2");
        sdk.submitUserInfo(activity, CSMasterGameAction.LEVEL_UP, role);

        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setAmount("6.00");
        payInfo.setProductId("gems60");
        payInfo.setCpUserInfo(role);
        // HuosdkManager's paysForTest is left off, so this pay is expected to fail as unpaid.
        sdk.doPayBySDK(activity, payInfo, print("pay"));
        // This call is sent with no wait, inside the 3000 ms pay interval, so it is expected to be
        // refused as too frequent with no callback.
        sdk.doPayBySDK(activity, payInfo, print("second pay"));

        sdk.logout(activity, print("logout"));
        sdk.onDestroy(activity);
    }
}
