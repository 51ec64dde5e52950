/*
 * Bridges the game's generic SDKInterface calls onto the SuperHelper and GMHelper APIs, and turns
 * their asynchronous replies back into JSON strings. The public overrides delegate to private
 * methods. Those methods build a GameInfor or SupersdkPay bean and pass it to the API with an
 * anonymous listener. The listeners report an event name, usually with a state of 1 for success or
 * 0 for failure, through SdkManager.onCallback. The constructor forwards activity creation to
 * SuperHelper and registers the account-logout listener, so it runs before any other call on this
 * object.
 */
package com.caldavel.qipasdkcore;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.base.IGmTopupListen;
import com.caldavel.gmsupersdk.constant.FunctionType;
import com.sdk.helper.SDKInterface;
import com.sdk.helper.SdkManager;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class QPSDKInterface extends SDKInterface {
    private static String TAG = "QPSDKInterface";
    /**
     * Holds the same singleton that the other listeners fetch through SdkManager.getInstance().
     * The pay listener and the store listeners use this field.
     */
    private SdkManager mSdkManager;
    public QPSDKInterface(Activity activity, Bundle savedInstanceState) {
        super(activity);
        mSdkManager = SdkManager.getInstance();
        // Activity creation is forwarded before the logout listener is registered. The SDK
        // therefore has the activity and saved state before anything else reaches it.
        SuperHelper.geApi().activity_creat(activity,savedInstanceState);

        // Registered once for this object's lifetime. Only a successful logout is forwarded, as
        // {"event":"logout","state":1}. Both failure callbacks are ignored here, whereas
        // sdk_logout reports them with state 0.
        SuperHelper.geApi().register_logoutListen(new LogoutListen() {
            @Override
            public void defeat(String s) {
            }

            @Override
            public void logout_success(String s) {
                // 账号注销事件
                JSONObject json = new JSONObject();
                try {
                    json.put("event", "logout");
                    json.put("state", 1);
                    SdkManager.getInstance().onCallback(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void logout_defeat(String s) {
            }
        });
    }

    @Override
    public void login() {
        sdk_login();
    }

    private void sdk_login(){
        // Each login attempt gets a fresh listener. Every outcome goes through login_result, and
        // failures send state 0 with an empty uid and token.
        SuperHelper.geApi().login(new LoginListen() {
            void login_result(int state,String uid,String token){
                JSONObject json = new JSONObject();
                try {
                    // 登录
                    json.put("event", "login");
                    json.put("state", state);
                    json.put("uid", uid);
                    json.put("token", token);
                    SdkManager.getInstance().onCallback(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void defeat(String s) {
                Log.e(TAG, "sdk_login defeat:" + s);
                login_result(0,"","");
            }


            @Override
            public void login_defeat(String s) {
                Log.e(TAG, "login_defeat:" + s);
                login_result(0,"","");

            }

            @Override
            public void login_success(final String s) {
                Log.d(TAG, "login_success: " + s);
                try {
                    // The game's uid comes from super_user_id. optString returns an empty string
                    // for a missing key, so a reply without these keys still reports state 1 with
                    // empty values. A reply that cannot be parsed is only printed and sends no
                    // callback.
                    JSONObject json = new JSONObject(s);
                    String token = json.optString("token");
                    String superid = json.optString("super_user_id");
                    Log.d(TAG, "token: " + token);
                    Log.d(TAG, "super_user_id: " + superid);
                    login_result(1,superid,token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void logout() {
        sdk_logout();
    }

    @Override
    public void exit() {
        exit_game();
    }

    @Override
    public void upload(String roleType, String serverName, String serverId, String roleId,
                       String roleName, String roleLevel, String power) {
        sdk_upload_role(roleType, serverName, serverId, roleId, roleName, roleLevel, power);
    }

    @Override
    public void pay(String serverName, String serverId, String roleId,
                    String roleName, String roleLevel, String orderId,
                    String productId, String productName, float price, int count, String remark) {
        sdk_do_pay(serverName,serverId,roleId,
                roleName,roleLevel,orderId,
                productId, productName, price, count, remark );
    }

    /**
     * The three store codes and server selection are handled. Any other cmd is ignored. data is
     * read only for server selection, as {"serverName":..,"serverID":..}.
     */
    @Override
    public void event(int cmd, String data) {
        switch (cmd) {
            case SDK_EVENT_SEL_SERVER:
                try {
                    // getString throws when either key is absent, so a malformed payload sends
                    // nothing and canEnter is never asked.
                    JSONObject json = new JSONObject(data);
                    select_server(json.getString("serverName"), json.getString("serverID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SDK_EVENT_GM_STORE:
                open_gm_shop();
                break;
            case SDK_EVENT_RES_STORE:
                open_gm_resource_store();
                break;
            case SDK_EVENT_DISCOUNT_STORE:
                open_gm_discount_store();
                break;
            default:
                break;
        }
    }

    private void sdk_logout(){
        // Unlike the constructor's listener, this one sends state 0 for both failure callbacks and
        // state 1 on success.
        SuperHelper.geApi().logout(new LogoutListen() {

            void logout_result(int state){
                JSONObject json = new JSONObject();
                try {
                    // 注销登录
                    json.put("event", "logout");
                    json.put("state", state);
                    SdkManager.getInstance().onCallback(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void defeat(String s) {
                Log.e(TAG, "logout defeat:" + s);
                logout_result(0);
            }

            @Override
            public void logout_success(String s) {
                Log.d(TAG, "logout_success: " + s);
                logout_result(1);
            }

            @Override
            public void logout_defeat(String s) {
                Log.e(TAG, "logout_defeat:" + s);
                logout_result(0);
            }
        });
    }

    private void select_server(String serverName,String serverId){
        sdk_select_server_can_enter(serverName, serverId);
    }

    private void sdk_select_server_can_enter(String serverName,String serverId){
        GameInfor infor = new GameInfor();
        infor.setService_name(serverName);
        infor.setService_id(serverId);
        // serverName and serverId are captured by the listener and echoed back with the SDK's
        // flag, e.g. {"event":"select_server","server_name":"S1","server_id":"1","enter":true}.
        SuperHelper.geApi().canEnter(infor, new CanEnterListen() {
            @Override
            public void canEnterListen(boolean b) {
                Log.e(TAG, "canEnterListen:" + b);
                JSONObject json = new JSONObject();
                try {
                    // 进入游戏
                    json.put("event", "select_server");
                    json.put("server_name", serverName);
                    json.put("server_id", serverId);
                    json.put("enter", b);
                    SdkManager.getInstance().onCallback(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void _sdk_upload_role(JSONObject json){
        // The JSON keys spell ID in capitals (serverID, roleID). A missing key becomes an empty
        // string instead of an error.
        String roleType = json.optString("roleType");
        String serverName = json.optString("serverName");
        String serverId = json.optString("serverID");
        String roleId = json.optString("roleID");
        String roleName = json.optString("roleName");
        String roleLevel = json.optString("roleLevel");
        String rolePower = json.optString("rolePower");
        sdk_upload_role(roleType,serverName,serverId,roleId,roleName,roleLevel,rolePower);
    }

    private void sdk_upload_role(String roleType, String serverName, String serverId, String roleId,
                                 String roleName, String roleLevel, String power){
        // Only role type, server, role identity, level and power come from the caller. Describe,
        // money, experience, vip and party name are fixed, and role_time is the current epoch
        // milliseconds as a string.
        GameInfor infor = new GameInfor();
        infor.setRole_type(roleType);

        infor.setService_name(serverName);
        infor.setService_id(serverId);
        infor.setRole_id(roleId);
        infor.setRole_name(roleName);
        infor.setRole_level(roleLevel);
        infor.setDescribe("");
        infor.setMoney("0");
        infor.setExperience("1");
        infor.setVip("1");
        infor.setPartyName("暂无");
        infor.setRole_time(System.currentTimeMillis() + "");
        infor.setPower_value(power);
        // The results are only logged, and nothing is reported back to the game.
        SuperHelper.geApi().setData(infor, new GameInforListen() {
            @Override
            public void defeat(String s) {
                Log.e(TAG, "sdk_upload_role defeat: " + s);
            }

            @Override
            public void game_info_success(String s) {
                Log.e(TAG, "game_info_success: " + s);
            }

            @Override
            public void game_info_defeat(String s) {
                Log.e(TAG, "game_info_defeat: " + s );
            }
        });
    }

    private void pay(JSONObject json) {
        try {
            String orderId = json.getString("orderID");
            String productId = json.getString("productId");
            String productName = json.getString("productName");
            // price is read as an int and widened, so 6 becomes 6.0f. Count is fixed at 1, and any
            // missing key throws JSONException, so no payment starts.
            float price = json.getInt("price") * 1.0f;
            String roleId = json.getString("roleID");
            String roleName = json.getString("roleName");
            String roleLevel = json.getString("roleLevel");
            String serverId = json.getString("serverID");
            String serverName = json.getString("serverName");
            String remark = json.getString("remark");
            sdk_do_pay(serverName,serverId,roleId,
                    roleName,roleLevel,orderId,
                    productId, productName, price, 1, remark );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sdk_do_pay(String serverName, String serverId, String roleId,
                    String roleName, String roleLevel, String orderId,
                    String productId, String productName, float price, int count, String remark) {
        // pay_time is the current epoch milliseconds as a string. The setRemark(remark) call
        // further down replaces the empty remark, so the caller's remark is what the SDK receives.
        SupersdkPay pay = new SupersdkPay();
        pay.setCount(count);
        pay.setGame_order_sn(orderId);
        pay.setGood_id(productId);
        pay.setGood_name(productName);
        pay.setMoney(price);
        pay.setPay_time(System.currentTimeMillis() + "");
        pay.setRemark("");
        pay.setRole_id(roleId);
        pay.setRole_name(roleName);
        pay.setRole_level(roleLevel);
        pay.setService_id(serverId);
        pay.setService_name(serverName);
        pay.setRemark(remark);// 透传字段
        // Success reports state 1 and either failure callback reports state 0. The message carries
        // no order id or product.
        SuperHelper.geApi().pay(pay, new PayListen() {
            void pay_result(int state){
                JSONObject json = new JSONObject();
                try {
                    // 支付
                    json.put("event", "pay");
                    json.put("state", state);
                    mSdkManager.onCallback(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void defeat(String s) {
                Log.e(TAG, "sdk_do_pay defeat: " + s);
                pay_result(0);
            }

            @Override
            public void pay_success(String s) {
                Log.e(TAG, "pay_success: " + s);
                pay_result(1);
            }

            @Override
            public void pay_defeat(String s) {
                Log.e(TAG, "pay_defeat: " + s );
                pay_result(0);
            }
        });
    }

    private void exit_game(){
        sdk_destroy();
    }

    private void open_gm_shop() {
        // A top-up click is forwarded as gm_shop_event, with ext1 and ext2 holding their own key
        // names as values.
        GMHelper.geApi().openGMStore(FunctionType.GMStore, mActivity, new IGmTopupListen() {
            @Override
            public void onTopupClick() {
                // 充值按钮回调
                Log.i(TAG,"点击充值按钮");

                JSONObject json = new JSONObject();
                try {
                    json.put("event", "gm_shop_event");
                    json.put("ext1", "ext1");
                    json.put("ext2", "ext2");
                    mSdkManager.onCallback(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void open_gm_resource_store() {
        // No top-up listener is given, so nothing from this store reaches SdkManager.onCallback.
        GMHelper.geApi().openGMStore(FunctionType.ResourcesStore, mActivity, null);
    }

    private void open_gm_discount_store() {
        // Sends the same message as the GM shop, so the event alone does not tell the game which
        // store was clicked.
        GMHelper.geApi().openGMStore(FunctionType.SuperDiscount, mActivity, new IGmTopupListen() {
            @Override
            public void onTopupClick() {
                // 充值按钮回调
                Log.i(TAG,"点击充值按钮");

                JSONObject json = new JSONObject();
                try {
                    json.put("event", "gm_shop_event");
                    json.put("ext1", "ext1");
                    json.put("ext2", "ext2");
                    mSdkManager.onCallback(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sdk_destroy(){
        // The game ends only on confirm: the activity is finished and System.exit(0) terminates
        // the process. Cancel only logs and the game keeps running, and neither branch sends a
        // callback.
        SuperHelper.geApi().EndGame(new LogoutGameListen() {
            @Override
            public void confirm() {
                Log.e(TAG, "sdk_destroy ok");
                mActivity.finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
                Log.e(TAG, "sdk_destroy cancel");
            }
        });
    }
}
