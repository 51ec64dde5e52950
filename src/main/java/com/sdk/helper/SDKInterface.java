/*
 * Contract that each platform adapter implements, plus the event codes passed to event(). The
 * activity given to the constructor is kept for subclasses to use.
 */
package com.sdk.helper;

import android.app.Activity;

public abstract class SDKInterface {
    /**
     * Codes 100 to 102 and 6 (server selection) go through event(), while 1 to 5 label the other
     * operations.
     */
    public static final int SDK_EVENT_DISCOUNT_STORE = 102;
    public static final int SDK_EVENT_RES_STORE = 101;
    public static final int SDK_EVENT_GM_STORE = 100;
    public static final int SDK_EVENT_PAY = 5;//点击支付
    public static final int SDK_EVENT_UPLOAD = 4;//上传角色信息
    public static final int SDK_EVENT_EXIT = 3;//退出游戏
    public static final int SDK_EVENT_LOGOUT = 2;//登出游戏
    public static final int SDK_EVENT_LOGIN = 1;//登录游戏
    public static final int SDK_EVENT_SEL_SERVER = 6;//选择服务器

    /**
     * Protected so that adapters can open store screens with it or finish it. getActivity is
     * package-private.
     */
    protected Activity mActivity = null;

    public SDKInterface(Activity activity) {
        this.mActivity = activity;
    }

    Activity getActivity(){
        return mActivity;
    }

    public abstract void login();
    public abstract void logout();
    public abstract void exit();
    public abstract void upload(String roleType, String serverName, String serverId, String roleId,
                       String roleName, String roleLevel, String power);
    public abstract void pay(String serverName, String serverId, String roleId,
                    String roleName, String roleLevel, String orderId,
                    String productId, String productName, float price, int count, String remark);
    /**
     * data is a free-form string, and its meaning depends on the code. For server selection it is
     * a JSON object.
     */
    public abstract void event(int event, String data);
}
