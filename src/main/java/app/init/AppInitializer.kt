package app.init

import com.renbetra.model.UUID_EMPTY
import android.app.Application
import settings.SettingsRepository
import app.di.AppState
import app.di.DebugTree
import app.di.UuidGenerator
import app.ui.StringUtils
import com.renbetra.model.Gender
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AppInitializer(
    private val application: Application,
    private val prefs: SettingsRepository
) {
    init {
        // init timber
        Timber.plant(DebugTree())

        Timber.d("MyApplicationInit -> init")

        // init uuid
        Timber.d("initUuid")
        // The lookup runs on an IO coroutine, so construction returns before AppState.uuid is set;
        // readers must not assume it is ready.
        CoroutineScope(Dispatchers.IO).launch {
            initUuid()
        }
    }

    private suspend fun initUuid() {
        // Any failure while reading or saving is only logged, leaving AppState.uuid unchanged.
        try {
            val user = withContext(Dispatchers.IO) {
                prefs.getUser()
            }

            Timber.d("Name: ${user.userName}, age: ${user.age}, gender: ${user.gender}, findGender: ${user.findGender}")
            // generate a user name if none is stored yet
            if (user.userName.isNullOrEmpty() && user.gender != Gender.any && user.age > 0) {
                // generate code
                val userName = StringUtils.generateCode(user.gender, user.age, user.attemptGenUUID)
                Timber.d("userName: $userName")

                // A name is generated only when none is stored, the gender is not "any" and the
                // age is positive.
                prefs.saveUserName(userName)
            }

            Timber.d("UUID: ${user.uuid}")

            // compare with regex
            if (user.uuid != UUID_EMPTY &&
                Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$").matcher(
                    user.uuid
                ).matches()
            ) {
                AppState.uuid = user.uuid

                Timber.d("Saved UUID: ${user.uuid}")
            } else {
                // Falls back to the generator when the stored value is the all-zero placeholder or
                // does not match the lowercase hex UUID pattern.
                val uuid = UuidGenerator(application, prefs).getUuid()
                AppState.uuid = uuid

                // check no uuid
                if (AppState.uuid == UUID_EMPTY) {
                    Timber.e("Failed to create uuid")
                } else {
                    // The all-zero result is not persisted, so the next start tries again.
                    prefs.sharedPreferences.edit().putString("uuid", AppState.uuid).apply()
                    Timber.d("New UUID: ${AppState.uuid}")
                }
            }
            // The app is ready once it has its uuid; the room screen waits for this.
            AppState.isInitialized = AppState.uuid != UUID_EMPTY
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
