/*
 * Plays one short session end to end and prints the result instead of asserting: it launches the
 * activity with setup(), types an account into the platform's login dialog and confirms, sends an
 * enterserver role report (dataType 3) and an order, then prints every line Unity received. The
 * looper is idled after the login click so that the login answer is logged before the later calls.
 * Unless billing was set to pay, the order ends on the pay-failed callback.
 */
package com.caldavel.jianji3d;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) launches U8UnityContext from the manifest, and this plays the
 * Unity game's part: it logs in with an account typed into the platform's login screen, reports
 * entering a server, orders an item, and prints what Unity received.
 * Run with: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() {
        U8UnityContext game = Robolectric.buildActivity(U8UnityContext.class).setup().get();

        game.login();
        AlertDialog loginScreen = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(loginScreen).getView()).setText("player1");
        loginScreen.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        game.submitExtraData("{\"dataType\":3,\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
                + "\"serverID\":7,\"serverName\":\"S7\",\"moneyNum\":0,\"roleCreateTime\":\"\"}");
        game.pay("{\"productId\":\"p6\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"price\":6,"
                + "\"buyNum\":1,\"coinNum\":60,\"serverId\":\"7\",\"serverName\":\"S7\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleLevel\":12,\"payNotifyUrl\":\"\",\"vip\":\"0\",\"extension\":\"order-1\"}");

        // Only UnityPlayer's tag is printed, so SuperHelper's own records stay out of the output.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("Unity received " + item.msg);
        }
    }
}
