/*
 * Robolectric tests that drive the CSMasterSDK singleton against HuosdkManager and check each
 * outcome through the callback that fired and through Android log lines. Before every test, start
 * hands this test's activity to the SDK and runs onCreate, which also restores it after tests that
 * pass null or call onDestroy. Result records a callback's outcome, and pay() builds a request
 * after waiting out the pay interval. Results are read as soon as each call returns, so the tests
 * rely on the callbacks having already fired by then.
 */
package com.lib.csmaster.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.game.sdk.HuosdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CSMasterSDKTest {
    private final CSMasterSDK sdk = CSMasterSDK.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    /**
     * Keeps whichever callback fired; if both fields are still null, the SDK answered neither way.
     */
    static class Result<T> implements CSMasterCallBack<T> {
        T value;
        CSMasterErrorInfo error;

        public void onSuccess(T t) { value = t; }

        public void onFailed(CSMasterErrorInfo errorInfo) { error = errorInfo; }
    }

    @Before
    public void start() {
        sdk.initGameActivity(activity);
        sdk.onCreate(activity);
    }

    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    static CSMasterPlatformSubUserInfo role() {
        CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
        role.setZoneId("s1");
        role.setRoleId("r7");
        role.setRoleName("Hero");
        role.setGameLevel("12");
        role.setVipLevel("3");
        return role;
    }

    private Result<Bundle> pay(String amount) throws InterruptedException {
        // 3100 ms exceeds the base class's 3000 ms PAY_INTERVAL_MS by 100 ms, so consecutive pay()
        // calls are not refused as too frequent.
        Thread.sleep(3100); // the pay interval
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setAmount(amount);
        payInfo.setCpUserInfo(role());
        Result<Bundle> result = new Result<>();
        sdk.doPayBySDK(activity, payInfo, result);
        return result;
    }

    @Test
    public void startInitialisesTheChannelOnce() {
        assertSame(sdk, CSMasterSDK.getInstance());
        assertTrue(logged("初始化成功"));
        sdk.login(activity, new Result<>());
        assertTrue(logged("direct login false") && logged("float view shown at 500,200"));
    }

    @Test
    public void loginHandsTheUserToTheGameAndShowsTheFloat() {
        Result<CSMasterGotUserInfo> result = new Result<>();
        sdk.login(activity, result);
        // HuosdkManager issues a random UUID as the token, so only its presence is checked.
        assertNotNull(result.value.getToken());
        assertTrue(logged("float view shown"));
    }

    @Test
    public void channelLoginErrorGivesMinus100103AndNoFloat() {
        // A null activity makes HuosdkManager's showLogin take its loginError branch, which the
        // game should see as -100103.
        sdk.initGameActivity(null);
        sdk.onCreate(null);
        Result<CSMasterGotUserInfo> result = new Result<>();
        sdk.login(activity, result);
        assertEquals(-100103, result.error.getCode());
        assertFalse(logged("float view shown"));
    }

    @Test
    public void paidOrderHandsItsOrderIdToTheGame() throws InterruptedException {
        // The flag lives on the HuosdkManager singleton, which is why the finally block turns it
        // off again.
        HuosdkManager.getInstance().setPaysForTest(true);
        try {
            String orderId = pay("6.00").value.getString("key_order_id");
            // The amount string 6.00 reaches showPay as the float 6.0, so the log shows price 6.0
            // next to the order id the game received.
            assertTrue(logged("pay order " + orderId + " price 6.0"));
        } finally {
            HuosdkManager.getInstance().setPaysForTest(false);
        }
    }

    @Test
    public void unpaidOrUncreatedOrderGivesMinus100204AndAQuickRepayIsRefused() throws InterruptedException {
        assertEquals(-100204, pay("6.00").error.getCode());
        // An empty amount fails in onGotOrderInfo with -100201, yet the game is expected to see
        // -100204 here as well.
        assertEquals(-100204, pay("").error.getCode());
        assertFalse(logged("支付操作频繁"));
        // There is no sleep, so this call falls within 3000 ms of the last one: only the refusal
        // log should appear, and neither callback should fire.
        Result<Bundle> again = new Result<>();
        sdk.doPayBySDK(activity, new CSMasterCpPayInfo(), again);
        assertTrue(logged("支付操作频繁"));
        assertTrue(again.value == null && again.error == null);
    }

    @Test
    public void roleReportSendsTheRoleTypeOfEachAction() {
        sdk.submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, role());
        assertTrue(logged("role_type 1 server s1 role r7 Hero level 12 vip 3"));
        // The update time goes in seconds, as on the pay path.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.matches(".* mtime \\d{10}")));
        sdk.submitUserInfo(activity, CSMasterGameAction.CREATE_ROLE, role());
        sdk.submitUserInfo(activity, CSMasterGameAction.LEVEL_UP, role());
        sdk.submitUserInfo(activity, CSMasterGameAction.EXIT_GAME, role());
        // The trailing spaces keep role_type 2 from matching a longer number such as 25; EXIT_GAME
        // is expected to map to 5.
        assertTrue(logged("role_type 2 ") && logged("role_type 3 ") && logged("role_type 5 "));
    }

    @Test
    public void logoutTellsTheKeptSwitchCallbackAndRemovesTheFloat() {
        Result<CSMasterGotUserInfo> switched = new Result<>();
        sdk.setFloatViewSwitchAccountListener(activity, switched);
        // HuosdkManager's logout answers through its logout listener, and the test expects that
        // answer to reach the switch-account callback as the error -1000103.
        sdk.logout(activity, new Result<>());
        assertEquals(-1000103, switched.error.getCode());
        assertTrue(logged("float view removed"));
    }

    @Test
    public void destroyRecyclesTheChannel() {
        // onDestroy should recycle HuosdkManager and clear its activity, so setRoleInfo then takes
        // its submitFail branch.
        sdk.onDestroy(activity);
        sdk.submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, role());
        assertTrue(logged("上报游戏数据失败"));
    }

    @Test
    public void channelFacts() {
        assertEquals("sihao", sdk.getChannelName());
        assertEquals("7.1.0", sdk.getPlatformVersion());
        assertFalse(sdk.hadPlatformQuitUI());
        assertEquals(0, sdk.getConfigKeys().length);
    }
}
