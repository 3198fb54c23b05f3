/*
 * Supplies an installation id string: getUuid returns the "uuid" value saved in the
 * SettingsRepository's SharedPreferences, else getAndroidOrRandomId derives one. Derivation is a
 * name-based UUID of the device model plus ANDROID_ID, or, for the excluded ANDROID_ID value, the
 * Firebase Installations id. Each derivation records its way in "attempt_gen_uuid"; nothing here
 * saves the derived id.
 */
package app.di

import timber.log.Timber

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.renbetra.model.UUID_EMPTY
import settings.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UuidGenerator(
    val context: Context,
    val preferenceStore: SettingsRepository
) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * One Bundle is reused for every event, so its "event" entry is overwritten rather than added.
     */
    val eventParams = Bundle()

    @SuppressLint("HardwareIds")
    suspend fun getAndroidOrRandomId(context: Context): String {
        Timber.d("getAndroidOrRandomId")
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Этот ANDROID_ID общий для многих устройств, поэтому для него берётся идентификатор Firebase Installations
        if ("9774d56d682e549c" != androidId) {

            eventParams.putString("event", "ANDROID_ID")
            firebaseAnalytics.logEvent("installation_id", eventParams)

            // UUID.nameUUIDFromBytes hashes these UTF-8 bytes with MD5, so the same model and
            // ANDROID_ID always yield the same id, while a different model or ANDROID_ID yields a
            // new one.
            val uuidString = Build.MODEL + androidId
            val charset = Charset.forName("utf8")
            val uuidGeneratedFromAndroidId = UUID.nameUUIDFromBytes(uuidString.toByteArray(charset))
                .toString()

            Timber.d("Installation UUID (ANDROID_ID): $uuidGeneratedFromAndroidId")
            preferenceStore.sharedPreferences.edit().putInt("attempt_gen_uuid", 1).apply()

            return uuidGeneratedFromAndroidId
        }
        // suspendCoroutine keeps this call suspended until the Task listener resumes it; if the
        // task never completes, getUuid never returns.
        val result = withContext(Dispatchers.IO) {
            suspendCoroutine<Result> { continuation ->
                Timber.d("getFirebaseInstallationsUuid")
                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { task ->
                        // the Firebase id is the second way to an id; a failed task gives the
                        // all-zero id, which is not stored
                        continuation.resume(Result(if (task.isSuccessful) task.result else UUID_EMPTY, 2))
                    }
            }
        }

        preferenceStore.sharedPreferences.edit().putInt("attempt_gen_uuid", result.attempt).apply()

        return result.uuid
    }

    /**
     * An exception from the read or from the first derivation is logged, and the derivation is
     * tried once more below; a second failure reaches the caller. A missing value and UUID_EMPTY
     * both count as no saved id.
     */
    suspend fun getUuid(): String {
        Timber.d("getUuid")
        try {
            val savedUuid =
                withContext(Dispatchers.IO) {
                    preferenceStore.sharedPreferences.getString("uuid", null)
                        ?: UUID_EMPTY
                }
            if (UUID_EMPTY == savedUuid) {

                return getAndroidOrRandomId(context)
            }
            return savedUuid

        } catch (e: Exception) {
            Timber.e(e)
        }
        return getAndroidOrRandomId(context)
    }

    /**
     * Data class to hold both the UUID and the attempt number.
     */
    data class Result(val uuid: String, val attempt: Int)
}
