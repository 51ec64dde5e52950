/*
 * Launches U8UnityContext through Robolectric before each test and drives it as Unity's scripts
 * and the platform SDK would, then judges every result by log output alone: UnityPlayer.TAG lines
 * show what Unity's callback objects received, and SuperHelper.TAG lines show what reached the
 * platform. The login, exit and store screens are AlertDialogs, so tests fill and click them
 * through ShadowAlertDialog and then idle the main looper so that work posted by the listeners has
 * run. SuperHelper keeps one static instance and MelraRiaHelper is reached through getInstance, so
 * their state can outlive a test. Tests that need nobody logged in call nobodyLoggedIn first.
 * MelraRiaHelper tests first make it its own callback.
 */
package com.caldavel.jianji3d;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.caldavel.gmsupersdk.base.GMHelper;
import com.melraria.helper.GameApplication;
import com.melraria.helper.MelraRiaHelper;
import com.sdk.helper.SdkManager;
import com.supersdk.presenter.SuperHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job through U8UnityContext as Android launches it from the manifest, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class U8UnityContextTest {
    /**
     * Role report JSON as Unity sends it to submitExtraData, with placeholders for dataType,
     * serverName and roleCreateTime; for example String.format(ROLE, 3, "S7", "1700000000") is an
     * enterserver report for server 7, and dataType 1 with a gmshop_N server name opens a store
     * instead.
     */
    private static final String ROLE = "{\"dataType\":%d,\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
            + "\"serverID\":7,\"serverName\":\"%s\",\"moneyNum\":0,\"roleCreateTime\":\"%s\"}";
    /**
     * An order as Unity sends it to pay; the tests expect extension to become game_order_sn and
     * productDesc to become remark. Renaming the vip key makes the order incomplete, so it reaches
     * nobody.
     */
    private static final String ORDER = "{\"productId\":\"p6\",\"productName\":\"60 gems\",\"productDesc\":\"gems\","
            + "\"price\":6,\"buyNum\":1,\"coinNum\":60,\"serverId\":\"7\",\"serverName\":\"S7\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":12,\"payNotifyUrl\":\"\",\"vip\":\"0\",\"extension\":\"order-1\"}";

    /**
     * Kept so that tests can drive later lifecycle steps (pause, stop, destroy, configuration
     * change) after setup.
     */
    private ActivityController<U8UnityContext> controller;
    private U8UnityContext game;

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible, so every test begins with a
        // resumed activity and activity_creat already logged.
        controller = Robolectric.buildActivity(U8UnityContext.class).setup();
        game = controller.get();
    }

    /** The messages logged under the tag that start with the prefix, the prefix cut off, in order. */
    private static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps entries in the order they were logged, so get(0) is the first matching
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /** What Unity's callback object received for that method. */
    private static List<String> u8(String callback) {
        // UnitySendMessage logs "object.method: message", so cutting this prefix leaves only the
        // message; a list holding "" means one call whose message was empty.
        return logs(UnityPlayer.TAG, U8UnityContext.CALLBACK_GAMEOBJECT_NAME + "." + callback + ": ");
    }

    private static List<JSONObject> javaCallBacks() throws Exception {
        // Idled first so that any JavaCallBack still queued on the main thread is sent before the
        // logs are read; each message must be valid JSON or the parse throws.
        shadowOf(getMainLooper()).idle();
        List<JSONObject> messages = new ArrayList<>();
        for (String message : logs(UnityPlayer.TAG, "SDKGameObj.JavaCallBack: ")) {
            messages.add(new JSONObject(message));
        }
        return messages;
    }

    /** What the platform stand-in logged: its lifecycle calls and the records it got. */
    private static List<String> platform(String call) {
        // Matching is by prefix with the colon kept, so platform("pay") returns text such as ":
        // SupersdkPay{...}", and tests check it with contains.
        return logs(SuperHelper.TAG, call);
    }

    private static AlertDialog dialog() {
        // Returns the last dialog shown even after it is dismissed, which is why tests can check
        // isShowing after a click.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        // Runs whatever the button's listener posted to the main thread before the test reads the
        // logs.
        shadowOf(getMainLooper()).idle();
    }

    private void logIn(String account) {
        // SuperHelper answers Login with login_success, carrying the typed account as
        // super_user_id and a random UUID as the token.
        game.login();
        ((EditText) shadowOf(dialog()).getView()).setText(account);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    /** Logs out whoever an earlier test left logged in on the platform, and forgets the logs. */
    private static void nobodyLoggedIn() {
        SuperHelper.geApi().logoutFromMenu();
        // Cleared after the logout, because logoutFromMenu tells any registered listener and that
        // logout callback would otherwise count in this test.
        ShadowLog.reset();
    }

    // ---- the jobs ----

    @Test
    public void startCreatesTheApplicationAndJoinsTheAdapterAndCallback() {
        // The manifest's application class is expected to be GameApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(game, UnityPlayer.currentActivity);
        // activity_creat is logged once per launch, which ties SuperHelper to this activity for
        // its dialogs.
        assertEquals(1, platform("activity_creat").size());
        // geApi stays null until GMHelper.init runs, so a non-null value shows startup initialised
        // the store module.
        assertTrue(GMHelper.geApi() != null);

        // SdkManager's exitGame is expected to reach the platform's exit dialog, and its
        // onCallback with event pay and state 1 to reach Unity's pay callback with an empty
        // message.
        SdkManager.getInstance().exitGame();
        assertTrue(dialog().isShowing());
        SdkManager.getInstance().onCallback("{\"event\":\"pay\",\"state\":1}");
        assertEquals(Arrays.asList(""), u8(U8UnityContext.CALLBACK_PAY));
    }

    @Test
    public void lifecycleIsForwardedToThePlatform() {
        // Pause, stop and resume run more than once here, so the loop below only checks that each
        // forwarded call was logged at least once.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent("again"));
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        controller.restoreInstanceState(state);
        // Called directly because ActivityController has no step for permission or activity
        // results.
        game.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
        game.onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        for (String call : new String[] {"activity_start", "activity_resume", "activity_pause", "activity_stop",
                "activity_restart", "activity_newIntent", "activity_configurationChanged",
                "activity_save_instance_state", "activity_restore_instance_state",
                "activity_RequestPermissionsResult", "activity_Result", "activity_destroy"}) {
            assertFalse(call, platform(call).isEmpty());
        }
    }

    @Test
    public void loginSendsTheUsersId() throws Exception {
        logIn("alice");
        // The first login callback is JSON: isSuc true, userID taken from the account typed as
        // super_user_id, and the non-empty UUID token.
        JSONObject login = new JSONObject(u8(U8UnityContext.CALLBACK_LOGIN).get(0));
        assertTrue(login.getBoolean("isSuc"));
        assertEquals("alice", login.getString("userID"));
        assertFalse(login.getString("token").isEmpty());
    }

    @Test
    public void logoutSendsOnLogout() {
        logIn("alice");
        // SuperHelper.logout succeeds only while someone is logged in, which logIn just ensured;
        // Unity's logout callback then gets an empty message.
        game.logout();
        assertEquals(Arrays.asList(""), u8(U8UnityContext.CALLBACK_LOGOUT));
    }

    @Test
    public void logoutFromThePlatformSendsOnLogout() {
        logIn("alice");
        // A logout started by the platform's menu reaches Unity through the listener registered
        // with register_logoutListen, with the same empty message as a logout the game starts.
        SuperHelper.geApi().logoutFromMenu();
        assertEquals(Arrays.asList(""), u8(U8UnityContext.CALLBACK_LOGOUT));
    }

    @Test
    public void roleReportsReachThePlatformWithTheRolesFields() {
        // dataType 2, 3 and 4 are expected to become role_type createrole, enterserver and
        // levelup, in that order, with roleCreateTime passed on as power_value.
        game.submitExtraData(String.format(ROLE, 2, "S7", "1700000000"));
        game.submitExtraData(String.format(ROLE, 3, "S7", "1700000000"));
        game.submitExtraData(String.format(ROLE, 4, "S7", "1700000000"));
        List<String> roles = platform("setData");
        assertEquals(3, roles.size());
        String[] events = {"createrole", "enterserver", "levelup"};
        for (int i = 0; i < 3; i++) {
            // One contiguous substring is checked, so the fields must keep GameInfor.toString's
            // order.
            assertTrue(roles.get(i), roles.get(i).contains("role_type=" + events[i] + ", service_name=S7, service_id=7, "
                    + "role_id=r1, role_name=Hero, role_level=12"));
            assertTrue(roles.get(i).contains("power_value=1700000000"));
        }
    }

    @Test
    public void storeTopUpSendsGmOpenRecharge() {
        // dataType 1 with server name gmshop_1 opens the GMStore store instead of reporting to the
        // platform; its Top up sends gm_open_recharge on the pay callback.
        game.submitExtraData(String.format(ROLE, 1, "gmshop_1", ""));
        assertEquals("GMStore", String.valueOf(shadowOf(dialog()).getTitle()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("gm_open_recharge"), u8(U8UnityContext.CALLBACK_PAY));
    }

    @Test
    public void payGivesThePlatformTheOrderAndUnpaidFails() {
        // SuperHelper answers unpaid unless setPaid(true) was called, so this order ends on the
        // pay-failed callback with an empty message and nothing on the pay callback.
        game.pay(ORDER);
        String order = platform("pay").get(0);
        // price 6 shows as money=6.0 because SupersdkPay holds money as a float; productId becomes
        // good_id and buyNum becomes count.
        assertTrue(order, order.contains("game_order_sn=order-1, good_id=p6, good_name=60 gems, money=6.0, count=1"));
        assertTrue(order, order.contains("remark=gems, role_id=r1, role_name=Hero, role_level=12, service_id=7, service_name=S7"));
        assertEquals(Arrays.asList(""), u8(U8UnityContext.CALLBACK_PAY_FAILED));
        assertTrue(u8(U8UnityContext.CALLBACK_PAY).isEmpty());
    }

    @Test
    public void exitAsksToConfirmAndCancelKeepsTheGame() {
        // Cancel on the Exit dialog calls LogoutGameListen.cancel; the dialog closes and the game
        // keeps running.
        game.exit();
        assertEquals("Exit", String.valueOf(shadowOf(dialog()).getTitle()));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());

        // The back key is consumed (onKeyDown returns true) and opens the same Exit dialog instead
        // of finishing the activity.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog().isShowing());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
    }

    @Test
    public void serverSelectionAsksThePlatformAndSendsCode16() throws Exception {
        // MelraRiaHelper answers through the callback it was given; making it its own callback
        // sends replies to SDKGameObj.JavaCallBack, where javaCallBacks reads them.
        MelraRiaHelper.getInstance().setCallBack(MelraRiaHelper.getInstance());
        // extFunc 5000 with a server name and id asks SuperHelper.canEnter, which always answers
        // true, and the reply is JSON with code 16 and enter true.
        MelraRiaHelper.getInstance().extFunc(5000, "{\"serverName\":\"S7\",\"serverId\":\"7\"}");
        assertTrue(platform("canEnter").get(0).contains("service_name=S7, service_id=7"));
        JSONObject answer = javaCallBacks().get(0);
        assertEquals(16, answer.getInt("code"));
        assertTrue(answer.getBoolean("enter"));
    }

    @Test
    public void melraRiaHelperAsCallbackSendsJavaCallBackCodes() throws Exception {
        MelraRiaHelper.getInstance().setCallBack(MelraRiaHelper.getInstance());
        // Expected replies, in order: code 4 for the login, with data.account "bob", code 11 for
        // the logout, and code 2 for the Top up click in the gmshop_3 store; the store-opening
        // role report adds no reply of its own.
        logIn("bob");
        game.logout();
        game.submitExtraData(String.format(ROLE, 1, "gmshop_3", ""));
        click(AlertDialog.BUTTON_POSITIVE);

        List<JSONObject> messages = javaCallBacks();
        assertEquals(4, messages.get(0).getInt("code"));
        assertEquals("bob", messages.get(0).getJSONObject("data").getString("account"));
        assertEquals(11, messages.get(1).getInt("code"));
        assertEquals(2, messages.get(2).getInt("code"));
        assertEquals(3, messages.size());
    }

    @Test
    public void tipFromUnityIsLoggedOnTheMainThread() throws Exception {
        // onReceiveMsg runs on another thread, as Unity's scripts would call it; the tip is absent
        // until the main looper runs, so it must be posted to the main thread rather than logged
        // in place.
        Thread unity = new Thread(() -> MelraRiaHelper.getInstance().onReceiveMsg("{\"event\":\"tip\",\"msg\":\"hello\"}"));
        unity.start();
        unity.join();
        assertTrue(logs("MelraRiaHelper", "hello").isEmpty());
        shadowOf(getMainLooper()).idle();
        assertFalse(logs("MelraRiaHelper", "hello").isEmpty());
    }

    @Test
    public void deviceQueriesReadAndroid() {
        // Registers 2000 total, 1500 free and 1000 available blocks for the data directory; the
        // expected size, 1000 times BLOCK_SIZE, shows that available blocks are counted, not free
        // ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, 1500, 1000);
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, game.GetAvailableInternalMemorySize());

        BatteryManager battery = (BatteryManager) game.getSystemService(Context.BATTERY_SERVICE);
        // getBatteryLevel is expected to return BATTERY_PROPERTY_CAPACITY unchanged, here 42.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        assertEquals(42, MelraRiaHelper.getInstance().getBatteryLevel());
    }

    // ---- the rules and error paths ----

    @Test
    public void cancelledLoginAndLogoutWithNobodyFail() throws Exception {
        // Nobody may be logged in here, or the logout below would succeed.
        nobodyLoggedIn();
        game.login();
        // Cancel gives login_defeat, which reaches Unity as a login callback with isSuc false.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(new JSONObject(u8(U8UnityContext.CALLBACK_LOGIN).get(0)).getBoolean("isSuc"));

        // With nobody logged in, SuperHelper answers logout_defeat: Unity gets no logout callback,
        // and the failure tip is logged under MelraRiaHelper once the looper runs.
        game.logout();
        shadowOf(getMainLooper()).idle();
        assertTrue(u8(U8UnityContext.CALLBACK_LOGOUT).isEmpty());
        assertFalse(logs("MelraRiaHelper", "退出失败，请重试").isEmpty());
    }

    @Test
    public void paidOrderSucceedsAndIncompleteMessagesReachNobody() {
        // Reset in finally because SuperHelper keeps one static instance, and a paid flag left on
        // would make later orders succeed.
        SuperHelper.geApi().setPaid(true);
        try {
            game.pay(ORDER);
        } finally {
            SuperHelper.geApi().setPaid(false);
        }
        assertEquals(Arrays.asList(""), u8(U8UnityContext.CALLBACK_PAY));

        ShadowLog.reset();
        // An order without vip, a role report without moneyNum and one with a 13-digit
        // roleCreateTime are each expected to reach neither the platform nor Unity.
        game.pay(ORDER.replace("\"vip\"", "\"vipLevel\""));
        game.submitExtraData(String.format(ROLE, 3, "S7", "").replace("moneyNum", "money"));
        game.submitExtraData(String.format(ROLE, 3, "S7", "1700000000000"));
        assertTrue(platform("pay").isEmpty());
        assertTrue(platform("setData").isEmpty());
        assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).isEmpty());
    }

    @Test
    public void submitExtraDataRules() {
        // Each gmshop_N opens the store named next to it; only ResourcesStore lacks Top up, and
        // GMHelper adds that button only when a listener is given.
        String[][] stores = {{"gmshop_1", "GMStore"}, {"gmshop_2", "ResourcesStore"}, {"gmshop_3", "SuperDiscount"}};
        for (String[] store : stores) {
            game.submitExtraData(String.format(ROLE, 1, store[0], ""));
            assertEquals(store[1], String.valueOf(shadowOf(dialog()).getTitle()));
            // AlertDialog hides a button that was never set (GONE), so VISIBLE tells whether Top
            // up was added.
            boolean topUp = dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE;
            assertEquals(store[0], !store[0].equals("gmshop_2"), topUp);
        }

        // An unknown dataType such as 9 reports nothing, and an empty roleCreateTime is reported
        // as power_value 0, the last field before the brace.
        game.submitExtraData(String.format(ROLE, 9, "S7", ""));
        assertTrue(platform("setData").isEmpty());
        game.submitExtraData(String.format(ROLE, 3, "S7", ""));
        assertTrue(platform("setData").get(0).contains("power_value=0}"));
    }

    @Test
    public void melraRiaHelperCallbackRules() throws Exception {
        nobodyLoggedIn();
        MelraRiaHelper.getInstance().setCallBack(MelraRiaHelper.getInstance());
        game.login();
        click(AlertDialog.BUTTON_NEGATIVE);
        game.logout();
        // These five actions are expected to give exactly three JavaCallBack replies: code 14
        // first, then one without a code whose data.state is 0, then a bare {}.
        MelraRiaHelper.getInstance().onCallback("{\"event\":\"other\"}");
        MelraRiaHelper.getInstance().onCallback("{\"state\":1}");
        MelraRiaHelper.getInstance().extFunc(99, "{}");

        List<JSONObject> messages = javaCallBacks();
        assertEquals(14, messages.get(0).getInt("code"));
        assertFalse(messages.get(1).has("code"));
        assertEquals(0, messages.get(1).getJSONObject("data").getInt("state"));
        assertEquals("{}", messages.get(2).toString());
        assertEquals(3, messages.size());
        // None of these calls opened a store, since GMHelper logged nothing.
        assertTrue(ShadowLog.getLogsForTag(GMHelper.TAG).isEmpty());
    }
}
