/*
 * Loads a list of pattern entries in the background when constructed and checks message text
 * against them. The init coroutine fetches the list from ChatApi, decodes it from Base64 and JSON,
 * and replaces vulgarLists. Until that finishes, or if it fails, the list is empty and
 * checkVulgarMessage finds no match. On the first matching entry the check writes false under
 * anti_vulgar_enable and hands the entry's policy and value to MessageSender.
 */
package app.chat2

import android.util.Base64
import androidx.core.content.edit
import app.di.AppState
import com.renbetra.model.Message
import com.renbetra.model.VulgarList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import java.util.Locale
import timber.log.Timber
import data.ChatApi
import settings.SettingsRepository

class AntiVulgarRepository(
    private val database: DatabaseRepository,
    private val blocker: MessageSender,
    private val settingsRepository: SettingsRepository,
    private val request: ChatApi
) {

    private var vulgarLists = emptyList<VulgarList>()

    suspend fun checkVulgarMessage(message: Message) {
        val preferences = withContext(Dispatchers.IO) {
            settingsRepository.getPreferences()
        }
        if (!preferences.antiVulgarEnable || preferences.secretRoom) return
        val messages = database.messageDao.count()
        Timber.d("getCountMessages: %s", messages)
        // Checks stop once more than 10 messages are stored: with 11 rows the method returns here.
        if (database.messageDao.count() > 10)
            return
        val match = vulgarLists.find {
            // Content is lowercased with Locale.ROOT before matching, and find returns the first
            // entry, in list order, whose pattern matches anywhere in the text.
            it.pattern.toRegex().findAll(message.content.toString().lowercase(Locale.ROOT)).count() > 0
        } ?: return
        Timber.d("Vulgarity detected! %s, %s", match.policy, match.value)
        settingsRepository.sharedPreferences.edit {
            putBoolean("anti_vulgar_enable", false)
        }
        blocker.sendBlockingPolicy(match.policy, match.value)
    }

    init {
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                request.fetchVulgarList()
            } catch (e: Exception) {
                Timber.e("AntiVulgarRepository.init: $e")
                null
            }
            if (response != null) {
                response.body()?.let {
                    val listSerializer = ListSerializer(VulgarList.serializer())
                    // The body is Base64 without padding; the decoded bytes become a string that
                    // must hold a JSON array of VulgarList.
                    val decodedBytes = Base64.decode(it, Base64.NO_PADDING)
                    val decodedString = String(decodedBytes)
                    vulgarLists = AppState.json.decodeFromString(listSerializer, decodedString)
                    Timber.d(vulgarLists.toString())
                }
            }
        }
    }
}
