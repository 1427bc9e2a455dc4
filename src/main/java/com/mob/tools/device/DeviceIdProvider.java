/*
 * Declares the low-level lookups that device-identity code goes through: telephony values, system
 * properties, package-manager queries, location and network interfaces. In DeviceIdProviderImpl,
 * each of these methods except getPackageInfo logs a failure and returns null, -1 or an empty
 * string instead of throwing.
 */
package com.mob.tools.device;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public interface DeviceIdProvider {
	String getDeviceId();
	String getDeviceIdForSlot(int slotId);
	String getSubscriberId();
	String getSimSerialNumber();
	String getSystemPropertyOrDefault(String key, String defValue);
	String getSystemProperty(String key);
	/**
	 * Unlike the other lookups here, this one lets a checked exception out, so callers must handle
	 * NameNotFoundException for an unknown package.
	 */
	PackageInfo getPackageInfo(String pkgName, int flag) throws PackageManager.NameNotFoundException;
	ResolveInfo resolveActivity(Intent intent, int flag);
	List<ResolveInfo> queryActivities(Intent intent, int flag);
	List<ResolveInfo> queryServices(Intent intent, int flag);
	String getSerialNumber();
	void requestLocationUpdates(String network, long minTime, float minDistance, LocationListener listener);
	Location getLastKnownLocation(String network);
	Enumeration<NetworkInterface> getNetworkInterfaces();
	Enumeration<InetAddress> getInetAddresses(NetworkInterface iface);
	int getPhoneType();
	int getSimState();
}
