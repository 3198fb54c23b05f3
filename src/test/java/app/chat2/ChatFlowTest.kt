/*
 * Robolectric tests that run two app instances, she and he, against a local ChatServer stub and
 * check the chat end to end. Before each test, both devices store profiles whose wishes match each
 * other and start the find. The setup then waits until each device has stored a chat id. After
 * each test, both STOMP sessions are disconnected and the server stops. Results are read from each
 * device's database or settings and awaited with waitUntil, because delivery happens on other
 * threads.
 */
package app.chat2

import android.app.Application
import android.net.Uri
import app.di.AppComponent
import app.di.AppState
import app.testing.Device
import app.testing.waitUntil
import com.renbetra.model.Action
import com.renbetra.model.Gender
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.ui.chat.filemanager.DataFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ChatServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatFlowTest {
    private val server = ChatServer()
    private lateinit var she: Device
    private lateinit var he: Device
    private val herUuid = "11111111-1111-1111-1111-111111111111"
    private val hisUuid = "22222222-2222-2222-2222-222222222222"

    @Before
    fun findEachOther() {
        // start returns the base URL that every client in the test then uses through
        // AppState.serverUrl.
        AppState.serverUrl = server.start()
        // the app is on screen, so the find keeps its connection open
        AppState.isInForeground = true
        val app = RuntimeEnvironment.getApplication()
        // Each profile wishes for the other's gender, which is what lets the server pair them.
        she = Device(app, "she_").apply { profile(herUuid, Gender.she, 25, Gender.men) }
        he = Device(app, "he_").apply { profile(hisUuid, Gender.men, 30, Gender.she) }
        she.component.findRepository2.get().initialize()
        he.component.findRepository2.get().initialize()
        // A stored chatId other than UUID_EMPTY on both sides is the sign that the match has
        // arrived.
        waitUntil { she.settings.getUser().chatId != UUID_EMPTY && he.settings.getUser().chatId != UUID_EMPTY }
    }

    @After
    fun stop() {
        // Closing both sessions before the server stops keeps sockets from one test out of the
        // next.
        listOf(she, he).forEach { it.component.stompWrapper.get().disconnect() }
        server.close()
    }

    /**
     * Called with UUID_EMPTY as the argument, so each device is expected to list both users,
     * itself included.
     */
    private fun users(device: Device) = runBlocking { device.component.createDatabaseRepository().getAllUsers(UUID_EMPTY) }
    // the database is read off the main thread, as the app reads it
    private fun messages(device: Device) = runBlocking(Dispatchers.IO) { device.component.createDatabaseRepository().getAllMessages() }

    /** Both chat sockets open, as the chat screen opens them. */
    private fun openChat() {
        she.component.socketRepository2.get().connect()
        he.component.socketRepository2.get().connect()
    }

    @Test
    fun eachStoresBothUsersAndTheSameChat() {
        // Both devices must have stored the same chat id for the one room they share.
        assertEquals(she.settings.getUser().chatId, he.settings.getUser().chatId)
        waitUntil { users(she).size == 2 && users(he).size == 2 }
        assertEquals(setOf(herUuid, hisUuid), users(she).map { it.uuid }.toSet())
        assertEquals(setOf(herUuid, hisUuid), users(he).map { it.uuid }.toSet())
    }

    @Test
    fun aTextLandsInThePartnersDatabaseAndReceiptsReachTheSender() {
        waitUntil { users(she).size == 2 && users(he).size == 2 }
        openChat()
        // The message is built through socketRepository on an IO thread and returned, so its id
        // can be matched on the partner's side.
        val sent = runBlocking(Dispatchers.IO) { she.component.socketRepository.get().sendMessage(Message.Type.text, "привет", 0L) }
        // the message goes out as the chat screen sends it; a partner that comes online later gets it again
        she.component.socketRepository2.get().sendMessage(sent)
        waitUntil { messages(he).any { it.id == sent.id } }
        val received = messages(he).first { it.id == sent.id }
        // On his device her text keeps its content and is aligned left.
        assertEquals("привет" to Message.Align.left, received.content to received.align)
        // the partner's "sent" acknowledgement, then a read receipt, reach her row
        waitUntil { messages(she).first { it.id == sent.id }.action == Action.Type.sent }
        // a late "sent" of a copy sent again may overtake it, so the receipt goes until it stays
        val read = Action(sent.id, he.settings.getUser().chatId, hisUuid, Action.Type.read)
        waitUntil {
            he.component.socketRepository2.get().sendAction(read)
            messages(she).first { it.id == sent.id }.action == Action.Type.read
        }
    }

    @Test
    fun anUploadPutsTheUrlInThePartnersMessage() {
        waitUntil { users(she).size == 2 && users(he).size == 2 }
        openChat()
        // a text first: once it lands, both chat subscriptions stand
        val hello = runBlocking(Dispatchers.IO) { she.component.socketRepository.get().sendMessage(Message.Type.text, "hi", 0L) }
        she.component.socketRepository2.get().sendMessage(hello)
        waitUntil { messages(he).any { it.id == hello.id } }
        // The file holds 3 bytes, matching the size 3 given to the DataFile below.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val message = runBlocking(Dispatchers.IO) {
            she.component.socketRepository.get().sendFileMessage(
                DataFile(1, "", 0, "image/png", 3, Uri.fromFile(photo).toString()), Message.Type.photo, 0L)
        }
        // The sender's run is called directly on the test thread.
        AppComponent.createMessageSender(she.component).run()
        waitUntil { messages(he).any { it.id == message.id } }
        val url = messages(he).first { it.id == message.id }.content!!
        // The partner's copy carries the URL under files/ in place of the local file, and the URL
        // is the failure message if the check fails.
        assertTrue(url, url.startsWith(AppState.serverUrl + "files/"))
        // Exactly one upload reached the server.
        assertEquals(1, server.uploadCount)
    }

    @Test
    fun aVulgarWordSendsThePolicyComplaint() {
        val antiVulgar = she.component.antiVulgarRepository.get()
        val message = Message(content = "you BADWORD", uuid = herUuid)
        // The check repeats on each poll until the server has recorded a complaint, so a first
        // call that does not yet report does not fail the test.
        waitUntil {
            runBlocking(Dispatchers.IO) { antiVulgar.checkVulgarMessage(message) }
            server.complaints.isNotEmpty()
        }
        val complaint = server.complaints.single()
        assertEquals(herUuid, complaint.against)
        assertEquals(Message.Blocking.Policy.INSULT, complaint.policy)
        // Besides complaining, the check turned her anti-vulgar setting off.
        assertEquals(false, she.settings.getPreferences().antiVulgarEnable)
    }
}
