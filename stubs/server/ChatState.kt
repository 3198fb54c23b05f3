// Stand-in for the app's chat server (not the real one), used by the tests and the start command.
package stubs.server

import com.renbetra.model.Action
import com.renbetra.model.Gender
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.User
import com.renbetra.model.UserActivity
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import stomp.StompWrapper

/** A complaint as the server recorded it; [against] is the uuid it counts against. */
data class Complaint(
    val roomId: String,
    val userId: String,
    val deviceId: String,
    val reason: String,
    val against: String,
    /** Set for a v3 self-report, null for a complaint about the partner. */
    val policy: Message.Blocking.Policy? = null,
    val seconds: Int? = null,
)

/** A postIgnoring call as recorded. */
data class Ignoring(val roomId: String, val userId: String, val deviceId: String)

/**
 * The STOMP broker and the chat state: sessions, the search queue, live chats, blocks and
 * complaints. Every method that touches the state runs under [lock]; WebSocket callbacks and the
 * HTTP dispatcher take it before calling in.
 *
 * Rules (kept simple on purpose):
 * - A user's identity is the uuid in the body (User.uuid, Message.uuid); an empty one falls back to
 *   the session's CONNECT uuid. `/user/...` destinations reach the sessions whose CONNECT uuid is
 *   that identity.
 * - A new find first drops the user's older queue entry and ends the user's live chat (the partner
 *   gets the disconnect message), then checks the block, then pairs or queues.
 * - Queue entries belong to the session that sent them and go away when it closes; chats outlive
 *   sessions (the app reconnects and asks restoringChat).
 * - postComplain counts against the other member of the room; every 3rd such complaint against a
 *   uuid blocks it for 1 hour with policy OTHER. postComplainV3 is the app reporting its own user:
 *   it counts against userId and blocks userId for `seconds` with the given policy. A new block
 *   never shortens one already running.
 */
internal class ChatState(private val json: Json, private val now: () -> Long = System::currentTimeMillis) {
    val lock = Any()

    private val sessions = LinkedHashSet<Session>()
    private val waiting = ArrayList<Waiting>()
    private val chats = HashMap<String, Chat>()
    /** uuid -> the id of the live chat it is in. */
    private val chatOf = HashMap<String, String>()
    private val blocks = HashMap<String, Block>()
    val complaints = ArrayList<Complaint>()
    val ignorings = ArrayList<Ignoring>()
    private var messageIds = 0L
    private var lastActivity = UserActivity(inPrivate = 0, inSearch = 0)

    private class Waiting(val uuid: String, val user: User, val secretKey: String?, val session: Session)
    private class Chat(val id: String, val members: List<String>, var alive: Boolean = true)
    private class Block(val policy: Message.Blocking.Policy, val createdAt: Long, val until: Long)
    private class BadFrame(message: String) : Exception(message)

    var answersCheckConnect = true
    var connects = 0

    fun newSession(): WebSocketListener = Session()

    /** Closes every open WebSocket (server shutdown). */
    fun closeAll() {
        val open = synchronized(lock) { sessions.toList().also { sessions.clear() } }
        open.forEach { it.socket?.close(1001, "server closing") }
    }

    // ---- REST side (callers hold the lock) ----

    fun activity(): UserActivity = currentActivity()

    fun isChatAlive(roomId: String) = chats[roomId]?.alive == true

    /** The complaint of [userId] about the other member of [roomId]; an error text or null. */
    fun complain(roomId: String, userId: String, deviceId: String, reason: String): String? {
        val chat = chats[roomId] ?: return "no such chat"
        if (userId !in chat.members) return "not a member of this chat"
        val against = chat.members.firstOrNull { it != userId } ?: return "no partner in this chat"
        complaints += Complaint(roomId, userId, deviceId, reason, against)
        val count = complaints.count { it.against == against && it.policy == null }
        if (count % 3 == 0) block(against, Message.Blocking.Policy.OTHER, 3600)
        return null
    }

    fun complainV3(roomId: String, userId: String, deviceId: String, reason: String,
                   policy: Message.Blocking.Policy, seconds: Int) {
        complaints += Complaint(roomId, userId, deviceId, reason, userId, policy, seconds)
        if (seconds > 0) block(userId, policy, seconds.toLong())
    }

    fun ignoring(roomId: String, userId: String, deviceId: String) {
        ignorings += Ignoring(roomId, userId, deviceId)
    }

    /** The running block of [uuid]; an expired one is removed. */
    fun isBlocked(uuid: String) = activeBlock(uuid) != null

    private fun block(uuid: String, policy: Message.Blocking.Policy, seconds: Long) {
        val start = now()
        val until = start + seconds * 1000
        val running = activeBlock(uuid)
        if (running == null || running.until < until) blocks[uuid] = Block(policy, start, until)
    }

    private fun activeBlock(uuid: String): Block? {
        val block = blocks[uuid] ?: return null
        if (block.until <= now()) {
            blocks.remove(uuid)
            return null
        }
        return block
    }

    /** created = start in epoch seconds, hour = the block's length in whole hours (rounded up). */
    private fun Block.toBlocking() = Message.Blocking(
        created = (createdAt / 1000).toInt(),
        hour = ((until - createdAt + 3_599_999) / 3_600_000).toInt(),
        time = until - now(),
        policy = policy,
        politicians = listOf(policy),
        type = Message.Blocking.Type.BLOCKING,
    )

    // ---- STOMP ----

    private inner class Session : WebSocketListener() {
        var socket: WebSocket? = null
        /** Null until CONNECT. */
        var uuid: String? = null
        /** subscription id -> destination */
        val subscriptions = LinkedHashMap<String, String>()

        fun send(command: String, headers: Map<String, String>, body: String) {
            socket?.send(StompWrapper.frame(command, headers, body))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(lock) {
                socket = webSocket
                sessions += this
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = StompWrapper.parse(text) ?: return // heart-beat
            synchronized(lock) {
                if (this !in sessions) return
                try {
                    handle(this, frame)
                } catch (e: BadFrame) {
                    error(this, e.message ?: "bad frame")
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(lock) { drop(this) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(lock) { drop(this) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(lock) { drop(this) }
        }
    }

    private fun handle(session: Session, frame: StompWrapper.Frame) {
        // The accept-version header is never read, so CONNECTED always claims 1.2, whereas a STOMP
        // 1.2 server picks a version the client offered or answers ERROR.
        if (frame.command == "CONNECT" || frame.command == "STOMP") {
            connects++
            session.uuid = frame.headers["uuid"]?.takeIf { it.isNotEmpty() } ?: UUID_EMPTY
            session.send("CONNECTED", mapOf("version" to "1.2", "heart-beat" to "0,0", "server" to "stubs-chat-server"), "")
            return
        }
        if (session.uuid == null) throw BadFrame("${frame.command} before CONNECT")
        // ACK, NACK, BEGIN, COMMIT and ABORT fall to the unknown-command ERROR below, although
        // STOMP 1.2 defines them.
        when (frame.command) {
            "SUBSCRIBE" -> session.subscriptions[frame.need("id")] = frame.need("destination")
            "UNSUBSCRIBE" -> session.subscriptions.remove(frame.need("id"))
            "SEND" -> route(session, frame.need("destination"), frame.body)
            "DISCONNECT" -> {
                frame.headers["receipt"]?.let { session.send("RECEIPT", mapOf("receipt-id" to it), "") }
                drop(session)
                session.socket?.close(1000, null)
                return
            }
            else -> throw BadFrame("unknown command ${frame.command}")
        }
        frame.headers["receipt"]?.let { session.send("RECEIPT", mapOf("receipt-id" to it), "") }
    }

    private fun StompWrapper.Frame.need(header: String) =
        headers[header]?.takeIf { it.isNotEmpty() } ?: throw BadFrame("$command without $header")

    private fun error(session: Session, message: String) {
        session.send("ERROR", mapOf("message" to message), "")
        drop(session)
        session.socket?.close(1002, message.take(100))
    }

    private fun drop(session: Session) {
        if (!sessions.remove(session)) return
        waiting.removeAll { it.session === session }
        activityChanged()
    }

    private fun <T> decode(serializer: KSerializer<T>, body: String): T = try {
        json.decodeFromString(serializer, body)
    } catch (e: SerializationException) {
        throw BadFrame("bad JSON: ${e.message}")
    } catch (e: IllegalArgumentException) {
        throw BadFrame("bad JSON: ${e.message}")
    }

    private fun route(session: Session, destination: String, body: String) {
        val sender = session.uuid!!
        fun String.orSender() = takeUnless { it.isEmpty() || it == UUID_EMPTY } ?: sender
        when (destination) {
            "/app/find" -> find(session, decode(User.serializer(), body), secret = false)
            "/app/findSecretRoom" -> find(session, decode(User.serializer(), body), secret = true)
            "/app/back" -> back(decode(Message.serializer(), body).uuid.orSender())
            "/app/chat" -> publish("/topic/chat.${decode(Message.serializer(), body).chatId}", body)
            "/app/action" -> publish("/topic/action.${decode(Action.serializer(), body).chatId}", body)
            "/app/ping" -> publish("/topic/ping.${decode(Action.serializer(), body).chatId}", body)
            "/app/checkConnect" -> if (answersCheckConnect) publish("/user/topic/checkConnect", "ok", user = sender, contentType = "text/plain")
            else -> if (destination.startsWith("/topic/")) publish(destination, body)
                    else throw BadFrame("no handler for $destination")
        }
    }

    /** Sends to every subscription of [destination]; a `/user/` one only to [user]'s sessions. */
    private fun publish(destination: String, body: String, user: String? = null,
                        contentType: String = "application/json") {
        if (destination.startsWith("/user/") && user == null) return
        for (session in sessions) {
            if (user != null && session.uuid != user) continue
            for ((id, subscribed) in session.subscriptions) {
                if (subscribed != destination) continue
                session.send("MESSAGE", mapOf("destination" to destination, "subscription" to id,
                    "message-id" to (++messageIds).toString(), "content-type" to contentType), body)
            }
        }
    }

    private fun find(session: Session, user: User, secret: Boolean) {
        val uuid = user.uuid.takeUnless { it.isEmpty() || it == UUID_EMPTY } ?: session.uuid!!
        val key = if (secret) user.secretRoomKey?.takeIf { it.isNotEmpty() } ?: throw BadFrame("findSecretRoom without secretRoomKey") else null
        waiting.removeAll { it.uuid == uuid }
        leaveChat(uuid)
        val block = activeBlock(uuid)
        if (block != null) {
            val answer = Message(uuid = uuid, disconnect = true, type = Message.Type.none, v2blocking = block.toBlocking())
            publish("/user/topic/find", json.encodeToString(Message.serializer(), answer), user = uuid)
        } else {
            val me = Waiting(uuid, user.copy(uuid = uuid), key, session)
            val partner = waiting.firstOrNull {
                it.uuid != uuid && it.secretKey == key && (secret || fits(it.user, me.user) && fits(me.user, it.user))
            }
            if (partner == null) {
                waiting += me
            } else {
                waiting.remove(partner)
                pair(partner, me)
            }
        }
        activityChanged()
    }

    /** [seeker] accepts [other]: gender (any fits all, empty nothing) and age within the range. */
    private fun fits(seeker: User, other: User): Boolean {
        val gender = when (seeker.findGender) {
            Gender.any -> true
            Gender.empty -> false
            else -> other.gender == seeker.findGender
        }
        return gender && other.age in seeker.findAgeFrom..seeker.findAgeTo
    }

    private fun pair(a: Waiting, b: Waiting) {
        val chatId = UUID.randomUUID().toString()
        chats[chatId] = Chat(chatId, listOf(a.uuid, b.uuid))
        chatOf[a.uuid] = chatId
        chatOf[b.uuid] = chatId
        val answer = Message(chatId = chatId, type = Message.Type.none,
            users = listOf(a.user.copy(chatId = chatId), b.user.copy(chatId = chatId)))
        val body = json.encodeToString(Message.serializer(), answer)
        publish("/user/topic/find", body, user = a.uuid)
        publish("/user/topic/find", body, user = b.uuid)
    }

    private fun back(uuid: String) {
        waiting.removeAll { it.uuid == uuid }
        leaveChat(uuid)
        activityChanged()
    }

    /** Ends the live chat of [uuid], if any, telling `/topic/chat.{id}` who left. */
    private fun leaveChat(uuid: String) {
        val chat = chats[chatOf[uuid] ?: return] ?: return
        chat.alive = false
        chat.members.forEach { chatOf.remove(it) }
        val message = Message(chatId = chat.id, uuid = uuid, disconnect = true)
        publish("/topic/chat.${chat.id}", json.encodeToString(Message.serializer(), message))
    }

    private fun currentActivity() = UserActivity(inPrivate = chatOf.size, inSearch = waiting.size)

    private fun activityChanged() {
        val activity = currentActivity()
        if (activity == lastActivity) return
        lastActivity = activity
        publish("/topic/activity", json.encodeToString(UserActivity.serializer(), activity))
    }
}
