/*
 * Sends login and logout requests to a platform's /msp/mobile endpoints through AsyncHttpExecute
 * and reports each reply to an OnVMSNetSDKBusiness listener. The public methods only build the URL
 * and hand it off, and their boolean means the hand-off did not throw. The reply is handled later
 * in an anonymous NetCallBack built for that call. A successful login reply stores the address and
 * session id in Constant's static fields and the login params in TempData. A successful logout
 * reply blanks both Constant fields. Errors go into mLastError and mLastErrorDescribe inherited
 * from BaseBusiness, and logout reads the session through invalidSessionID(), mLoginAddress and
 * mSessionId from that base.
 */
package com.hikvision.sdk.net.business;

import com.hikvision.sdk.consts.Constant;
import com.hikvision.sdk.data.TempData;
import com.hikvision.sdk.net.asynchttp.AsyncHttpExecute;
import com.hikvision.sdk.net.asynchttp.NetCallBack;
import com.hikvision.sdk.net.bean.LoginBody;
import com.hikvision.sdk.net.bean.LogoutBody;
import com.hikvision.sdk.utils.CNetSDKLog;
import com.hikvision.sdk.utils.SDKUtil;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginBusiness extends BaseBusiness {

	/**
	 * Volatile so the double-checked locking in getInstance() never hands another thread a partly
	 * built instance.
	 */
	private static volatile LoginBusiness mLoginBusiness;

	private LoginBusiness() {
		super();
	}

	public static LoginBusiness getInstance() {
		if (mLoginBusiness == null) {
			synchronized (LoginBusiness.class) {
				// Re-checked under the lock because two threads may both have seen null at the
				// outer check.
				if (mLoginBusiness == null) {
					mLoginBusiness = new LoginBusiness();
				}
			}
		}
		return mLoginBusiness;
	}

	/**
	 * Returns true once the request is handed to AsyncHttpExecute, so true says nothing about
	 * whether the credentials were accepted; that arrives through mOnCallBack. Any argument that
	 * SDKUtil.isEmpty rejects sets error 1100 and sends nothing.
	 */
	public boolean login(final String loginAddress, String username, String password, String macAddress,
			final OnVMSNetSDKBusiness mOnCallBack) {
		boolean result = false;
		if (!SDKUtil.isEmpty(loginAddress, username, password, macAddress)) {

			// The password variable is replaced by SDKUtil.md5Crypto's output before the query is
			// built, so the argument as passed is not what gets sent.
			password = SDKUtil.md5Crypto(password);

			// loginAddr carries what SDKUtil.getLoginIp derives from the address, while the URL
			// itself uses loginAddress unchanged.
			String loginIp = SDKUtil.getLoginIp(loginAddress);

			String url = String.format("%s/msp/mobile/login", loginAddress);

			// Each value is URL-encoded so characters such as & or = in a username cannot split
			// the query into extra parameters.
			String param = String.format("username=%s&password=%s&mac=%s&loginAddr=%s", encodeParam(username),
					encodeParam(password), encodeParam(macAddress), encodeParam(loginIp));
			try {
				AsyncHttpExecute.getIns().execute(url + "?" + param,
						getLoginNetCallBack(loginAddress, mOnCallBack));

				result = true;
			} catch (Exception ex) {
				ex.printStackTrace();
				// 127 marks an exception thrown while dispatching; result stays false.
				mLastError = 127;
				mLastErrorDescribe = "http execution occur exception,msg:[" + ex.getMessage() + "]";
				CNetSDKLog.error("VMSNetSDK::login() ==>>" + "http execution occur exception,msg:[" + ex.getMessage()
						+ "]");
			}
		} else {
			CNetSDKLog.error("VMSNetSDK::login() input param error");
			mLastError = 1100;
			mLastErrorDescribe = "VMSNetSDK::login() input param error";
		}

		return result;
	}

	/**
	 * Percent-encodes as UTF-8, e.g. "a b&c" becomes "a+b%26c". A null value is returned as null,
	 * which String.format would then print as "null". UTF-8 support is required on every Java
	 * platform, so the raw-value fallback should not be reached.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private NetCallBack getLoginNetCallBack(final String loginAddress, final OnVMSNetSDKBusiness mOnCallBack) {
		NetCallBack callBack = new NetCallBack() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Error 124 is recorded only inside this check, so a login without a listener
				// leaves the previous error in place.
				if (mOnCallBack != null) {
					mOnCallBack.onFailure();
					mLastError = 124;
					mLastErrorDescribe = "http connect failure";
				}

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				LoginBody loginBody = SDKUtil.parseXML(responseString, LoginBody.class);
				// Accepted only when parsing succeeded, status is 200 and params exist; anything
				// else is treated as a failed login.
				if (loginBody != null && loginBody.getStatus() == 200 && loginBody.getParams() != null) {
					// Stored before notifying the listener so code run from onSuccess already sees
					// the new session.
					Constant.LOGINADDRESS = loginAddress;
					Constant.SEESIONID = loginBody.getParams().getSessionID();
					TempData.getIns().setLoginData(loginBody.getParams());
					if (mOnCallBack != null) {
						mOnCallBack.onSuccess(loginBody.getParams());
					}
				} else {
					if (mOnCallBack != null) {
						mOnCallBack.onFailure();
					}
					mLastError = LoginBusiness.getInstance().getLastError();
					mLastErrorDescribe = LoginBusiness.getInstance().getLastErrorDescribe();
				}
			}

		};
		return callBack;
	}

	public boolean logout(final OnVMSNetSDKBusiness mOnCallBack) {
		boolean ret = false;

		// With no valid session nothing is sent and false is returned.
		if (!invalidSessionID()) {
			String url = String.format("%s/msp/mobile/logout", mLoginAddress);

			// The query is the bare session id with no key name.
			String param = String.format("%s", mSessionId);

			try {
				AsyncHttpExecute.getIns().execute(url + "?" + param, getLogoutNetCallBack(mOnCallBack));
				ret = true;
			} catch (Exception ex) {
				ex.printStackTrace();
				mLastError = 127;
				mLastErrorDescribe = "http execution occur exception,msg:[" + ex.getMessage() + "]";
				CNetSDKLog.error("VMSNetSDK::logout() ==>>" + "http execution occur exception,msg:[" + ex.getMessage()
						+ "]");
			}
		}
		return ret;
	}

	private NetCallBack getLogoutNetCallBack(final OnVMSNetSDKBusiness mOnCallBack) {
		NetCallBack callBack = new NetCallBack() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (mOnCallBack != null) {
					mOnCallBack.onFailure();
				}
				LoginBusiness.this.isNetSuccess = false;
				LoginBusiness.this.mLastError = mLastError;
				LoginBusiness.this.mLastErrorDescribe = mLastErrorDescribe;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				// Set as soon as a reply arrives and before parsing, so it means the HTTP exchange
				// worked, not that logout was accepted.
				LoginBusiness.this.isNetSuccess = true;
				LogoutBody logoutBody = SDKUtil.parseXML(responseString, LogoutBody.class);
				if (logoutBody != null && 200 == logoutBody.getStatus()) {
					// Blanked only on a parsed reply with status 200; otherwise the stored session
					// stays and error 125 is set.
					Constant.LOGINADDRESS = "";
					Constant.SEESIONID = "";
					if (mOnCallBack != null) {
						mOnCallBack.onSuccess(true);
					}
				} else {
					LoginBusiness.this.mLastError = 125;
					LoginBusiness.this.mLastErrorDescribe = "http request data logoutBody is null";
					CNetSDKLog.error("VMSNetSDK::Logout() ==>>http request data DeviceInfoBody is null");
					if (mOnCallBack != null) {
						mOnCallBack.onFailure();
					}
				}

			}
		};
		return callBack;
	}

}
