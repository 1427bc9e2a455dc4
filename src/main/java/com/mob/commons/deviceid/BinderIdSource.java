/*
 * Reads device identifiers from a bound service over a raw Binder: createServiceIntent names the
 * service component, getTimeout supplies a time bound, and queryFromBinder fills one DeviceIds
 * from five transactions on a single interface name.
 */
package com.mob.commons.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mob.commons.EncodedStrings;

/**
 * 从Binder直接获取设备信息
 */
public class BinderIdSource extends IdSource {

    public BinderIdSource(Context context) {
        super(context);
    }

    @Override
    protected long getTimeout() {
        // Returns 3000, the value 3 * 1000, as this source's timeout.
        return 3 * 1000;
    }

    @Override
    protected Intent createServiceIntent() {
        Intent i = new Intent();
        // An explicit package and class name with no action, so the intent targets exactly one
        // component.
        i.setClassName(EncodedStrings.decode("023-cfdb<k*dkekcbcddkZghiUcdcf_hVcd2gDef'hJcg>i-cdcf%h"), EncodedStrings.decode("039$cfdbEkYdkekcbcddk*ghiJcdcf0h8cd9g>efSh2cg?i$cdcfGh)dkehFhi]cdcf%h@cd5g=dg5h=cgHi0cdcfKh"));
        return i;
    }

    @Override
    public DeviceIds queryFromBinder(IBinder service) {
        DeviceIds cDeviceId = new DeviceIds();
        String serviceName = EncodedStrings.decode("042^cfdb1kAdkekcbcddk.ghi$cdcfVh@cd.g)efYh cg)iZcdcfQh0dkdfeh%hi2cdcf-h5cd*gPdfcjQchVcgegcecf!h");
        // Each field uses a different transaction code on the same interface: codes 1 and 2 send
        // an empty argument array, while 4 and 5 pass this app's package name.
        cDeviceId.deviceId = transactString(EncodedStrings.decode("0049dbcecd2g"), service, serviceName, 1, new String[0]);
        cDeviceId.appId = transactString(EncodedStrings.decode("004i.cecd%g"), service, serviceName, 4, packageName);
        cDeviceId.hardwareId = transactString(EncodedStrings.decode("004Kcb+gGcdBg"), service, serviceName, 2, new String[0]);
        cDeviceId.vendorId = transactString(EncodedStrings.decode("004-cececd^g"), service, serviceName, 5, packageName);
        // The int returned for code 3 becomes a boolean: any nonzero value is true and 0 is false.
        cDeviceId.flag = transactInt(EncodedStrings.decode("0093efcbMdd<dbcgZchg"), service, serviceName, 3) != 0;

        return cDeviceId;
    }

}
