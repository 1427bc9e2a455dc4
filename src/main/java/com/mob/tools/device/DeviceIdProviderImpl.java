/*
 * Answers DeviceIdProvider calls for one Context, mostly through reflective calls whose class and
 * method names come from StateManager.decode at run time. Telephony and location reads first ask
 * the DeviceInfo held by DeviceInfoManager whether a decoded feature is present, and several also
 * check Build.VERSION.SDK_INT. The telephony service and the PackageManager used by getPackageInfo
 * are fetched lazily and kept in fields. Every method except the constructor and getPackageInfo
 * catches any Throwable and logs it through MobLog, so callers must treat null, -1 or "" as "not
 * available".
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.mob.commons.StateManager;
import com.mob.tools.MobLog;
import com.mob.tools.utils.ReflectHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public class DeviceIdProviderImpl implements DeviceIdProvider {

	private Context context;
	/**
	 * Typed as Object because it is only used as a reflection target; it stays null until a
	 * telephony read needs it, and is looked up again on each call while getSystemService keeps
	 * returning null.
	 */
	private Object telephonyManager;
	/**
	 * Filled only by getPackageInfo; the query methods call context.getPackageManager() on every
	 * call.
	 */
	private PackageManager packageManager;

	public DeviceIdProviderImpl(Context context) {
		this.context = context;
	}

	@Override
	public String getDeviceId() {
		String deviceId = null;
		// From API level 29 on, this returns null without touching the telephony service;
		// getSubscriberId and getSimSerialNumber use the same gate.
		if (Build.VERSION.SDK_INT < 29) {
			try {
				if (DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("0351fhfm8jQfjgefgQj@gn[gkKfjBnKfghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
					if (telephonyManager == null) {
						telephonyManager = getSystemService("phone");
					}
					// invokeMethod catches its own failures and returns null, so a null service or
					// a missing method gives null here instead of reaching the catch below.
					deviceId = invokeMethod(telephonyManager, StateManager.decode("0116hhYkf$hk(klPfgfiRk[gi0j"));
				}
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}
		return deviceId;
	}

	@Override
	public String getDeviceIdForSlot(int slotId) {
		String deviceId = null;
		if (Build.VERSION.SDK_INT < 29) {
			try {
				if (DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("035Ufhfm%jSfjgefg$jOgnUgk!fj!n7fghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
					if (telephonyManager == null) {
						telephonyManager = getSystemService("phone");
					}
					// The slot index travels boxed as an Integer in the Object[], while the
					// Class[] names int.class, so the parameter type is given explicitly for the
					// lookup.
					deviceId = invokeMethod(telephonyManager, StateManager.decode("011Yhh=kf<hk^klRfgfi+kDgi$j"), new Object[]{slotId}, new Class[]{int.class});
				}
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}
		return deviceId;
	}

	@Override
	public String getSubscriberId() {
		String subscriberId = null;
		if (Build.VERSION.SDK_INT < 29) {
			try {
				if (DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("035Xfhfm6j9fjgefgGjPgnDgkFfj8n+fghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
					if (telephonyManager == null) {
						telephonyManager = getSystemService("phone");
					}
					subscriberId = invokeMethod(telephonyManager, StateManager.decode("015<hhBkf1gjfehehififjfgheAkBfjgi(j"));
				}
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}
		return subscriberId;
	}

	@Override
	public String getSimSerialNumber() {
		String simSerialNumber = null;
		if (Build.VERSION.SDK_INT < 29) {
			try {
				if (DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("035_fhfmKjUfjgefg^jTgn9gkIfjZn]fghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
					if (telephonyManager == null) {
						telephonyManager = getSystemService("phone");
					}
					simSerialNumber = invokeMethod(telephonyManager, StateManager.decode("018Ihh7kfVgjfg n>gjAk4fjfgfhgfghfeVnRhe)k'fj"));
				}
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}
		return simSerialNumber;
	}

	@Override
	public String getSystemPropertyOrDefault(String key, String defValue) {
		String ret = null;
		try {
			// Invokes a two-argument static method on a class loaded by name, passing key and
			// defValue; a non-null result becomes text through String.valueOf, but a failure
			// leaves ret null, not defValue.
			Object value = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(StateManager.decode("027-fhfm'jIfjgefg<j%gngehigngjfkhi]fknUiifjge1gk!fjUfJfgXkUhi")),
					StateManager.decode("003=hh@kf"), key, defValue);
			if (value != null) {
				ret = String.valueOf(value);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return ret;
	}

	@Override
	public String getSystemProperty(String name) {
		// Unlike getSystemPropertyOrDefault, both a failure and a null result give the empty
		// string here, never null.
		String value = "";
		try {
			Object result = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(StateManager.decode("027?fhfm[jFfjgefgMj,gngehigngjfkhi,fknWiifjge*gk:fjAfUfg:k4hi")),
					StateManager.decode("003GhhQkf"), name);
			if (result != null) {
				value = String.valueOf(result);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return value;
	}

	@Override
	public Enumeration<NetworkInterface> getNetworkInterfaces() {
		Enumeration<NetworkInterface> nis = null;
		try {
			nis = NetworkInterface.getNetworkInterfaces();
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return nis;
	}

	@Override
	public String getSerialNumber() {
		String serialNumber = null;
		try {
			String value = null;
			// The property is read only on API levels 9 to 25; elsewhere value stays null and the
			// next step falls through to Build.SERIAL.
			if (Build.VERSION.SDK_INT >= 9 && Build.VERSION.SDK_INT < 26) {
				value = getSystemPropertyOrDefault(StateManager.decode("011)fjgegnhi'kSfjfgfhgffmge"), StateManager.decode("0072fefmflfmgehffm"));
			}
			// An empty value, or one equal to the decoded marker ignoring case, counts as unknown
			// and is replaced by Build.SERIAL.
			if (TextUtils.isEmpty(value)
					|| StateManager.decode("007Kfefmflfmgehffm").equalsIgnoreCase(value)) {
				value = Build.SERIAL;
			}
			// Example: on API 28 the property step is skipped because 28 is not below 26, value
			// comes from Build.SERIAL, and if that is empty and the feature is present, the
			// decoded static method's result is returned as is, even if null.
			if ((TextUtils.isEmpty(value)|| StateManager.decode("007Dfefmflfmgehffm").equalsIgnoreCase(value)) && DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("0351fhfm-jOfjgefgDjFgn^gk-fj4nPfghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))
					&& Build.VERSION.SDK_INT < 29) {
				return (String) ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(StateManager.decode("016%fhfmGjKfjgefg]jNgngehignhlfefggfCj")),
						StateManager.decode("009Khh]kf3gj(k4fjfgfhgf"));
			}
			// Reached when that static call is not taken, so the result can still be empty or the
			// marker itself.
			serialNumber = value;
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return serialNumber;
	}

	@Override
	public List<ResolveInfo> queryActivities(Intent intent, int flag) {
		List<ResolveInfo> components = null;
		try {
			// Fetches the PackageManager again on each call and invokes it reflectively with
			// explicit Intent and int parameter types; queryServices and resolveActivity follow
			// the same pattern.
			components = ReflectHelper.invokeInstanceMethod(context.getPackageManager(), "queryIntentActivities", new Object[]{intent, flag}, new Class[]{Intent.class, int.class});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return components;
	}

	@Override
	public List<ResolveInfo> queryServices(Intent intent, int flag) {
		List<ResolveInfo> components = null;
		try {
			components = ReflectHelper.invokeInstanceMethod(context.getPackageManager(), "queryIntentServices", new Object[]{intent, flag}, new Class[]{Intent.class, int.class});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return components;
	}

	@Override
	public ResolveInfo resolveActivity(Intent intent, int flag) {
		ResolveInfo component = null;
		try {
			component = ReflectHelper.invokeInstanceMethod(context.getPackageManager(), "resolveActivity", new Object[]{intent, flag}, new Class[]{Intent.class, int.class});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return component;
	}

	@Override
	public PackageInfo getPackageInfo(String pkgName, int flag) throws PackageManager.NameNotFoundException {
		// Failures are not caught here, so NameNotFoundException reaches the caller.
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		return packageManager.getPackageInfo(pkgName, flag);
	}

	@Override
	public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
		try {
			// Because && binds tighter than ||, this proceeds when the first decoded feature is
			// present, or on API 29 and above when the second one is; on API 28 without the first
			// feature, for example, nothing is requested.
			if (DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("039<fhfm9j7fjgefg*j3gn%gkOfjGnAfghihifggefmgnglihihiegjgjffjfgighieffgmhmihglgkgihmgh"))
					|| Build.VERSION.SDK_INT >= 29 && DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("045>fhfm=jYfjgefg6j+gn6gk,fj1n,fghihifggefmgnglihihiegjgjffhlglihjljmifhmggghhkffgmhmihglgkgihmgh"))) {
				LocationManager locationManager = (LocationManager) getSystemService("location");
				if (locationManager != null) {
					// The listener is passed through as is, and this class keeps no reference to
					// it.
					ReflectHelper.invokeInstanceMethod(locationManager,
							StateManager.decode("0227fjEkmWfeAk7hiBf+gmgefifhIf0fggefmggBgj fh9fk5hi"),
							new Object[]{provider, minTime, minDistance, listener},
							new Class[]{String.class, long.class, float.class, LocationListener.class});
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
	}

	@Override
	public Location getLastKnownLocation(String provider) {
		Location loc = null;
		try {
			if (DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("039:fhfmRj:fjgefgCj,gnJgk6fj8n7fghihifggefmgnglihihiegjgjffjfgighieffgmhmihglgkgihmgh"))
					|| Build.VERSION.SDK_INT >= 29 && DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("045Ufhfm.jOfjgefg^j'gn:gkGfj<nZfghihifggefmgnglihihiegjgjffhlglihjljmifhmggghhkffgmhmihglgkgihmgh"))) {
				LocationManager locationManager = (LocationManager) getSystemService("location");
				if (locationManager != null) {
					loc = ReflectHelper.invokeInstanceMethod(locationManager, StateManager.decode("020(hh@kfZgmfhhiVfLjlfmgehffmgmgefifh@fMfggefm"), provider);
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return loc;
	}

	@Override
	public int getPhoneType() {
		// -1 means unknown; a null reflective result also ends here, because unboxing null into an
		// int throws inside the try.
		int phoneType = -1;
		try {
			if (telephonyManager == null) {
				telephonyManager = getSystemService("phone");
			}
			phoneType = (Integer) ReflectHelper.invokeInstanceMethod(telephonyManager, StateManager.decode("014(hh+kfOgh;kf^hfgefjflgkfkEgk"));
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return phoneType;
	}

	@Override
	public int getSimState() {
		int simState = -1;
		try {
			// Below API level 24, when the feature is absent, or when the call fails, -1 is
			// returned; unlike getPhoneType, this read is feature-gated.
			if (Build.VERSION.SDK_INT >= 24) {
				if (DeviceInfoManager.getInstance(context).getDeviceInfo().hasFeature(StateManager.decode("035]fhfm)jIfjgefgOjXgnUgk(fjOn@fghihifggefmgnifieglhkffiijehmghieffgjgkglgkie"))) {
					if (telephonyManager == null) {
						telephonyManager = getSystemService("phone");
					}
					simState = (Integer) ReflectHelper.invokeInstanceMethod(telephonyManager, StateManager.decode("018;hh1kf%hkfh7fQfhgh1kf^hfgefjflgkfk.gk"));
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return simState;
	}

	@Override
	public Enumeration<InetAddress> getInetAddresses(NetworkInterface iface) {
		Enumeration<InetAddress> addr = null;
		try {
			addr = ReflectHelper.invokeInstanceMethod(iface, "getInetAddresses");
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return addr;
	}

	/**
	 * Shared by the telephony and location reads; a failure is logged and becomes null, which
	 * callers either check or let the next reflective call absorb.
	 */
	public Object getSystemService(String name) {
		try {
			return context.getSystemService(name);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T invokeMethod(Object target, String methodName, Object... args) {
		try {
			return (T) ReflectHelper.invokeInstanceMethod(target, methodName, args);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T invokeMethod(Object target, String methodName, Object[] args, Class<?>[] parameterTypes) {
		try {
			return (T) ReflectHelper.invokeInstanceMethod(target, methodName, args, parameterTypes);
		} catch (Throwable e) {
			MobLog.getInstance().d(e);
			return null;
		}
	}
}
