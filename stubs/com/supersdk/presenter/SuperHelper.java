// Stand-in for the platform SDK (a sign-in and billing service that can't be had here). It has only
// the members the project calls, and answers through the listeners handed in, as the real SDK's
// own screens would: its login and exit screens are plain dialogs, and its billing always answers
// unpaid unless a test's own call has set it to pay.
package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class SuperHelper {
    public static final String TAG = "SuperHelper";
    private static SuperHelper api;

    private Activity activity;
    private LogoutListen logoutListen;
    private String loggedInUser;
    private boolean paid;

    public static synchronized SuperHelper geApi() {
        if (api == null) {
            api = new SuperHelper();
            Log.i(TAG, "started");
        }
        return api;
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        Log.i(TAG, "activity_creat");
    }

    public void activity_start() { Log.i(TAG, "activity_start"); }
    public void activity_restart() { Log.i(TAG, "activity_restart"); }
    public void activity_resume() { Log.i(TAG, "activity_resume"); }
    public void activity_pause() { Log.i(TAG, "activity_pause"); }
    public void activity_stop() { Log.i(TAG, "activity_stop"); }
    public void activity_destroy() { Log.i(TAG, "activity_destroy"); }
    public void activity_newIntent(Intent intent) { Log.i(TAG, "activity_newIntent"); }
    public void activity_Result(int requestCode, int resultCode, Intent data) { Log.i(TAG, "activity_Result"); }
    public void activity_save_instance_state(Bundle outState) { Log.i(TAG, "activity_save_instance_state"); }
    public void activity_restore_instance_state(Bundle savedInstanceState) { Log.i(TAG, "activity_restore_instance_state"); }
    public void activity_configurationChanged(Configuration newConfig) { Log.i(TAG, "activity_configurationChanged"); }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "activity_RequestPermissionsResult");
    }

    /** Keeps the listener told of logouts the platform's own menu starts. */
    public void register_logoutListen(LogoutListen listen) {
        logoutListen = listen;
    }

    /** The login screen: an account field, Login and Cancel. */
    public void login(final LoginListen listen) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Login")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    try {
                        String typed = account.getText().toString();
                        JSONObject user = new JSONObject();
                        user.put("super_user_id", typed);
                        user.put("token", UUID.randomUUID().toString());
                        loggedInUser = typed;
                        listen.login_success(user.toString());
                    } catch (JSONException e) {
                        listen.defeat(e.getMessage());
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> listen.login_defeat("cancelled"))
                .show();
    }

    public void logout(LogoutListen listen) {
        if (loggedInUser == null) {
            listen.logout_defeat("nobody is logged in");
            return;
        }
        loggedInUser = null;
        listen.logout_success("logged out");
    }

    /** The platform's own menu logs the player out; only tests call this. */
    public void logoutFromMenu() {
        loggedInUser = null;
        if (logoutListen != null) {
            logoutListen.logout_success("logged out from the platform");
        }
    }

    public void setData(GameInfor infor, GameInforListen listen) {
        Log.i(TAG, "setData: " + infor);
        listen.game_info_success(infor.toString());
    }

    /** The stand-in has no server list, so every server can be entered. */
    public void canEnter(GameInfor infor, CanEnterListen listen) {
        Log.i(TAG, "canEnter: " + infor);
        listen.canEnterListen(true);
    }

    /** Billing: unpaid unless a test's own call has set it to pay. */
    public void pay(SupersdkPay pay, PayListen listen) {
        Log.i(TAG, "pay: " + pay);
        if (paid) {
            listen.pay_success(pay.toString());
        } else {
            listen.pay_defeat("unpaid");
        }
    }

    /** Only tests call this. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The exit screen: asks the player to confirm leaving the game. */
    public void EndGame(final LogoutGameListen listen) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Leave the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> listen.confirm())
                .setNegativeButton("Cancel", (dialog, which) -> listen.cancel())
                .show();
    }
}
