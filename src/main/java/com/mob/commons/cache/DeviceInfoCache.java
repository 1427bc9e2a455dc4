/*
 * Periodically samples screen brightness and battery state and appends them to parallel series.
 * The series live in a serialized map kept in a cache file, and the whole map is reported once a
 * deadline stored in that map has passed. collect waits for the asynchronous battery callback,
 * then mergeDeviceInfo reads the cache, appends the new sample, decides whether to report, and
 * writes the map back. The number of milliseconds mergeDeviceInfo returns is divided by 1000 into
 * cacheDuration. scheduleNext uses that value as the next delay, falling back to getInterval when
 * it is zero, and reset clears it.
 */
package com.mob.commons.cache;

import com.mob.MobSDK;
import com.mob.commons.CacheFiles;
import com.mob.commons.IoUtils;
import com.mob.commons.Strings;
import com.mob.tools.MobLog;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class DeviceInfoCache extends PeriodicTask {

	/**
	 * Delay before the next run, in the same unit as getInterval; zero means "use getInterval".
	 */
	private long cacheDuration = 0L;

	public DeviceInfoCache() {
		super(Strings.decode("002:dc.h"), 0L, Strings.decode("002:dc.h"), 0L);
	}

	@Override
	protected void collect() {
		// With a non-positive interval nothing is sampled and cacheDuration keeps its previous
		// value.
		if (getInterval() > 0) {
			// The queue hands the map from the callback's thread to this one.
			final LinkedBlockingQueue<HashMap<String, Object>> queue = new LinkedBlockingQueue<HashMap<String, Object>>();
			// the battery state is delivered asynchronously, wait for it on the queue
			DeviceHelper dh = DeviceHelper.getInstance(MobSDK.getContext());
			dh.getBatteryState(new ReflectHelper.a<HashMap<String, Object>, Void>() {
				public Void a(HashMap<String, Object> bi) {
					try {
						queue.offer(bi);
					} catch (Throwable t) {}
					return null;
				}
			});
			try {
				// take blocks until the callback has offered a map. Example: mergeDeviceInfo
				// returns 600000 ms, so cacheDuration becomes 600; any exception leaves
				// cacheDuration unchanged.
				cacheDuration = mergeDeviceInfo(queue.take()) / 1000;
			} catch (Throwable t) { }
		}
	}

	@Override
	protected void scheduleNext() {
		// Example: cacheDuration 0 and getInterval 3600 gives a delay of 3600.
		if (cacheDuration == 0l) {
			cacheDuration = getInterval();
		}
		scheduleAfter(cacheDuration);
	}

	@Override
	protected void reset() {
		cacheDuration = 0l;
	}

	@SuppressWarnings("unchecked")
	private long mergeDeviceInfo(HashMap<String, Object> dat) {
		// Stays 0 unless the early-wait case below applies, so most runs fall back to the interval
		// delay.
		long time = 0;
		try {
			HashMap<String, Object> deviceData = readCache();
			ArrayList<Long> datetimes;
			ArrayList<Integer> brightness;
			ArrayList<Integer> brightnessModes;
			HashMap<String, Object> battery;
			ArrayList<Integer> firstBatterySeries;
			ArrayList<Integer> secondBatterySeries;
			ArrayList<Integer> thirdBatterySeries;
			ArrayList<Integer> fifthBatterySeries;
			ArrayList<Integer> fourthBatterySeries;
			// A ClassCastException from any of these casts is logged, and every series is nulled
			// so the check below starts fresh.
			try {
				datetimes = (ArrayList<Long>) deviceData.get(Strings.decode("004cVcdWkh"));
				brightness = (ArrayList<Integer>) deviceData.get(Strings.decode("005[dccdeeVbc"));
				brightnessModes = (ArrayList<Integer>) deviceData
						.get(Strings.decode("0093dccdeeRbcXfgdb5gh"));
				battery = (HashMap<String, Object>) deviceData
						.get(Strings.decode("012=ebceXcchJcgchdg4cAce1ch"));
				// Without a battery map every series lookup below yields null, which also forces a
				// fresh start.
				if (battery == null) {
					battery = new HashMap<String, Object>();
				}

				firstBatterySeries = (ArrayList<Integer>) battery.get(Strings.decode("011chkdhGcgceBcHcbcgRh"));
				secondBatterySeries = (ArrayList<Integer>) battery.get(Strings.decode("007i]dbdcVcCceeeXh"));
				thirdBatterySeries = (ArrayList<Integer>) battery.get(Strings.decode("006]efOcTceDcWcbef"));
				fourthBatterySeries = (ArrayList<Integer>) battery.get(Strings.decode("007d0dccbeeeeChg"));
				fifthBatterySeries = (ArrayList<Integer>) battery.get(Strings.decode("005Jdc?hihYdc"));
			} catch (Throwable t) {
				MobLog.getInstance().d(t);

				datetimes = null;
				brightness = null;
				brightnessModes = null;
				battery = null;

				firstBatterySeries = null;
				secondBatterySeries = null;
				thirdBatterySeries = null;
				fifthBatterySeries = null;
				fourthBatterySeries = null;
			}

			if (datetimes == null) {
				datetimes = new ArrayList<Long>();
			}

			int size = datetimes.size();
			// Every series must exist and have the same length as datetimes, so that index i in
			// each list describes the same sample. Example: 5 timestamps but 4 brightness values
			// discards all history, including the battery map.
			if (brightness == null || brightnessModes == null
					|| firstBatterySeries == null || secondBatterySeries == null
					|| thirdBatterySeries == null || fourthBatterySeries == null
					|| fifthBatterySeries == null
					|| brightness.size() != size || brightnessModes.size() != size
					|| firstBatterySeries.size() != size || secondBatterySeries.size() != size
					|| thirdBatterySeries.size() != size || fourthBatterySeries.size() != size
					|| fifthBatterySeries.size() != size) {
				datetimes = new ArrayList<Long>();
				brightness = new ArrayList<Integer>();
				brightnessModes = new ArrayList<Integer>();
				battery = new HashMap<String, Object>();

				firstBatterySeries = new ArrayList<Integer>();
				secondBatterySeries = new ArrayList<Integer>();
				thirdBatterySeries = new ArrayList<Integer>();
				fourthBatterySeries = new ArrayList<Integer>();
				fifthBatterySeries = new ArrayList<Integer>();
			}

			// 存储
			DeviceHelper dh = DeviceHelper.getInstance(MobSDK.getContext());

			brightness.add(dh.getScreenBrightness());
			brightnessModes.add(dh.getScreenBrightnessMode());

			deviceData.put(Strings.decode("005^dccdee'bc"), brightness);
			deviceData.put(Strings.decode("009MdccdeeHbcVfgdb:gh"), brightnessModes);

			// forceCast supplies false, or -1 for the integers, when the key is absent; the text
			// value gets no default.
			boolean batteryFlag = (Boolean)ResHelper.forceCast(dat.get(Strings.decode("007d(cgUh]ef5hZcj[c")), false);
			battery.put(Strings.decode("007dVcgChEefYh9cj1c"), batteryFlag);

			String batteryText = (String)ResHelper.forceCast(dat.get(Strings.decode("010ch0cf8b;cjdbdcdbeech")));
			battery.put(Strings.decode("010ch3cfEbLcjdbdcdbeech"), batteryText);

			// These scalar values overwrite the previous sample's values rather than accumulating.
			int firstBatteryValue = (Integer)ResHelper.forceCast(dat.get(Strings.decode("011Jcf)bKcecgeeGh.ccRcQch@dh")), -1);
			battery.put(Strings.decode("011Acf:bEcecgeeCh1cc3c[chMdh"), firstBatteryValue);

			int secondBatteryValue = (Integer)ResHelper.forceCast(dat.get(Strings.decode("0054efcfcedcIh")), -1);
			battery.put(Strings.decode("005$efcfcedc4h"), secondBatteryValue);

			int thirdBatteryValue = (Integer)ResHelper.forceCast(dat.get(Strings.decode("011Ycfcbcgcg5hRcjDcZcccjdbec")), -1);
			battery.put(Strings.decode("011HcfcbcgcgMh;cjAc:cccjdbec"), thirdBatteryValue);

			int fourthBatteryValue = (Integer)ResHelper.forceCast(dat.get(Strings.decode("0115cfcbcgcg.h]cjXcDccce2i?ee")), -1);
			battery.put(Strings.decode("0118cfcbcgcg1hCcj$cYccceGiDee"), fourthBatteryValue);

			int fifthBatteryValue = (Integer)ResHelper.forceCast(dat.get(Strings.decode("006bh<cedcIcb")), -1);
			battery.put(Strings.decode("006bh cedcNcb"), fifthBatteryValue);

			int sixthBatteryValue = (Integer)ResHelper.forceCast(dat.get(Strings.decode("0086cfceSdMcecfcd,c ch")), -1);
			battery.put(Strings.decode("008*cfce2d cecfcdCc0ch"), sixthBatteryValue);

			// Exactly one element is appended to each series per run, keeping them the same length
			// as datetimes, which gains one element below.
			firstBatterySeries.add((Integer)ResHelper.forceCast(dat.get(Strings.decode("011chkdh)cgce1c?cbcgJh")), -1));
			secondBatterySeries.add((Integer)ResHelper.forceCast(dat.get(Strings.decode("007i5dbdcQcYceee:h")), -1));
			thirdBatterySeries.add((Integer)ResHelper.forceCast(dat.get(Strings.decode("0065ef<cUce'cGcbef")), -1));
			fourthBatterySeries.add((Integer)ResHelper.forceCast(dat.get(Strings.decode("007dAdccbeeee*hg")), -1));
			fifthBatterySeries.add((Integer)ResHelper.forceCast(dat.get(Strings.decode("0055dc5hih@dc")), -1));

			battery.put(Strings.decode("011chkdhFcgceBcPcbcg5h"), firstBatterySeries);
			battery.put(Strings.decode("007i]dbdcOcLceee0h"), secondBatterySeries);
			battery.put(Strings.decode("006Oef1c@ce%c@cbef"), thirdBatterySeries);
			battery.put(Strings.decode("007dMdccbeeeeLhg"), fourthBatterySeries);
			battery.put(Strings.decode("005=dc hihDdc"), fifthBatterySeries);

			deviceData.put(Strings.decode("012WebceScchTcgchdgWc8ce ch"), battery);

			long datetime = System.currentTimeMillis();
			datetimes.add(datetime);
			deviceData.put(Strings.decode("004cMcd0kh"), datetimes);

			// The report deadline, stored in milliseconds. When it is absent it becomes now plus
			// interval seconds times 1000; for example, interval 3600 sets it 3600000 ms ahead.
			long curDatetime = ResHelper.forceCast(deviceData.get(Strings.decode("014<cjUhEck(cFddYdAdcdbceLgGdhcd<kh")), 0l);
			if (curDatetime == 0) {
				curDatetime = datetime + getInterval() * 1000;
				deviceData.put(Strings.decode("014!cj3hFck,cRdd7d?dcdbceXg@dhcdFkh"), curDatetime);
			}

			// Only once 200 or more samples exist and the deadline is still ahead does the method
			// return the remaining wait. Example: a deadline 600000 ms away returns 600000.
			if (datetimes.size() >= 200) {
				if (datetime < curDatetime) {
					time = curDatetime - datetime;
				}
			}

			// When the deadline is reached, the deadline and one other key are removed before
			// reporting. The map is then replaced by one holding only the next deadline, so the
			// series restart empty.
			if (datetime >= curDatetime) {
				deviceData.remove(Strings.decode("014=cj[hYckAc)ddLd6dcdbceWg'dhcd,kh"));
				deviceData.remove(Strings.decode("009)cfcecf[bhVdgcdekZh"));
				report("LEIOMT", deviceData);
				deviceData = new HashMap<String, Object>();
				deviceData.put(Strings.decode("014AcjLh*ckOc5dd]dVdcdbce-g*dhcd2kh"), System.currentTimeMillis() + getInterval() * 1000);
			}

			// The map is saved whether or not a report happened.
			writeCache(deviceData);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return time;
	}

	private void writeCache(HashMap<String, Object> deviceData) {
		File cacheFile = ResHelper.getDataCacheFile(MobSDK.getContext(), CacheFiles.DEVICE_INFO_CACHE);
		if (cacheFile != null) {
			// Deletion only happens for a null or empty map; a map that still holds a deadline is
			// always written.
			if (deviceData == null || deviceData.isEmpty()) {
				cacheFile.delete();
				return;
			}
		}
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = new FileOutputStream(cacheFile);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(deviceData);
			// Closing here flushes the serialized bytes, while closeQuietly covers the paths where
			// an exception skipped this call.
			oos.close();
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		} finally {
			IoUtils.closeQuietly(oos, fos);
		}
	}

	private HashMap<String, Object> readCache() {
		File cacheFile = ResHelper.getDataCacheFile(MobSDK.getContext(), CacheFiles.DEVICE_INFO_CACHE);
		if (cacheFile != null) {
			// A missing file yields an empty map, so the first run creates new series and a new
			// deadline.
			if (!cacheFile.exists()) {
				return new HashMap<String, Object>();
			}
		}
		FileInputStream fis = null;
		ObjectInputStream ois= null;
		HashMap<String, Object> dInfoCache = null;
		try {
			fis = new FileInputStream(cacheFile);
			ois = new ObjectInputStream(fis);
			// Any read or cast failure is logged and leaves dInfoCache null, which the check below
			// turns into an empty map.
			dInfoCache = (HashMap<String, Object>)ois.readObject();
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		} finally {
			IoUtils.closeQuietly(ois, fis);
		}
		if (dInfoCache == null) {
			dInfoCache = new HashMap<String, Object>();
		}
		return dInfoCache;
	}
}
