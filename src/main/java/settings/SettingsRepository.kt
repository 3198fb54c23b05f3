/*
 * Reads and writes the app's settings and the stored user as key/value pairs in one
 * SharedPreferences file. getUser and getPreferences each build a snapshot and fill every absent
 * key with a default. The snapshot from getPreferences is also published to the companion's
 * volatile field, so other threads can read the last loaded values without touching storage.
 * Writes go through androidx edit, which applies asynchronously but updates the in-memory map at
 * once, so a getter called right after a setter sees the new value. The key user_score feeds both
 * snapshots.
 */
package settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.renbetra.model.Gender
import com.renbetra.model.Preferences
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.User

/**
 * The app's settings and the stored user, kept in the `<package>_preferences` SharedPreferences.
 * Every load of the preferences also refreshes the copy in [preferences].
 */
class SettingsRepository(val sharedPreferences: SharedPreferences) {

    /**
     * Gender values are parsed with Gender.valueOf, so a stored name that is not an enum constant
     * throws. A missing key gives Gender.empty. The age falls back to 16 when it is absent or not
     * a number, so "abc" gives 16. The wished age range defaults to 16 through 45.
     */
    fun getUser(): User = sharedPreferences.run {
        User(
            gender = getString("gender", null)?.let { Gender.valueOf(it) } ?: Gender.empty,
            findGender = getString("find_gender", null)?.let { Gender.valueOf(it) } ?: Gender.empty,
            // the home screen stores the age as text
            age = getString("age", null)?.toIntOrNull() ?: 16,
            findAgeFrom = getInt("find_age_from", 16),
            findAgeTo = getInt("find_age_to", 45),
            chatId = getString("chat_id", null) ?: UUID_EMPTY,
            uuid = getString("uuid", null) ?: UUID_EMPTY,
            attemptGenUUID = getInt("attempt_gen_uuid", 0),
            userName = getString("user_name", null),
            score = getInt("user_score", 0)
        )
    }

    fun getPreferences(): Preferences = sharedPreferences.run {
        // -1 for expiredFind and createChatTime means no value has been stored. activeNameFragment
        // is also parsed with valueOf and defaults to HOME. A missing message_text becomes the
        // empty string, never null.
        Preferences(
            expiredFind = getLong("expired_find", -1L),
            messageEncryptionSupport = getBoolean("message_encryption_support", false),
            antiVulgarEnable = getBoolean("anti_vulgar_enable", true),
            acceptRules = getBoolean("accept_rules", false),
            activeNameFragment = Preferences.ActiveNameFragment.valueOf(
                getString("active_name_fragment", null) ?: Preferences.ActiveNameFragment.HOME.name
            ),
            secretRoom = getBoolean("secret_room", false),
            createChatTime = getLong("create_chat_time", -1L),
            helloEmojiShow = getBoolean("hello_emoji_show", true),
            userScore = getInt("user_score", 0),
            messageReplyId = getLong("message_reply_id", 0L),
            messageText = getString("message_text", null) ?: ""
        )
    }.also { preferences = it }

    /**
     * Writes the user_name key, which getUser returns as userName.
     */
    fun saveUserName(userName: String) = sharedPreferences.edit { putString("user_name", userName) }

    fun setAcceptRules(accept: Boolean) = sharedPreferences.edit { putBoolean("accept_rules", accept) }

    fun setActiveFragment(fragment: Preferences.ActiveNameFragment) =
        sharedPreferences.edit { putString("active_name_fragment", fragment.name) }

    /** The end of an active search, in epoch seconds, or -1. */
    fun saveExpiredFind(time: Long) = sharedPreferences.edit { putLong("expired_find", time) }

    /**
     * Writes chat_id, which getUser reads back and replaces with UUID_EMPTY when absent.
     */
    fun setChatId(chatId: String) = sharedPreferences.edit { putString("chat_id", chatId) }

    /** The chat was found in a secret room; the anti-vulgar check leaves such chats alone. */
    fun setSecretRoom(secretRoom: Boolean) = sharedPreferences.edit { putBoolean("secret_room", secretRoom) }

    fun setEncryptionSupported(supported: Boolean) =
        sharedPreferences.edit { putBoolean("message_encryption_support", supported) }

    fun setHelloEmojiShown(show: Boolean) = sharedPreferences.edit { putBoolean("hello_emoji_show", show) }

    /**
     * Writes message_reply_id, which getPreferences reads back with a default of 0 when the key is
     * absent.
     */
    fun setMessageReplyId(messageId: Long) = sharedPreferences.edit { putLong("message_reply_id", messageId) }

    fun setMessageTextBuffer(text: String) = sharedPreferences.edit { putString("message_text", text) }

    fun setAntiVulgar(enable: Boolean) = sharedPreferences.edit { putBoolean("anti_vulgar_enable", enable) }

    /**
     * Unlike the snapshot fields, this property reads storage on every get, and -1 means it was
     * never set. The same key feeds createChatTime in getPreferences.
     */
    var createChatTime: Long
        get() = sharedPreferences.getLong("create_chat_time", -1L)
        set(value) = sharedPreferences.edit { putLong("create_chat_time", value) }

    /** False once "don't ask again" was chosen on leaving a chat. */
    var askExit: Boolean
        get() = sharedPreferences.getBoolean("ask_exit", true)
        set(value) = sharedPreferences.edit { putBoolean("ask_exit", value) }

    /**
     * SharedPreferences treats putString with a null value as removing the key, so passing null
     * clears chat_data.
     */
    fun setChatData(chatData: String?) = sharedPreferences.edit { putString("chat_data", chatData) }

    fun setChatStarted(started: Boolean) = sharedPreferences.edit { putBoolean("chat_started", started) }

    fun setEnableAutoConnect(enable: Boolean) = sharedPreferences.edit { putBoolean("auto_connect", enable) }

    fun setAutoEndChat(enable: Boolean) = sharedPreferences.edit { putBoolean("auto_end_chat", enable) }

    companion object {
        /** The preferences as last loaded. */
        @Volatile
        var preferences = Preferences()
    }
}
