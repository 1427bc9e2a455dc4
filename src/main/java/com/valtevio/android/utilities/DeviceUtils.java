package com.valtevio.android.utilities;

import android.os.Build;

public class DeviceUtils {

    /**
     * Name of the device for the server and the logs, from its manufacturer and model with each
     * word capitalized. The manufacturer is left out when the model already starts with it, so
     * "samsung" and "SM-G960F" give "Samsung SM-G960F" but "Google" and "Pixel 5" give
     * "Google Pixel 5", and "LGE" with "LGE Nexus 5" gives "LGE Nexus 5".
     *
     * @return manufacturer and model of the device.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return StringUtils.capitalize(model);
        }
        return StringUtils.capitalize(manufacturer) + " " + model;
    }
}
