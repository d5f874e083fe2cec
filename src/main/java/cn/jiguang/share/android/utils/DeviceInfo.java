/*
 * Collects device, app and locale facts into one shared instance and exposes them through getters
 * and setters. Callers get the instance with getInstance and must call init with a non-null
 * Context before the getters return collected values. init reads persisted values from
 * SharedPreferences, queries PackageManager, TelephonyManager, Build, Settings and the display
 * metrics, and then derives soleId from the first non-empty of MAC address, IMEI, Android ID and
 * UUID. Most string constants (preference keys, permission names, reflective class and method
 * names, log tags and toString labels) are looked up by index in the static strings table, which
 * the static initializer fills once. The initialized flag guards init so that collection runs
 * again only after setInit(false).
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jiguang.share.android.net.ReflectionHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo {
	/**
	 * Fixed-position table filled by the static initializer and read by index throughout the
	 * class, so reordering its entries changes every lookup that uses them.
	 */
	private final static String[] strings;
	private String appName;
	private String osRelease;// os version
	private String imei;
	private String macAddress;
	private String uuid;
	private String androidId;
	private String soleId;
	private String signature;
	private String os;
	private String osVersion;
	private String netType;
	private String timezone;
	private String language;
	private String device;//the name industrial design
	private String baseband;
	private int height;
	private int width;
	private int versionCode;
	private String versionName;
	private String installTime;
	private String model;
	private String firstStartTime;
	private String pkgname;//packagename
	/**
	 * Assigned by init or by setmSharedPreferences; while it is null, commitString does nothing.
	 */
	private SharedPreferences preferences;
	private Context context;
	
	private static DeviceInfo instance = null;

	/**
	 * Creates the shared instance lazily on the first call. The null check is not synchronized,
	 * and later calls return the same object together with whatever init has collected.
	 */
	public static DeviceInfo getInstance() {
		if (instance == null)
			instance = new DeviceInfo();
		return instance;
	}

	public SharedPreferences getmSharedPreferences() {
		return preferences;
	}

	public void setmSharedPreferences(SharedPreferences mSharedPreferences) {
		this.preferences = mSharedPreferences;
	}

	public boolean isInit() {
		return initialized.get();
	}

	/**
	 * Passing false lets the next init call collect everything again; passing true makes init skip
	 * collection even if it never ran.
	 */
	public void setInit(boolean bINIT) {
		initialized.set(bINIT);
	}

	/**
	 * Declared after its accessors, but field initializers run before the constructor body, so the
	 * flag is already false when isInit is first called.
	 */
	private transient AtomicBoolean initialized = new AtomicBoolean(false);

	private DeviceInfo() {
	}

	/**
	 * Loads the class named by strings[1] through the context's class loader, looks up the method
	 * strings[0](String, String), and calls it with key and defaultValue. The Class object is
	 * passed as the receiver, which reflection ignores for a static method. An
	 * IllegalArgumentException is rethrown. Any other failure, such as a missing class or method
	 * or a null defaultValue, returns defaultValue unchanged.
	 */
	private static String invokeStringMethod(Context context, String key, String defaultValue) {
		String str = defaultValue;
		try {
			Class<?> propertiesClass = context.getClassLoader().loadClass(strings[1]);
			Class<?>[] parameterTypes = new Class[2];
			parameterTypes[0] = String.class;
			parameterTypes[1] = String.class;
			Method getter = propertiesClass.getMethod(strings[0], parameterTypes);
			Object[] arguments = new Object[2];
			arguments[0] = new String(key);
			arguments[1] = new String(defaultValue);
			str = (String) getter.invoke(propertiesClass, arguments);
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			str = defaultValue;
		}
		return str;
	}
	
	/**
	 * Hashes str with the MessageDigest algorithm named by strings[34] and returns the digest as
	 * lowercase hex, two digits per byte. If anything throws, it logs and returns "".
	 */
	private static String md5(String str){
		String tra = "";
		try {
	        MessageDigest md = MessageDigest.getInstance(strings[34]);
	        byte[] dig = new byte[str.toCharArray().length];
	        for(int i = 0; i < str.toCharArray().length; i++)
	        	dig[i] = (byte) str.toCharArray()[i];
	        byte[] digest = md.digest(dig);
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < digest.length; i++) {
	            // Masking turns a signed byte such as -1 into 255, so toHexString yields "ff" and
	            // not "ffffffff".
	            int ti = digest[i] & 0xff;
                // Pads values below 16 to two digits; for example, 10 becomes "0a", which keeps
                // every byte exactly two characters wide.
                if (ti < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(ti));
	        }
	        tra = hexString.toString();
	    } catch (Exception e) {
	    	Log.d(strings[3], strings[33]);
	    	tra = "";
	    }
		return tra;
	}

	private static boolean hasPermission(Context context, String permission) {
		PackageManager packageManager = context.getPackageManager();
		boolean hasPermission;
		// 0 is PackageManager.PERMISSION_GRANTED, so any other result, including denial, counts as
		// not granted.
		if (packageManager.checkPermission(permission, context.getPackageName()) == 0)
			hasPermission = true;
		else
			hasPermission = false ;
		return hasPermission;
	}

	private static String readMacAddress(Context context, String defaultValue) {
		// Below API 23, the address comes from the WifiManager connection info, and only if
		// permission strings[6] is granted. An exception, or an empty address, leaves defaultValue
		// as the result.
		if (Build.VERSION.SDK_INT < 23) {
			if (hasPermission(context, strings[6])) {
				try {
					String macAddress = ((WifiManager) context.getSystemService(strings[8]))
							.getConnectionInfo().getMacAddress();
					if (!TextUtils.isEmpty(macAddress)) {
						defaultValue = macAddress;
					}
				} catch (Exception e) {
				}
			}
			return defaultValue;
		} else {
			StringBuilder builder = new StringBuilder();
	        Reader workerObj = null;
	        Process process = null;
	        LineNumberReader lnr = null;
	        try {
	            // From API 23 on, runs the command strings[7] and uses only the first line of its
	            // output, trimmed. On this path defaultValue is ignored, so the method returns ""
	            // when nothing was read or the command failed.
	            process = Runtime.getRuntime().exec(strings[7]);
	            workerObj = new InputStreamReader(process.getInputStream());
	            lnr = new LineNumberReader(workerObj);
	            String line = lnr.readLine();
	            if (!TextUtils.isEmpty(line)) {
	                builder.append(line.trim());
	            }
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            // Closes both the InputStreamReader and the LineNumberReader that wraps it. A
	            // close failure is only printed, so the method still returns what it built.
	            if (workerObj != null) {
	                try {
	                    workerObj.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	            if (lnr != null) {
	                try {
	                    lnr.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        return builder.toString();
		}
	}
	
	/**
	 * Returns null after logging when the package cannot be found; init checks for null before
	 * reading the application label.
	 */
	private static ApplicationInfo loadApplicationInfo(Context context) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(strings[3], strings[39], e);
		}
		return appInfo;
	}

	@SuppressWarnings("deprecation")
	private void loadPackageInfo(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// versionCode and installTime are assigned before versionName is checked, so if
			// versionName is null and length() throws, those two fields keep their new values and
			// only the truncation is skipped.
			this.versionCode = packageInfo.versionCode;
			this.versionName = packageInfo.versionName;
			// firstInstallTime is in epoch milliseconds and is stored as its decimal string.
			this.installTime = "" + packageInfo.firstInstallTime;
			// Caps the name at 30 characters; for example, a 35-character versionName keeps its
			// first 30.
			if (this.versionName.length() > 30)
				this.versionName = this.versionName.substring(0, 30);
		} catch (Exception e) {
			Logger.d(strings[3], strings[35]);
		}
	}

	/**
	 * Flag 64 is PackageManager.GET_SIGNATURES. The method scans every installed package for this
	 * app's own name and returns its first signature as a character string, or null when no entry
	 * matches.
	 */
	private String loadSignature(Context context) {
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(64);
		for (PackageInfo packInfo : packages) {
			if (packInfo.packageName.equals(context.getPackageName())) {
				return packInfo.signatures[0].toCharsString();
			}
		}
		return null;
	}

	/**
	 * @return 判断是否有读手机状态权限
	 */
	private static boolean hasPhoneStatePermission(Context message) {
		// Checks permission strings[9] for this app's package; 0 is PERMISSION_GRANTED.
		return message.getPackageManager().checkPermission(
				 strings[9], message.getPackageName()) == 0;
	}


	/**
	 * 过滤特殊字符
	 */
	public static String filterSpecialCharacter(String src) {
		// Null and empty input both return "". Otherwise, every match of the regex strings[41] is
		// removed, and the pattern is compiled again on each call.
		if (TextUtils.isEmpty(src))
			return "";
		String regEx =  strings[41];
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(src);
		return m.replaceAll("");
	}

	/**
	 * @return 获取手机的IMEI码
	 */
	public static String getImei(Context context) {
		// Static lookup used by init. It returns "" when the phone-state permission is missing or
		// getDeviceId returns null, so the cached imei field is never null after init.
		String imei = "";
		if (hasPhoneStatePermission(context)){
			TelephonyManager ts = (TelephonyManager) context
					.getSystemService( strings[40]);
			imei = ts.getDeviceId();
			if(imei == null)
				imei = "";
		}
		return imei;
	}

	/**
	 * Relies on the context and pkgname fields that init sets. On API 23 and later, it names
	 * method strings[5] through ReflectionHelper and invokes strings[2] on the context with the
	 * permission. A null result or any Throwable counts as denied. Earlier versions ask
	 * PackageManager directly.
	 */
	public boolean checkPermission(String permission) {
		int permissionResult = PackageManager.PERMISSION_DENIED;
		if (Build.VERSION.SDK_INT >= 23) {
			try {
				ReflectionHelper.loadMethod("" +  strings[5]);
				Integer result = (Integer) ReflectionHelper.invoke(context, "" +  strings[2], new Object[]{permission});
				permissionResult = result == null ? PackageManager.PERMISSION_DENIED : result;
			} catch (Throwable e) {
				Logger.d( strings[3], strings[4] + e.getMessage());
				permissionResult = PackageManager.PERMISSION_DENIED;
			}
		} else {
			permissionResult = context.getPackageManager().checkPermission(
					permission, getPkgname());
		}
		return permissionResult == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * apply queues the write asynchronously, so a read right after this call sees the new value in
	 * memory while it is saved to disk later.
	 */
	public void commitString(String saveKey, String saveValue) {
		if (null != preferences) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(saveKey, saveValue);
			editor.apply();
		}
	}

	public String getAndroid_id() {
		return androidId;
	}

	public String getAppname() {
		return appName;
	}

	public String getBaseband() {
		return baseband;
	}

	public String getDevice() {
		return device;
	}

	public String getFirstStartTime() {
		return firstStartTime;
	}

	public int getHeight() {
		return height;
	}

	public String getImei() {
		return imei;
	}

	public String getInstallTime() {
		return installTime;
	}

	public String getLanguage() {
		return language;
	}

	public String getMac_address() {
		return macAddress;
	}

	public String getModel() {
		return model;
	}

	public String getNetType() {
		return netType;
	}

	public String getOs() {
		return os;
	}

	public String getOsRelease() {
		return osRelease;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getPkgname() {
		return pkgname;
	}

	/**
	 * Unlike getSdcardState, this does not check any permission and does not check the storage
	 * state.
	 */
	public String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public boolean getSdcardState() {
		// true only when permission strings[38] is granted and the storage state equals
		// strings[36]. Any Throwable is logged as a warning and yields false.
		boolean mounted = false;
		try {
			if (checkPermission( strings[38])) {
				String state = Environment.getExternalStorageState(); // 判断SD卡是否存在
				mounted = strings[36].equals(state);
			}
		} catch (Throwable e) {
			Logger.w(strings[3], strings[37] + e.getMessage());
		}
		return mounted;
	}

	public String getSignature() {
		return signature;
	}
	
	public String getSoleId() {
		return soleId;
	}

	public String getTimezone() {
		return timezone;
	}

	public String getUuid() {
		return uuid;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getWidth() {
		return width;
	}

	public void init(Context context) {
		// Does nothing when already initialized or when context is null; the flag is set last, so
		// if an exception escapes partway, the next call collects again.
		if ((!initialized.get()) && (null != context)) {
			this.context = context;
			// preferences must be assigned before the uuid and firstStartTime lookups below,
			// because commitString writes through this field.
			SharedPreferences preferences = context.getSharedPreferences( strings[3], 0);
			this.preferences = preferences;
			// The generated UUID is stored, so later launches reuse the same value for as long as
			// the preference file keeps it.
			uuid =  preferences.getString( strings[47], "");
            if(TextUtils.isEmpty(uuid)) {
            	uuid = UUID.randomUUID().toString();
                commitString( strings[47], uuid);
            }
            // Records the wall-clock milliseconds of the first init and then keeps that value on
            // later launches.
            firstStartTime =  preferences.getString( strings[43], "");
            if (TextUtils.isEmpty(firstStartTime)) {
            	firstStartTime = "" + System.currentTimeMillis();
            	commitString(strings[43], firstStartTime);
            }
			
			ApplicationInfo applicationInfo = loadApplicationInfo(context);
			if (applicationInfo != null) {
				this.appName = context.getPackageManager()
						.getApplicationLabel(applicationInfo).toString();
			}
			loadPackageInfo(context);
			imei = getImei(context);
			// Passes "" as the default, so on older APIs a missing permission or an empty address
			// leaves macAddress as "".
			macAddress = readMacAddress(context, "");
			String text = loadSignature(context);
			// signature stays null when loadSignature finds nothing; otherwise it is the hex
			// digest of the signature text.
			if(!TextUtils.isEmpty(text))
				signature = md5(text);
			pkgname = context.getPackageName();
			osRelease =  Build.VERSION.RELEASE;
			Locale locale = context.getResources().getConfiguration().locale;
			language = locale.getLanguage();
			TimeZone local = TimeZone.getDefault();
			// Uses the short zone name without daylight time, so the text stays the same across
			// seasonal clock changes.
			timezone = local.getDisplayName(false, TimeZone.SHORT);
			// Stores the numeric API level as text, while osRelease holds the release string.
			osVersion = "" + Build.VERSION.SDK_INT;
			os =  strings[42];
			model =  Build.MODEL;
			device =  Build.DEVICE;
			// Reads the baseband through the reflective getter using key strings[46], and falls
			// back to strings[45] if that getter fails.
			baseband = invokeStringMethod(context,  strings[46],  strings[45]);
			try {
				// Any exception is swallowed, and a null or empty result is normalised to ""
				// below.
				androidId = Settings.Secure.getString(context.getContentResolver(),  strings[44]);
			} catch (Exception e) {}
			if(TextUtils.isEmpty(androidId))
				androidId = "";
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if (dm != null) {
				this.width = dm.widthPixels;
				this.height = dm.heightPixels;
			}
			// Must run after macAddress, imei, androidId and uuid are all set, because it chooses
			// among them. netType is not filled by init; only setNetType assigns it.
			soleId = pickIdentifier();
			initialized.set(true);
		}
	}

	/**
	 * Returns the first non-empty value in the order MAC, IMEI, Android ID, UUID. For example,
	 * with MAC "" and IMEI "" and Android ID "abc", the result is "abc". When all three are empty
	 * it returns uuid, which init always makes non-empty.
	 */
	private String pickIdentifier() {
		return !TextUtils.isEmpty(macAddress)?macAddress:
			!TextUtils.isEmpty(imei)?imei:
				!TextUtils.isEmpty(androidId)?androidId:uuid;
	}

	public void setAndroid_id(String android_id) {
		this.androidId = android_id;
	}

	public void setAppname(String appname) {
		this.appName = appname;
	}

	public void setBaseband(String baseband) {
		this.baseband = baseband;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setFirstStartTime(String firstStartTime) {
		this.firstStartTime = firstStartTime;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setInstallTime(String installTime) {
		this.installTime = installTime;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMac_address(String mac_address) {
		this.macAddress = mac_address;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsRelease(String osRelease) {
		this.osRelease = osRelease;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	public void setSoleId(String soleId) {
		this.soleId = soleId;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public JSONObject toJson() {
        JSONObject json = new JSONObject();
        
        return json;
    }
	
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		
		return map;
	}
	
	@Override
	public String toString() {
		return strings[16] + appName + "" + strings[30]
				+ pkgname + "" + strings[14] + signature + ""
				+ strings[21] + osRelease + "" + strings[15]
				+ model + "" + strings[17] + baseband + "" + strings[10]
				+ device + "" + strings[27] + width + strings[32] + height
				+ strings[25]
				+ androidId + "" + strings[18] + imei + "" + strings[11]
				+ macAddress + "" + strings[19] + netType + "" + strings[26]
				+ versionCode + strings[22] + versionName + "" + strings[24] + uuid
				+ "" + strings[13] + soleId + "" + strings[28] + os + "" + strings[29] + osVersion
				+ "" + strings[23] + timezone + "" + strings[20]
				+ language + "" + strings[12] + installTime + ""
				+ strings[31] + firstStartTime + "";
	}


	// Decodes the string table
	static {
		// Holds all 48 entries and is published to strings only after the last one is stored.
		String[] encoded = new String[48];
		int idx = 0;
		String decoded = "";
		// Starts at -1 so that the first pass falls into the default case, which stores into index
		// 0 and moves on to segment 0 and index 1.
		int segment = -1;
		outer:
		while (true) {
			char[] chars = decoded.toCharArray();
			int total = chars.length;
			int cursor = 0;
			int ready;
			if (total <= 1)
				ready = 0;
			else
				ready = 1;
			while (true) {
				if (ready == 0) {
					int position = cursor;
					char[] target = chars;
					while (true) {
						char current = target[cursor];
						int key;
						// Chooses an XOR key from a fixed cycle of five values by the character's
						// position mod 5. Applying the same key twice restores a character.
						switch (position % 5) {
						case 0:
							key = 72;
							break;
						case 1:
							key = 31;
							break;
						case 2:
							key = 72;
							break;
						case 3:
							key = 127;
							break;
						default:
							key = 60;
							break;
						}
						target[cursor] = (char) (key ^ current);
						cursor = position + 1;
						if (total != 0)
							break;
						target = chars;
						position = cursor;
						cursor = total;
					}
					ready = 1;
					continue;
				}
				if (total <= cursor) {
					String value = new String(chars).intern();
					// Each case k stores the finished value at idx and then sets idx to k + 2 and
					// segment to k + 1. This walks indices 1 through 47 in order, with one value
					// per outer pass.
					switch (segment) {
					case 0:
						encoded[idx] = value;
						idx = 2;
						decoded = "";
						segment = 1;
						continue outer;
					case 1:
						encoded[idx] = value;
						idx = 3;
						decoded = "";
						segment = 2;
						continue outer;
					case 2:
						encoded[idx] = value;
						idx = 4;
						decoded = "";
						segment = 3;
						continue outer;
					case 3:
						encoded[idx] = value;
						idx = 5;
						decoded = "";
						segment = 4;
						continue outer;
					case 4:
						encoded[idx] = value;
						idx = 6;
						decoded = "";
						segment = 5;
						continue outer;
					case 5:
						encoded[idx] = value;
						idx = 7;
						decoded = "";
						segment = 6;
						continue outer;
					case 6:
						encoded[idx] = value;
						idx = 8;
						decoded = "";
						segment = 7;
						continue outer;
					case 7:
						encoded[idx] = value;
						idx = 9;
						decoded = "";
						segment = 8;
						continue outer;
					case 8:
						encoded[idx] = value;
						idx = 10;
						decoded = "";
						segment = 9;
						continue outer;
					case 9:
						encoded[idx] = value;
						idx = 11;
						decoded = "";
						segment = 10;
						continue outer;
					case 10:
						encoded[idx] = value;
						idx = 12;
						decoded = "";
						segment = 11;
						continue outer;
					case 11:
						encoded[idx] = value;
						idx = 13;
						decoded = "";
						segment = 12;
						continue outer;
					case 12:
						encoded[idx] = value;
						idx = 14;
						decoded = "";
						segment = 13;
						continue outer;
					case 13:
						encoded[idx] = value;
						idx = 15;
						decoded = "";
						segment = 14;
						continue outer;
					case 14:
						encoded[idx] = value;
						idx = 16;
						decoded = "";
						segment = 15;
						continue outer;
					case 15:
						encoded[idx] = value;
						idx = 17;
						decoded = "";
						segment = 16;
						continue outer;
					case 16:
						encoded[idx] = value;
						idx = 18;
						decoded = "";
						segment = 17;
						continue outer;
					case 17:
						encoded[idx] = value;
						idx = 19;
						decoded = "";
						segment = 18;
						continue outer;
					case 18:
						encoded[idx] = value;
						idx = 20;
						decoded = "";
						segment = 19;
						continue outer;
					case 19:
						encoded[idx] = value;
						idx = 21;
						decoded = "";
						segment = 20;
						continue outer;
					case 20:
						encoded[idx] = value;
						idx = 22;
						decoded = "";
						segment = 21;
						continue outer;
					case 21:
						encoded[idx] = value;
						idx = 23;
						decoded = "";
						segment = 22;
						continue outer;
					case 22:
						encoded[idx] = value;
						idx = 24;
						decoded = "";
						segment = 23;
						continue outer;
					case 23:
						encoded[idx] = value;
						idx = 25;
						decoded = "";
						segment = 24;
						continue outer;
					case 24:
						encoded[idx] = value;
						idx = 26;
						decoded = "";
						segment = 25;
						continue outer;
					case 25:
						encoded[idx] = value;
						idx = 27;
						decoded = "";
						segment = 26;
						continue outer;
					case 26:
						encoded[idx] = value;
						idx = 28;
						decoded = "";
						segment = 27;
						continue outer;
					case 27:
						encoded[idx] = value;
						idx = 29;
						decoded = "";
						segment = 28;
						continue outer;
					case 28:
						encoded[idx] = value;
						idx = 30;
						decoded = "";
						segment = 29;
						continue outer;
					case 29:
						encoded[idx] = value;
						idx = 31;
						decoded = "";
						segment = 30;
						continue outer;
					case 30:
						encoded[idx] = value;
						idx = 32;
						decoded = "";
						segment = 31;
						continue outer;
					case 31:
						encoded[idx] = value;
						idx = 33;
						decoded = "";
						segment = 32;
						continue outer;
					case 32:
						encoded[idx] = value;
						idx = 34;
						decoded = "";
						segment = 33;
						continue outer;
					case 33:
						encoded[idx] = value;
						idx = 35;
						decoded = "";
						segment = 34;
						continue outer;
					case 34:
						encoded[idx] = value;
						idx = 36;
						decoded = "";
						segment = 35;
						continue outer;
					case 35:
						encoded[idx] = value;
						idx = 37;
						decoded = "";
						segment = 36;
						continue outer;
					case 36:
						encoded[idx] = value;
						idx = 38;
						decoded = "";
						segment = 37;
						continue outer;
					case 37:
						encoded[idx] = value;
						idx = 39;
						decoded = "";
						segment = 38;
						continue outer;
					case 38:
						encoded[idx] = value;
						idx = 40;
						decoded = "";
						segment = 39;
						continue outer;
					case 39:
						encoded[idx] = value;
						idx = 41;
						decoded = "";
						segment = 40;
						continue outer;
					case 40:
						encoded[idx] = value;
						idx = 42;
						decoded = "";
						segment = 41;
						continue outer;
					case 41:
						encoded[idx] = value;
						idx = 43;
						decoded = "";
						segment = 42;
						continue outer;
					case 42:
						encoded[idx] = value;
						idx = 44;
						decoded = "";
						segment = 43;
						continue outer;
					case 43:
						encoded[idx] = value;
						idx = 45;
						decoded = "";
						segment = 44;
						continue outer;
					case 44:
						encoded[idx] = value;
						idx = 46;
						decoded = "";
						segment = 45;
						continue outer;
					case 45:
						encoded[idx] = value;
						idx = 47;
						decoded = "";
						segment = 46;
						continue outer;
					// The final segment stores into index 47 and leaves the outer loop, so every
					// slot of the 48-entry array is written exactly once.
					case 46:
						encoded[idx] = value;
						break outer;
					default:
						encoded[idx] = value;
						idx = 1;
						decoded = "";
						segment = 0;
						continue outer;
					}
				}
				ready = 0;
			}
		}
		// Assigning the filled array to the final static field completes class initialization
		// before any method can read strings.
		strings = encoded;
	}


}
