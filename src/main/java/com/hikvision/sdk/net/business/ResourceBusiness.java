/*
 * Queries camera, device, root control-center and sub-resource data from the logged-in platform's
 * /msp/mobile endpoints, each as a GET URL handed to AsyncHttpExecute with a per-call NetCallBack.
 * Every public method checks invalidSessionID() and builds the URL from mLoginAddress and
 * mSessionId inherited from BaseBusiness; the two paged queries validate their numbers before that
 * check. Replies are parsed with SDKUtil.parseXML into a body bean whose params go to the
 * listener's onSuccess. On failure only mLastError, mLastErrorDescribe and isNetSuccess change,
 * and the listener is not told. isNetSuccess is shared instance state written by every callback
 * and read by three of the four public methods for their return value.
 */
package com.hikvision.sdk.net.business;

import com.hikvision.sdk.net.asynchttp.AsyncHttpExecute;
import com.hikvision.sdk.net.asynchttp.NetCallBack;
import com.hikvision.sdk.net.bean.CameraInfoBody;
import com.hikvision.sdk.net.bean.ControlUnitBody;
import com.hikvision.sdk.net.bean.DeviceInfoBody;
import com.hikvision.sdk.net.bean.RootCtrlCenter;
import com.hikvision.sdk.net.bean.SubResourceBody;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.hikvision.sdk.utils.CNetSDKLog;
import com.hikvision.sdk.utils.SDKUtil;

import java.util.List;

import org.apache.http.Header;

public class ResourceBusiness extends BaseBusiness {

	/**
	 * Volatile so the double-checked locking in getInstance() never hands another thread a partly
	 * built instance.
	 */
	private static volatile ResourceBusiness mIns;

	private ResourceBusiness() {
		super();
	}

	public static ResourceBusiness getInstance() {
		if (mIns == null) {
			synchronized (ResourceBusiness.class) {
				if (mIns == null) {
					mIns = new ResourceBusiness();
				}
			}
		}
		return mIns;
	}

	/**
	 * 获取cameraInfo信息
	 * 
	 */
	public boolean getCameraInfo(final String cameraId, final String sysCode,
								 final OnVMSNetSDKBusiness mOnVMSNetSDKBusiness) {

		// cameraId and sysCode are inserted as given, without emptiness checks or URL-encoding; a
		// null id would appear as the text null.
		boolean ret = false;

		if (!invalidSessionID()) {
			try {
				String url = String.format("%s/msp/mobile/getCameraInfo", mLoginAddress);

				String param = String.format("sessionID=%s&cameraID=%s&sysCode=%s", mSessionId, cameraId, sysCode);

				CNetSDKLog.info("requestCameraInfo==>>url:" + url + "?" + param);

				AsyncHttpExecute.getIns().execute(url + "?" + param,
						getCameraInfoNetCallBack(mOnVMSNetSDKBusiness));

				// The result is whatever isNetSuccess holds when execute() comes back; only the
				// callbacks write it, so it reflects whichever reply this instance handled most
				// recently by that moment.
				ret = isNetSuccess;
			} catch (Exception ex) {
				// Unlike the other methods, no stack trace is printed here; only 127 and the
				// message are kept.
				mLastError = 127;
				mLastErrorDescribe = "http execution occur exception,msg:[" + ex.getMessage() + "]";
				CNetSDKLog.error("VMSNetSDK::getCameraInfo() ==>>" + "http execution occur exception,msg:["
						+ ex.getMessage() + "]");
			}
		}
		return ret;

	}

	private NetCallBack getCameraInfoNetCallBack(final OnVMSNetSDKBusiness mOnCallBack) {
		NetCallBack callBack = new NetCallBack() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				ResourceBusiness.this.mLastError = mLastError;
				ResourceBusiness.this.mLastErrorDescribe = mLastErrorDescribe;
				ResourceBusiness.this.isNetSuccess = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				// Set before parsing, so true means a reply arrived even if it cannot be parsed.
				ResourceBusiness.this.isNetSuccess = true;
				CameraInfoBody cameraInfoBody = SDKUtil.parseXML(responseString, CameraInfoBody.class);
				// No status check is made here: any parsable body has its getParams() result
				// passed on without a null check.
				if (cameraInfoBody == null) {
					ResourceBusiness.this.mLastError = 125;
					ResourceBusiness.this.mLastErrorDescribe = "http request data cameraInfoBody is null";
					CNetSDKLog.error("VMSNetSDK::getCameraInfo() ==>>http request data cameraInfoBody is null");
				} else {
					if (mOnCallBack != null) {
						mOnCallBack.onSuccess(cameraInfoBody.getParams());
					}
				}

			}
		};

		return callBack;
	}

	public boolean getDeviceInfo(final String deviceId, final OnVMSNetSDKBusiness mOnCallBack) {
		boolean ret = false;
		if (!invalidSessionID()) {
			// Checked only after a valid session is confirmed, so with no session an empty id does
			// not set 1100.
			if (SDKUtil.isEmpty(deviceId)) {
				CNetSDKLog.error("getDeviceInfo ==>> request params invalid");
				mLastError = 1100;
				mLastErrorDescribe = "getDeviceInfo ==>> request params invalid";
			} else {
				try {
					String url = String.format("%s/msp/mobile/getDeviceInfo", mLoginAddress);

					String param = String.format("sessionID=%s&deviceID=%s", mSessionId, deviceId);

					CNetSDKLog.info("getDeviceInfo==>>url:" + url + "?" + param);

					AsyncHttpExecute.getIns().execute(url + "?" + param,
							getDeviceInfoNetCallBack(mOnCallBack));

					// true means the request was dispatched; the device data arrives only through
					// mOnCallBack.
					ret = true;
				} catch (Exception ex) {
					mLastError = 127;
					mLastErrorDescribe = "http execution occur exception,msg:[" + ex.getMessage() + "]";
					CNetSDKLog.error("VMSNetSDK::getDeviceInfo method throw exception:" + ex.getMessage());
				}
			}
		}
		return ret;
	}

	private NetCallBack getDeviceInfoNetCallBack(final OnVMSNetSDKBusiness mOnCallBack) {
		NetCallBack callBack = new NetCallBack() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);

				ResourceBusiness.this.mLastError = mLastError;
				ResourceBusiness.this.mLastErrorDescribe = mLastErrorDescribe;
				ResourceBusiness.this.isNetSuccess = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				ResourceBusiness.this.isNetSuccess = true;
				DeviceInfoBody deviceInfoBody = SDKUtil.parseXML(responseString, DeviceInfoBody.class);
				if (deviceInfoBody == null) {
					ResourceBusiness.this.mLastError = 125;
					ResourceBusiness.this.mLastErrorDescribe = "http request data cameraInfoBody is null";
					CNetSDKLog.error("VMSNetSDK::getDeviceInfo() ==>>http request data DeviceInfoBody is null");
				} else {
					if (mOnCallBack != null) {
						mOnCallBack.onSuccess(deviceInfoBody.getParams());
					}
				}
			}
		};
		return callBack;
	}

	/**
	 * 获取根控制中心信息
	 * 
	 */
	public boolean getRootCtrlCenterInfo(final int curPage, final int sysType, final int numPerPage,
										 final OnVMSNetSDKBusiness mOnCallBack) {
		boolean ret = false;
		// Accepts curPage from 0, numPerPage from 1 and sysType 1, 2 or 3. For example curPage 0,
		// sysType 2, numPerPage 20 passes, while sysType 4 or numPerPage 0 sets 1100 and returns
		// false without contacting the server. This runs before the session check, so bad numbers
		// report 1100 even with no session.
		if (curPage < 0 || numPerPage <= 0 || (sysType != 3 && sysType != 2 && sysType != 1)) {
			CNetSDKLog.error("VMSNetSDK::requestRootCtrlCenterInfo ==>> request params invalid");
			mLastError = 1100;
			mLastErrorDescribe = "VMSNetSDK::getRootCtrlCenterInfo ==>> request params invalid";
			return ret;
		}

		if (invalidSessionID()) {
			return ret;
		}

		try {
			String url = String.format("%s/msp/mobile/getRootNodeBySyscode", mLoginAddress);

			String param = String
					.format("sessionID=%s&curPage=%d&sysType=%d&numPerPage=%d", mSessionId, curPage, sysType, numPerPage);

			CNetSDKLog.info("requestRootCtrlCenterInfo==>>url:" + url + "?" + param);

			AsyncHttpExecute.getIns().execute(url + "?" + param,
					getRootResourceNetCallBack(mOnCallBack));

			ret = true;
		} catch (Exception ex) {
			mLastError = 127;
			mLastErrorDescribe = "http execution occur exception,msg:[" + ex.getMessage() + "]";
			CNetSDKLog.error("VMSNetSDK::requestRootCtrlCenterInfo method throw exception:" + ex.getMessage());
		}
		// Both the dispatch and the current isNetSuccess value must be true.
		return ret && isNetSuccess;
	}

	private NetCallBack getRootResourceNetCallBack(final OnVMSNetSDKBusiness mOnCallBack) {
		NetCallBack callBack = new NetCallBack() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				ResourceBusiness.this.mLastError = mLastError;
				ResourceBusiness.this.mLastErrorDescribe = mLastErrorDescribe;
				ResourceBusiness.this.isNetSuccess = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				ResourceBusiness.this.isNetSuccess = true;

				ControlUnitBody rrb = SDKUtil.parseXML(responseString, ControlUnitBody.class);
				// params are read only when parsing worked, so a null rrb never gets dereferenced.
				RootCtrlCenter rootCtrlCenter = rrb != null ? rrb.getParams() : null;
				// Requires a parsed body, non-null params and status 200; any miss records 125 and
				// the listener gets nothing.
				if (rrb == null || rootCtrlCenter == null || 200 != rrb.getStatus()) {
					ResourceBusiness.this.mLastError = 125;
					ResourceBusiness.this.mLastErrorDescribe = "http request data cameraInfoBody is null";
					CNetSDKLog.error("VMSNetSDK::getRootCtrlCenterInfo() ==>>http request data RootCtrlCenter is null");
				} else {
					if (mOnCallBack != null) {
						mOnCallBack.onSuccess(rootCtrlCenter);
					}
				}
			}
		};
		return callBack;
	}

	/**
	 * 获取下级资源信息
	 * 
	 */
	public boolean getSubResourceList(final int curPage, final int numPerPage, final int sysType,
			final int parentNodeType, final String pId, final OnVMSNetSDKBusiness mOnCallBack) {
		boolean isRequestSuccess = false;
		// curPage starts at 1 here, whereas getRootCtrlCenterInfo accepts 0. curPage 1 with
		// numPerPage 20 passes, and curPage 0 sets 1100. sysType, parentNodeType and pId are not
		// validated.
		if (curPage <= 0 || numPerPage <= 0) {
			CNetSDKLog.error("VMSNetSDK::getSubResourceList ==>> request params invalid");
			mLastError = 1100;
			mLastErrorDescribe = "VMSNetSDK::getSubResourceList ==>> request params invalid";
			return false;
		}

		if (invalidSessionID()) {
			return false;
		}

		try {
			String url = String.format("%s/msp/mobile/getResourceFromRegion", mLoginAddress);

			// Every value is turned into a string with + "", so a null pId is sent as pId=null;
			// nothing is URL-encoded.
			String params = String.format("parentNodeType=%s&sessionID=%s&curPage=%s&sysType=%s&pId=%s&numPerPage=%s",
					parentNodeType + "", mSessionId + "", curPage + "", sysType + "", pId + "", numPerPage + "");

			CNetSDKLog.info("VMSNetSDK::requestSubResourceList==>>url:" + url + "?" + params);

			AsyncHttpExecute.getIns().execute(url + "?" + params,
					getSubResourceNetCallBack(mOnCallBack));
			isRequestSuccess = isNetSuccess;
		} catch (Exception ex) {
			ex.printStackTrace();
			CNetSDKLog.error("requestSubResourceList method throw exception:" + ex.getMessage());
		}
		return isRequestSuccess;
	}

	private NetCallBack getSubResourceNetCallBack(final OnVMSNetSDKBusiness mOnCallBack) {
		NetCallBack callBack = new NetCallBack() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				ResourceBusiness.this.mLastError = mLastError;
				ResourceBusiness.this.mLastErrorDescribe = mLastErrorDescribe;
				ResourceBusiness.this.isNetSuccess = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				ResourceBusiness.this.isNetSuccess = true;

				SubResourceBody srb = SDKUtil.parseXML(responseString, SubResourceBody.class);
				// Requires a parsed body, non-null params and status 200 before the node list is
				// read.
				if (srb == null || srb.getParams() == null || srb.getStatus() != 200) {
					ResourceBusiness.this.mLastError = 125;
					ResourceBusiness.this.mLastErrorDescribe = "http request data cameraInfoBody is null";
					CNetSDKLog.error("VMSNetSDK::getSubResourceList() ==>>http request data subResourceBody is null");
				} else {
					// Only the node list from the params is handed to the listener, not the params
					// object itself.
					List<SubResourceNodeBean> nodeList = srb.getParams().getNodeList();
					if (mOnCallBack != null) {
						mOnCallBack.onSuccess(nodeList);
					}
				}
			}
		};
		return callBack;
	}

}
