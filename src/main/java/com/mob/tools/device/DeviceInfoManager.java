/*
 * Keeps one process-wide DeviceInfoManager that decides which DeviceInfo the rest of the code
 * sees. The first non-null Context passed to getInstance is reduced to its application context and
 * stored, and later contexts are ignored. getDeviceInfo prefers an implementation installed with
 * setDeviceInfo and otherwise builds, caches and returns a DefaultDeviceInfo. A FallbackDeviceInfo
 * is built and cached separately, on request, from the same stored context.
 */
package com.mob.tools.device;

import android.content.Context;
import android.location.Location;

import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceInfoManager {
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static DeviceInfoManager instance = new DeviceInfoManager();
	/**
	 * Null until setDeviceInfo is called; while null, getDeviceInfo uses the default instance.
	 */
	private volatile DeviceInfo deviceInfo;
	/**
	 * Set by the first getInstance call with a non-null context; it holds the application context,
	 * not the caller's own context.
	 */
	private volatile Context context;
	private volatile DeviceInfo defaultDeviceInfo;
	/**
	 * Separate from defaultDeviceInfo, so asking for one never creates the other.
	 */
	private volatile DeviceInfo emuDeviceInfo;

	/**
	 * The argument matters only until a context is stored; null is accepted and simply returns the
	 * singleton.
	 */
	public static DeviceInfoManager getInstance(Context context){
		if(instance.context==null&&context!=null){
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	/**
	 * Passing null clears the override, and getDeviceInfo goes back to the default instance.
	 */
	public void setDeviceInfo(DeviceInfo deviceInfo){
		this.deviceInfo = deviceInfo;
	}
	public DeviceInfo getDeviceInfo(){
		// Reads the volatile field once into a local, so the null check and the returned object
		// are the same even if setDeviceInfo runs at the same moment.
		DeviceInfo temp = deviceInfo;
		if(temp==null){
			temp = getDefaultDeviceInfo();
		}
		return temp;
	}

	public DeviceInfo getDefaultDeviceInfo(){
		DeviceInfo temp = defaultDeviceInfo;
		if(temp==null){
			// getInstance must have received a context before the first call here: otherwise this
			// instance is built with a null context and stays cached, and a later context does not
			// replace it.
			defaultDeviceInfo = new DefaultDeviceInfo(DeviceInfoManager.this.context);
			temp = defaultDeviceInfo;
		}
		return temp;
	}

	public DeviceInfo getFallbackDeviceInfo(){
		DeviceInfo temp = emuDeviceInfo;
		if(temp==null){
			// Follows the same rule as the default instance: it keeps whatever context was stored
			// when it was first built.
			emuDeviceInfo = new FallbackDeviceInfo(DeviceInfoManager.this.context);
			temp = emuDeviceInfo;
		}
		return temp;
	}

	// Variant that reports no value for the details it overrides
	public static class DefaultDeviceInfo extends FallbackDeviceInfo {
		/**
		 * Methods not overridden below, such as getDeviceModel and hasFeature, come from
		 * FallbackDeviceInfo.
		 */
		public DefaultDeviceInfo(Context context) {
			super(context);
		}

		@Override
		public void collectInfo(ReflectHelper.RunnableCallback<HashMap<String, Object>, Void> callback) {
			// Runs the callback at once on the caller's thread with a null map, and gathers
			// nothing.
			callback.run(null);
		}

		@Override
		public HashMap<String, String> getSettings() {
			// Declared without throws Throwable, so code that holds a DefaultDeviceInfo directly
			// need not catch.
			return null;
		}

		@Override
		public String getSerialNumber() {
			return null;
		}

		@Override
		public String[] getAbis() {
			return null;
		}

		@Override
		public String getAndroidId() {
			return null;
		}

		@Override
		public int getNetworkType() {
			// In this class, -1 stands for unknown in each int getter; none of them returns 0.
			return -1;
		}

		@Override
		public int getBatteryLevel() {
			return -1;
		}

		@Override
		public int getBatteryStatus() {
			return -1;
		}

		@Override
		public int getCpuCount() {
			return -1;
		}

		@Override
		public int getScreenWidth() {
			return -1;
		}

		@Override
		public int getScreenHeight() {
			return -1;
		}

		@Override
		public int getDensityDpi() {
			return -1;
		}

		@Override
		public int getStatusBarHeight() {
			return -1;
		}

		@Override
		public ArrayList<HashMap<String, Object>> getRunningApps() {
			return null;
		}

		@Override
		public HashMap<String, Object> getMemoryInfo() {
			return null;
		}

		@Override
		public ArrayList<HashMap<String, Object>> getRunningServices() {
			return null;
		}

		@Override
		public boolean isCharging() {
			// Each boolean getter here returns false, so checks such as isRooted or isEmulator
			// read as a negative answer rather than an unknown one.
			return false;
		}

		@Override
		public HashMap<String, Object> getSensorInfo() {
			return null;
		}

		@Override
		public ArrayList<ArrayList<String>> getCpuInfo() {
			return null;
		}

		@Override
		public int getRamSize() {
			return -1;
		}

		@Override
		public int getStorageSize() {
			return -1;
		}

		@Override
		public Location getCachedLocation(int distance, int time, boolean high) {
			return null;
		}

		@Override
		public ArrayList<HashMap<String, String>> getApps(boolean system) {
			return null;
		}

		@Override
		public boolean isAirplaneMode() {
			return false;
		}

		@Override
		public boolean isPackageInstalled(String pkgName) {
			// Answers false for any package name, including null.
			return false;
		}

		@Override
		public String getFingerprint() {
			return null;
		}

		@Override
		public HashMap<String, Object> getWindowInfo() {
			return null;
		}

		@Override
		public ArrayList<HashMap<String, Object>> getWifiScanResults() {
			return null;
		}

		@Override
		public String getBootId() {
			return null;
		}

		@Override
		public HashMap<String, HashMap<String, Long>> getTrafficStats() {
			return null;
		}

		@Override
		public HashMap<String, Long> getDataUsage() {
			return null;
		}

		@Override
		public int getOrientation() {
			return -1;
		}

		@Override
		public String getCpuModel() {
			return null;
		}

		@Override
		public String getKernelName() {
			return null;
		}

		@Override
		public String getBaseband() {
			return null;
		}

		@Override
		public boolean isRoaming() {
			return false;
		}

		@Override
		public int getSimState() {
			return -1;
		}

		@Override
		public ArrayList<HashMap<String, String>> getSensors() {
			return null;
		}

		@Override
		public HashMap<String, Object> getBuildInfo() {
			return null;
		}

		@Override
		public HashMap<String, String> getSystemProperties() {
			return null;
		}

		@Override
		public String getBootloader() {
			return null;
		}

		@Override
		public HashMap<String, Object> getAccountInfo() {
			return null;
		}

		@Override
		public HashMap<String, Object> getCellInfo() {
			return null;
		}

		@Override
		public String getTags() {
			return null;
		}

		@Override
		public ArrayList<HashMap<String, String>> getPackages() {
			return null;
		}

		@Override
		public String getRadioVersion() {
			return null;
		}

		@Override
		public String getWifiInfo() {
			return null;
		}

		/**
		 * Returns null, while DeviceIdProviderImpl.getSystemProperty returns an empty string when
		 * nothing is found, so callers of both must handle each case.
		 */
		@Override
		public String getSystemProperty(String propertyName) {
			return null;
		}

		@Override
		public boolean isProxyEnabled() {
			return false;
		}

		@Override
		public String getDeviceProperty(String propertyName) {
			return null;
		}

		@Override
		public boolean isWifiEnabled() {
			return false;
		}

		@Override
		public List<String> getPermissions(String pkgName) {
			return null;
		}

		@Override
		public boolean isGpsEnabled() {
			return false;
		}

		@Override
		public boolean isUsbDebugOn() {
			return false;
		}

		@Override
		public boolean isServiceRunning(String name) {
			return false;
		}

		@Override
		public String getAppLabel(String pkgName) {
			return null;
		}

		@Override
		public boolean isScreenOn() {
			return false;
		}

		@Override
		public boolean isLowMemory() {
			return false;
		}

		@Override
		public boolean isTablet() {
			return false;
		}

		@Override
		public boolean isEmulator() {
			return false;
		}

		@Override
		public boolean isEnabled() {
			return false;
		}

		@Override
		public boolean isRooted() {
			return false;
		}

		/**
		 * This getter and the identity getters after it, through getAdvertisingId, all return null
		 * without reading any telephony or network state.
		 */
		@Override
		public String getDeviceId() {
			return null;
		}

		@Override
		public String getPhoneNumber() {
			return null;
		}

		@Override
		public String getSubscriberId() {
			return null;
		}

		@Override
		public String getSimSerialNumber() {
			return null;
		}

		@Override
		public String getCarrier() {
			return null;
		}

		@Override
		public String getSimOperator() {
			return null;
		}

		@Override
		public String[] getSupportedAbis() {
			return null;
		}

		@Override
		public String getWifiMac() {
			return null;
		}

		@Override
		public String getCarrierName() {
			return null;
		}

		@Override
		public String getWifiSsid() {
			return null;
		}

		@Override
		public String getWifiBssid() {
			return null;
		}

		@Override
		public String getBluetoothAddress() {
			return null;
		}

		@Override
		public String getAdvertisingId() {
			return null;
		}
	}

}
