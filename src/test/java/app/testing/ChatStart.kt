package app.testing

import app.di.AppComponent
import app.di.AppState
import com.renbetra.model.Gender
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.User
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import room.RoomEvent
import stomp.StompWrapper

/** What the client receives on the destination, as it arrives. */
fun StompWrapper.collect(destination: String): MutableList<String> {
    val received = CopyOnWriteArrayList<String>()
    // The subscription exists before this returns; !! fails the test if subscribe gave null.
    val flow = runBlocking { subscribe(destination, null) }!!
    // A copy-on-write list, since an IO coroutine adds while the test thread reads.
    CoroutineScope(Dispatchers.IO).launch { flow.collect { received.add(it.payload!!) } }
    return received
}

/**
 * The user (a man of 30 looking for a woman, the rules accepted) and [partner], a STOMP client
 * that searched first, find each other through the app's own find, which stores the chat and both
 * users. What the partner then receives on the chat topic goes to [partnerGets]; the answer is the
 * chat id.
 */
fun findChat(finder: AppComponent, myUuid: String, partner: StompWrapper, partnerGets: MutableList<Message>): String {
    val json = AppState.json
    finder.createSettingsRepository().apply {
        setAcceptRules(true)
        // commit() writes at once, so the find started below reads this profile.
        sharedPreferences.edit().putString("uuid", myUuid).putString("gender", Gender.men.name)
            .putString("age", "30").putString("find_gender", Gender.she.name).commit()
    }
    // Waits up to ten seconds for the partner's connection to open before it subscribes.
    runBlocking { withTimeout(10_000) { partner.events.first { it.state == RoomEvent.RoomState.OPENED } } }
    // Subscribed before the partner's find is sent, so the match cannot arrive unheard.
    val found = partner.collect("/user/topic/find")
    partner.send("/app/find", hashMapOf("purity-id" to "x"), json.encodeToString(User.serializer(),
        User(uuid = partner.uuid, gender = Gender.she, findGender = Gender.men, age = 25, userName = "Аня")))
    finder.findRepository2.get().initialize()
    // Both sides have to see the match: the partner's notice and the finder's stored chat id.
    waitUntil { found.isNotEmpty() && finder.createSettingsRepository().getUser().chatId != UUID_EMPTY }
    val chatId = finder.createSettingsRepository().getUser().chatId
    // The two users are stored after the chat id.
    waitUntil { runBlocking { finder.createDatabaseRepository().getAllUsers(UUID_EMPTY) }.size == 2 }
    CoroutineScope(Dispatchers.IO).launch {
        partner.subscribe("/topic/chat.$chatId", null)!!.collect { partnerGets.add(json.decodeFromString(Message.serializer(), it.payload!!)) }
    }
    return chatId
}
