/*
 * Connects the DJ user-manager contract to the Xiaomi game center SDK through a single shared
 * instance. For login, miLogin hands back the Xiaomi uid and session, which are stored in
 * mChannelUserInfo. onGotTokenInfo then posts them to the DJ login URL through DJ_HttpInfoTask,
 * and the reply's DJ userId and token flow through onGotUserInfo into a DJ_User for the login
 * callback. For pay, a DJ userId must already be present: the task creates a DJ order, and
 * startPayAfter then opens Xiaomi payment and maps its codes to the pay callback. Callbacks,
 * params and progress dialog are instance fields, so the most recent call's values are the ones
 * used.
 */
package com.dj.game.handle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.dj.tool.utils.message.DJ_ProgressUtil;
import com.dj.tool.utils.message.DJ_ToastUtils;
import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserInfoListener;
import com.dj.tools.manager.DJ_UserManagerBase;
import com.dj.tools.manager.DJ_UserVoListener;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_DataFromAssets;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_ResultJsonParse;
import com.dj.tools.utils.DJ_TransType;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.DJ_UserInfoVo;
import com.dj.tools.utils.UrlRequestCallBack;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Map;

public class XiaoMi_ChannelManager extends DJ_UserManagerBase implements
		DJ_UserVoListener, DJ_UserInfoListener {

	protected static boolean isAccessTokenValid = true;
	private static XiaoMi_ChannelManager instance;
	/**
	 * Static and overwritten by each entry point; toasts and SDK calls use whichever activity
	 * arrived last.
	 */
	public static Activity mActivity = null;
	private ProgressDialog mProgress = null;
	private DJ_ExitCallback mExitCallback;
	private DJ_PayParams mPayParams;// 调用支付时传递过来的参数对象
	private DJ_DataFromAssets dataFromAssets;
	private DJ_LoginCallBack mLoginCallBack;
	private DJ_PayCallBack mPayCallBack;
	/**
	 * Replaced for every login request and set to null when the user cancels the progress dialog.
	 */
	private DJ_HttpInfoTask mUserInfoTask;
	/**
	 * Set by doLogout and cleared only by a successful DJ login reply; while set, doStartPay
	 * returns early.
	 */
	private boolean isLogout = false;
	/**
	 * Last DJ_User built from a valid login reply.
	 */
	private DJ_User localXMUser;
	
	/**
	 * 存放渠道登录返回的信息
	 */
	private DJ_UserInfoVo mChannelUserInfo = new DJ_UserInfoVo();

	protected boolean mIsLandscape;// 横竖屏状态

	/**
	 * Lazily creates the single instance on first call; the empty private constructor leaves every
	 * field at its initializer.
	 */
	public static XiaoMi_ChannelManager getInstance() {
		if (instance == null)
			instance = new XiaoMi_ChannelManager();
		return instance;
	}

	private XiaoMi_ChannelManager() {
		
	}

	/**
	 * After this, doStartPay reports a server failure until a successful miLogin creates a new
	 * user info object.
	 */
	private void clearLoginResult() {
		mChannelUserInfo = null;
	}

	/**
	 * Only stores the orientation and activity and logs; the try block guards nothing but the
	 * logging.
	 */
	@Override
	public void appInit(Activity paramActivity, boolean mIsLandscapeOrien) {
		
		mIsLandscape = mIsLandscapeOrien;// 根据 初始化参数确定的横屏竖屏状态
		mActivity = paramActivity;
		
		DJ_Log.d("ChannelManager-->appInit");
				
		dataFromAssets = new DJ_DataFromAssets(paramActivity);
		
		try {
			DJ_Log.d("mIsLandscape:"+mIsLandscapeOrien);
			DJ_Log.d(dataFromAssets.toString());
		} catch (Exception e) {
			DJ_Log.d("初始化参数不能为空");
		}
		
		DJ_Log.d("初始化完成:init");
		initChannelData(paramActivity);
	}

	private void initChannelData(Activity paramActivity) {

	}

	/**
	 * Forwards a non-null user to the login callback, so doLogin must have stored mLoginCallBack
	 * first.
	 */
	@Override
	public void onGotAuthorizationCode(DJ_User localXMUser) {
		if (localXMUser == null) {
			DJ_Log.i("localXMUser:null");
		} else {
			DJ_Log.i("localXMUser=" + localXMUser.toString());
			mLoginCallBack.onLoginSuccess(localXMUser);
		}
	}
	
	/**
	 * The callback is stored before miLogin because the listener reports every outcome through it.
	 */
	@Override
	public void doLogin(Activity paramActivity, DJ_LoginCallBack paramLoginCallBack) {

		mActivity = paramActivity;
		mLoginCallBack = paramLoginCallBack;
		
		DJ_Log.i("doLogin-->mIsLandscape="+mIsLandscape);

		MiCommplatform.getInstance().miLogin(mActivity,
				new OnLoginProcessListener() {
					/**
					 *  code 错误码
					 *  0 : 登录成功
					 *  -18006 : 正在登录
					 *  -102 : 登录失败
					 *  -12 : 取消登录
					 *  arg1 用户的帐号信息
					 */
					@Override
					public void finishLoginProcess(int code, MiAccountInfo arg1) {
						
						switch (code) {
						case 0:
								// Only the success code fills the channel fields. The DJ server
								// request in onGotTokenInfo reads them, so they must be set before
								// it is called. After a server error the old object is gone.
								if (mChannelUserInfo == null) {
									mChannelUserInfo = new DJ_UserInfoVo();
								}
								mChannelUserInfo.setChannelUserId(arg1.getUid());		//uid是用户在用户中心的唯一标识
								mChannelUserInfo.setChannelToken(arg1.getSessionId());	//sessionid是用户session信息
								mChannelUserInfo.setChannelUserName(arg1.getNikename());	//用户昵称			                
								// State 0 makes the reply call onGotUserInfo with isDoLogin true,
								// so the login callback fires instead of the switch-user listener.
								onGotTokenInfo(paramActivity, 0);
							break;
						// Failure codes map as -102 and unknown to 1, -12 to 2, -18006 to 3.
						case -102:
							
							mLoginCallBack.onLoginFailed(1, "登录失败");
							break;
						case -12:
							
							mLoginCallBack.onLoginFailed(2, "取消登录");
							break;
						case -18006:
							
							mLoginCallBack.onLoginFailed(3, "正在登录中...");
							break;
						default:
							mLoginCallBack.onLoginFailed(1, "登录失败");
							break;
						}
					}
				});
	}

	/**
	 * Makes no Xiaomi call and leaves the channel user info in place; it only blocks payment and
	 * notifies the listener.
	 */
	@Override
	public void doLogout(Activity paramActivity, Object paramObject) {

		isLogout = true;
		getUserListener().onLogout(0, "注销成功");
		DJ_Log.d("执行logout");
	
	}

	/**
	 * Params and callback are stored even when the method returns early, and the early return for
	 * a logged-out user calls no callback.
	 */
	@Override
	public void doStartPay(Activity paramActivity,DJ_PayParams payParams, DJ_PayCallBack payCallBack) {

		mActivity = paramActivity;
		mPayParams = payParams;
		mPayCallBack = payCallBack;

		if (isLogout) {
			DJ_Log.d("用户已经登出");
			return;
		}

		DJ_Log.d(".....请求应用服务器，开始pay支付");
		if (mChannelUserInfo == null) {
			DJ_Log.d("服务器连接失败。。。  ");
			DJ_ToastUtils.show(
					mActivity,
					"服务器连接失败。。。");
			return;
		}

		// A DJ userId exists only after a successful login reply. State 2 sends startWork into its
		// create-order branch.
		if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())) {// 访问应用服务器生成支付订单
			// A cancelled login dialog drops the task, so pay then needs its own.
			if (mUserInfoTask == null) {
				mUserInfoTask = new DJ_HttpInfoTask();
			}
			mUserInfoTask.startWork(paramActivity,
					2, "", this);
		} else {
			DJ_Log.d("dj账号登录失败。。。  ");
			DJ_ToastUtils
					.show(mActivity,
							"dj账号登录失败。。。  ");
		}
	}

	/**
	 * 调用支付时候进入的函数
	 * 
	 * @param paramActivity
	 */
	private void startPayAfter(Activity paramActivity) {

		DJ_Log.d("调用支付，已经获取到参数。。。。。。。。。");
		
		MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(mPayParams.getOrderId());
        miBuyInfo.setCpUserInfo(mChannelUserInfo.getUserId());
        // The amount is divided by 100 before it is handed to Xiaomi; for example, 600 becomes 6.
        miBuyInfo.setAmount(mPayParams.getAmount()/100);
        //在此处添加用户信息
        Bundle mBundle = new Bundle();
        // Role values come from static fields of DJ_GameRoleInfo, so the payment carries whatever
        // was last stored there.
        mBundle.putString("balance", String.valueOf(DJ_GameRoleInfo.balance));
        mBundle.putString("vip",  DJ_GameRoleInfo.vip);
        mBundle.putString("lv",  DJ_GameRoleInfo.roleLevel);
        mBundle.putString("partyName",  DJ_GameRoleInfo.partyName);
        mBundle.putString("roleName",  DJ_GameRoleInfo.roleName);
        mBundle.putString("roleId",  DJ_GameRoleInfo.roleId);
        mBundle.putString("serverName",  DJ_GameRoleInfo.zoneName);
        miBuyInfo.setExtraInfo(mBundle); //设置用户信息

		try {

            MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {

						/**
						 * 退出支付界面的状态码
						 *    0 : 支付成功
						 *    -18006 : 正在支付过程中
						 *    -18004 : 取消支付
						 *    -18003 : 支付失败
						 *    其他code  ：支付失败
						 */
				@Override
				public void finishPayProcess(int code) {
					// Pay codes map as 0 to 0, -18004 to 2, -18006 to 3, and -18003 or anything
					// else to 1.
					switch (code) {
					case 0:
						
						mPayCallBack.onPayCallback(0, "支付成功");
						break;
					case -18004:
						
						mPayCallBack.onPayCallback(2, "支付取消");
						break;
					case -18003:
						
						mPayCallBack.onPayCallback(1, "支付失败");
						
						break;
					case -18006:
						
						mPayCallBack.onPayCallback(3, "支付进行中...");
						break;

					default:
						
						mPayCallBack.onPayCallback(1, "支付失败");
						break;
					}

				}
			});

		} catch (RemoteException e) {
			e.printStackTrace();
			DJ_Log.e("支付请求异常:"+e.toString());
			DJ_ToastUtils.show(mActivity, "支付请求异常");
			mPayCallBack.onPayCallback(1, "支付请求异常");
		}

	}

	/**
	 * Calls onGameExit at once, with no Xiaomi exit step.
	 */
	@Override
	public void doExitQuit(Activity paramActivity,
			DJ_ExitCallback paramExitCallback) {
		
		mActivity = paramActivity;
		mExitCallback = paramExitCallback;
		DJ_Log.d("已经执行doExitQuit。。。。");

		mExitCallback.onGameExit();
	}

	/**
	 * Replaces mChannelUserInfo even with null; a null or invalid value produces no callback at
	 * all.
	 */
	@Override
	public void onGotUserInfo(DJ_UserInfoVo userInfo, boolean isDoLogin) {

		DJ_ProgressUtil.dismiss(mProgress);

		mChannelUserInfo = userInfo;
		if (userInfo == null) {
			DJ_Log.d("未获取到渠道 UserInfo");
		} else if (!userInfo.isValid()) {
			DJ_Log.e("用户信息获取失败");
		}
		updateUserInfoUi(isDoLogin);
	}

	/**
	 * Builds the DJ_User from both the DJ ids and the Xiaomi ids held in mChannelUserInfo.
	 */
	private void updateUserInfoUi(boolean isDoLogin) {
		DJ_Log.d("updateUserInfoUi.....");

		if (mChannelUserInfo != null && mChannelUserInfo.isValid()) {// 返回的值合法

			localXMUser = new DJ_User(mChannelUserInfo
					.getUserId(), mChannelUserInfo.getToken(),
					mChannelUserInfo.getChannelUserId(),
					mChannelUserInfo.getChannelUserName(),
					mChannelUserInfo.getChannelToken());

			// State 0 comes from doLogin; any other login state reports a user switch with code 0.
			if (isDoLogin) {
				// 正常调用登录接口的状态
				mLoginCallBack.onLoginSuccess(localXMUser);
			} else {
				getUserListener().onSwitchUser(localXMUser,
						0);
			}

		}
	}

	/**
	 * 访问联运SDK的服务器，通过登录取得的token换取userInfo
	 * 
	 * @param state
	 *            ：0登录获取。1重新获取登录状态或切换用户。2访问应用服务器生成支付订单
	 */
	public void onGotTokenInfo(Activity paramActivity, final int state) {
		mActivity = paramActivity;

		mUserInfoTask = new DJ_HttpInfoTask();
		mProgress = DJ_ProgressUtil.showByString(mActivity,
				"正在请求服务器，请稍候……", new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface arg0) {

						if (mUserInfoTask != null) {
							mUserInfoTask = null;
						}
					}
				});

		if (mUserInfoTask != null) {
			DJ_Log.d(".....请求应用服务器，用AccessToken换取UserInfo");
			mUserInfoTask.startWork(paramActivity, state,
					mChannelUserInfo.getToken(), this);
		}
	}

	/**
	 * Drops the channel user info; the next successful miLogin recreates it.
	 */
	@Override
	public void onGotError(int paramInt) {
		DJ_Log.d("onGotError,..... ");
		clearLoginResult();
	}

	// 与联运服务器交互的中介类，结果通过UserInfoListener回调
	class DJ_HttpInfoTask implements UrlRequestCallBack {
		/**
		 * Set by urlRequestStart and cleared by either end callback; a startWork call while it is
		 * true is only logged.
		 */
		public boolean isRunning = false;
		private Activity mContext;
		/**
		 * 0 or 1 means login and anything else means pay; requestFailed also uses it to pick which
		 * callback reports an error.
		 */
		private int state;// 请求服务器的状态
		private DJ_UserInfoListener userInfo_listener;
		private DJ_HttpUtils mHttpUtils;

		public DJ_HttpInfoTask() {
			mHttpUtils = new DJ_HttpUtils();
		}

		/**
		 * 开始向SDK的服务器发送数据
		 * 
		 * @param paramContext
		 * @param paramInt
		 * @param paramString
		 *            ：需要给服务器的accessToken
		 * @param paramUserInfoListener
		 *            ：回调接口
		 */
		public void startWork(Activity paramContext, int paramInt,
				String paramString, DJ_UserInfoListener paramUserInfoListener) {

			if (!isRunning) {
				mContext = paramContext;
				state = paramInt;
				userInfo_listener = paramUserInfoListener;
				Map<String, String> params = null;

				// 实例化用于解析result对象方法
				DJ_ResultJsonParse channel_parser = new DJ_UserInfoParser();

				/**
				 * state=0 或 1 表示登录请求
				 * 其他 表示请求支付接口
				 */
				if (state == 0 || 1 == state) {

					params = DJ_HttpUtils
							.getLoginInfoRequest(mChannelUserInfo);
					mHttpUtils.doPost(mContext, DJ_Constants.URL_LOGIN, params,
							this, channel_parser);

				} else {

					params = DJ_HttpUtils.getPayInfoRequest(mPayParams,
							mChannelUserInfo);
					mHttpUtils
							.doPost(mContext, DJ_Constants.URL_PAY, params,
									this, channel_parser);

				}
			} else {
				DJ_Log.e("登录重新获取工作正在进行");
			}
		}

		@Override
		/**
		 * 请求到服务器之前的操作
		 */
		public void urlRequestStart(DJ_CallBackResult paramCallBackResult) {
			isRunning = true;
		}

		@Override
		/**
		 * 请求到服务器之后的操作
		 */
		public void urlRequestEnd(DJ_CallBackResult result) {

			// The running flag and the dialog are cleared first, so a later request is not blocked
			// whichever way the reply is handled.
			isRunning = false;

			if (mProgress != null) {
				DJ_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}

			try {
				// A null result or null obj ends here with no callback.
				if (result != null && result.obj != null) {

					DJ_ResponseResultVO resultVO = (DJ_ResponseResultVO) result.obj;

					// A null transType or a failed cast throws into the catch below, which reports
					// through requestFailed.
					if (resultVO.transType.equals(DJ_TransType.CREATE_USER
							.toString())) {// 解析登录的返回值
						if (resultVO.code == 0) {// 登录成功

							isLogout = false;
							DJ_Log.d("登录接口返回success：" + resultVO.msg);

							// The DJ ids are written into the same object that already holds the
							// Xiaomi ids, and updateUserInfoUi reads both.
							mChannelUserInfo.setUserId(resultVO.userId);// dj的userId
							mChannelUserInfo.setToken(resultVO.token);// 设置游戏sdk的token

							if (state == 0) {
								userInfo_listener.onGotUserInfo(
										mChannelUserInfo, true);
							} else {
								userInfo_listener.onGotUserInfo(
										mChannelUserInfo, false);
							}

						} else {
							DJ_Log.d("登录接口返回fail：" + resultVO.msg);

							if (mProgress != null) {
								DJ_ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}

							mLoginCallBack.onLoginFailed(
									1, "登录失败:"
											+ resultVO.code + "#" + resultVO.msg);
						}

					} else if (resultVO.transType.equals(DJ_TransType.CREATE_ORDER
							.toString())) {// 解析发送订单返回值
						if (resultVO.code == 0) {// 下单成功
							DJ_Log.d("支付接口返回success：" + resultVO.msg);
							DJ_Log.d("订单号:-->" + resultVO.orderId);
							// This order id is the one startPayAfter passes to Xiaomi.
							mPayParams.setOrderId(resultVO.orderId);// 设置dj的订单号
							startPayAfter(mContext);

						} else {
							DJ_Log.d("支付接口返回fail：" + resultVO.msg);
							if (mProgress != null) {
								DJ_ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}

							mPayCallBack.onPayCallback(1,
									resultVO.msg);

						}

					} else {// 既不是登录也不是支付的返回值
						// An unknown transType is only logged, and neither callback fires.
						DJ_Log.d("接口传输不对，既不是登录也不是支付：" + resultVO.msg);
					}

				}
			} catch (Exception e) {
				DJ_Log.e("网络异常，请稍后再试"+e.toString());
				requestFailed("网络异常，请稍后再试");
				DJ_ToastUtils.show(mActivity, "网络异常，请稍后再试");
			}

		}

		/**
		 * A failed login request fails the login; a failed create-order request is a pay failure.
		 */
		private void requestFailed(String message) {
			if (state == 0 || 1 == state) {
				mLoginCallBack.onLoginFailed(1, message);
			} else {
				mPayCallBack.onPayCallback(1, message);
			}
		}

		@Override
		/**
		 * 请求到服务器 网络异常的操作
		 */
		public void urlRequestException(DJ_CallBackResult paramCallBackResult) {

			isRunning = false;
			DJ_Log.e("urlRequestException" + paramCallBackResult.url + ","
					+ paramCallBackResult.param
					+ "," + paramCallBackResult.backString);

			DJ_ToastUtils.show(mActivity, "网络异常，请稍后再试");
			requestFailed("网络异常,请稍后再试");

			// 做网络异常处理
			if (mProgress != null) {
				DJ_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}
	}

	/**
	 * These lifecycle hooks only log, apart from onActivityResult, which also shows a toast.
	 */
	@Override
	public void onStop(Activity paramActivity) {
		DJ_Log.d("ChannelManager-->onStop");
	}

	@Override
	public void onResume(Activity paramActivity) {
		DJ_Log.d("ChannelManager-->onResume");
	}

	@Override
	public void onPause(Activity paramActivity) {
		DJ_Log.d("ChannelManager-->onPause");
	}

	@Override
	public void onRestart(Activity paramActivity) {
		DJ_Log.d("ChannelManager-->onRestart");
	}

	@Override
	public void onActivityResult(Activity paramActivity, int requestCode,
			int resultCode, Intent data) {
		Toast.makeText(paramActivity, "onActivityResult 回调正常", Toast.LENGTH_SHORT)
				.show();
		DJ_Log.d("ChannelManager-->onActivityResult");
	}

	@Override
	public void onDestroy(Activity paramActivity) {
		DJ_Log.d("ChannelManager-->onDestroy");
	}

	/**
	 * The switch has only a default case, so no type takes a branch; the method logs the role
	 * info, and payment reads role values from the static fields instead.
	 */
	@Override
	public void setRoleData(Activity paramActivity,
			DJ_GameRoleInfo gameRoleInfo) {

		switch (DJ_GameRoleInfo.typeId) {
		default:
			break;
		}

		DJ_Log.d("ChannelManager-->setExtData:"+gameRoleInfo.toString());
	}

	
}
