/*
 * Declares the device, system, network and app details that callers read through
 * DeviceInfoManager.getDeviceInfo(). The implementation is swappable: DeviceInfoManager returns
 * the object given to setDeviceInfo, or else its DefaultDeviceInfo, whose overrides return null,
 * -1 or false. Most methods declare no exceptions, so an implementation reports missing data
 * through those neutral results.
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;

import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface DeviceInfo {
	String getDeviceModel();
	String getManufacturer();
	/**
	 * One of the few methods declared to throw; DefaultDeviceInfo's override drops the throws
	 * clause and returns null.
	 */
	HashMap<String, String> getSettings() throws Throwable;
	String getSerialNumber();
	String[] getAbis();
	String getAndroidId();
	int getNetworkType();
	int getBatteryLevel();
	int getBatteryStatus();
	int getCpuCount();
	int getScreenWidth();
	int getScreenHeight();
	int getDensityDpi();
	int getStatusBarHeight();
	ArrayList<HashMap<String, Object>> getRunningApps();
	HashMap<String, Object> getMemoryInfo();
	ArrayList<HashMap<String, Object>> getRunningServices();
	boolean isCharging();
	int getSdkVersion();
	String getBrand();
	String getOsName();
	String getOsVersion();
	HashMap<String, Object> getSensorInfo();
	ArrayList<ArrayList<String>> getCpuInfo();
	int getRamSize();
	int getStorageSize();
	/**
	 * Lets NameNotFoundException out, like DeviceIdProvider.getPackageInfo.
	 */
	PackageInfo getPackageInfo(String pkgName, int flag) throws PackageManager.NameNotFoundException;
	Location getCachedLocation(int distance, int time, boolean high);
	ArrayList<HashMap<String, String>> getApps(boolean system);
	List<ResolveInfo> queryActivitiesInfo(Intent intent, int flag);
	/**
	 * Results arrive through the callback, not a return value; DefaultDeviceInfo calls it at once
	 * with null, so a callback must accept a null map.
	 */
	void collectInfo(ReflectHelper.RunnableCallback<HashMap<String, Object>, Void> callback);
	boolean isAirplaneMode();
	boolean isPackageInstalled(String pkgName);
	String getFingerprint();
	HashMap<String, Object> getWindowInfo();
	ArrayList<HashMap<String, Object>> getWifiScanResults();
	String getLanguage();
	String getBootId();
	String getCountry();
	String getTimeZone();
	int getUid();
	String getAppVersion();
	boolean isDebuggable();
	String getApplicationName();
	Object getApplication();
	Context getContext();
	String getProcessName();
	HashMap<String, HashMap<String, Long>> getTrafficStats();
	HashMap<String, Long> getDataUsage();
	int getOrientation();
	String getAppKey();
	String getProductName();
	String getCpuModel();
	String getKernelName();
	String getBaseband();
	boolean isRoaming();
	/**
	 * DefaultDeviceInfo returns -1 here, the same value DeviceIdProviderImpl.getSimState gives
	 * when the state cannot be read.
	 */
	int getSimState();
	ArrayList<HashMap<String, String>> getSensors();
	String getDevice();
	HashMap<String, Object> getBuildInfo();
	HashMap<String, String> getSystemProperties();
	String getBootloader();
	String getBoard();
	HashMap<String, Object> getAccountInfo();
	String getHardware();
	String getBuildId();
	String getBuildType();
	HashMap<String, Object> getCellInfo();
	String getTags();
	ArrayList<HashMap<String, String>> getPackages();
	String getRadioVersion();
	String getWifiInfo();
	String getSystemProperty(String propertyName);
	String getNetworkTypeName(boolean ltePrior);
	List<ResolveInfo> queryServicesInfo(Intent intent, int flag);
	boolean isProxyEnabled();
	ResolveInfo resolveActivityInfo(Intent intent, int flag);
	String getDeviceProperty(String propertyName);
	boolean isWifiEnabled();
	List<String> getPermissions(String pkgName);
	boolean isGpsEnabled();
	boolean isUsbDebugOn();
	boolean isServiceRunning(String name);
	String getAppLabel(String pkgName);
	boolean isScreenOn();
	String getMetaData(String name);
	boolean isLowMemory();
	boolean isTablet();
	/**
	 * DeviceIdProviderImpl asks this before each gated telephony and location read and skips the
	 * read on false; the declared Throwable is caught and logged by those callers.
	 */
	boolean hasFeature(String name) throws Throwable;
	boolean isEmulator();
	boolean isEnabled();
	boolean isRooted();
	String getDeviceId();
	String getPhoneNumber();
	String getSubscriberId();
	String getSimSerialNumber();
	String getCarrier();
	String getSimOperator();
	String[] getSupportedAbis();
	String getWifiMac();
	String getCarrierName();
	String getWifiSsid();
	String getWifiBssid();
	String getBluetoothAddress();
	String getAdvertisingId();
	String getCodename();
	String getIncremental();
}
