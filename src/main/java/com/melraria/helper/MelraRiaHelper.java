/*
 * Connects a Unity game to an SDK manager in both directions. Unity calls the instance methods,
 * which forward to the shared manager, and the activity must forward its lifecycle callbacks the
 * same way. SDK results arrive as JSON in onCallback, are reshaped into a message with a numeric
 * "code", and are posted to the Unity object on the main thread. Event strings sent from Unity go
 * through onReceiveMsg onto the static handler and are parsed in handleMessage. Creating the
 * single instance through getInstance is what fetches the manager, registers this class as its
 * callback and builds that handler.
 */
package com.melraria.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sdk.helper.SDKCallback;
import com.sdk.helper.SDKInterface;
import com.sdk.helper.SdkManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MelraRiaHelper implements SDKCallback {

    /**
     * 游戏内部默认事件
     */
    public static String U7_EVENT_TIP = "tip";
    private static String U7_EVENT_DEMO = "demo";

    private static String CLASS_TAG = "MelraRiaHelper";

    // java与Unity交互参数的常量
    //android发送给unity
    private static int SDK_LOGIN_TOKEN = 13 ;//登陆中心和cp登录成功后调用
    private static int SDK_CPLOGIN_FAIL = 14 ;//cp登录失败
    private static int SDK_PHOTO_SUC = 15;//截取屏幕图片成功调用
    private static int SDK_ENTER_SERVER = 16;//进入服务器
    private static int SDK_GM_SHOP_EVENT = 2;//商城事件回调
    private static int SDK_LOGIN_RESULT = 4; //登录回调
    private static int SDK_XFYUN_SPEECH = 10;//语音识别回调
    private static int SDK_SWITCHLOGIN_SUC = 11; //切换账号回调
    private static int SDK_EXIT = 12 ;

    //unity发送给android
    private static int EVENT_OPEN_GM_STORE = 1; //神豆界面
    private static int EVENT_SEL_SERVER = 5000; //选服事件
    private static int EVENT_OPEN_RES_STORE = 17; //官方界面

    /**
     * Both statics stay null until getInstance first runs the constructor, and every forwarding
     * method relies on mSdkMgr having been set.
     */
    private static MelraRiaHelper instance;
    private static SdkManager mSdkMgr;

    private static String gameId = "169";
    private static String channel = "1";
    private static String platform = "qipa";

    /**
     * Synchronized so that two threads cannot each build an instance, since every construction
     * registers a callback and replaces the shared static handler.
     */
    public static synchronized MelraRiaHelper getInstance() {
        if (instance == null) {
            instance = new MelraRiaHelper();
        }
        return instance;
    }

    /**
     * The order matters: the manager is fetched before this object registers as its callback. A
     * Handler built without a Looper binds to the calling thread's looper, and Android throws if
     * that thread has none, so the first getInstance call decides which thread handleMessage runs
     * on.
     */
    MelraRiaHelper() {
        mSdkMgr = SdkManager.getInstance();
        mSdkMgr.setCallBack(this);
        handler = new SDKHelperHandler();
    }

    /**
     * 设置接口实例，让unity类继承自SDKInterface，所有的sdk接口都需要返回sdk调用status
     */
    public void setSDKInterface(SDKInterface unityHelper) {
        mSdkMgr.setInterface(unityHelper);
    }

    /**
     * 设置事件回调实例，让unity类继承自SDKCallback，所有的sdk调用都会通过这个接口传递json消息
     */
    public void setCallBack(SDKCallback targetObject) {
        mSdkMgr.setCallBack(targetObject);
    }

    /*android 生命周期相关接口回调，在android activity里面调用*/
    public void saveInstanceState(Bundle outState) {
        mSdkMgr.saveInstanceState(outState);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        mSdkMgr.restoreInstanceState(savedInstanceState);
    }

    public void onStart() {
        mSdkMgr.onStart();
    }

    public void onPause() {
        mSdkMgr.onPause();
    }

    public void onRestart() {
        mSdkMgr.onRestart();
    }

    public void onResume() {
        mSdkMgr.onResume();
    }

    public void onStop() {
        mSdkMgr.onStop();
    }

    public void onDestroy() {
        mSdkMgr.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mSdkMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onNewIntent(Intent intent) {
        mSdkMgr.onNewIntent(intent);
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        mSdkMgr.activity_Result(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mSdkMgr.onConfigurationChanged(newConfig);
    }
    /*android activity 生命周期*/

    /**
     * 设置渠道id，必须在登录之前设置, 主要用于日志系统统计使用
     */
    public static void setChannel(String gameChannel) {
        channel = gameChannel;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * 设置平台名字，必须在登录之前设置, 主要用于日志系统统计使用
     */
    public static void setPlatform(String platformStr) {
        platform = platformStr;
    }

    public static String getPlatform() {
        return platform;
    }

    /**
     * 设置游戏id，用于sdk配置读取，必须在登录之前设置
     */
    public static void setGameId(String gameIdStr) {
        gameId = gameIdStr;
    }

    public static String getGameId() {
        return gameId;
    }

    /**
     * 接收unity发来的事件，并将事件转换为java消息，发给handle，主线程处理
     */
    public void onReceiveMsg(String str) {
        Message msg = new Message();
        msg.obj = str;

        if (null != handler) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Wraps a bare event name as a JSON object, for example "tip" becomes {"event":"tip"}, then
     * queues it like any Unity message. A tip built this way has no "msg" field, so handleMessage
     * fails to read it and only prints the exception.
     */
    public void onEvent(String eventName) {
        JSONObject objEvent = new JSONObject();
        try {
            objEvent.put("event", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        onReceiveMsg(objEvent.toString());
    }

    /**
     * 所有事件回调的回调函数，sdk的事件回调都会在这里收到通知，转发给Unity
     */
    @Override
    public void onCallback(String resultJson) {
        try {
            JSONObject sendMsg = new JSONObject();

            JSONObject receObj = new JSONObject(resultJson);
            String eventStr = receObj.getString("event");
            if (eventStr.equals("login")) {
                int status = receObj.getInt("state");
                if (status != 0) {
                    sendMsg.put("code", SDK_LOGIN_RESULT);
                    receObj.put("nick_name", receObj.getString("uid"));
                    receObj.put("account", receObj.getString("uid"));
                    receObj.put("channel", 1);
                } else {
                    sendMsg.put("code", SDK_CPLOGIN_FAIL);
                }
                sendMsg.put("data", receObj);
            } else if (eventStr.equals("logout")) {
                int status = receObj.getInt("state");
                if (status != 0) {
                    sendMsg.put("code", SDK_SWITCHLOGIN_SUC);
                }
                sendMsg.put("data", receObj);
            } else if (eventStr.equals("select_server")) {
                sendMsg.put("code", SDK_ENTER_SERVER);
                boolean enterFlag = receObj.getBoolean("enter");
                sendMsg.put("enter", enterFlag);
            } else if (eventStr.equals("gm_shop_event")) {
                sendMsg.put("code", SDK_GM_SHOP_EVENT);
                sendMsg.put("data", receObj);
            }

            // The text is fixed before posting because run executes later. Posting to the main
            // looper delivers it from the main thread whatever thread the SDK called back on.
            // "SDKGameObj" and "JavaCallBack" must match the Unity GameObject and its method name.
            final String sData = sendMsg.toString();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("SDKGameObj", "JavaCallBack", sData);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*******************************************************
     *
     * 以下都是官方sdk相关接口
     *
     *******************************************************
     */

    /**
     * 登录用户
     */
    public void login() {
        // The result arrives later through onCallback and is not returned here.
        Log.e(CLASS_TAG, "login");
        // mSdkMgr 就是sdk的声明的实例对象
        if (mSdkMgr == null) {
            return;
        }

        mSdkMgr.login();
        // 登录成功后的回调消息，具体参考onCallback回调

    }

    /**
     * cp 登录接口
     */
    public void cpLogin() {
        Log.e(CLASS_TAG, "cpLogin");

        mSdkMgr.cpLogin();
    }

    /**
     * 登出接口
     */
    public void logout() {
        Log.e(CLASS_TAG, "logout");
        mSdkMgr.logout();
    }

    /**
     * 切换用户
     */
    public void switchAccount() {
        Log.e(CLASS_TAG, "switchAccount");

        mSdkMgr.switchAccount();
    }

    /**
     * 游戏退出
     */
    public void exitGame() {
        Log.e(CLASS_TAG, "exitGame");
        mSdkMgr.exitGame();
    }

    /**
     * Unity 事件上传
     */
    public void doEventData(int event, String jRole) {
        Log.e(CLASS_TAG, "upload_role: " + jRole);

        try {
            JSONObject jsonObject = new JSONObject(jRole);

            String roleType = jsonObject.getString("roleType");
            String serverId = jsonObject.getString("serverId");
            String serverName = jsonObject.getString("serverName");
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            int roleLevel = jsonObject.getInt("roleLevel");
            int rolePower = jsonObject.getInt("rolePower");

            mSdkMgr.upload(roleType, serverId, serverName, roleId, roleName, roleLevel, rolePower);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same upload as doEventData, for callers that already hold the separate values.
     */
    public void upload(String roleType, String serverId, String serverName,
                       String roleId, String roleName, int roleLevel, int rolePower) {
        mSdkMgr.upload(roleType, serverId, serverName, roleId, roleName, roleLevel, rolePower);
    }

    /**
     * 打开用户中心
     */
    public void showUserCenter() {
        Log.e(CLASS_TAG, "showUserCenter");

        mSdkMgr.showUserCenter();
    }

    /**
     * cp 调用这个接口对玩家进行充值
     */
    public void pay(String serverName, String serverId, String roleId,
                    String roleName, String roleLevel, String cpOrderNo,
                    String productId, String productName, float productPrice, int productNum, String extInfo) {
        mSdkMgr.pay(serverName, serverId, roleId, roleName, roleLevel,
                cpOrderNo, productId, productName, productPrice, 1, extInfo);
    }

    /**
     * 打开官方充值界面
     */
    public void openGmStore() {

        // The three store openers send empty data. Event 1 and event 17 in extFunc reach the first
        // two of them as well.
        mSdkMgr.onEvent(SDKInterface.SDK_EVENT_GM_STORE, "");
    }

    /**
     * 打开官方界面
     */
    public void openResStore() {

        mSdkMgr.onEvent(SDKInterface.SDK_EVENT_RES_STORE, "");
    }

    /**
     * 打开官方打折界面
     */
    public void openDiscountStore() {

        mSdkMgr.onEvent(SDKInterface.SDK_EVENT_DISCOUNT_STORE, "");
    }

    /**
     * 调用扩展功能
     */
    public void extFunc(int event, String jData) {

        if (event == EVENT_SEL_SERVER) {
            Log.e(CLASS_TAG, jData);
            JSONObject jObj = new JSONObject();
            try {

                // If parsing fails, server selection is still sent, with "{}" or whatever fields
                // were added before the failure.
                JSONObject jExtData = new JSONObject(jData);

                jObj.put("serverName", jExtData.getString("serverName"));
                jObj.put("serverID", jExtData.getString("serverId"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            //選服事件
            mSdkMgr.onEvent(SDKInterface.SDK_EVENT_SEL_SERVER, jObj.toString());
        } else if (event == EVENT_OPEN_GM_STORE) {
            mSdkMgr.onEvent(SDKInterface.SDK_EVENT_GM_STORE, ""); //神豆界面
        } else if (event == EVENT_OPEN_RES_STORE) {
            mSdkMgr.onEvent(SDKInterface.SDK_EVENT_RES_STORE, ""); //官方界面

        }
    }

    /**
     * The device's battery level in percent, as Android reports it to the activity Unity runs in.
     */
    public int getBatteryLevel() {
        // Needs a non-null UnityPlayer.currentActivity, and BatteryManager.getIntProperty needs
        // API level 21 or later.
        BatteryManager batteryManager = (BatteryManager) UnityPlayer.currentActivity.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /*******************************************************
     *
     * 这之上都是官方sdk相关接口
     *
     *******************************************************
     */

    /**
     * 以下方法和句柄都是为了接收unity发来的事件，以java消息的形式处理，转换线程到android主线程处理
     */
    private static SDKHelperHandler handler;

    /**
     * Declared static so that it holds no reference to a helper instance; it reads the static
     * mSdkMgr instead. It handles two event names: "demo" does nothing and "tip" logs its "msg" at
     * warning level. Any other event is ignored. Bad JSON or a missing key is caught and printed,
     * so one bad message never stops later ones.
     */
    static class SDKHelperHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before the manager is set are discarded rather than queued.
            if (mSdkMgr == null) {
                Log.v(CLASS_TAG, "handleMessage sdk interface instance is null ,now return");
                return;
            }

            // onReceiveMsg always stores a String here; a message sent with any other object would
            // throw a ClassCastException that the JSON catch below does not cover.
            String resultJson = (String) msg.obj;

            try {
                JSONObject receObj = new JSONObject(resultJson);
                Log.d(CLASS_TAG, "handleMessage: " + resultJson);
                String eventStr = receObj.getString("event");
                if (eventStr.equals(U7_EVENT_DEMO)) {
                    // demo test

                } else if (eventStr.equals(U7_EVENT_TIP)) {
                    String tipMsg = receObj.getString("msg");
                    Log.w(CLASS_TAG, tipMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
