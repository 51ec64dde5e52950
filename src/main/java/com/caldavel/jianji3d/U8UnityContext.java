/*
 * Unity activity that connects game script calls to a channel SDK reached through the
 * MelraRiaHelper singleton. The game calls the public methods, several of which take a JSON string
 * that is parsed and forwarded as a login, payment, role report or store call. Results come back
 * through the callback that onCreate registers on the same helper. That callback turns the SDK's
 * JSON events into UnitySendMessage calls on the object named by CALLBACK_GAMEOBJECT_NAME. Every
 * lifecycle override also forwards to that shared helper.
 */
package com.caldavel.jianji3d;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.KeyEvent;

import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.qipasdkcore.QPSDKInterface;
import com.sdk.helper.SDKCallback;
import com.supersdk.presenter.SuperHelper;
import com.melraria.helper.MelraRiaHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class U8UnityContext extends UnityPlayerActivity {

	/**
	 * Messages reach only a scene object with exactly this name, so renaming it on either side
	 * silences every callback.
	 */
	public static final String CALLBACK_GAMEOBJECT_NAME = "(u8sdk_callback)";
	// 游戏消息回调
	public static final String CALLBACK_INIT = "OnInitSuc"; 								// 初始化回调
	public static final String CALLBACK_LOGIN = "OnLoginSuc";								// 登录回调
	public static final String CALLBACK_LOGOUT = "OnLogout";								// 注销回调
	public static final String CALLBACK_EXIT = "OnSDKExit";									// 退出游戏回调
	public static final String CALLBACK_PAY = "OnPaySuc";									// 支付回调
	/**
	 * The callback below sends CALLBACK_PAY_FAILED for any pay state other than 1.
	 */
	public static final String CALLBACK_PAY_CANCEL = "OnPayCancel";
	public static final String CALLBACK_PAY_FAILED = "OnPayFailed";
	public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin"; 					// 切换登录回调

	public void nativeLog(String msg)
	{
		Log.d("LOG_UNITY", msg);

	}

	// ==========================
	// 【用户登录】
	// ==========================
	public void login(){
        MelraRiaHelper.getInstance().login();
	}

	public void showAccountCenter()
	{
		MelraRiaHelper.getInstance().showUserCenter();
	}

	public void logout()
	{
		MelraRiaHelper.getInstance().logout();

	}

	// ==========================
	// 【角色上报】
	// ==========================
	public void submitExtraData(String msg)
	{
		// Each key read below is required even when its value is discarded, as with moneyNum; a
		// missing key throws JSONException and the whole report is skipped.
		try {
			JSONObject jsonObject = new JSONObject(msg);
			int mDataType = jsonObject.getInt("dataType");
			String roleId = jsonObject.getString("roleID");
			String roleName = jsonObject.getString("roleName");
			String roleLevelStr = jsonObject.getString("roleLevel");
			int mServerId = jsonObject.getInt("serverID");
			String serverName = jsonObject.getString("serverName");
			jsonObject.getInt("moneyNum");
			String mRoleCreateTime = jsonObject.getString("roleCreateTime");
			int roleCreateTime = 0;
			// An empty roleCreateTime reports 0. Otherwise it must be an integer string, with
			// surrounding spaces allowed; anything else drops the report, as does a non-integer roleLevel.
			if(!mRoleCreateTime.isEmpty()) {
				roleCreateTime = Integer.parseInt(mRoleCreateTime.trim());
			}
	
			String eventName;
			// dataType picks the action: 1 opens a store chosen by serverName, 2 to 4 choose an
			// upload event name, and any other value returns without reporting.
			switch (mDataType) {
				// 商城信息上报
				case 1:{
					// For type 1 serverName carries a store key rather than a server name; an
					// unmatched key opens nothing, and the return means upload is never reached.
					if(serverName.equals("gmshop_1")){
						MelraRiaHelper.getInstance().openGmStore();
					}else if(serverName.equals("gmshop_2")){
						MelraRiaHelper.getInstance().openResStore();
					}else if (serverName.equals("gmshop_3")){
						MelraRiaHelper.getInstance().openDiscountStore();
					}

	
					return;
				}
	
				// 创建角色
				case 2: {
					eventName = "createrole";
					break;
				}
	
				// 角色登录
				case 3:{
					eventName = "enterserver";
					break;
				}
	
				// 角色升级
				case 4:{
					eventName = "levelup";
					break;
				}

				default:
					return;
	
			}
			// Example: dataType 4, serverID 12 and roleLevel "30" upload levelup with server id
			// "12" and level 30. roleLevel is not trimmed, so " 30" throws NumberFormatException
			// and nothing is sent.
			MelraRiaHelper.getInstance().upload(eventName, ""+mServerId, serverName, roleId, roleName, Integer.parseInt(roleLevelStr), roleCreateTime);
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}

	}
	
	// ==========================
	// 【游戏退出验证】
	// ==========================
	public void exit(){
        MelraRiaHelper.getInstance().exitGame();
	}


	// ==========================
	// 【支付接口】
	// ==========================
	public void pay(String msg){
		// payNotifyUrl, vip and coinNum are read only so that a missing key aborts the payment
		// with a JSONException.
		try {
			Log.w("U8", msg);
			JSONObject jsonObject = new JSONObject(msg);
			String mProductId = jsonObject.getString("productId");
			String mProductName = jsonObject.getString("productName");
			String mProductDes = jsonObject.getString("productDesc");
			// getInt truncates a fractional price, so 6.5 becomes 6 and is passed on as 6.0f.
			int price = jsonObject.getInt("price");

			int mBuyNum = jsonObject.getInt("buyNum");
			jsonObject.getInt("coinNum");

			// 区服 ID
			String mServerId = jsonObject.getString("serverId");

			// 区服名称
			String mServerName = jsonObject.getString("serverName");
			// 角色ID
			String mRoleId = jsonObject.getString("roleId");
			// 角色名称
			String mRoleName = jsonObject.getString("roleName");
			// 角色等级
			String mRoleLevel = jsonObject.getInt("roleLevel") + "";
			// 支付回调
			jsonObject.getString("payNotifyUrl");
			// VIP 等级
			jsonObject.getString("vip");
			String mext = jsonObject.getString("extension");

			// Server name comes before server id here, the reverse of the order used by upload in
			// submitExtraData.
			MelraRiaHelper.getInstance().pay(mServerName,mServerId,mRoleId,mRoleName,mRoleLevel,mext,mProductId,mProductName,price*1.0f,mBuyNum,mProductDes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initSDK(){


	}

	/**
	 * These capability answers are fixed constants, not queried from the SDK.
	 */
	public boolean isSupportAccountCenter()
	{
		return false;
	}

	public boolean isSupportLogout()
	{
		return true;
	}

	public boolean isSupportExit()
	{
		return true;
	}

	public void sendCallback(final String method, String msg)
	{
		// A null msg is sent as an empty string.
		UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME,method,msg==null?"":msg);

	}

	public long GetAvailableInternalMemorySize ()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSizeLong();
		// getAvailableBlocks returns an int, but multiplying by the long blockSize widens the
		// product. For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 without
		// overflow.
		return stat.getAvailableBlocks() * blockSize;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SuperHelper.geApi();
	    GMHelper.init(this);
		// The interface is built from this activity and the saved state, and it is installed on
		// the helper before the callback.
		QPSDKInterface qipaInterface = new QPSDKInterface(this, savedInstanceState);
		MelraRiaHelper.getInstance().setSDKInterface(qipaInterface);

		MelraRiaHelper.getInstance().setCallBack(new SDKCallback() {
			@Override
			public void onCallback(String msg) {
				try{
					JSONObject json = new JSONObject(msg);
					String event = json.getString("event");
					if(event.equals("login")){
						// Any non-zero state counts as a successful login. The uid is copied into
						// all four id and name fields the game reads, and a missing uid or token
						// throws, so no login reply is sent.
						if(json.getInt("state") != 0){
							json.put("isSuc",true);
							json.put("isSwitchAccount",false);
							json.put("userID",json.getString("uid"));
							json.put("sdkUserID",json.getString("uid"));
							json.put("username",json.getString("uid"));
							json.put("sdkUsername",json.getString("uid"));
							json.put("token",json.getString("token"));
							sendCallback(CALLBACK_LOGIN,json.toString());
						}else{
							// State 0 sends isSuc false together with the SDK's original fields.
							json.put("isSuc",false);
							sendCallback(CALLBACK_LOGIN,json.toString());
						}

					}else if(event.equals("logout")){
						if(json.getInt("state") != 0){
							sendCallback(CALLBACK_LOGOUT,null);
						}else{
							// A failed logout is not reported to the game; a tip event is routed
							// back through the helper instead.
							tip("退出失败，请重试");
						}

					} else if(event.equals("select_server")) {
						// 选服事件无需处理
					}else if(event.equals("gm_shop_event")){
						// Opening the store reuses the pay-success method with the marker
						// gm_open_recharge, so the game must tell it apart from a real payment's
						// empty message.
						sendCallback(CALLBACK_PAY,"gm_open_recharge");
					}else if(event.equals("pay")){
						// Unlike login and logout, only state 1 means success here, and any other
						// value is reported as a failure.
						if(json.getInt("state") == 1)
							sendCallback(CALLBACK_PAY,null);
						else
							sendCallback(CALLBACK_PAY_FAILED,null);
					}
				}catch (JSONException e){
					// A malformed message or a missing event or state key is logged and dropped,
					// so the game gets no callback.
					e.printStackTrace();
				}
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MelraRiaHelper.getInstance().onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MelraRiaHelper.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MelraRiaHelper.getInstance().onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		MelraRiaHelper.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MelraRiaHelper.getInstance().onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MelraRiaHelper.getInstance().onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		MelraRiaHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// The helper sees the intent before the superclass does; configuration changes and
		// activity results use the same order.
		MelraRiaHelper.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		MelraRiaHelper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and routed to the SDK exit flow, so the default back handling
		// never runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			MelraRiaHelper.getInstance().exitGame();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super is not called here or in onRestoreInstanceState, so only the helper receives the
		// bundle.
		MelraRiaHelper.getInstance().saveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		MelraRiaHelper.getInstance().restoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		MelraRiaHelper.getInstance().activity_Result(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The message is wrapped as a tip event and fed into the helper's receiver; if a put fails,
	 * the fields set so far are still sent.
	 */
	private void tip(String msg){
		JSONObject data = new JSONObject();
		try {
			data.put("event", MelraRiaHelper.U7_EVENT_TIP);
			data.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MelraRiaHelper.getInstance().onReceiveMsg(data.toString());
	}
}
