/*
 * Format-string templates for calls to a mobile platform's HTTP API, plus integer codes for
 * stream, node and system types. Most endpoint patterns take a server base as their leading %s,
 * and a matching _PARAMS template builds the parameter string in `key=value&` form. The templates
 * use `java.util.Formatter` placeholders, so each argument must match its specifier, and arguments
 * must be given in placeholder order.
 */
package com.hikvision.sdk.utils;

public class HttpConstants {

	/**
	 * 协议类别
	 */
	public static final String http = "http://";
	/**
	 * Both prefixes end in "://", so prefix plus host (and port) gives a value for the leading %s
	 * of the patterns below.
	 */
	public static final String https = "https://";

	public interface HttpPattern {

		/**
		 * 登陆的URL
		 */
		public static final String LOGIN = "%s/msp/mobile/login";
		/**
		 * 登陆的参数
		 */
		public static final String LOGIN_PARAMS = "username=%s&password=%s&mac=%s&loginAddr=%s";

		public static final String LOGOUT = "%s/msp/mobile/logout";

		public static final String LOGOUT_PARAMS = "%s";

		public static final String QUERYRECORDS = "http://%s:%d/mag/queryVrmRecording";

		public static final String QUERYRNCGECORDS = "http://%s:%d/mag/queryNcgRecording";

		public static final String PTZUrl = "http://%s:%d/mag/ptz";

		public static final String PTZNCGUrl = "http://%s:%d/mag/ncgPtz";

		/**
		 * 播放实时视频地址的URL
		 */
		public static final String getRealPlayURL = "%s/mobile/getRealPlayURL";

		/**
		 * streamType is %d and takes an int such as StreamType.SUB (1), giving "streamType=1".
		 */
		public static final String getRealPlayURL_PARAMS = "sessionID=%s&cameraID=%s&streamType=%d";

		/**
		 * 通过syscode，获取根节点
		 */
		public static final String getRootNodeBySyscode = "%s/msp/mobile/getRootNodeBySyscode";

		public static final String getRootNodeBySyscode_PARAMS = "sessionID=%s&curPage=%d&sysType=%d&numPerPage=%d";

		/**
		 * 获取子节点
		 */
		public static final String getResourceFromRegion = "%s/msp/mobile/getResourceFromRegion";

		/**
		 * Every slot here is %s, so numeric values may be passed boxed or as strings; their order
		 * must still follow the keys from parentNodeType to numPerPage.
		 */
		public static final String getResourceFromRegion_PARAMS = "parentNodeType=%s&sessionID=%s&curPage=%s&sysType=%s&pId=%s&numPerPage=%s";

		public static final String getCameraInfo = "%s/msp/mobile/getCameraInfo";

		public static final String getCameraInfo_PARAMS = "sessionID=%s&cameraID=%s&sysCode=%s";

		public static final String getDeviceInfo = "%s/msp/mobile/getDeviceInfo";

		public static final String getDeviceInfo_PARAMS = "sessionID=%s&deviceID=%s";
	}

	/**
	 * 码流类型
	 */
	public interface StreamType {
		public static final int MAIN = 0;
		public static final int SUB = 1;
		public static final int MAG = 2;
	}

	/**
	 * 节点类型
	 */
	public interface NodeType {
		public static final int TYPE_CTRL_CENTER = 1;
		public static final int TYPE_AREA = 2;
		public static final int TYPE_CAMERA_OR_DOOR = 3;
	}

	/**
	 * 系统类型
	 */
	public interface SysType {
		public static final int TYPE_VIDEO = 1;
		public static final int TYPE_DOOR = 2;
		public static final int TYPE_CHIAN = 3;
	}
}
