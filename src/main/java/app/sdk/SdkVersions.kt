/*
 * Reads several SDK extension versions once, when the object is first loaded, and offers a check
 * for the VanillaIceCream release or its preview builds.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions

import java.util.Locale

object SdkVersions {
    init {
        // SdkExtensions exists only from API 30 (R), so every read is guarded by that level; the
        // returned versions are discarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHelper.readExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHelper.readExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHelper.readExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHelper.readExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }


    fun isAtLeastVanillaIceCream(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return true
        }
        // On UPSIDE_DOWN_CAKE, a preview build passes when its codename sorts at or after
        // VanillaIceCream, ignoring case: VanillaIceCream gives true, while REL or UpsideDownCake
        // gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return false
        }
        return Build.VERSION.CODENAME != "REL" && Build.VERSION.CODENAME.uppercase(Locale.ROOT)
            .compareTo("VanillaIceCream".uppercase(Locale.ROOT)) >= 0
    }

    object ExtensionHelper {
        fun readExtensionVersion(extension: Int) {
            SdkExtensions.getExtensionVersion(extension)
        }
    }
}
