/*
 * Robolectric tests of SettingsRepository over one SharedPreferences file, checking that values
 * round-trip and that an empty file gives the expected defaults. Some values are written as raw
 * keys, the way other screens write them, and others through the repository's setters. All of them
 * are then read back through getUser and getPreferences of a second repository.
 */
package settings

import android.app.Application
import android.content.Context
import com.renbetra.model.Gender
import com.renbetra.model.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The package name plus _preferences is the file that Android's default shared preferences
     * use; both repositories below open it.
     */
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @Test
    fun userAndPreferencesSurviveASaveAndALoad() {
        val settings = SettingsRepository(prefs)
        // written as the home screen and the find flow write them
        prefs.edit().putString("gender", Gender.she.name).putString("find_gender", Gender.any.name)
            .putString("age", "30").putInt("find_age_from", 19).putInt("find_age_to", 35)
            .putString("uuid", "0b8a3f52-5d0e-4cf4-9d55-6d2b1f5a0c11").putInt("attempt_gen_uuid", 1)
            .putInt("user_score", 2).putLong("message_reply_id", 77L).putString("message_text", "draft").apply()
        settings.saveUserName("F30-1-0042")
        settings.setChatId("5f0c9b1e-2a55-4b8e-9a43-3f4f9d2f7b10")
        settings.setAcceptRules(true)
        settings.setActiveFragment(Preferences.ActiveNameFragment.CHAT)
        settings.setEncryptionSupported(true)
        settings.saveExpiredFind(1_700_000_060L)
        settings.createChatTime = 1_700_000_000_000L

        // Reading through a second repository shows the values come from the preferences, not from
        // state kept in the first instance.
        val again = SettingsRepository(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
        val user = again.getUser()
        assertEquals(Gender.she, user.gender)
        assertEquals(Gender.any, user.findGender)
        // age was stored as the string "30" yet comes back as the int 30, alongside find ages that
        // were stored as ints.
        assertEquals(listOf(30, 19, 35), listOf(user.age, user.findAgeFrom, user.findAgeTo))
        assertEquals("0b8a3f52-5d0e-4cf4-9d55-6d2b1f5a0c11", user.uuid)
        assertEquals("5f0c9b1e-2a55-4b8e-9a43-3f4f9d2f7b10", user.chatId)
        assertEquals("F30-1-0042", user.userName)
        assertEquals(listOf(1, 2), listOf(user.attemptGenUUID, user.score))

        val preferences = again.getPreferences()
        assertEquals(true, preferences.acceptRules)
        assertEquals(Preferences.ActiveNameFragment.CHAT, preferences.activeNameFragment)
        assertEquals(true, preferences.messageEncryptionSupport)
        assertEquals(1_700_000_060L, preferences.expiredFind)
        assertEquals(1_700_000_000_000L, preferences.createChatTime)
        assertEquals(2, preferences.userScore)
        assertEquals(77L, preferences.messageReplyId)
        assertEquals("draft", preferences.messageText)
        // getPreferences is expected to leave the same result in the shared
        // SettingsRepository.preferences as well.
        assertEquals(preferences, SettingsRepository.preferences)
    }

    @Test
    fun aFreshInstallHasNoUserAndHasNotAcceptedTheRules() {
        // Robolectric gives each test a new application, so nothing the other test wrote is
        // visible here.
        val settings = SettingsRepository(prefs)
        val user = settings.getUser()
        assertEquals("00000000-0000-0000-0000-000000000000", user.uuid)
        assertEquals(null, user.userName)
        assertEquals(Gender.empty, user.gender)
        assertEquals(false, settings.getPreferences().acceptRules)
        assertEquals(-1L, settings.getPreferences().createChatTime)
    }
}
