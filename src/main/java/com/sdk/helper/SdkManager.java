/*
 * Singleton front end that the game calls. It forwards Activity lifecycle events directly to
 * SuperHelper. It routes login, logout, exit, role upload, pay and generic events to the
 * SDKInterface installed with setInterface. It passes each JSON result from that adapter to the
 * SDKCallback set with setCallBack. Most operations silently return while no interface is set, and
 * results are dropped while no callback is set, so both setters belong before the operations.
 */
package com.sdk.helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.supersdk.presenter.SuperHelper;

public class SdkManager {
    private static String CLASS_TAG = "SdkManager";
    private static int OPEN_GM_STORE = 1;
    private static int OPEN_RES_STORE = 2;


    /**
     * Static, so the installed adapter does not depend on which instance set it. Each setInterface
     * call replaces the previous adapter.
     */
    private static SDKInterface sdkInterface = null;
    private static SdkManager instance = null;


    /**
     * Null until setCallBack is called.
     */
    private SDKCallback callback = null;

    private SdkManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static SdkManager getInstance() {
        if (null == instance)
            instance = new SdkManager();
        return instance;
    }

    public void setCallBack(SDKCallback callback) {
        this.callback = callback;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      Activity 重载方法
    ///////////////////////////////////////////////////////////////////////////
    public void saveInstanceState(Bundle outState){
        // Each lifecycle method forwards one-to-one to SuperHelper. The host activity calls them
        // from its matching callbacks.
        SuperHelper.geApi().activity_save_instance_state(outState);
    }

    public void restoreInstanceState(Bundle savedInstanceState){
        SuperHelper.geApi().activity_restore_instance_state(savedInstanceState);
    }

    public void onStart() {
        SuperHelper.geApi().activity_start();
    }

    public void onPause() {
        SuperHelper.geApi().activity_pause();
    }

    public void onRestart() {
        SuperHelper.geApi().activity_restart();
    }

    public void onResume() {
        SuperHelper.geApi().activity_resume();
    }

    public void onStop() {
        SuperHelper.geApi().activity_stop();
    }

    public void onDestroy() {
        SuperHelper.geApi().activity_destroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        SuperHelper.geApi().activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        SuperHelper.geApi().activity_newIntent(intent);
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        SuperHelper.geApi().activity_Result(requestCode,resultCode,data);
    }

    public void onConfigurationChanged(Configuration newConfig){
        SuperHelper.geApi().activity_configurationChanged(newConfig);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      Callback
    ///////////////////////////////////////////////////////////////////////////
    public void setInterface(SDKInterface inter) {
        // Stored in the static field, so it is visible to every caller of getInstance().
        SdkManager.sdkInterface = inter;
    }

    public void onCallback(String result) {
        // Adapters call this from their SDK listeners. With no callback set, the result is
        // discarded rather than queued.
        if (null != callback)
            callback.onCallback(result);
    }

    public void login() {
        Log.e(CLASS_TAG, "login");
        if (null == sdkInterface)
            return;
        sdkInterface.login();
    }

    public void cpLogin() {
        Log.e(CLASS_TAG, "cpLogin");
        // Same as login, including the guard for a missing interface.
        login();
    }

    public void logout() {
        Log.e(CLASS_TAG, "logout");
        if (null == sdkInterface)
            return;
        sdkInterface.logout();
    }

    public void switchAccount() {
        Log.e(CLASS_TAG, "switchAccount");
        // Implemented as a plain logout. No new login is started here.
        logout();
    }

    public void exitGame() {
        Log.e(CLASS_TAG, "exitGame");
        if (null == sdkInterface)
            return;
        sdkInterface.exit();
    }

    public void upload(String roleType, String serverId,
                       String serverName, String gameRoleId,
                       String gameRoleName, int level, int power) {
        if (null == sdkInterface)
            return;
        // serverId comes before serverName in this method but after it in SDKInterface.upload, so
        // the order is swapped here. Level and power become decimal strings, so level 12 becomes
        // "12".
        sdkInterface.upload(roleType, serverName, serverId,
                gameRoleId, gameRoleName,""+level,""+power);
    }

    public void showUserCenter() {
        // Only logs; nothing is forwarded.
        Log.e(CLASS_TAG, "showUserCenter");
    }

    /**
     * 道具购买
     *
     * @param serverName  服务器名称
     * @param serverId    服务器ID
     * @param gameRoleId  游戏角色id
     * @param roleName    游戏角色名称
     * @param roleLevel   游戏角色等级
     * @param cpOrderNo   游戏订单号
     * @param productId   商品id
     * @param productName 商品名称
     * @param price       商品价格
     * @param buyNum      购买数量
     * @param mark        CP自定义参数
     */
    public void pay(String serverName, String serverId,
                    String gameRoleId, String roleName,
                    String roleLevel, String cpOrderNo,
                    String productId, String productName, float price,
                    int buyNum, String mark) {
        sdkInterface.pay(serverName, serverId, gameRoleId, roleName, roleLevel, cpOrderNo, productId, productName,
                price, buyNum, mark);
    }

    public void onEvent(int cmd, String data){
        // The adapter decides what cmd means. QPSDKInterface acts on the store codes 100 to 102
        // and on 6, for which data is {"serverName":..,"serverID":..}.
        sdkInterface.event(cmd,data);
    }
}
