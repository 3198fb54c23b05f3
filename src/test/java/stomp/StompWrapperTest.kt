/*
 * Robolectric tests of StompWrapper and the app's REST client against a local ChatServer. client()
 * connects a wrapper for a uuid and blocks until it reports OPENED. collect() subscribes and
 * gathers payloads on an IO coroutine into a list that the test polls with waitUntil. The tests
 * cover two clients paired through find while a third sees nothing, one REST call, and a
 * connection with no server behind it.
 */
package stomp

import android.app.Application
import app.di.AppState
import app.testing.Device
import app.testing.waitUntil
import com.renbetra.model.Gender
import com.renbetra.model.Message
import com.renbetra.model.User
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import room.RoomEvent
import stubs.server.ChatServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StompWrapperTest {
    private val server = ChatServer()
    /**
     * Every client from client() is kept so stop() can disconnect it before the server closes.
     */
    private val clients = ArrayList<StompWrapper>()

    @Before
    fun start() {
        AppState.serverUrl = server.start()
    }

    @After
    fun stop() {
        clients.forEach { it.disconnect() }
        server.close()
    }

    private fun client(uuid: String) = StompWrapper().also {
        it.uuid = uuid
        clients.add(it)
        it.connect()
        // Sends and subscriptions come only after OPENED; if it never arrives, withTimeout throws
        // after ten seconds and fails the test.
        runBlocking { withTimeout(10_000) { it.events.first { event -> event.state == RoomEvent.RoomState.OPENED } } }
    }

    private fun collect(client: StompWrapper, destination: String): MutableList<String> {
        val received = CopyOnWriteArrayList<String>()
        // subscribe gives null when it cannot subscribe, as the last test shows, so !! fails at
        // once here in that case.
        val flow = runBlocking { client.subscribe(destination, null) }!!
        // CopyOnWriteArrayList lets the test thread read the list while the collector appends to
        // it from IO.
        CoroutineScope(Dispatchers.IO).launch { flow.collect { received.add(it.payload!!) } }
        return received
    }

    @Test
    fun twoClientsFindEachOtherAndTheChatReachesOnlyThePartner() {
        val she = client("11111111-1111-1111-1111-111111111111")
        val he = client("22222222-2222-2222-2222-222222222222")
        val other = client("33333333-3333-3333-3333-333333333333")
        val herFind = collect(she, "/user/topic/find")
        val hisFind = collect(he, "/user/topic/find")
        val json = AppState.json
        // Each user's gender fits the other's wanted one (he seeks she, she takes any), and the
        // test expects both find replies to name one shared chat.
        he.send("/app/find", hashMapOf("purity-id" to "x"), json.encodeToString(User.serializer(),
            User(uuid = "22222222-2222-2222-2222-222222222222", gender = Gender.men, findGender = Gender.she, age = 30)))
        she.send("/app/find", hashMapOf("purity-id" to "y"), json.encodeToString(User.serializer(),
            User(uuid = "11111111-1111-1111-1111-111111111111", gender = Gender.she, findGender = Gender.any, age = 25)))
        waitUntil { herFind.isNotEmpty() && hisFind.isNotEmpty() }
        val herChat = json.decodeFromString(Message.serializer(), herFind[0])
        val hisChat = json.decodeFromString(Message.serializer(), hisFind[0])
        assertEquals(herChat.chatId, hisChat.chatId)
        assertEquals(setOf(she.uuid, he.uuid), herChat.users.map { it.uuid }.toSet())

        val hisMessages = collect(he, "/topic/chat.${herChat.chatId}")
        // This subscription is to a different chat id, so any payload here would mean the message
        // reached more than its own chat.
        val otherMessages = collect(other, "/topic/chat.00000000-0000-0000-0000-00000000abcd")
        val text = json.encodeToString(Message.serializer(), Message(id = 7, chatId = herChat.chatId, uuid = she.uuid, content = "hi"))
        // his subscription travels on his own connection, so she sends until it stands
        waitUntil { assertTrue(she.send("/app/chat", null, text)); hisMessages.isNotEmpty() }
        assertEquals("hi", json.decodeFromString(Message.serializer(), hisMessages[0]).content)
        assertEquals(emptyList<String>(), otherMessages)
    }

    @Test
    fun aChatApiCallGoesThroughTheAppsRetrofitClient() {
        val device = Device(RuntimeEnvironment.getApplication(), "a_")
        val api = device.component.apiService.get()
        // No chat was made in this test, so the server answers 200 with the text chat not found
        // rather than an error status.
        val restored = runBlocking { api.restoringChat("00000000-0000-0000-0000-000000000001", "", "") }
        assertEquals(200, restored.code())
        assertEquals("chat not found", restored.body()!!.error)
        // ChatServer answers /api/activity with a list of exactly one entry, whose inSearch the
        // test expects to be 0 with no client connected.
        assertEquals(listOf(0), runBlocking { api.getActivity("x") }.body()!!.map { it.inSearch })
    }

    @Test
    fun withoutAServerTheClientReportsAnError() {
        // The test expects nothing to accept connections on port 1 of the loopback address, so the
        // first event must be ERROR.
        AppState.serverUrl = "http://127.0.0.1:1/"
        val events = CopyOnWriteArrayList<RoomEvent>()
        val client = StompWrapper()
        CoroutineScope(Dispatchers.IO).launch { client.events.collect { events.add(it) } }
        client.connect()
        waitUntil { events.isNotEmpty() }
        assertEquals(RoomEvent.RoomState.ERROR, events[0].state)
        assertEquals(false, client.send("/app/chat", null, "{}"))
        assertEquals(null, runBlocking { client.subscribe("/topic/activity", null) })
    }
}
