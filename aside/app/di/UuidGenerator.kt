package app.di

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.google.android.gms.internal.measurement.C0_2
import com.google.firebase.analytics.FirebaseAnalytics
import data.SettingsRepository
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
    val eventParams = Bundle()

    /**
     * A usable ANDROID_ID yields a name-based UUID and stores attempt 1. Otherwise Firebase
     * Installations supplies both the id and the attempt.
     */
    @SuppressLint("HardwareIds")
    suspend fun getAndroidOrRandomId(context: Context): String {
        L8.a_2.a.b("getAndroidOrRandomId")
        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
        // Этот ANDROID_ID общий для многих устройств, поэтому для него берётся идентификатор Firebase Installations
        if ("9774d56d682e549c" != androidId) {

            eventParams.putString("event", "ANDROID_ID")
            val analytics = firebaseAnalytics.a
            analytics.a(C0_2(analytics, null, "installation_id", eventParams, false))

            // nameUUIDFromBytes gives a version 3 (MD5) UUID, so the same model and ANDROID_ID
            // always give the same id.
            val uuidString = Build.MODEL + androidId
            val charset = Charset.forName("utf8")
            val uuidGeneratedFromAndroidId = UUID.nameUUIDFromBytes(uuidString.toByteArray(charset))
                .toString()

            L8.a_2.a.b("Installation UUID (ANDROID_ID): $uuidGeneratedFromAndroidId")
            // apply writes asynchronously, so the value may not be on disk when this returns.
            preferenceStore.sharedPreferences.edit().putInt("attempt_gen_uuid", 1).apply()

            return uuidGeneratedFromAndroidId
        }
        // This suspends until the callback resumes it; if the callback never fires, this never
        // returns.
        val result = withContext(Dispatchers.IO) {
            suspendCoroutine<Result> { continuation ->
                L8.a_2.a.b("getFirebaseInstallationsUuid")
                (R4.e_2.c().b(v5.d_2::class.java) as v5.c_2).id
                    .b(I5.a_2(6, this@UuidGenerator, { uuid: Result ->
                        continuation.resume(uuid)
                    }))
            }
        }

        preferenceStore.sharedPreferences.edit().putInt("attempt_gen_uuid", result.attempt).apply()

        return result.uuid
    }

    /**
     * A stored id is returned as is. This method never writes the "uuid" key.
     */
    suspend fun getUuid(): String {
        L8.a_2.a.b("getUuid")
        try {
            val savedUuid =
                withContext(Dispatchers.IO) {
                    preferenceStore.sharedPreferences.getString("uuid", null)
                        ?: "00000000-0000-0000-0000-000000000000"
                }
            // A missing key yields the same default, so absent and default values both generate an
            // id.
            if ("00000000-0000-0000-0000-000000000000" == savedUuid) {

                return getAndroidOrRandomId(context)
            }
            return savedUuid

        } catch (e: Exception) {
            L8.a_2.a.c(e)
        }
        // Reached only after a logged exception, so a read failure still yields an id.
        return getAndroidOrRandomId(context)
    }

    /**
     * Data class to hold both the UUID and the attempt number.
     */
    data class Result(val uuid: String, val attempt: Int)
}
