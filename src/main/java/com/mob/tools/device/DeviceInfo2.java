package com.mob.tools.device;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.net.Proxy;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Size;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.commons.CachePaths;
import com.mob.commons.StreamUtils;
import com.mob.tools.MobLog;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceInfoCache;
import com.mob.tools.utils.EmulatorDetector;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.LocationHelper;
import com.mob.tools.utils.NtFetcher;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.SystemVersionReader;
import com.mob.tools.utils.UIHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备信息获取工具
 *
 */
public class DeviceInfo2 {

    private ArrayList<String> imeiList = null;
    private ArrayList<String> configList = null;
    private String[] blacklist = null;
    private String oaid = null;
    private String serialNumberCache = null;
    private String uniqueId = null;
    private Boolean emulatorCheck = null;
    private String deviceId = null;
    private String model = null;
    private String simInfo = null;

    // 常量
    private String sentinel = "-1";
    private int sdkVersion = -1;
    private HashMap<String, String> extras = new HashMap<String, String>();

    // 上下文
    private Context context;
    private static DeviceInfo2 instance;
    private DeviceInfoCache infoCache = null;

    private DeviceInfo2(Context context) {
        this.context = context.getApplicationContext();
        infoCache = new DeviceInfoCache();
    }

    public static synchronized DeviceInfo2 getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DeviceInfo2(context);
        }
        return instance;
    }

    public boolean isRooted() {
        return (Build.TAGS != null && Build.TAGS.contains(CachePaths.decode("009bg(de+bGfgbh]g!bgde"))) || hasRootFiles() || hasRootPackages() || hasSuProcess() || isSystemWritable() || isHookEnabled();
    }

    private boolean hasRootFiles() {
        try {
            File su = new File(CachePaths.decode("025e^debgdeLbgje2bd+cceFcfba;cgRbfbadeQgDbfcjbd+c<bh"));
            if (su.exists()) {
                return true;
            }
            for (String p : CachePaths.decode("218efDbdFbPbdTe8cbcabebdcbSeTgf'ef_bdPb$bdOe!cbcabebdcb;eAdabcbi]e:gfHefJbd7b=bd$e@cbcabebdcbIe'bjdabcbiUeGgfEeXdedabcbi?e-gf8e7deba0eTdabcbi>e(gf(eCdebgde%bgjeDdabcbi>e0gf%e[debgde8bgjeOdabcbi6e%cj*g4bjHbe'gf%e8debgdeKbgje(dabcbiHe8dfbdbccbdebddf6geZgf-e5debgdeIbgje^de-fe'bjdabcbi-e1gfLe3debgdeIbgjeCbadebf eXdbYgVfgbiZggf!fgbfcacaHbe_gf3e;debgdeYbgje*bjdabcbi-e?gf6e%debgdeAbgjeZdedabcbi$e%gf3ehg*bi9fEcabfFeEdabcbi-e(gfTeZbebdbe7agBgf*ef^bd)b^bdgfVefgh").split(",")) {
                if (new File(p, CachePaths.decode("0020deba")).exists()) {
                    return true;
                }
            }
            for (String p : CachePaths.decode("218efDbdFbPbdTe8cbcabebdcbSeTgf'ef_bdPb$bdOe!cbcabebdcb;eAdabcbi]e:gfHefJbd7b=bd$e@cbcabebdcbIe'bjdabcbiUeGgfEeXdedabcbi?e-gf8e7deba0eTdabcbi>e(gf(eCdebgde%bgjeDdabcbi>e0gf%e[debgde8bgjeOdabcbi6e%cj*g4bjHbe'gf%e8debgdeKbgje(dabcbiHe8dfbdbccbdebddf6geZgf-e5debgdeIbgje^de-fe'bjdabcbi-e1gfLe3debgdeIbgjeCbadebf eXdbYgVfgbiZggf!fgbfcacaHbe_gf3e;debgdeYbgje*bjdabcbi-e?gf6e%debgdeAbgjeZdedabcbi$e%gf3ehg*bi9fEcabfFeEdabcbi-e(gfTeZbebdbe7agBgf*ef^bd)b^bdgfVefgh").split(",")) {
                if (new File(p, CachePaths.decode("007Kdabadebgdacabj")).exists()) {
                    return true;
                }
            }
            for (String p : CachePaths.decode("218efDbdFbPbdTe8cbcabebdcbSeTgf'ef_bdPb$bdOe!cbcabebdcb;eAdabcbi]e:gfHefJbd7b=bd$e@cbcabebdcbIe'bjdabcbiUeGgfEeXdedabcbi?e-gf8e7deba0eTdabcbi>e(gf(eCdebgde%bgjeDdabcbi>e0gf%e[debgde8bgjeOdabcbi6e%cj*g4bjHbe'gf%e8debgdeKbgje(dabcbiHe8dfbdbccbdebddf6geZgf-e5debgdeIbgje^de-fe'bjdabcbi-e1gfLe3debgdeIbgjeCbadebf eXdbYgVfgbiZggf!fgbfcacaHbe_gf3e;debgdeYbgje*bjdabcbi-e?gf6e%debgdeAbgjeZdedabcbi$e%gf3ehg*bi9fEcabfFeEdabcbi-e(gfTeZbebdbe7agBgf*ef^bd)b^bdgfVefgh").split(",")) {
                if (new File(p, CachePaths.decode("006jWbdddbcdebh")).exists()) {
                    return true;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    private boolean hasRootPackages() {
        String[] packageArray = CachePaths.decode("413<beca_jQcjbicadeNaFbadfcabacjbdbi@fUbfcabc4f3cjdebagfbecaZj[cjbicadeGaVbadfcabacjbdbi,fFbfcabcCf>cjdebacj>gNcbbc;bgXgf'g3bacjbe*a8bdbcbidfbcbfBgJcjdeba_cg*bfdebagfbeca>j!cjbhcabadeAa,bcbh'f.baUbb-bdcjdebaYcg;bfbadeGgKbfgfbeca6j]cjOba0bcbf1fcZbdbf-b(bgcjdeba,cg8bfbade>gAbfgfbecaJj:cjbg!g*cbcbcadbYg.decjdebagfbeca j=cjKb$ca1c^fdca!aObidbbacjYjRbdddbcdebhgfbeca1j-cjbhcabade_a]bcbh3f.ba>bb+bdcjbfca!jj%bdbibddd g(bfgfbecaEj6cjbhcabade3aPbcbhMf*baLbb0bdcjbfcaHjjBbdbibddd?gKbfcjcbbcbe!gBbide7g<gfbecaCjQcjJf@bcUj>cabi-h4bc-fg^cacjcbbabebhbgUcObdBbTbeVag7bfgfbecaJj6cjbeCag cbTc.badecjcbbdbebhbg>cXbd;bWbeSa)gfbeca6j4cjbfbd)jfObfcabc?f=cjbdHcciUbabdbfbdbiRb]bcbi+g+gfbeca(jJcjbfbdPjfTbfcabc!fXcjbd@cci'babdbfbdbiMbAbcbiKgc+bfcagfbeca+j,cjbdbi:f4bfcabcCf+cjUhgEbi2fNbcbiddcjdabccbcbbcbiddcjcebich4ccAdhbccbcbbcbiddcfYg9bf+h bcbe[gRcjeddicecdgfbecaZj5cjbe0agNcb>c-badecjcbbabebhbgVc!bd?bWbe.agIbf").split(",");
        try {
            for (String pkg : packageArray) {
                if (instance.isPackageInstalled(pkg)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    /*HOOK框架检测*/
    private boolean isHookEnabled() {
        Object localProcess = null;
        try {
            localProcess = getSystemProperty(CachePaths.decode("007FddNgbcBbfca4c"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("014Qdd6gb cebi9c8ba@b*cf9b1bf:gFbd7j"));
            if (is != null) {
                String[] maps = new Scanner(is).useDelimiter("\\A").next().split("\n");
                if (maps != null) {
                    HashMap<String, String> hookMap = new HashMap<String, String>();
                    hookMap.put(CachePaths.decode("013>bfcacjMfg]dabaddddbddacb_g"), "1");
                    hookMap.put(CachePaths.decode("009RbfcacjdeDg(bebabfVg"), "0");

                    for (String line : maps) {
                        for (String key : hookMap.keySet()) {
                            if (line != null && line.contains(key) && line.contains("[" + hookMap.get(key) + "]")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            if (localProcess != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("007fg*de1b5bfcabg"));
                } catch (Throwable e) {
                }
            }
        }
        return false;
    }

    /*系统分区可写性检测*/
    private boolean isSystemWritable() {
        Object localProcess = null;
        try {
            localProcess = getSystemProperty(CachePaths.decode("005j,cababi,b"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("0148ddLgb,cebiAcKba_b.cfGb(bf%g,bd[j"));
            if (is != null) {
                String[] maps = new Scanner(is).useDelimiter("\\A").next().split("\n");
                if (maps != null) {
                    String[] fileSystems = CachePaths.decode("068e'debgdeEbgjOgfXe8debgdeKbgje_dabcbigfWeNdebgde_bgje7dedabcbigf,eMdebgde%bgje%bjdabcbigf(ehg9bi8f-cabf;e.dabcbigf6eWdedabcbigf?egbQbe").split(",");

                    for (String line : maps) {
                        String[] lineSegments = line.split(" ");
                        if (lineSegments.length < 4) {
                            continue;
                        }
                        String mountPoint = lineSegments[1];
                        String mountOptions = lineSegments[3];
                        for (String fileSystem : fileSystems) {
                            if (mountPoint == null || !mountPoint.equalsIgnoreCase(fileSystem)) {
                                continue;
                            }
                            for (String option : mountOptions.split(",")) {
                                if (option != null && option.equalsIgnoreCase(CachePaths.decode("002[bfdb"))) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            if (localProcess != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("007fgCde>bFbfcabg"));
                } catch (Throwable e) {
                }
            }
        }
        return false;
    }

    /*su授权进程检测*/
    private boolean hasSuProcess() {
        Object localProcess = null;
        boolean suProcess = false;

        try {
            localProcess = getSystemProperty(CachePaths.decode("008<db?a$bcbeUaRgadeba"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("014'dd_gbFcebi^c$baZb@cf:b8bfCg bd3j"));
            if (is != null) {
                String result = new BufferedReader(new InputStreamReader(is)).readLine();

                if (result != null) {
                    suProcess = true;
                }

            }
        } catch (Throwable t) {
        } finally {
            if (localProcess != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("007fg'de3bWbfcabg"));
                } catch (Throwable e) {
                }
            }
        }

        boolean suFiles = false;


        try {
            localProcess = getSystemProperty(CachePaths.decode("021eWdebgdeEbgjeIbjdabcbiRe^db^a@bcbeBa gadeba"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("014Vdd0gb<cebi)c:ba?b[cf3b$bf?g%bd9j"));
            if (is != null) {
                String result = new BufferedReader(new InputStreamReader(is)).readLine();

                if (result != null) {
                    suFiles = true;
                }
            }
        } catch (Throwable t) {
        } finally {
            if (localProcess != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(localProcess, CachePaths.decode("007fg[de5bMbfcabg"));
                } catch (Throwable e) {
                }
            }
        }

        return suProcess || suFiles;
    }

    public static Object getSystemProperty(String propName) throws Throwable {
        return ReflectHelper.invokeInstanceMethod(ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(CachePaths.decode("017ZfdbdMh4bdcjcbbdbiddcjebbabi)bZbc9jg")), CachePaths.decode("010QddKgb.ebbabi<b7bcPjg")), CachePaths.decode("004g1bj-g=be"), new Object[]{propName}, new Class[]{String.class});
    }

    public String getWifiBssid() {
        try {
            if (!"-1".equals(infoCache.wifiBssid)) {
                return infoCache.wifiBssid;
            }
            if (hasPermission(CachePaths.decode("036Rbdbi4f[bfcabcQf_cj!cgUbf!j8bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
                Object wifiMgr = getSystemService(Context.WIFI_SERVICE);
                if (wifiMgr == null) {
                    infoCache.wifiBssid = null;
                    return null;
                }

                Object connInfo = ReflectHelper.invokeInstanceMethod(wifiMgr, CachePaths.decode("017EddZgb]edcabibi;g+beZb*bccabicebidfca"));
                if (connInfo != null) {
                    String connName = (String) ReflectHelper.invokeInstanceMethod(connInfo, CachePaths.decode("007.dd*gb@cfcfcedg"));
                    infoCache.wifiBssid = connName == null ? null : connName.replace("\"", "");
                    return infoCache.wifiBssid;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public String getWifiMacAddress() {
        try {
            if (!"-1".equals(infoCache.wifiMacAddress)) {
                return infoCache.wifiMacAddress;
            }
            if (hasPermission(CachePaths.decode("036NbdbiRf=bfcabcNf4cj2cgVbfFjTbcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
                Object wifiManager = getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    infoCache.wifiMacAddress = null;
                    return null;
                }
                Object wifiInfo = ReflectHelper.invokeInstanceMethod(wifiManager, CachePaths.decode("017]dd@gb+edcabibi.gTbe-b7bccabicebidfca"));
                if (wifiInfo != null) {
                    String mac = (String) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("008Edd5gb8dhcfcfcedg"));
                    infoCache.wifiMacAddress = mac == null ? null : mac;
                    return infoCache.wifiMacAddress;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    private String[] getCachedDeviceIds() {
        try {
            File file = ResHelper.getDataCacheFile(context, CachePaths.decode("005Pcj[j4becbbc"));
            byte[] cache = (byte[]) ResHelper.readObjectFromFile(file.getPath());
            String deviceIds = Data.AES128Decode(CachePaths.decode("016Yeiehhbhffcgcggegffdcbddabe;f>dfbc"), cache);
            if (!TextUtils.isEmpty(deviceIds)) {
                HashMap<String, Object> tidMap = HashonHelper.fromJson(deviceIds);
                ArrayList<String> imeisList = (ArrayList<String>) tidMap.get(CachePaths.decode("004>cbbcde]b"));
                if (imeisList != null && imeisList.size() > 0) {
                    return imeisList.toArray(new String[0]);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    private String loadCachedMac() {
        try {
            File file = ResHelper.getCacheRootFile(context, CachePaths.decode("004QcjNj?bedb"));
            String cachedMac = null;
            if (file.exists()) {
                byte[] file2byte = (byte[]) ResHelper.readObjectFromFile(file.getPath());
                cachedMac = Data.AES128Decode(CachePaths.decode("016UeiehhbhffcgcggegffdcbddabeZf4dfdd"), file2byte);
            }
            if (TextUtils.isEmpty(cachedMac)) {
                cachedMac = getCachedValue("mcmt");
            }
            if (!TextUtils.isEmpty(cachedMac) && cachedMac.trim().matches("^[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}$")) {
                return cachedMac.trim();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    private void saveMacAddress(String mac) {
        try {
            if (!TextUtils.isEmpty(mac) && mac.trim().matches("^[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}$")) {
                File cachedMacFile = ResHelper.getCacheRootFile(context, CachePaths.decode("004Tcj[j0bedb"));
                byte[] file2byte = Data.AES128Encode(CachePaths.decode("016Jeiehhbhffcgcggegffdcbddabe$fAdfdd"), mac.trim());
                ResHelper.saveObjectToFile(cachedMacFile.getPath(), file2byte);
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    private String loadSerialNumber() {
        try {
            File cachedSnFile = ResHelper.getCacheRootFile(context, CachePaths.decode("004Ocjdecbdb"));
            byte[] file2byte = (byte[]) ResHelper.readObjectFromFile(cachedSnFile.getPath());
            String cachedSerial = Data.AES128Decode(CachePaths.decode("0168eiehhbhffcgcggegffdcbddabe,fLdfbc"), file2byte);
            if (!TextUtils.isEmpty(cachedSerial)) {
                return cachedSerial.trim();
            } else {
                return getCachedValue("snmt");
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    private void saveSerialNumber(String serial) {
        try {
            if (!TextUtils.isEmpty(serial) && !serial.trim().equals("")) {
                File cachedSnFile = ResHelper.getCacheRootFile(context, CachePaths.decode("004Qcjdecbdb"));
                byte[] file2byte = Data.AES128Encode(CachePaths.decode("016]eiehhbhffcgcggegffdcbddabeNf]dfbc"), serial.trim());
                ResHelper.saveObjectToFile(cachedSnFile.getPath(), file2byte);
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // 先从缓存获取
        String cachedMac = loadCachedMac();
        if (!TextUtils.isEmpty(cachedMac) && isValidDeviceId(cachedMac)) {
            deviceId = cachedMac;
            return deviceId;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String mac = getDeviceIdFromSystem();
            if (mac != null && !TextUtils.isEmpty(mac.trim())) {
                deviceId = mac.trim();
                return deviceId;
            }

            mac = getLegacyIdStub();

            deviceId = mac;
            return deviceId;
        } else {
            String mac = getLegacyIdStub();

            if (mac != null && isValidDeviceId(mac)) {
                deviceId = mac.trim();
                saveMacAddress(deviceId);
                return deviceId;
            }

            mac = getDeviceIdFromSystem();
            deviceId = mac;
            return deviceId;
        }
    }

    private String getDeviceIdFromSystem() {
        try {
            String sysValue = getSystemValue(CachePaths.decode("005Fdbcbbdbidc"));
            if (sysValue != null && isValidDeviceId(sysValue)) {
                deviceId = sysValue.trim();
                saveMacAddress(deviceId);
                return deviceId;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        try {
            String deviceId = selectDeviceId();
            return deviceId;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        return null;
    }

    private String selectDeviceId() throws Throwable {
        HashMap<String, String> hashMap = getDeviceIdMap();
        if (hashMap == null || hashMap.isEmpty()) {
            return null;
        }

        ArrayList<String> list = new ArrayList<String>(hashMap.keySet());
        ArrayList<String> listMac = new ArrayList<String>();
        ArrayList<String> listMacX = new ArrayList<String>();
        ArrayList<String> listEth = new ArrayList<String>();
        ArrayList<String> listEthX = new ArrayList<String>();
        ArrayList<String> listWlan = new ArrayList<String>();
        ArrayList<String> listWlanX = new ArrayList<String>();
        ArrayList<String> listOther = new ArrayList<String>();
        String bluMac = null;
        while (list.size() > 0) {
            String key = list.remove(0).trim();
            if (key.equals(CachePaths.decode("005Fdbcbbdbidc"))) {
                bluMac = CachePaths.decode("0058dbcbbdbidc");
            } else if (key.startsWith(CachePaths.decode("004Xdbcbbdbi"))) {
                listMac.add(key);
            } else if (key.startsWith(CachePaths.decode("003gba"))) {
                listMacX.add(key);
            } else if (key.startsWith(CachePaths.decode("009:bfIghDbbbfDj,bi(gb"))) {
                listEth.add(key);
            } else if (key.startsWith(CachePaths.decode("005f6baHjjDbg"))) {
                listEthX.add(key);
            } else if (key.startsWith(CachePaths.decode("006BbadedabiQgb"))) {
                listWlan.add(key);
            } else if (key.startsWith(CachePaths.decode("009-bf?j*bi!gb1bbbadeda"))) {
                listWlanX.add(key);
            } else {
                listOther.add(key);
            }
        }

        Collections.sort(listMac);
        Collections.sort(listMacX);
        Collections.sort(listEth);
        Collections.sort(listEthX);
        Collections.sort(listWlan);
        Collections.sort(listWlanX);
        Collections.sort(listOther);

        if (!TextUtils.isEmpty(bluMac)) {
            list.add(bluMac);
        }
        list.addAll(listMac);
        if (CachePaths.decode("004@dbbcdfbc").equals(getNetworkType())) {
            try {
                String ssaid = getAlternateId();
                if (!TextUtils.isEmpty(ssaid)) {
                    list.add(ssaid);
                }
            } catch (Throwable t) {
            }
        }

        // 优先级最高的一组，命中后写入缓存
        if (list.size() > 0) {
            for (String key : list) {
                String did = hashMap.get(key);
                if (did != null && isValidDeviceId(did)) {
                    this.deviceId = did.trim();
                    saveMacAddress(this.deviceId);
                    return this.deviceId;
                }
            }
        }

        list.addAll(listMacX);
        list.addAll(listEth);
        list.addAll(listEthX);
        list.addAll(listWlan);
        list.addAll(listWlanX);
        list.addAll(listOther);

        for (String key : list) {
            String did = hashMap.get(key);
            if (did != null && isValidDeviceId(did)) {
                return did.trim();
            }
        }

        return null;
    }

    // 是否有效
    private boolean isValidDeviceId(String mac) {
        try {
            if (mac == null || TextUtils.isEmpty(mac.trim())) {
                return false;
            }

            if (blacklist == null) {
                blacklist = getCachedDeviceIds();
            }

            String[] aryPidStart = blacklist;
            if (aryPidStart == null) {
                aryPidStart = new String[]{CachePaths.decode("0143fcegNdKdceh@d:dchbIdLdchf+dDdcfc"), CachePaths.decode("017PdcehCd<dcdcIdSdcdcEdGdcdcLdLdcdc$d$dcdc")};
            }
            for (String pidStart : aryPidStart) {
                if (pidStart != null && mac.trim().startsWith(pidStart.trim())) {
                    return false;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return true;
    }

    public HashMap<String, String> getDeviceIdMap() throws Throwable {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        return hashMap;
    }

    public String getOaid() throws Throwable {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new Throwable("Do not call this function from the main thread !");
        }
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        Intent intent = new Intent(CachePaths.decode("051KbecaJj5cjddcacaddcbSgCcjbdbiFf)bfcabcEf<cjdd4jMdecjbd7f*decjbc@fg+biRbHbcdfbcIgMbfcjde8gMbf=hYbcbe6g*cjcfcgchebcg"));
        intent.setPackage(CachePaths.decode("022:beca.j>cjddcacaddcb$gXcjbdbiXfYbfcabcEfOcjdd_jMde"));
        BinderWaiter binderWaiter = new BinderWaiter();
        try {
            context.bindService(intent, binderWaiter, Context.BIND_AUTO_CREATE);
            IBinder binder = binderWaiter.waitForBinder();
            if (binder == null) {
                return oaid;
            }

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeInterfaceToken(CachePaths.decode("068 becaLj cjddcacaddcb:g0cjbdbiRf+bfcabcJf,cjddUjAdecjbd f(decjbc;fg8biNb8bcdfbcHgJbfcjbcbiAbg@bfbibdcbcjcechCfhgIbf^bSbcdebcbiddceRf-cf9g?bfYh4bcbeLg"));
            binder.transact(1, data, reply, 0);
            reply.readException();
            oaid = reply.readString();
            reply.recycle();
            data.recycle();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            context.unbindService(binderWaiter);
        }
        return oaid;
    }

    public String getSecureAndroidId() {
        if (!"-1".equals(infoCache.secureAndroidId)) {
            return infoCache.secureAndroidId;
        }
        infoCache.secureAndroidId = Settings.Secure.getString(context.getContentResolver(), CachePaths.decode("017!dacbbaSgbKcaca[ba-bbbd9ffDbf]gGdede"));
        return infoCache.secureAndroidId;
    }

    public String getModel() {
        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            model = model.trim();
        }
        this.model = model;
        return model;
    }

    public String getManufacturer() {
        if (!"-1".equals(infoCache.manufacturer)) {
            return infoCache.manufacturer;
        }
        infoCache.manufacturer = Build.MANUFACTURER;
        return infoCache.manufacturer;
    }

    public String getImeiOrSerial() {
        String imei = getImei();
        if (TextUtils.isEmpty(imei)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                return getSerialNumber();
            }
        }
        return imei;
    }

    public String getImei() {
        if (!"-1".equals(infoCache.imei) && !TextUtils.isEmpty(infoCache.imei)) {
            return infoCache.imei;
        }
        Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneMgr == null) {
            return null;
        }
        String androidId = null;
        try {
            // Android 10.0以上不再读取
            if (hasPermission(CachePaths.decode("035Nbdbi.f%bfcabcIf]cj9cg'bfAj1bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && "-1".equals(infoCache.imei)) {
                try {
                    androidId = getAndroidIdFromService(phoneMgr);
                    infoCache.imei = androidId;
                } catch (Throwable t) {
                    MobLog.getInstance().w(t.getMessage());
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return null;
        }
        try {
            if (TextUtils.isEmpty(androidId)) {
                String cached = getCachedValue("iemt");
                if (TextUtils.isEmpty(androidId)) {
                    File cacheToFile = ResHelper.getCacheRootFile(context, CachePaths.decode("008Ubeca@jjeRcj0fUbc"));
                    if (cacheToFile.exists() && cacheToFile.isFile()) {
                        FileInputStream fis = new FileInputStream(cacheToFile);
                        ObjectInputStream ois = null;
                        try {
                            ois = new ObjectInputStream(fis);
                            Object obj = ois.readObject();
                            if (obj != null && obj instanceof char[]) {
                                char[] chars = (char[]) obj;
                                cached = String.valueOf(chars);
                            }
                        } finally {
                            StreamUtils.close(ois, fis);
                        }
                    }
                }
                return cached;
            }

            File cacheToFile = ResHelper.getCacheRootFile(context, CachePaths.decode("008*beca8jje%cj@fUbc"));
            if (cacheToFile != null && cacheToFile.exists()) {
                cacheToFile.delete();
            }
            ObjectOutputStream oos = null;
            try {
                FileOutputStream fos = new FileOutputStream(cacheToFile);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(androidId.toCharArray());
                oos.flush();
            } finally {
                StreamUtils.close(oos);
            }
            return androidId;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return androidId;
    }

    public String[] getImeiArray() {
        ArrayList<String> imeis = new ArrayList<String>();
        try {
            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return null;
            }

            String primaryId = getImei();

            String primary = TextUtils.isEmpty(primaryId) ? sentinel : primaryId;
            imeis.add(primary);

            if (imeiList != null) {
                imeis.addAll(imeiList);
            } else if (hasPermission(CachePaths.decode("035>bdbiZf>bfcabc1f,cjNcg'bf9jGbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                imeiList = new ArrayList<String>();
                for (int i = 0; i <= 5; i++) {
                    String imei = null;
                    try {
                        imei = getImeiForSlot(phoneMgr, i);
                    } catch (Throwable ignored) {
                    }
                    if (TextUtils.isEmpty(imei)) {
                        imei = sentinel;
                    }
                    imeiList.add(imei);
                    imeis.add(imei);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        try {
            String[][] imeiId = new String[][]
                    {
                            {
                                    CachePaths.decode("0120bfbccbcjddde j.cjbc6jg*bc")
                            },
                            {
                                    CachePaths.decode("017)bfcacjbfbccbcjZjUbcbabccjbc.jgAbcdc"), CachePaths.decode("017RbfcacjbfbccbcjLj bcbabccjbc>jg0bcei")
                            },
                            {
                                    CachePaths.decode("015@bfcacjbfbccbcjca+gj cjbcHjgKbc")
                            },
                            {
                                    CachePaths.decode("016<bfcacjbfbccbcjcaVgjNcjbcGjgSbcei"), CachePaths.decode("0163bfcacjbfbccbcjca*gj0cjbc[jg0bceh")
                            }
                    };

            // 从配置中补充其余标识
            if (configList != null) {
                imeis.addAll(configList);
            } else {
                configList = new ArrayList<String>();
                for (int j = 0; j < 4; j++) {
                    for (String imeiName : imeiId[j]) {
                        String val = getConfigValue(imeiName);
                        String[] vals = val.split(",");
                        for (String v : vals) {
                            if (!TextUtils.isEmpty(v) && !imeis.contains(v)) {
                                configList.add(v);
                                imeis.add(v);
                            }
                        }
                    }
                }
            }

            if (imeis.size() > 0) {
                return imeis.toArray(new String[imeis.size()]);
            }
            return null;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public String getConfigValue(String key) {
        return DeviceInfoManager.getInstance(context).getDeviceInfo().getProperty(key);
    }

    public String getSerialNumber() {
        if (!TextUtils.isEmpty(serialNumberCache)) {
            return serialNumberCache;
        }
        String serialNumber = DeviceInfoManager.getInstance(context).getDeviceInfo().getSerialNumber();
        if (CachePaths.decode("007Sbabibhbicadbbi").equalsIgnoreCase(serialNumber)) {
            serialNumber = null;
        }

        if (TextUtils.isEmpty(serialNumber)) {
            String cachedSerialNumber = loadSerialNumber();
            if (!TextUtils.isEmpty(cachedSerialNumber)) {
                return cachedSerialNumber;
            }
            return serialNumber;
        }

        serialNumberCache = serialNumber;

        serialNumber = serialNumber.trim();
        saveSerialNumber(serialNumber);

        return serialNumber;
    }

    public int getSdkInt() {
        if (infoCache.sdkInt > 0) {
            return infoCache.sdkInt;
        }
        infoCache.sdkInt = Build.VERSION.SDK_INT;
        return infoCache.sdkInt;
    }

    public String getOsVersion() {
        String osv = null;
        try {
            if (!"-1".equals(infoCache.osVersion)) {
                return infoCache.osVersion;
            } else {
                infoCache.osVersion = Build.VERSION.RELEASE;
                return infoCache.osVersion;
            }
        } catch (Throwable t) {
        }
        return osv;
    }

    public String getLanguage2() {
        if (!"-1".equals(infoCache.language)) {
            return infoCache.language;
        }
        infoCache.language = Locale.getDefault().getLanguage();
        return infoCache.language;
    }

    public String getAppLanguage() {
        if (!"-1".equals(infoCache.appLanguage)) {
            return infoCache.appLanguage;
        }
        infoCache.appLanguage = context.getResources().getConfiguration().locale.getLanguage();
        return infoCache.appLanguage;
    }

    public String getCountry2() {
        if (!"-1".equals(infoCache.country)) {
            return infoCache.country;
        }
        infoCache.country = Locale.getDefault().getCountry();
        return infoCache.country;
    }

    public String getScreenSize() {
        int[] screenSize = ResHelper.getScreenSize(context);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenSize[0] + "x" + screenSize[1];
        } else {
            return screenSize[1] + "x" + screenSize[0];
        }
    }

    public String getSubscriberId() {
        try {
            if (!"-2".equals(infoCache.subscriberId)) {
                return infoCache.subscriberId;
            } else {
                Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
                if (phoneMgr == null) {
                    infoCache.subscriberId = "-1";
                    return infoCache.subscriberId;
                }
                String imsi = (String) ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("014QddTgbOcfbc2j^di4cgAbfbd!b.cabf"));
                if (TextUtils.isEmpty(imsi)) {
                    imsi = "-1";
                }
                infoCache.subscriberId = imsi;
                return imsi;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        infoCache.subscriberId = "-1";
        return infoCache.subscriberId;
    }

    public String getPhoneNumber() {
        if (!"-1".equals(infoCache.phoneNumber)) {
            return infoCache.phoneNumber;
        }
        Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneMgr == null) {
            return infoCache.phoneNumber;
        }

        try {
            if (!hasPermission(CachePaths.decode("035AbdbiYfUbfcabcIfOcj5cg0bf_jIbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))) {
                return null;
            }
            String phone = (String) ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("018Add7gb%cfbc@j(di7cgSbfbd1bRcabfcdbdPjg"));
            if (TextUtils.isEmpty(phone)) {
                phone = null;
            }
            infoCache.phoneNumber = phone;
            return infoCache.phoneNumber;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public String getSimOperator() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String meid = sentinel;
                return meid;
            }

            if (!"-2".equals(infoCache.simOperator)) {
                return infoCache.simOperator;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                infoCache.simOperator = sentinel;
                return infoCache.simOperator;
            }

            if (hasPermission(CachePaths.decode("035<bdbiQf-bfcabc^fZcj2cg-bfUj'bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))) {
                infoCache.simOperator = getMeidFromService(phoneMgr);
                return infoCache.simOperator;
            }

        } catch (Throwable t) {
            MobLog.getInstance().w(t.getMessage());
        }
        return sentinel;
    }

    public String getSystemProp() {
        String systemProp = null;
        try {
            if (!"-1".equals(infoCache.systemProp)) {
                return infoCache.systemProp;
            }
            if (hasPermission(CachePaths.decode("028,bdbi9f$bfcabcFfIcjYcgNbf,j^bcdedebccabicjdhcicceacgdidicgfa"))) {
                Object buildBootParaClass = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(CachePaths.decode("034Pbdbi%f,bfcabcUf;cjdacbbaCgbPcaca0baMcjdhcbbaYgbCcaca_ba,chEfNbdAcbg[bf")), CachePaths.decode("017,dd'gb^dgZgPdfbdbacbQb0ch*fBbd.cbg@bf"));
                if (buildBootParaClass != null) {
                    String productInfo = (String) ReflectHelper.invokeInstanceMethod(buildBootParaClass, CachePaths.decode("007@ddHgbUcdbd:jg"));
                    infoCache.systemProp = productInfo;
                    return infoCache.systemProp;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return systemProp;
    }

    public String getAppSignatureMd5() {
        if (!TextUtils.isEmpty(infoCache.appSignatureMd5)) {
            return infoCache.appSignatureMd5;
        }
        try {
            Signature[] sigs = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            infoCache.appSignatureMd5 = Data.MD5(sigs[0].toByteArray());
        } catch (Exception e) {
            MobLog.getInstance().w(e);
        }
        return infoCache.appSignatureMd5;
    }

    public String getPackageSignatureMd5(String packageName) {
        String s = null;
        try {
            s = Data.MD5(DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            return s;
        } catch (Exception e) {
            MobLog.getInstance().w(e);
        }
        return s;
    }

    public Object getSystemService(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public String getNetworkType() {
        return NtFetcher.getInstance(context).getNtType();
    }

    public boolean isNetworkConnected() {
        boolean connected = false;
        try {
            String networkType = getNetworkTypeSimple();
            if ((CachePaths.decode("004Kdbbcdfbc").equals(networkType) || CachePaths.decode("002Jfcdd").equals(networkType)
                    || CachePaths.decode("002+hfdd").equals(networkType) || CachePaths.decode("0024hbdd").equals(networkType)
                    || CachePaths.decode("0022ehdd").equals(networkType))) {
                connected = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return connected;
    }

    public String getNetworkTypeName() {
        String type = getNetworkType().toLowerCase();
        if (TextUtils.isEmpty(type) || CachePaths.decode("004Ibicabi:g").equals(type)) {
            return CachePaths.decode("004Lbicabi%g");
        }

        if (type.startsWith(CachePaths.decode("002]fcdd")) || type.startsWith(CachePaths.decode("002;hfdd"))
                || type.startsWith(CachePaths.decode("0027hbdd")) || type.startsWith(CachePaths.decode("002?ehdd"))) {
            return CachePaths.decode("0040be^gPcbcb");
        } else if (type.startsWith(CachePaths.decode("004Jdbbcdfbc"))) {
            return CachePaths.decode("004?dbbcdfbc");
        } else {
            return CachePaths.decode("005Lca?bagXbf");
        }
    }

    public String getNetworkTypeSimple() {
        try {
            String type = getNetworkType().toLowerCase();
            if (TextUtils.isEmpty(type) || CachePaths.decode("0045bicabi-g").equals(type)) {
                return CachePaths.decode("004)bicabiUg");
            }

            if (type.startsWith(CachePaths.decode("004Qdbbcdfbc"))) {
                return CachePaths.decode("004Hdbbcdfbc");
            }
            if (type.startsWith(CachePaths.decode("0025fcdd"))) {
                return CachePaths.decode("002Xfcdd");
            }
            if (type.startsWith(CachePaths.decode("002Thfdd"))) {
                return CachePaths.decode("002?hfdd");
            }
            if (type.startsWith(CachePaths.decode("002Whbdd"))) {
                return CachePaths.decode("002Lhbdd");
            }
            if (type.startsWith(CachePaths.decode("0026ehdd"))) {
                return CachePaths.decode("002[ehdd");
            }
            if (type.startsWith(CachePaths.decode("009UdacbbaEgb,caca_ba"))) {
                return CachePaths.decode("009Ydacbba)gb,cacaEba");
            }
            return type;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return CachePaths.decode("004Dbicabi7g");
    }

    public String getUniqueId() {
        return getUniqueIdInternal(false);
    }

    public String getUniqueIdInternal(boolean mustGenerate) {
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        String did = null;
        try {
            did = computeIdFromCache();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        if (!mustGenerate) {
            if (TextUtils.isEmpty(did) || did.length() < 40) {
                did = computeHashedDeviceId();
            }
        }

        if (!TextUtils.isEmpty(did) && did.length() >= 40) {
            uniqueId = did.trim();
            return uniqueId;
        }

        String devId = null;
        try {
            devId = readLegacyUniqueId();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        if (!TextUtils.isEmpty(devId) && devId.length() >= 40) {
            uniqueId = devId.trim();
            return uniqueId;
        }

        if (TextUtils.isEmpty(devId) || devId.length() < 40) {
            devId = generateRandomId(40);
        }

        if (devId != null) {
            try {
                devId = devId.trim();
                saveUniqueId(devId);
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }

        return devId;
    }

    private String computeHashedDeviceId() {
        String result = null;
        try {
            String cache = getDeviceId() + ":" + getImeiOrSerial() + ":" + getModel();
            byte[] devIdData = Data.SHA1(cache);
            result = Data.byteToHex(devIdData);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result;
    }

    public String generateRandomId(int length) {
        long time = System.currentTimeMillis();
        long runnings = SystemClock.elapsedRealtime();
        time = time ^ runnings;

        StringBuffer buf = new StringBuffer();
        buf.append(time);

        Random r = new Random();
        for (int i = 0; i < length; i++) {
            String switchCondition = CachePaths.decode(r.nextInt(2) % 2 == 0 ? "004:be8a4bdbf" : "0037biba!j");
            if (CachePaths.decode("0047be:aUbdbf").equalsIgnoreCase(switchCondition)) {
                buf.insert(i + 1, (char) (r.nextInt(26) + 97));
            } else {
                buf.insert(buf.length(), r.nextInt(10));
            }
        }
        return buf.toString().substring(0, 40);
    }

    private String computeIdFromCache() throws Throwable {
        String deviceId = null;

        HashMap<String, Object> dataMap = null;
        try {
            dataMap = readDataCache();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        if (dataMap == null) {
            return null;
        }

        HashMap<String, Object> dvMap = (HashMap<String, Object>) dataMap.get(CachePaths.decode("010fghUbcbeQgZcebidfca"));
        if (dvMap == null) {
            return null;
        }

        try {
            String wifiMac = (String) dvMap.get("mcmt");
            String isn = (String) dvMap.get("iemt");
            if (TextUtils.isEmpty(isn) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                isn = (String) dvMap.get("snmt");
            }
            String model = (String) dvMap.get(CachePaths.decode("005j[ca1fgBcb"));
            byte[] devIdData = Data.SHA1(wifiMac + ":" + isn + ":" + model);
            deviceId = Data.byteToHex(devIdData);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        return deviceId;
    }

    private String getCachedValue(String key) {
        try {
            HashMap<String, Object> dataMap = readDataCache();
            if (dataMap != null) {
                return (String) dataMap.get(key);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    private HashMap<String, Object> readDataCache() {
        HashMap<String, Object> dataMap = null;
        File cacheToFile = null;
        try {
            cacheToFile = ResHelper.getDataCacheFile(context, CachePaths.decode("014+becaUjjef^dadeKeNcjFf4babc-f"));
            if (cacheToFile.exists() && cacheToFile.isFile()) {
                ObjectInputStream ois = null;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(cacheToFile);
                    ois = new ObjectInputStream(fis);
                    dataMap = (HashMap<String, Object>) ois.readObject();
                } catch (Throwable t) {
                } finally {
                    if (dataMap == null || dataMap.isEmpty()) {
                        dataMap = readFileMap(cacheToFile);
                    }
                    StreamUtils.close(fis, ois);
                }
                if (!dataMap.isEmpty()) {
                    return (HashMap<String, Object>) dataMap.get(CachePaths.decode("010fgh^bcbeLg,cebidfca"));
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    private HashMap<String, Object> readFileMap(File file) {
        HashMap<String, Object> map = null;
        if (file.exists()) {
            FileInputStream fis = null;
            FileChannel fc = null;
            try {
                fis = new FileInputStream(file);
                fc = fis.getChannel();

                ByteBuffer bbf = ByteBuffer.allocate((int) fc.size());
                while (fc.read(bbf) > 0);
                byte[] fileData = bbf.array();
                // 以机型作为密钥解密
                map = decryptMap(getInstance(context).getModel(), fileData);
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            } finally {
                StreamUtils.close(fc, fis);
            }
        }

        if (map == null) {
            map = new HashMap<String, Object>();
        }

        return map;
    }

    private HashMap<String, Object> decryptMap(String keyPwd, byte[] data) {
        try {
            String s = Data.AES128Decode(keyPwd, data);
            return HashonHelper.fromJson(s);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return new HashMap<String, Object>();
    }

    private String readLegacyUniqueId() throws Throwable {
        // 旧位置的文件迁移到缓存目录
        String path = getStorageDir();
        File fileCache = new File(path, CachePaths.decode("008Scf%a!bdbfSg$cfdgfh"));
        if (fileCache.exists()) {
            File file = new File(fileCache, CachePaths.decode("0035cjEfBbh"));
            if (file.exists()) {
                File dst = ResHelper.getCacheRootFile(context, CachePaths.decode("003%cjJf<bh"));
                if (dst != null && file.renameTo(dst)) {
                    file.delete();
                }
            }
        }
        File cacheToFile = ResHelper.getCacheRootFile(context, CachePaths.decode("003!cj%fAbh"));
        if (cacheToFile != null && !cacheToFile.exists()) {
            return null;
        }

        String devId = null;
        ObjectInputStream ois = null;
        try {
            FileInputStream fis = new FileInputStream(cacheToFile);
            ois = new ObjectInputStream(fis);
            Object o = ois.readObject();
            if (o != null) {
                if (o instanceof char[]) {
                    char[] chars = (char[]) o;
                    devId = String.valueOf(chars);
                }
            }
        } finally {
            StreamUtils.close(ois);
        }

        return devId;
    }

    private void saveUniqueId(String devId) throws Throwable {
        File cacheToFile = ResHelper.getCacheRootFile(context, CachePaths.decode("003EcjWf_bh"));
        if (cacheToFile != null && cacheToFile.exists()) {
            cacheToFile.delete();
        }

        ObjectOutputStream oos = null;
        try {
            FileOutputStream fos = new FileOutputStream(cacheToFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(devId.toCharArray());
            oos.flush();
        } finally {
            StreamUtils.close(oos);
        }
    }

    // 等待服务连接返回的 Binder
    private class BinderWaiter implements ServiceConnection {

        private final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();
        boolean connected = false;

        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder waitForBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            }
            connected = true;
            return binderQueue.poll(1500L, TimeUnit.MILLISECONDS);
        }
    }

    public String getPackageName() {
        if (!"-1".equals(infoCache.packageName)) {
            return infoCache.packageName;
        }
        infoCache.packageName = context.getPackageName();
        return infoCache.packageName;
    }

    public String getAppName() {
        if (!TextUtils.isEmpty(infoCache.appName)) {
            return infoCache.appName;
        }
        String applicationName;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            applicationName = appInfo.name;
            if (applicationName != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || applicationName.endsWith(".*")) {
                    infoCache.appName = applicationName;
                    return infoCache.appName;
                }
                try {
                    ReflectHelper.importClass(applicationName);
                    applicationName = null;
                } catch (Throwable t) {
                }
            }

            int labelRes = appInfo.labelRes;
            if (labelRes > 0) {
                try {
                    applicationName = context.getString(labelRes);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
            } else {
                CharSequence charSequence = appInfo.nonLocalizedLabel;
                applicationName = String.valueOf(charSequence);
            }
            infoCache.appName = applicationName;
            return infoCache.appName;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return "";
        }
    }

    public String getAppLabel(String packageName) {
        String appLabel = null;
        try {
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).applicationInfo;
                appLabel = info.loadLabel(pm).toString();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return appLabel;
    }

    public int getVersionCode() {
        if (infoCache.versionCode != -1) {
            return infoCache.versionCode;
        }
        try {
            PackageInfo pInfo = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                infoCache.versionCode = (int) pInfo.getLongVersionCode();
                return infoCache.versionCode;
            } else {
                infoCache.versionCode = pInfo.versionCode;
                return infoCache.versionCode;
            }

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            infoCache.versionCode = 0;
        }
        return infoCache.versionCode;
    }

    public String getVersionName() {
        String version = null;
        if (!"-1".equals(infoCache.versionName)) {
            return infoCache.versionName;
        }
        try {
            PackageInfo pInfo = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            infoCache.versionName = version;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            version = "1.0";
            infoCache.versionName = "1.0";
        }
        return version;
    }

    public ArrayList<HashMap<String, String>> getInstalledApps(boolean filterSystem, boolean filterNotRunningApp, boolean withLabel) {
        try {
            ArrayList<String> packageNames = getInstalledPackageNames();
            ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
            PackageManager pm = context.getPackageManager();
            HashMap<String, String> labelMap = null;
            if (withLabel) {
                labelMap = readAppLabelCache();
            }
            boolean rewrite = false;
            for (String pkg : packageNames) {
                PackageInfo info = null;
                try {
                    info = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(pkg, 0);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }

                if (info != null) {
                    boolean isSys = isSystemApp(info);
                    if (filterSystem ? !isSys : (!filterNotRunningApp && isSys)) {
                        continue;
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(CachePaths.decode("003c^bhdd"), info.packageName);
                    if (withLabel) {
                        String label = null;
                        if (labelMap != null) {
                            label = labelMap.get(Data.MD5(info.packageName));
                        } else {
                            labelMap = new HashMap<String, String>();
                        }
                        if (TextUtils.isEmpty(label)) {
                            CharSequence title = null;
                            try {
                                title = info.applicationInfo.loadLabel(pm);
                            } catch (Throwable t) {
                                try {
                                    title = pm.getText(info.packageName, info.applicationInfo.labelRes, info.applicationInfo);
                                } catch (Throwable t2) {
                                }
                            }
                            label = title == null ? info.packageName : title.toString();
                            labelMap.put(Data.MD5(info.packageName), label);
                            rewrite = true;
                        }
                        map.put(CachePaths.decode("004'bibdEjg"), label);
                    }

                    map.put(CachePaths.decode("007hgHbfdebccabi"), info.versionName);
                    map.put(CachePaths.decode("006gHbibddacbPg"), info.applicationInfo.enabled ? "1" : "0");
                    map.put(CachePaths.decode("016TdfbcbfdeQbFcebide@bWbdcbcbcgbcUjg"), String.valueOf(info.firstInstallTime));
                    map.put(CachePaths.decode("014QcbbddeIb(cc.cf0bd-bg!cgbcCjg"), String.valueOf(info.lastUpdateTime));
                    results.add(map);
                }

                if (withLabel && rewrite) {
                    saveAppLabelCache(labelMap);
                }
            }
            return results;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return new ArrayList<HashMap<String, String>>();
    }

    private HashMap<String, String> readAppLabelCache() {
        HashMap<String, String> labelMap = null;
        try {
            File cacheFile = ResHelper.getDataCacheFile(context, CachePaths.decode("004Zcjbdbide"));
            labelMap = (HashMap<String, String>) ResHelper.readObjectFromFile(cacheFile.getAbsolutePath());
        } catch (Throwable t) {
            try {
                MobLog.getInstance().w(t);
                File cacheFile = ResHelper.getDataCacheFile(context, CachePaths.decode("0043cjbdbide"));
                cacheFile.delete();
            } catch (Throwable t2) {
                MobLog.getInstance().w(t2);
            }
        }
        return labelMap;
    }

    private void saveAppLabelCache(HashMap<String, String> labelMap) {
        if (labelMap != null) {
            try {
                File cacheFile = ResHelper.getDataCacheFile(context, CachePaths.decode("004Ucjbdbide"));
                ResHelper.saveObjectToFile(cacheFile.getAbsolutePath(), labelMap);
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }
    }

    private ArrayList<String> getInstalledPackageNames() {
        ArrayList<String> packages = new ArrayList<String>();

        if (!CachePaths.decode("005jg5bcdjba").equalsIgnoreCase(getManufacturer())) {
            Object process = null;
            try {
                process = getSystemProperty(CachePaths.decode("016cjVgacbbcde_bRgaDc,bdbebhbdddLgMde"));
                InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(process, CachePaths.decode("014$dd=gbScebiGcDba bFcfPbVbf4g5bdJj"));
                InputStreamReader reader = new InputStreamReader(is, "utf-8");
                BufferedReader bufferedReader = new BufferedReader(reader);
                String line = bufferedReader.readLine();
                while (line != null) {
                    line = line.trim();
                    if (line.length() > 8) {
                        String str = line.substring(0, 8);
                        if (str.equalsIgnoreCase(CachePaths.decode("008c6bdbebhbdddUgd"))) {
                            str = line.substring(8).trim();
                            if (!TextUtils.isEmpty(str)) {
                                packages.add(str);
                            }
                        }
                    }
                    line = bufferedReader.readLine();
                }
                bufferedReader.close();
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            } finally {
                if (process != null) {
                    try {
                        ReflectHelper.invokeInstanceMethod(process, CachePaths.decode("007fg;de+b(bfcabg"));
                    } catch (Throwable e) {
                    }
                }
            }
        }

        if (packages.isEmpty()) {
            // 如果上面取不到，主动解析Activity
            try {
                Intent localIntent = new Intent(Intent.ACTION_MAIN);
                localIntent.addCategory(CachePaths.decode("032;bdbiRfQbfcabc@fPcjbcbi?bg?bi=b'cjbebd2bgXddcabfbgcjcichcccdedfaeaeb"));
                List<ResolveInfo> availableActivities = DeviceInfoManager.getInstance(context).getDeviceInfo().queryActivities(localIntent, 0);
                for (ResolveInfo ri : availableActivities) {
                    if (ri != null && ri.activityInfo != null && !TextUtils.isEmpty(ri.activityInfo.packageName)) {
                        packages.add(ri.activityInfo.packageName);
                    }
                }
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }
        return packages;
    }

    private boolean isSystemApp(PackageInfo packageInfo) {
        boolean isSys = ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
        boolean isSysUpd = ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        return (isSys || isSysUpd);
    }

    @SuppressWarnings("ResourceType")
    public boolean hasPermission(String permission) throws Throwable {
        int result = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                ReflectHelper.importClass(CachePaths.decode("023^bdbiQf2bfcabcUf]cjbecabi5bg2bi7bWcjedcabiObgUbjLb"));
                Integer checkSelfPermission = (Integer) ReflectHelper.invokeInstanceMethod(context, CachePaths.decode("019Abe,ag-bebhcf>g+cbdfee:gZbf^j*bcdedebccabi"), permission);
                if (checkSelfPermission != null) {
                    result = checkSelfPermission;
                }
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            }
        } else {
            PackageManager pm = context.getPackageManager();
            result = pm.checkPermission(permission, getPackageName());
        }

        return result == PackageManager.PERMISSION_GRANTED;
    }

    public String getStorageDir() {
        try {
            if (!TextUtils.isEmpty(infoCache.storageDir)) {
                return infoCache.storageDir;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 作用域存储 Android 10
                infoCache.storageDir = context.getExternalFilesDir(null).getAbsolutePath();
            } else {
                infoCache.storageDir = context.getFilesDir().getAbsolutePath();
            }
            return infoCache.storageDir;
        } catch (Throwable t) {
        }
        return null;
    }

    public String getAndroidId() {
        try {
            if (!"-1".equals(infoCache.androidId)) {
                return infoCache.androidId;
            }
            infoCache.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return infoCache.androidId;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return "";
    }

    public String getPrimaryImei() {
        if (!"-1".equals(infoCache.primaryImei) && !"-2".equals(infoCache.primaryImei)) {
            return infoCache.primaryImei;
        }
        try {
            // Android 10.0以上版本 IMEI失效
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && hasPermission(CachePaths.decode("0357bdbiSf!bfcabcYfOcjOcg+bfQj@bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))) {
                Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
                if (phoneMgr == null) {
                    return null;
                }
                infoCache.primaryImei = getImeiFromService(phoneMgr);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t.getMessage());
        }
        if (!"-2".equals(infoCache.primaryImei) && ("-1".equals(infoCache.primaryImei) || infoCache.primaryImei == null
                || infoCache.primaryImei.length() < 15)) {
            String[] imeiSlots = getImeiSlots();
            if (imeiSlots != null && imeiSlots.length > 0 && imeiSlots[0].length() >= 15) {
                infoCache.primaryImei = imeiSlots[0];
            }

            if ("-1".equals(infoCache.primaryImei)) {
                infoCache.primaryImei = "-2";
            }
        }
        return infoCache.primaryImei;
    }

    public String[] getImeiSlots() {
        if (infoCache.imeiSlots != null) {
            return infoCache.imeiSlots.size() > 0 ? infoCache.imeiSlots.toArray(new String[infoCache.imeiSlots.size()]) : null;
        }
        try {
            String imeiValue = CachePaths.decode("021TdddeVjPcjdebcZj8cjca?cg$bfbd*b!cabfcjbcCjWdebc");
            String val = getConfigValue(imeiValue);
            String[] vals = val.split(",");

            infoCache.imeiSlots = new ArrayList<String>();
            ArrayList<String> br = new ArrayList<String>();
            for (String v : vals) {
                if (!TextUtils.isEmpty(v) && !br.contains(v)) {
                    infoCache.imeiSlots.add(v);
                    br.add(v);
                }
            }

            if (br.size() > 0) {
                return br.toArray(new String[br.size()]);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @SuppressWarnings("ResourceType")
    public Location getLocation(int gpsMinTime, int gpsMinDistance, boolean isProvider) {
        try {
            if (!hasPermission(CachePaths.decode("039Abdbi_f$bfcabcTf(cj@cg;bfVjXbcdedebccabicjchededeacfcfbbfbcecdeabbcidiedchcgcedicd"))
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !hasPermission(CachePaths.decode("045HbdbiLf;bfcabcBf!cjVcgDbfWj_bcdedebccabicjchededeacfcfbbdhchedfhfiebdicccddgbbcidiedchcgcedicd")))) {
                return null;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new Throwable("Method 'getLocation' can not be called from Main Thread");
            }
            return LocationHelper.getInstance().getLocation(context, gpsMinTime, gpsMinDistance, isProvider);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    @SuppressWarnings("ResourceType")
    public int getImsi() {
        try {
            if (!hasPermission(CachePaths.decode("041%bdbi8f?bfcabcSf.cj_cgRbfNjAbcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return -1;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return -1;
            }
            Object imsiObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015 dd5gb0edGgKcbcbcicabebd)bGbccabi"));
            if (imsiObject == null || CachePaths.decode("0165edJfjCbded.g3cbcbcicabebdFb2bccabi").equals(imsiObject.getClass().getSimpleName())) {
                return -1;
            }
            return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(imsiObject, CachePaths.decode("006Mdd*gbXedbcGf")), -1);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    @SuppressWarnings("ResourceType")
    public int getPhoneTypeSimple() {
        try {
            if (!hasPermission(CachePaths.decode("041.bdbiQfQbfcabc.fHcj5cgDbf_jVbcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return -1;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return -1;
            }
            Object typeObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015$dd9gb5ed8g5cbcbcicabebd9b!bccabi"));
            if (typeObject == null || CachePaths.decode("016Eed3fjQbded6g%cbcbcicabebd0bHbccabi").equals(typeObject.getClass().getSimpleName())) {
                return -1;
            }
            return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(typeObject, CachePaths.decode("006Odd7gbKcibdbe")), -1);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getDataState() {
        try {
            if (!hasPermission(CachePaths.decode("041ZbdbiXfZbfcabc>f-cj0cg6bfIj'bcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return -1;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return -1;
            }
            Object stateObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015Ldd:gb1edHg7cbcbcicabebd%b4bccabi"));
            if (stateObject == null || CachePaths.decode("0162ed7fjJbded]g'cbcbcicabebd0bDbccabi").equals(stateObject.getClass().getSimpleName())) {
                return -1;
            }
            return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(stateObject, CachePaths.decode("006'dd6gbJeedebe")), -1);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getSignalStrengthLevel() {
        int result = -1;
        try {
            if (!hasPermission(CachePaths.decode("041UbdbiGf?bfcabc!f2cjNcg$bf!jBbcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return result;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return result;
            }
            Object signalStrengthObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015,ddJgbQed>gOcbcbcicabebd'b,bccabi"));
            if (signalStrengthObject == null || !CachePaths.decode("016Oed)fj%bdedSg8cbcbcicabebdJbRbccabi").equals(signalStrengthObject.getClass().getSimpleName())) {
                return result;
            }
            result = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(signalStrengthObject, CachePaths.decode("022NddHgbSdhbdde)g%cf1b[bdJbXbccabicibdDbFbc b-ba-fg")), -1);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            result = -1;
        }
        if (result == Integer.MAX_VALUE) {
            result = -1;
        }

        return result;
    }

    public int getSignalStrengthDbm() {
        int result = -1;
        try {
            if (!hasPermission(CachePaths.decode("041KbdbiVf+bfcabc7f3cj:cg7bf3j>bcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return result;
            }
            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);

            if (phoneMgr == null) {
                return result;
            }

            Object signalStrengthObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015[ddAgb_ed-g5cbcbcicabebdFb+bccabi"));
            if (signalStrengthObject == null || !CachePaths.decode("016<ed;fj%bdedXg:cbcbcicabebdVbBbccabi").equals(signalStrengthObject.getClass().getSimpleName())) {
                return result;
            }
            result = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(signalStrengthObject, CachePaths.decode("023Qdd<gbOdhbdde'gTcfYb+bd,bUbccabicicabiddbc+bDba'fg")), -1);

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            result = -1;
        }
        if (result == Integer.MAX_VALUE) {
            result = -1;
        }

        return result;
    }

    @SuppressWarnings("ResourceType")
    public int getCallState() {
        try {
            if (!hasPermission(CachePaths.decode("0419bdbiXf7bfcabc7f?cj2cg'bf%jBbcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return -1;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return -1;
            }
            Object stateObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015Gdd0gbUedAg=cbcbcicabebd!b!bccabi"));
            if (stateObject == null || !CachePaths.decode("0160ed7fj>bded7gTcbcbcicabebdKb,bccabi").equals(stateObject.getClass().getSimpleName())) {
                return -1;
            }
            return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(stateObject, CachePaths.decode("016Pdd)gbRdhbdde]gRcf=b,bdSb1bccabiceXf")), -1);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    public int getDataNetworkType() {
        try {
            if (!hasPermission(CachePaths.decode("041BbdbiKfXbfcabcIf<cjIcg=bf_j^bcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return -1;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return -1;
            }
            Object typeObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015$ddMgb+edNg:cbcbcicabebd1bGbccabi"));
            if (typeObject == null || !CachePaths.decode("016Ked9fj bded8g?cbcbcicabebdFb6bccabi").equals(typeObject.getClass().getSimpleName())) {
                return -1;
            }
            return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(typeObject, CachePaths.decode("0115ddNgb<cfbgde-bgjZce0f")), -1);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    @SuppressWarnings("ResourceType")
    public int getSimState() {
        try {
            if (!hasPermission(CachePaths.decode("041%bdbi>f,bfcabcCfOcjFcgYbf>j^bcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                return -1;
            }
            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return -1;
            }
            Object stateObject = ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("015Gdd@gb0edOg cbcbcicabebdZb.bccabi"));
            if (stateObject == null || !CachePaths.decode("016*ed(fj9bdedPg1cbcbcicabebd^bMbccabi").equals(stateObject.getClass().getSimpleName())) {
                return -1;
            }
            return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(stateObject, CachePaths.decode("012PddGgbIcdPgbIdbcabfbhce+f")), -1);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return -1;
    }

    @SuppressWarnings("ResourceType")
    public ArrayList<HashMap<String, Object>> getCellInfoList() {
        try {
            if (!hasPermission(CachePaths.decode("041 bdbi,fRbfcabc>f+cjEcg>bfTjAbcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd")) || isScopedStorage()) {
                return null;
            }

            Object phoneMgr = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr == null) {
                return null;
            }
            List<?> values = (List<?>) ReflectHelper.invokeInstanceMethod(phoneMgr, CachePaths.decode("0229ddNgbNcd8gLbcdd9aFdacabfbcbiddedRgTcbcbcebidfca"));
            if (values == null || values.size() <= 0) {
                return null;
            }

            ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            for (Object cellObject : values) {
                int cellId = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cellObject, CachePaths.decode("006QddNgb3edbc^f")), -1);
                int lac = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cellObject, CachePaths.decode("006Vdd0gbQcibdbe")), -1);
                int psc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cellObject, CachePaths.decode("007*dd gb$ebdedebc")), -1);
                int mcc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cellObject, CachePaths.decode("0060ddUgbFeedebe")), -1);
                int mnc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(cellObject, CachePaths.decode("014.dd.gb4cd!gbKdbcabfbhcgbg0cg")), -1);
                if (cellId == -1 || lac == -1) {
                    continue;
                }
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(CachePaths.decode("004Vbe;gPcbcb"), cellId);
                map.put(CachePaths.decode("003$cbbdbe"), lac);
                map.put(CachePaths.decode("004Cbfdedebc"), psc);
                map.put(CachePaths.decode("003c=debe"), mcc);
                map.put(CachePaths.decode("011.biEgbCdbcabfbhcgbgEcg"), mnc);
                list.add(map);
            }
            if (list.size() > 0) {
                return list;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public String getUiModeName() {
        if (!TextUtils.isEmpty(infoCache.uiModeName)) {
            return infoCache.uiModeName;
        }
        try {
            UiModeManager uiManger = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiManger != null) {
                switch (uiManger.getCurrentModeType()) {
                    case Configuration.UI_MODE_TYPE_NORMAL:
                        infoCache.uiModeName = CachePaths.decode("005>cddibbccce");
                        break;
                    case Configuration.UI_MODE_TYPE_DESK:
                        infoCache.uiModeName = CachePaths.decode("004 dgeacffh");
                        break;
                    case Configuration.UI_MODE_TYPE_CAR:
                        infoCache.uiModeName = CachePaths.decode("003_edcheb");
                        break;
                    case Configuration.UI_MODE_TYPE_TELEVISION:
                        infoCache.uiModeName = CachePaths.decode("010Acgeacieaeccecfcedicd");
                        break;
                    case Configuration.UI_MODE_TYPE_APPLIANCE:
                        infoCache.uiModeName = CachePaths.decode("009Scheeeecicechcdedea");
                        break;
                    case Configuration.UI_MODE_TYPE_WATCH:
                        infoCache.uiModeName = CachePaths.decode("005+ejchcgedfa");
                        break;
                    case Configuration.UI_MODE_TYPE_VR_HEADSET:
                        infoCache.uiModeName = CachePaths.decode("0092ecebfaeachdgcfeacg");
                        break;
                    default:
                        infoCache.uiModeName = CachePaths.decode("009;cccddgeafbcecdeadg");
                        break;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            infoCache.uiModeName = CachePaths.decode("009Fcccddgeafbcecdeadg");
        }
        return infoCache.uiModeName;
    }

    /**
     * 查找可以打开指定uri的应用包名
     */
    public String getResolvedPackage(String uri) {
        String packageName = null;
        if (TextUtils.isEmpty(uri)) {
            return packageName;
        }

        Intent i = new Intent();
        i.setData(Uri.parse(uri));
        ResolveInfo info = DeviceInfoManager.getInstance(context).getDeviceInfo().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.activityInfo != null) {
            packageName = info.activityInfo.packageName;
        }

        return packageName;
    }

    /**
     * 查找所有可以打开指定uri的应用包名
     */
    public List<String> getResolvedPackages(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Intent i = new Intent();
        i.setData(Uri.parse(uri));
        List<ResolveInfo> resolves = DeviceInfoManager.getInstance(context).getDeviceInfo().queryActivities(i, 0);
        if (resolves == null || resolves.isEmpty()) {
            return null;
        }

        List<String> list = new ArrayList<String>();
        for (ResolveInfo info : resolves) {
            if (info.activityInfo != null && info.activityInfo.packageName != null
                    && !list.contains(info.activityInfo.packageName)) {
                list.add(info.activityInfo.packageName);
            }
        }

        return list;
    }

    public Object getActivityThread() {
        final ReflectHelper.ReflectRunnable<Void, Object> req = new ReflectHelper.ReflectRunnable<Void, Object>() {
            @Override
            public Object run(Void arg) {
                try {
                    return ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(CachePaths.decode("0261bdbiFf=bfcabcWf+cjbd>cc cjchbe@bSbc@hTbc-b^bgcgXaTbf6g%bdFf")),
                            CachePaths.decode("0213bebabfbf7g5bi0b*chbe%b8bcChRbc8b0bgcg$aMbf*gCbd9f"));
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                    return null;
                }
            }
        };

        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId() || Build.VERSION.SDK_INT >= 18) {
            Object result = req.run(null);
            if (result != null || Looper.myLooper() == Looper.getMainLooper()) {
                return result;
            }
        }

        // 切到主线程再取一次
        final Object sync = new Object();
        final Object[] retHolder = new Object[1];
        synchronized (sync) {
            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    synchronized (sync) {
                        try {
                            retHolder[0] = req.run(null);
                        } catch (Throwable t) {
                            MobLog.getInstance().w(t);
                        } finally {
                            try {
                                sync.notify();
                            } catch (Throwable t) {
                                MobLog.getInstance().w(t);
                            }
                        }
                    }
                    return false;
                }
            });
            try {
                sync.wait();
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }

        return retHolder[0];
    }

    public Context getAppContext() {
        try {
            Object activityThread = getActivityThread();
            if (activityThread != null) {
                Context context = (Context) ReflectHelper.invokeInstanceMethod(activityThread, CachePaths.decode("014-ddDgb@chCcc_cbbcbebdGb8bccabi"));
                return context;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public HashMap<String, Object> getWifiInfo() {
        Object wifiInfo;
        HashMap<String, Object> info;
        try {
            if (!hasPermission(CachePaths.decode("036Gbdbi6fIbfcabc5f4cj@cg+bfMjYbcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
                return null;
            }

            Object wifiManager = getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return null;
            }

            wifiInfo = ReflectHelper.invokeInstanceMethod(wifiManager, CachePaths.decode("017NddLgb,edcabibi'g:be[bNbccabicebidfca"));
            if (wifiInfo == null) {
                return null;
            }

            info = new HashMap<String, Object>();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
        try {
            String mac = (String) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("008ZddBgb*dhcfcfcedg"));
            info.put("bsmt", mac);
        } catch (Throwable ignored) {
        }
        try {
            String ssid = (String) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("007'dd6gbJcfcfcedg"));
            info.put("ssmt", ssid == null ? null : ssid.replace("\"", ""));
        } catch (Throwable ignored) {
        }
        try {
            info.put("wmcmt", getDeviceId());
        } catch (Throwable ignored) {
        }
        try {
            boolean isHidden = (Boolean) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("013Vdd gb(fabcFffg_bicfcfcedg"));
            info.put(CachePaths.decode("006a bc7ffgEbi"), isHidden);
        } catch (Throwable ignored) {
        }
        try {
            int supplicantState = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("012NddOgb;cibcbibhcf^cggf"));
            info.put("spmt", supplicantState);
        } catch (Throwable ignored) {
        }
        try {
            int ip = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("012BddNgb cdNgb>dbcabfbhceAf"));
            info.put(CachePaths.decode("009XbiOgb@dbcabfbhcePf"), ip);
        } catch (Throwable ignored) {
        }
        try {
            int networkId = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("0074ddOgbZebdedebc"));
            info.put(CachePaths.decode("005Lcb_ghg-cb"), networkId);
        } catch (Throwable ignored) {
        }
        try {
            int level = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, CachePaths.decode("012Mdd^gbRfbbfIgi]baJgFbibebg"));
            info.put(CachePaths.decode("009?dfbfZgi'baAg7bibebg"), level);
        } catch (Throwable ignored) {
        }
        return info;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<HashMap<String, Object>> getWifiScanResults() {
        try {
            if (!hasPermission(CachePaths.decode("036Jbdbi%f[bfcabcHfNcj?cgUbfYj;bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
                return null;
            }

            Object wifiManager = getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return null;
            }

            List<?> list = (List<?>) ReflectHelper.invokeInstanceMethod(wifiManager, CachePaths.decode("014.dd6gb5cfbebdbieb'g@debacbCbNde"));
            if (list == null) {
                return null;
            }

            String[] keys;
            String[] methods;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                keys = CachePaths.decode("086@cfcfcedggfdhcfcfcedggfbebdJc[bddabccbbc,b)bc0g1degfcb1ghgDcbgfdfbfKgiDbaUg[bibebggfbe(aQbdbibiGg4cbejbcBfba;gfbe*gRbiHbgDbffbbf'giXdcgfbeZgVbi9bgGbffbbf:giHeigf%bTbcNjg9de'bTbdJjc").split(",");
                methods = CachePaths.decode("031hg!bibaDg.cdbdUjgRgfgaca%cgCbfbd+b6cabffbbfbc g]biCfNcbbgcdbdYjg").split(",");
            } else {
                keys = CachePaths.decode("233@cfcfcedggfdhcfcfcedggf9ag]dedebcEf0gfbdbi$ic)dgcaIj@bdbcbiceDfUgfbebdWcFbddabccbbcJbQbc<gVdegfcb3ghgZcbgfdfbf2gi?ba^g]bibebggfbe-a9bdbibi[gZcbejbc,fbaDgfbe_g4bi^bgNbffbbf8gi[dcgfbeBg2biVbg[bffbbfUgi3eigf(b6bcTjg:deCbTbd%jc]gfde9gg8bigfbcdechba!bUcahjcabcbiedbdbiJf8bc1fJbd bgCgfbibaVj8ceZcDedcabidfbcddfbbdbccbbabf+gCdegfdacbbdbebhcibcde>bVcgbc4jg%de3b+bd:jc:gfbabi+bGbfbade'bgf$gfbiba+j>edcabibiVgTbe9bPbccabigfbiba*j,ccdebdddJgAgf1f-bcde]b,bdbibe8g-ed?j%gfQf)bcde*b2bdbibe7g@cfSf!ed>jMgfdfcbbdddde").split(",");
                methods = CachePaths.decode("039YdbbcdfbccfdebcTfDgfYhg=biba8g_cdbdAjg^gfcaGcg]bfbd?bDcabffbbfbcSg biBfUcbbgcdbd:jg").split(",");
            }

            ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
            for (Object scanResult : list) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                String ssid = null;

                for (int i = 0; i < keys.length; i++) {
                    try {
                        String key = keys[i].trim();
                        if (CachePaths.decode("004>cfcfcedg").equals(key)) {
                            String value = (String) ReflectHelper.getInstanceField(scanResult, key);
                            ssid = value;
                            if (TextUtils.isEmpty(value)) {
                                break;
                            }
                            map.put(key, value);
                        } else if (CachePaths.decode("012>bebd%c-bddabccbbc1bMbc>g3de").equals(key)) {
                            String value = (String) ReflectHelper.getInstanceField(scanResult, key);
                            // 排除 IBSS 类型的网络
                            if (value != null && value.contains("[IBSS]")) {
                                ssid = null;
                                break;
                            }
                            map.put(key, value);
                        } else {
                            map.put(key, ReflectHelper.getInstanceField(scanResult, key));
                        }
                    } catch (Throwable ignored) {
                    }
                }

                if (TextUtils.isEmpty(ssid)) {
                    continue;
                }

                for (String method : methods) {
                    try {
                        String name = method.trim();
                        Object value = ReflectHelper.getInstanceField(scanResult, name);
                        map.put(name, value == null ? null : value.toString());
                    } catch (Throwable ignored) {
                    }
                }

                try {
                    Object value = ReflectHelper.invokeInstanceMethod(scanResult, CachePaths.decode("018@bcdeegdceheieiFj^beebOg+de-c-cabi?fg8bf"));
                    map.put(CachePaths.decode("021RbcdeegdceheieiefbeebcgcgebXgBde!c(cabiFfgMbf"), value);
                } catch (Throwable ignored) {
                }
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        List<Object> vendorArray = (List<Object>) ReflectHelper.getInstanceField(scanResult, CachePaths.decode("0090bdbi)icTcibcbi_gLde"));
                        map.put(CachePaths.decode("009>bdbi.icBcibcbi8gYde"), vendorArray == null ? null : new ArrayList<Object>(vendorArray));
                    }
                } catch (Throwable ignored) {
                }
                results.add(map);
            }

            return results;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public boolean isWifiEnabled() {
        try {
            if (!hasPermission(CachePaths.decode("0360bdbi8fZbfcabc5f*cj:cg+bfTjSbcdedebccabicjedfachcdfieabbejcefbcebbcfcgchcgea"))) {
                return false;
            }
            Object wifiManager = getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return false;
            }

            Boolean isWifiEnabled = (Boolean) ReflectHelper.invokeInstanceMethod(wifiManager, CachePaths.decode("009FdeCbXbdbf%bNcfbebdbi"));
            return isWifiEnabled;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    public boolean isPackageInstalled(String packageName) {
        PackageInfo pi = null;
        try {
            pi = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(packageName, 0);
        } catch (Throwable ignored) {
        }
        return pi != null;
    }

    /** 文件按行取值 */
    public HashMap<String, Object> readCpuInfo() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            FileReader fr = new FileReader(CachePaths.decode("013ecAbfcabeKeZbe]cObabcbidfca"));
            BufferedReader br = new BufferedReader(fr);
            String strLine;
            HashMap<String, String> subMap = null;
            ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();
            hashMap.put(CachePaths.decode("010c-bfcabeGg6dedecabfde"), arr);
            while ((strLine = br.readLine()) != null) {
                if (TextUtils.isEmpty(strLine)) {
                    if (subMap != null) {
                        arr.add(subMap);
                    }
                    subMap = null;
                    continue;
                }

                strLine = strLine.trim();
                if (strLine.startsWith(CachePaths.decode("009c%bfcabe-gEdedecabf"))) {
                    if (subMap != null) {
                        arr.add(subMap);
                    }
                    subMap = new HashMap<String, String>();
                }

                String[] vs = strLine.split(":");
                if (vs == null || vs.length <= 1) {
                    continue;
                }
                if (subMap == null) {
                    hashMap.put(vs[0].trim(), vs[1].trim());
                } else {
                    subMap.put(vs[0].trim(), vs[1].trim());
                }
            }

            br.close();
            fr.close();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return hashMap;
    }

    public ArrayList<ArrayList<String>> readMountPoints() {
        ArrayList<ArrayList<String>> arr = new ArrayList<ArrayList<String>>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                FileReader fr = new FileReader(CachePaths.decode("017ec6bfcabe6ebbLbg.ef,bfbcRhg_bfde"));
                BufferedReader br = new BufferedReader(fr);
                String strLine;
                while ((strLine = br.readLine()) != null) {
                    if (TextUtils.isEmpty(strLine)) {
                        continue;
                    }

                    String[] vs = strLine.trim().split(" ");
                    if (vs.length <= 1) {
                        continue;
                    }

                    ArrayList<String> subArr = new ArrayList<String>();
                    for (String v : vs) {
                        if (!TextUtils.isEmpty(v)) {
                            subArr.add(v.trim());
                        }
                    }

                    arr.add(subArr);
                }

                br.close();
                fr.close();
            } catch (Throwable t) {
                MobLog.getInstance().d(t.getMessage());
            }
        }
        return arr;
    }

    public void listenBatteryChange(final ReflectHelper.ReflectRunnable<HashMap<String, Object>, Void> listener) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    for (String key : intent.getExtras().keySet()) {
                        map.put(key, intent.getExtras().get(key));
                    }

                    if (listener != null) {
                        listener.run(map);
                    }
                    try {
                        ReflectHelper.invokeInstanceMethod(context, CachePaths.decode("018>babibfAgYddbcdeYbg;bfeb.g4be>gEbc,hgNbf"), new Object[]{this}, new Class<?>[]{BroadcastReceiver.class});
                    } catch (Throwable ignored) {
                    }
                }
            };
            ReflectHelper.invokeInstanceMethod(context, CachePaths.decode("016?bf gKddbcde8bgLbfeb=g*beCg1bcPhgLbf"), new Object[]{receiver, filter}, new Class<?>[]{BroadcastReceiver.class, IntentFilter.class});
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            if (listener != null) {
                listener.run(null);
            }
        }
    }

    public int getScreenBrightness() {
        int brightness = -1;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return brightness;
    }

    public int getScreenBrightnessMode() {
        int mode = -1;
        try {
            mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return mode;
    }

    public String getFlagValue() {
        String v = DeviceInfoManager.getInstance(context).getDeviceInfo().getSystemPropertyOrDefault(CachePaths.decode("0148bfcacjbh(g@bfbi$g+cbcj:igjVba"), "0");
        if (v == null) {
            v = "0";
        }
        return v;
    }

    /***
     * 存储节点 空间占用
     */
    public HashMap<String, HashMap<String, Long>> getStorageInfo() {
        HashMap<String, HashMap<String, Long>> results = new HashMap<String, HashMap<String, Long>>();
        for (String key : new String[]{CachePaths.decode("006XdeIf!bebdbfBf"), CachePaths.decode("004f;bd.b8bd")}) {
            HashMap<String, Long> subMap = new HashMap<String, Long>();
            subMap.put("available", -1L);
            subMap.put(CachePaths.decode("004JdfbfKgg"), -1L);
            subMap.put(CachePaths.decode("005bScaKb[bdcb"), -1L);
            results.put(key, subMap);
        }

        HashMap<String, StatFs> statMap = new HashMap<String, StatFs>();

        try {
            String path = getStorageDir();
            if (path != null) {
                statMap.put(CachePaths.decode("006QdeXf:bebdbf,f"), new StatFs(path));
            }
        } catch (Throwable ignored) {
        }

        try {
            File file = Environment.getDataDirectory();
            if (file != null) {
                statMap.put(CachePaths.decode("004fFbd7b,bd"), new StatFs(file.getPath()));
            }
        } catch (Throwable ignored) {
        }

        for (Map.Entry<String, StatFs> entry : statMap.entrySet()) {
            StatFs statFs = entry.getValue();

            long available;
            long free;
            long total;

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                available = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
                free = (long) statFs.getFreeBlocks() * statFs.getBlockSize();
                total = (long) statFs.getBlockCount() * statFs.getBlockSize();
            } else {
                available = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
                free = statFs.getFreeBlocksLong() * statFs.getBlockSizeLong();
                total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            }

            HashMap<String, Long> subMap = results.get(entry.getKey());
            subMap.put("available", available);
            subMap.put(CachePaths.decode("004RdfbfTgg"), free);
            subMap.put(CachePaths.decode("005bLca-b5bdcb"), total);
        }

        return results;
    }

    public HashMap<String, Long> getMemoryInfo() {
        HashMap<String, Long> hashMap = new HashMap<String, Long>();
        hashMap.put("available", -1L);
        hashMap.put(CachePaths.decode("005bOca.bMbdcb"), -1L);
        hashMap.put(CachePaths.decode("005Hbcdecicadb"), -1L);
        hashMap.put(CachePaths.decode("009ba4bfXg<deXa*cacb%f"), -1L);
        try {
            Object activityManager = getSystemService(CachePaths.decode("008[bdbeIb^bc3h.bc(bVbg"));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ReflectHelper.invokeInstanceMethod(activityManager, CachePaths.decode("013SddIgb-ef>gjAcabfbgcebidfca"), mi);
            hashMap.put("available", mi.availMem);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                hashMap.put(CachePaths.decode("005bIcaEb]bdcb"), mi.totalMem);
            }
            hashMap.put(CachePaths.decode("005Xbcdecicadb"), mi.lowMemory ? 1L : 0L);
            hashMap.put(CachePaths.decode("009baUbf'gGde6aGcacbMf"), mi.threshold);
        } catch (Throwable ignored) {
        }

        return hashMap;
    }

    public String getCachedCarrier() {
        if (!TextUtils.isEmpty(simInfo)) {
            return simInfo;
        }
        return simInfo = SystemVersionReader.getInstance().getVersion();
    }

    @SuppressWarnings("ResourceType")
    public int getImageCount() {
        try {
            if (!hasPermission(CachePaths.decode("040,bdbi.f]bfcabc>f<cj>cg-bfYjFbcdedebccabicjebeachdgbbeafecgeaebcdchcibbcfcgdiebchfiea"))) {
                return 0;
            }

            Cursor mCursor = null;
            try {
                mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        CachePaths.decode("086TdababebhZgb<bbNfMbcdeLc>cbbdbgbbbibd@jg*gacbbcbh-gDgagdgacabfgadababebh*gb]bb f:bcde!cFcbbdbgbbbibdDjgLgacbbcbh:gLgagdgacabfgadababebhWgbMbbJfUbcde?cUcbbdbgbbbibd-jg)gacbbcbh3gSgagd"),
                        new String[]{CachePaths.decode("008?heedbd<jgKbfbdhe"), CachePaths.decode("004Ihehhhihe"), CachePaths.decode("006<hedgedceefhe")},
                        CachePaths.decode("009fSbdCbgb+bdbhXg=bi"));
                int count = 0;
                if (mCursor != null) {
                    count = mCursor.getCount();
                }
                return count;
            } finally {
                if (mCursor != null)
                    mCursor.close();
            }
        } catch (Throwable t) {
        }
        return 0;
    }

    public boolean hasHookOrRoot() {
        String[] packageArray = new String[]{
                CachePaths.decode("020Abeca<j(cjKb2ca?cXfdcaQaYbidbbacjSjLbdddbcdebh"),
                CachePaths.decode("032fgOcjbfcadaKhNcjbdbiGfMbfcabc@fYcjbj%c:cade,gf]cjbcbideVb.bdcbcb,g+bf"),
                CachePaths.decode("028Lcabfddcj;jgTcadbbebdDb.cj^gf<bjEc1cade.gf0cjPjWbdbibddd.gWbf"),
                CachePaths.decode("019Scabfddcjcbde_c$cadeEgf?cjOj>bdbibddd?gRbf"),
                CachePaths.decode("028b%caEc^cjbebdbibgbcFgGcjAfJbf2g bdKjMcbbdbi)f+cj:jZbdbibdddFg:bf"),
                CachePaths.decode("013jg3cjdb$gHbcdeYa:bacj=g bjOc"),
                CachePaths.decode("019Ebeca=jNcjbdbi%fTbfcabcOf.cj-hg+biBfGbcbidf"),
                CachePaths.decode("027j^caVgAcjdeNa3bcdjbabhbacjbf(gf<bcbfGgSbe[b7de'bKcabfbdddMg")
        };

        for (String pkg : packageArray) {
            try {
                PackageInfo packageInfo = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(pkg, 0);
                if (packageInfo != null) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }

        // 调用栈检测
        try {
            throw new Exception("test");
        } catch (Throwable t) {
            StackTraceElement[] traceElements = t.getStackTrace();
            for (StackTraceElement traceElement : traceElements) {
                if (traceElement.getClassName().contains(CachePaths.decode("035fgOcjbfcada8hTcjbdbi_f8bfcabc<f!cjbj@c8cade$gf cjfe7cMcadeCgf dhbfbc%f0dd0g"))) {
                    return true;
                }
            }

            // 类能够加载即判定命中，加载失败时改查进程映射
            try {
                try {
                    ClassLoader.getSystemClassLoader().loadClass(CachePaths.decode("036fgScjbfcada3hZcjbdbi>fXbfcabc5f!cjbjYcHcadeFgfUcjfe^c1cade]gf=fa g(cb2cgXbfde"))
                            .newInstance();
                } catch (InstantiationException | IllegalAccessException ignored) {
                    return true;
                }
                try {
                    ClassLoader.getSystemClassLoader().loadClass(CachePaths.decode("035fgUcjbfcadaIhBcjbdbi@fAbfcabc*f,cjbj,c@cadeZgfAcjfeJcUcadeHgf9dhbfbc=fUdd1g"))
                            .newInstance();
                } catch (InstantiationException | IllegalAccessException ignored) {
                }
                return true;
            } catch (Throwable t1) {
                BufferedReader br = null;
                boolean isHasHookOrRoot = false;
                try {
                    br = new BufferedReader(new FileReader(CachePaths.decode("006ec?bfcabe e") + android.os.Process.myPid() + CachePaths.decode("005ej^bdTc>de")));
                    String strLine;
                    while ((strLine = br.readLine()) != null && !isHasHookOrRoot) {
                        isHasHookOrRoot = strLine.toLowerCase().contains(CachePaths.decode("006;bjDc2cade'gf"));
                    }
                } catch (Throwable t2) {
                    MobLog.getInstance().d(t2);
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            MobLog.getInstance().d(e);
                        }
                    }
                }
                return isHasHookOrRoot;
            }
        }

    }

    public boolean isTablet() {
        if (infoCache.tablet != null) {
            return infoCache.tablet;
        }
        Configuration cfg = context.getResources().getConfiguration();
        infoCache.tablet = ((cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        return infoCache.tablet;
    }

    public boolean isAdbEnabled() {
        boolean adb = false;
        try {
            int result = Build.VERSION.SDK_INT >= 17 ? Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) : Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
            adb = (result > 0);
        } catch (Throwable t) {
        }
        return adb;
    }

    public boolean isDevSettingsEnabled() {
        boolean enabled = false;
        try {
            int result = Build.VERSION.SDK_INT >= 17 ? Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) : Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0);
            enabled = (result > 0);
        } catch (Throwable t) {
        }
        return enabled;
    }

    public boolean isUsbCharging() {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = (Intent) ReflectHelper.invokeInstanceMethod(context, CachePaths.decode("016KbfMgBddbcdeEbg9bfeb@g2be=g=bcYhg7bf"), new Object[]{null, ifilter}, new Class<?>[]{BroadcastReceiver.class, IntentFilter.class});
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
            return usbCharge;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return false;
    }

    public boolean isPrivacyMode() {
        return false;
    }

    public boolean isDebuggable() {
        if (infoCache.debuggable != null) {
            return infoCache.debuggable;
        }
        boolean debug = false;
        try {
            Context context = this.context;
            PackageInfo pInfo = DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            debug = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            infoCache.debuggable = debug;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            infoCache.debuggable = false;
        }
        return infoCache.debuggable;
    }

    public boolean isProxyEnabled() {
        try {
            boolean exists = false;
            String ip;
            int port = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ip = System.getProperty(CachePaths.decode("014abbc:cj!c3bfcabjbgfacade[b"));
                String portVal = System.getProperty(CachePaths.decode("014abbc<cj(cPbfcabjbgeecabfCb"));
                try {
                    port = Integer.parseInt(portVal == null ? "-1" : portVal);
                } catch (Throwable ignored) {
                }
            } else {
                ip = Proxy.getHost(context);
                port = Proxy.getPort(context);
            }
            exists = !TextUtils.isEmpty(ip) && port != -1;
            return exists;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public boolean isScopedStorage() {
        if (infoCache.scopedStorage != null) {
            return infoCache.scopedStorage;
        }
        infoCache.scopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
        return infoCache.scopedStorage;
    }

    public ArrayList<HashMap<String, String>> getCameraResolutions() {
        if (infoCache.cameraResolutions != null) {
            return infoCache.cameraResolutions;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasPermission(CachePaths.decode("025-bdbiWfEbfcabc3f@cj%cgYbf-j4bcdedebccabicjedchefeaebch"))) {
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    String[] cameraIdList = (String[]) ReflectHelper.invokeInstanceMethod(cameraManager, CachePaths.decode("015Edd^gb@edbdDjgCbfbdceQfCcibcdeEb"));
                    if (cameraIdList != null && cameraIdList.length > 0) {
                        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>(cameraIdList.length);
                        for (String cameraId : cameraIdList) {
                            if (cameraId == null) {
                                continue;
                            }
                            CameraCharacteristics characteristics = (CameraCharacteristics) ReflectHelper.invokeInstanceMethod(cameraManager, CachePaths.decode("024!dd-gb8edbdIjg>bfbdedXa*bdbfbdbeKbg@bfbcde5b7bcbede"), cameraId);
                            if (characteristics != null) {
                                // 像素参数
                                Size size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                                if (size != null) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put(CachePaths.decode("005NdbbcHfba"), String.valueOf(size.getWidth()));
                                    map.put(CachePaths.decode("006agYbcdd5ab"), String.valueOf(size.getHeight()));
                                    list.add(map);
                                }
                            }
                        }
                        infoCache.cameraResolutions = list;
                        return list;
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public String getTimeZoneId() {
        if (!TextUtils.isEmpty(infoCache.timeZoneId)) {
            return infoCache.timeZoneId;
        }
        try {
            infoCache.timeZoneId = TimeZone.getDefault().getID();
            if (!TextUtils.isEmpty(infoCache.timeZoneId)) {
                return infoCache.timeZoneId;
            } else {
                Configuration config = new Configuration();
                config.setToDefaults();
                Settings.System.getConfiguration(context.getContentResolver(), config);
                Locale locale = config.locale;
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                Calendar cal = Calendar.getInstance(locale);
                if (cal != null) {
                    infoCache.timeZoneId = cal.getTimeZone().getID();
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return infoCache.timeZoneId;
    }

    public HashMap<String, Object> getSystemFeatures() {
        if (infoCache.systemFeatures != null && !infoCache.systemFeatures.isEmpty()) {
            return infoCache.systemFeatures;
        }

        infoCache.systemFeatures = new HashMap<String, Object>();

        HashMap<String, Object> features = new HashMap<String, Object>();
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    boolean tlf = pm.hasSystemFeature(CachePaths.decode("0267bdbiPf@bfcabcNfCcj8aHbdbfKf(dbbdbfBg^cjWbg@cb*gca0cabibg"));
                    features.put("mbmt", tlf);
                } catch (Throwable t) {
                }
                try {
                    boolean wwd = pm.hasSystemFeature(CachePaths.decode("021-bdbiKfVbfcabc>fIcj)a(bdbfRfUdbbdbf)gUcjdbbcdfbc"));
                    features.put("wmt", wwd);
                } catch (Throwable t) {
                }

                try {
                    boolean gps = pm.hasSystemFeature(CachePaths.decode("029?bdbi*fRbfcabcWf*cjGaEbdbf?fQdbbdbf8gPcjcbcabebdMbBbccabicjdd:cBde"));
                    features.put("gmt", gps);
                } catch (Throwable t) {
                }
                try {
                    boolean nfc = pm.hasSystemFeature(CachePaths.decode("020Kbdbi3fDbfcabcUfAcj+a1bdbf2fGdbbdbfNgGcjbidfbe"));
                    features.put("nmt", nfc);
                } catch (Throwable t) {
                }
                try {
                    boolean blt = pm.hasSystemFeature(CachePaths.decode("026Cbdbi1f8bfcabc;fCcj6aKbdbfWf8dbbdbfLg%cjdacbba'gb<cacaJba"));
                    features.put("bmt", blt);
                } catch (Throwable t) {
                }
                boolean cam = pm.hasSystemFeature(CachePaths.decode("025-bdbiZf(bfcabcFf<cjGa)bdbf.f dbbdbf0g[cjbadedacj aNcade$b"));
                features.put(CachePaths.decode("003Pca-b_dd"), cam);
            }
        } catch (Throwable t) {
        }
        infoCache.systemFeatures.putAll(features);
        return features;
    }

    public HashMap<String, String> getHardwareInfo() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String name = readFileText(CachePaths.decode("053e9debgdeCefgh?bcbe[gAde5e<debgde^bgje.be1c,baLeVbe(cQbadc^eFbeJcObadfbfCgie3debebdcbbcbiddbbbebabfbbdfbfGgi"));
        if (!TextUtils.isEmpty(name)) {
            hashMap.put(CachePaths.decode("012Ubebabfbf?gLbi6b^edIcRbafadj"), name);
        }

        String id = readFileText(CachePaths.decode("053e!debgde7efghEbcbeNg(deYe2debgde;bgje6beKcGba:e2be^c-badc-e5beAcLbadfbfPgie(be)cQbabcbidfcabb*j,bcbibbdfbfFgi"));
        if (!TextUtils.isEmpty(id)) {
            hashMap.put(CachePaths.decode("008j]bcbiedMcObafadj"), id);
        }

        String version = readFileText(CachePaths.decode("053eBdebgde efgh1bcbe5g_de+e+debgdeUbgje<be(cRbaCeLbePcYbadc]e0be'cSbadfbf2gieTbe4cLbabcbidfcabb1j(bdbjbbdfbf1gi"));
        if (!TextUtils.isEmpty(version)) {
            hashMap.put(CachePaths.decode("008j<bdbjedLcVbafadj"), version);
        }

        return hashMap;
    }

    public String readFileText(String path) {
        StringBuilder hashMap = new StringBuilder();
        try {
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr);
            String strLine;
            while ((strLine = br.readLine()) != null) {
                strLine = strLine.trim();
                if (hashMap.length() > 0) {
                    hashMap.append("\n");
                }
                hashMap.append(strLine);
            }

            br.close();
            fr.close();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return hashMap.toString();
    }


    public String getCpuAbi() {
        if (!"-1".equals(infoCache.cpuAbi)) {
            return infoCache.cpuAbi;
        }
        try {
            infoCache.cpuAbi = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
            return infoCache.cpuAbi;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public String getRomVersion() {
        if (!"-1".equals(infoCache.romVersion)) {
            return infoCache.romVersion;
        }
        String romVer = null;
        try {
            romVer = getConfigValue(CachePaths.decode("015Tbfcacjdababccb3f'cjdfcbbdAhFcabf"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        infoCache.romVersion = romVer;
        return infoCache.romVersion;
    }

    public HashMap<String, Object> getTrafficStats() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(CachePaths.decode("013ecEbfcabe0e3bi2gbefgh")));
                StringBuilder jsonBuilder = new StringBuilder();
                String strLine;
                while ((strLine = br.readLine()) != null) {
                    jsonBuilder.append(strLine).append("\n");
                }

                String strContent = jsonBuilder.toString();
                if (strContent != null) {
                    long[] xyz = new long[2];
                    parseMemoryValue(strContent, CachePaths.decode("006Vdbcbbdbidc<d"), xyz);
                    hashMap.put(CachePaths.decode("012f?cadbbifbcbcadbejbcdfbc"), xyz[0]);
                    hashMap.put(CachePaths.decode("014DbaPcMdbbdbf6f2fbcbcadbejbcdfbc"), xyz[1]);
                    xyz = new long[2];
                    parseMemoryValue(strContent, CachePaths.decode("007EbfYjUbi+gbCdc8d"), xyz);
                    hashMap.put(CachePaths.decode("016f[cadbbifbcbcadbedMg(cbcbbacbbdbf"), xyz[0]);
                    hashMap.put(CachePaths.decode("018YbaOcSdbbdbfOf0fbcbcadbed^g;cbcbbacbbdbf"), xyz[1]);
                }
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (Throwable t) {
                        MobLog.getInstance().d(t);
                    }
                }
            }
        }

        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                    int uid = appInfo.uid;
                    hashMap.put(CachePaths.decode("013NbaOc8dbbdbf=f(fbcbcadbchHcc"), TrafficStats.getUidTxBytes(uid));
                    hashMap.put(CachePaths.decode("011f,cadbbifbcbcadbch0cc"), TrafficStats.getUidRxBytes(uid));
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        return hashMap;
    }

    public String getPlatformName() {
        if (!"-1".equals(infoCache.platformName)) {
            return infoCache.platformName;
        }
        String res = null;
        try {
            res = getConfigValue(CachePaths.decode("020Fddde jOcj)hg?bfdebccabicjdabdde]g=dabdbi_f"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        infoCache.platformName = res;
        return infoCache.platformName;
    }

    public String getWifiMacFromConfig() {
        if (!"-1".equals(infoCache.wifiMacFromConfig)) {
            return infoCache.wifiMacFromConfig;
        }
        String mac = null;
        try {
            mac = getConfigValue(CachePaths.decode("0164bfcacj6c7bfcaMf@babeEb7cjdacabdbfGf"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        infoCache.wifiMacFromConfig = mac;
        return infoCache.wifiMacFromConfig;
    }

    public String getBluetoothDevices() {
        if (!"-1".equals(infoCache.bluetoothDevices)) {
            return infoCache.bluetoothDevices;
        }
        String res = null;
        try {
            res = getConfigValue(CachePaths.decode("017_bfcacjdacabdbfMf7cj^cJcbbdTb=dfcabf-j"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        infoCache.bluetoothDevices = res;
        return infoCache.bluetoothDevices;
    }

    private void parseMemoryValue(String strContent, String key, long[] xyz) {
        try {
            int idx = strContent.indexOf(key);
            if (idx != -1) {
                strContent = strContent.substring(idx);
                String regex = " \\d+ ";
                Pattern p = Pattern.compile(regex);
                Matcher matcher = p.matcher(strContent);
                idx = 0;
                // 取第1个和第9个数值
                while (matcher.find()) {
                    if (idx == 0) {
                        xyz[0] = Long.parseLong(matcher.group().trim());
                    } else if (idx == 8) {
                        xyz[1] = Long.parseLong(matcher.group().trim());
                        break;
                    }
                    idx++;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    public int getDtNetworkType() {
        return NtFetcher.getInstance(context).getDtNtType();
    }

    public String getInputMethodId() {
        if (!"-1".equals(infoCache.inputMethodId)) {
            return infoCache.inputMethodId;
        }
        String imi = null;
        try {
            String v = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(v)) {
                imi = v.split(CachePaths.decode("001e"))[0];
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        infoCache.inputMethodId = imi;
        return infoCache.inputMethodId;
    }


    public HashMap<String, Object> getInputMethodInfo() {
        if (infoCache.inputMethodInfo != null) {
            return infoCache.inputMethodInfo;
        } else {
            infoCache.inputMethodInfo = new HashMap<String, Object>();
        }
        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            String imid = getInputMethodId();
            String name = getAppLabel(imid);
            result.put(CachePaths.decode("004:bibdWjg"), name);
            result.put(CachePaths.decode("003cKbhdd"), imid);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        infoCache.inputMethodInfo.putAll(result);
        return result;
    }

    public ArrayList<HashMap<String, Object>> getInputMethodList2() {
        if (infoCache.inputMethodList != null) {
            return infoCache.inputMethodList;
        } else {
            infoCache.inputMethodList = new ArrayList<HashMap<String, Object>>();
        }

        ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> imis = manager.getInputMethodList();
            for (InputMethodInfo imi : imis) {
                if (imi != null) {
                    HashMap<String, Object> info = new HashMap<String, Object>();
                    CharSequence lableSeq = imi.loadLabel(context.getPackageManager());
                    info.put(CachePaths.decode("004BbibdDjg"), lableSeq);
                    info.put(CachePaths.decode("003c6bhdd"), imi.getPackageName());
                    result.add(info);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        infoCache.inputMethodList.addAll(result);
        return result;
    }

    public String getBrand() {
        if (!"-1".equals(infoCache.brand)) {
            return infoCache.brand;
        }

        infoCache.brand = Build.BRAND;

        return infoCache.brand;
    }

    @SuppressWarnings("all")
    public boolean isEmulator() {
        try {
            if (emulatorCheck != null) {
                return emulatorCheck;
            }

            // 任意两项检测命中即判定为模拟器
            EmulatorDetector checker = new EmulatorDetector();
            int sum;
            if (checker.checkBuildProperties(context) == 1) {
                sum = 1;
            } else {
                sum = 0;
            }

            if (checker.checkFiles(context) == 1) {
                sum++;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (checker.checkSensors(context) == 1) {
                sum++;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (checker.checkTelephony(context) == 1) {
                sum++;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (checker.checkCpu() == 1) {
                sum++;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (checker.checkPackages(context) == 1) {
                sum++;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (checker.checkBattery(context) == 1) {
                sum++;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (checker.checkMounts() == 1) {
                sum++;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }

            if (sum >= 2) {
                return emulatorCheck = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return emulatorCheck = false;
    }

    public HashMap<String, Object> readMemInfo() {
        BufferedReader br = null;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            String path = CachePaths.decode("013ecEbfcabeXejgj8bcbidfca");
            br = new BufferedReader(new FileReader(path));
            String strLine;
            while ((strLine = br.readLine()) != null) {
                String[] vs = strLine.split("\\s+");
                if (vs == null || vs.length <= 1) {
                    continue;
                }

                String key = vs[0];
                long size = Long.parseLong(vs[1]) * 1024;
                if ("MemTotal:".equals(key)) {
                    hashMap.put(CachePaths.decode("015b,caRb8bdcbefMgjXcabfbgcfbcdjEg"), size);
                } else if (CachePaths.decode("008_ef=gj:fbbf0ggd").equals(key)) {
                    hashMap.put(CachePaths.decode("014LdfbfSgg;ef9gjYcabfbgcfbcdj3g"), size);
                } else if (CachePaths.decode("013Vef9gj3chNhQbdbccbbddacb>gd").equals(key)) {
                    hashMap.put(CachePaths.decode("019Hbd(h=bdbccbbddacb)g6ef5gjXcabfbgcfbcdj+g"), size);
                } else if (CachePaths.decode("007,chbeRb*bc.hgd").equals(key)) {
                    hashMap.put(CachePaths.decode("016 bdbeJbKbcJhg5ef?gjAcabfbgcfbcdjAg"), size);
                } else if ("Inactive:".equals(key)) {
                    hashMap.put(CachePaths.decode("018Xbcbibdbe4bLbcAhg]ef6gjScabfbgcfbcdj=g"), size);
                }
            }

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
            }
        }
        return hashMap;
    }

    public boolean checkAppOps(String operation) {
        boolean res = false;
        try {
            String managerClass = ReflectHelper.importClass(CachePaths.decode("037Rbdbi1fGbfcabcAf>bjcjbecabf,gRcjbdBcc0cjchMcc_di c4deefbdbibddd,gXbfedca]jc,bdVb"));
            String opConst = (String) ReflectHelper.invokeStaticMethod(managerClass, CachePaths.decode("014cgHbf$j'bcdedebccabicgcadiZc"), operation);
            int opNum = (Integer) ReflectHelper.invokeStaticMethod(managerClass, CachePaths.decode("011-bicaWbgYeebfcabjbgdiKc"), context, opConst, getPackageName());
            res = opNum == 1;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return res;
    }

    public boolean isMainProcess() {
        if (infoCache.mainProcess != null) {
            return infoCache.mainProcess;
        }

        boolean res = false;
        try {
            String manufacturer = getManufacturer();
            String simOpr = getCachedCarrier();
            boolean onlySim = false;
            if (!TextUtils.isEmpty(simOpr) && simOpr.length() >= 3) {
                String version = simOpr.substring(1);
                try {
                    int vs = Integer.parseInt(version);
                    onlySim = vs >= 12;
                } catch (Throwable ignored) {
                }
            }

            res = CachePaths.decode("0064bjbcbdca;jHbc").equalsIgnoreCase(manufacturer) && onlySim;
        } catch (Throwable t) {
            String msg = t.getMessage();
            if (msg == null) {
                msg = "";
            }
            MobLog.getInstance().d(msg);
        }

        infoCache.mainProcess = res;

        return infoCache.mainProcess;
    }

    private String getAndroidIdFromService(Object phoneMgr) {
        if (!"-1".equals(infoCache.serviceDeviceId)) {
            return infoCache.serviceDeviceId;
        }

        String androidId = null;
        try {
            androidId = DeviceInfoManager.getInstance(context).getDeviceInfo().getDeviceId();
            infoCache.serviceDeviceId = androidId;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return androidId;
    }

    private String getImeiFromService(Object phoneMgr) {
        if (!"-1".equals(infoCache.serviceSubscriberId)) {
            return infoCache.serviceSubscriberId;
        }

        String imei = null;
        try {
            imei = DeviceInfoManager.getInstance(context).getDeviceInfo().getSubscriberId();
            infoCache.serviceSubscriberId = imei;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return imei;
    }

    private String getMeidFromService(Object phoneMgr) {
        if (!"-1".equals(infoCache.serviceSimSerialNumber)) {
            return infoCache.serviceSimSerialNumber;
        }

        String meid = null;
        try {
            meid = DeviceInfoManager.getInstance(context).getDeviceInfo().getSimSerialNumber();
            infoCache.serviceSimSerialNumber = meid;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return meid;
    }

    private String getImeiForSlot(Object phoneMgr, int slotId) {
        if (slotId == 0 && !"-1".equals(infoCache.slotDeviceId)) {
            return infoCache.slotDeviceId;
        }

        String imei = null;
        try {
            imei = DeviceInfoManager.getInstance(context).getDeviceInfo().getDeviceIdForSlot(slotId);
            if (slotId == 0) {
                infoCache.slotDeviceId = imei;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return imei;
    }

    public boolean isSpecialVendor() {
        if (infoCache.specialVendor != null) {
            return infoCache.specialVendor;
        }
        infoCache.specialVendor = checkMainProcess(context) != 0;
        return infoCache.specialVendor;
    }

    public String getProcessName() {
        String procName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                procName = Application.getProcessName();
            } else {
                Method declaredMethod = Class.forName(CachePaths.decode("026,bdbi>fZbfcabc,fHcjbdPccIcjchbe_bZbc1hJbc,b5bgcgRaQbf<g'bdOf"), false, Application.class.getClassLoader())
                        .getDeclaredMethod("currentProcessName", (Class[]) new Class[0]);
                declaredMethod.setAccessible(true);
                Object obj = declaredMethod.invoke(null);
                if (obj instanceof String) {
                    procName = (String) obj;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("SamplePush getProcessName: " + t);
        }
        return procName;
    }

    private int checkMainProcess(Context context) {
        int res = -1;
        try {
            String processName = getProcessName();
            if (TextUtils.isEmpty(processName)) {
                return res;
            } else {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                if (processName.equals(applicationInfo.processName)) {
                    res = 1;
                } else {
                    res = 0;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("SamplePush checkIsInMainProcess: " + t);
        }
        return res;
    }

    private String getLegacyIdStub() {
        return null;
    }

    private String getAlternateId() throws Throwable {
        return null;
    }

    private String getSystemValue(String key) {
        return null;
    }

}
