package utils

import android.os.Build

/** The maker and model of this device, as the logs name it. */
fun getDeviceName(): String = Build.MANUFACTURER + " " + Build.MODEL
