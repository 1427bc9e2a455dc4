/*
 * Reads identifiers from a bound service that identifies callers by package name and a hex digest
 * of their signing certificate. hasValidVersion checks that a particular package is installed with
 * a version code of at least 1, createServiceIntent names the service by component and action, and
 * queryFromBinder asks for three ids. Each goes through queryId, which computes the digest once
 * and caches it in a field shared across calls.
 */
package com.mob.commons.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.mob.commons.EncodedText;
import com.mob.tools.utils.DeviceHelper;

import java.security.MessageDigest;

public class SignatureIdSource extends IdSource {

    public SignatureIdSource(Context context) {
        super(context);
    }

    @Override
    public synchronized boolean hasValidVersion() {
        boolean res = false;
        try {
            PackageInfo p = DeviceHelper.getInstance(context).getPackageInfo(EncodedText.decode("017Bdgec>lFel3ci+diGd8df(eNelec@eiPdkde=h"), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                // getLongVersionCode is available from API 28; older releases read the int
                // versionCode field. A missing package or any exception gives false.
                res = p != null && p.getLongVersionCode() >= 1;
            } else {
                res = p != null && p.versionCode >= 1;
            }
        } catch (Throwable t) {
        }
        return res;
    }

    @Override
    protected Intent createServiceIntent() {
        Intent i = new Intent();
        // Both an explicit component and an action are set; the component alone picks the target.
        i.setComponent(new ComponentName(EncodedText.decode("0177dgecKlDel3ci9di dKdf=e3elecQei=dkdeHh"), EncodedText.decode("0335dgec,l^el4ciEdiXd[dfWe=elecAeiYdkdeHh elegChi(dkKd defhdiehMi(dh,j>dedg]i")));
        i.setAction(EncodedText.decode("040GdfdgCdLdeecdkeldgec5l2elKci-diSdAdf e)elecOei*dkde%hJelfkgggcefddegfiddehgcgdgeeggfgc"));
        return i;
    }

    @Override
    public DeviceIds queryFromBinder(IBinder service) {
        DeviceIds cDeviceId = new DeviceIds();
        cDeviceId.vendorId = queryId(service, EncodedText.decode("004Uejeeegfi"));
        cDeviceId.deviceId = queryId(service, EncodedText.decode("004Wfkeeegfi"));
        cDeviceId.appId = queryId(service, EncodedText.decode("004Sfieeegfi"));
        return cDeviceId;
    }

    /**
     * 计算本应用签名的摘要，再连同包名通过Binder查询对应的值
     */
    private final String queryId(IBinder service, String requestType) {
        // Fills the inherited packageName lazily when it is empty.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        // The digest is computed once; if computing it fails the field stays empty and the next
        // call tries again.
        if (TextUtils.isEmpty(signatureDigest)) {
            try {
                PackageInfo pi = DeviceHelper.getInstance(context).getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                // Only the first signature is hashed; a null PackageInfo throws here and is
                // absorbed by the catch.
                Signature[] signs = pi.signatures;
                if (signs != null && signs.length > 0) {
                    byte[] signatures = signs[0].toByteArray();
                    MessageDigest md = MessageDigest.getInstance(EncodedText.decode("0043ehhcejgk"));
                    if(md != null) {
                        byte[] digest = md.digest(signatures);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing with 0x100 forces three hex digits and substring(1, 3) keeps
                            // the low two, preserving leading zeros: byte 0x0A gives 0x10A, "10a",
                            // then "0a"; byte -1 gives 0x1FF, "1ff", then "ff".
                            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        signatureDigest = sb.toString();
                    }
                }
            } catch (Throwable t) {
            }
        }
        // Transaction code 1 carries package name, digest and request type; requestType is also
        // passed as transactString's first parameter, and the digest may still be null if it could
        // not be computed.
        return transactString(requestType, service, EncodedText.decode("025SdgecDlYelVciWdiLdUdf*e_elecCei+dkdeBhRelegfk@eiVdkegfi"), 1, packageName, signatureDigest, requestType);
    }

    /**
     * Hex digest shared by all queryId calls on this instance; null until computed successfully.
     */
    private String signatureDigest;

}
