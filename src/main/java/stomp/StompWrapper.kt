/*
 * Keeps at most one STOMP session over a WebSocket. connect opens the socket; the listener sends
 * CONNECT when the socket opens and marks the session connected when CONNECTED arrives, and only
 * after that do send and subscribe succeed. Each subscription gets a numeric id and an unbounded
 * channel stored by destination. MESSAGE frames are routed into that channel by their subscription
 * header, and the caller reads it as a flow. disconnect, a server ERROR, a closing handshake and a
 * failure all end in closed, which forgets the socket, closes every subscription channel and emits
 * one RoomEvent.
 */
package stomp

import app.di.AppState
import app.network.FindResponse
import com.renbetra.model.UUID_EMPTY
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import room.RoomEvent
import timber.log.Timber

/**
 * A STOMP 1.2 client over OkHttp's WebSocket, at `ws` under the server address. The uuid goes in
 * the CONNECT frame, so the server delivers `/user/...` destinations to this user.
 */
class StompWrapper {
    /**
     * The listener reads this when the socket opens, so it must be set before connect for the
     * CONNECT frame to carry it.
     */
    var uuid: String = UUID_EMPTY

    /**
     * A read timeout of 0 disables the timeout, so a quiet socket is not dropped even though
     * CONNECT asks the server for no heart-beats.
     */
    private val client = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
    /**
     * Non-null from connect until closed clears it. Also serves as the identity that closed
     * compares callbacks against.
     */
    @Volatile
    private var webSocket: WebSocket? = null
    /**
     * Becomes true only on the server's CONNECTED frame. Until then a socket may exist while send
     * and subscribe still refuse.
     */
    @Volatile
    private var connected = false
    /**
     * incrementAndGet starts from 0, so the first subscription id is "1" and ids are never reused
     * within one wrapper.
     */
    private val ids = AtomicInteger()
    private val subscriptions = ConcurrentHashMap<String, Subscription>()

    private class Subscription(val id: String, val channel: Channel<FindResponse>)

    /**
     * replay = 1 gives a late collector the last state. The extra buffer lets tryEmit from socket
     * threads succeed while collectors lag behind by fewer events than the buffer holds.
     */
    private val eventFlow = MutableSharedFlow<RoomEvent>(replay = 1, extraBufferCapacity = 64)

    /** The connection's events; a new collector first gets the latest one. */
    val events: Flow<RoomEvent> = eventFlow

    @Synchronized
    fun connect() {
        // A second connect while a socket exists, even one still in its handshake, does nothing.
        if (webSocket != null) return
        val request = Request.Builder().url(AppState.serverUrl + "ws").build()
        webSocket = client.newWebSocket(request, Listener())
    }

    fun reconnect() {
        // disconnect clears webSocket synchronously through closed, so the following connect does
        // not return early and opens a fresh socket.
        disconnect()
        connect()
    }

    @Synchronized
    fun disconnect() {
        val socket = webSocket ?: return
        // DISCONNECT is queued before the close frame. closed runs here rather than waiting for
        // the listener, and because it clears webSocket, the listener's later onClosing or
        // onFailure for this socket is ignored.
        socket.send(frame("DISCONNECT", emptyMap(), ""))
        socket.close(1000, null)
        closed(socket, RoomEvent.RoomState.CLOSED)
    }

    /** Sends a frame to the destination; false when there is no open connection. */
    fun send(destination: String, headers: Map<String, String>?, body: String): Boolean {
        val socket = webSocket
        if (socket == null || !connected) return false
        // On map addition the right side wins, so the destination header here replaces any
        // destination key in the caller's headers.
        return socket.send(frame("SEND", (headers ?: emptyMap()) + ("destination" to destination), body))
    }

    /**
     * Subscribes to the destination; the flow ends when the destination is unsubscribed or the
     * connection closes. Null when there is no open connection.
     */
    suspend fun subscribe(destination: String, headers: Map<String, String>?): Flow<FindResponse>? {
        val socket = webSocket
        if (socket == null || !connected) return null
        // The unbounded channel means the listener's trySend cannot fail for lack of room while
        // the channel is open.
        val subscription = Subscription(ids.incrementAndGet().toString(), Channel(Channel.UNLIMITED))
        // Subscribing twice to one destination replaces the first subscription: the server is told
        // to drop the old id, and the old flow ends.
        subscriptions.put(destination, subscription)?.let { unsubscribe(socket, it) }
        val subscribeHeaders = (headers ?: emptyMap()) + mapOf("destination" to destination, "id" to subscription.id)
        if (!socket.send(frame("SUBSCRIBE", subscribeHeaders, ""))) {
            // remove(key, value) removes only this subscription, leaving alone any newer one
            // stored for the same destination in the meantime.
            subscriptions.remove(destination, subscription)
            return null
        }
        // A flow from consumeAsFlow can be collected only once, and collecting it takes the
        // messages out of the channel.
        return subscription.channel.consumeAsFlow()
    }

    fun unsubscribe(destination: String) {
        val subscription = subscriptions.remove(destination) ?: return
        // With no socket there is no server-side subscription to cancel, so only the channel is
        // closed and the flow ends.
        webSocket?.let { unsubscribe(it, subscription) } ?: subscription.channel.close()
    }

    private fun unsubscribe(socket: WebSocket, subscription: Subscription) {
        socket.send(frame("UNSUBSCRIBE", mapOf("id" to subscription.id), ""))
        subscription.channel.close()
    }

    @Synchronized
    private fun closed(socket: WebSocket, state: RoomEvent.RoomState) {
        // Callbacks from an old socket that arrive after a reconnect return here without touching
        // the new one. A repeated call for the same socket also returns here, so each socket emits
        // at most one event.
        if (webSocket !== socket) return
        webSocket = null
        connected = false
        subscriptions.values.forEach { it.channel.close() }
        subscriptions.clear()
        eventFlow.tryEmit(RoomEvent(state))
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // host comes from the request's URL. heart-beat 0,0 asks for no heart-beats in either
            // direction.
            webSocket.send(frame("CONNECT", mapOf("accept-version" to "1.2", "host" to response.request.url.host,
                "uuid" to uuid, "heart-beat" to "0,0"), ""))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = parse(text) ?: return
            // Commands other than these three, such as RECEIPT, are ignored. A MESSAGE is matched
            // by scanning for its subscription id, because the map is keyed by destination, and
            // one with no matching subscription is dropped.
            when (frame.command) {
                "CONNECTED" -> {
                    connected = true
                    eventFlow.tryEmit(RoomEvent(RoomEvent.RoomState.OPENED))
                }
                "MESSAGE" -> subscriptions.values.firstOrNull { it.id == frame.headers["subscription"] }
                    ?.channel?.trySend(FindResponse(frame.body))
                "ERROR" -> {
                    Timber.e("STOMP error: %s", frame.headers["message"])
                    // closed runs before close, so ERROR is the state emitted. When this socket's
                    // onClosing or onFailure follows, closed finds the socket already forgotten.
                    closed(webSocket, RoomEvent.RoomState.ERROR)
                    webSocket.close(1000, null)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close handshake with a normal close and then records the end as
            // CLOSED.
            webSocket.close(1000, null)
            closed(webSocket, RoomEvent.RoomState.CLOSED)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Timber.e(t)
            closed(webSocket, RoomEvent.RoomState.ERROR)
        }
    }

    class Frame(val command: String, val headers: Map<String, String>, val body: String)

    companion object {
        /** A STOMP frame: command, escaped headers, a blank line, the body and NUL. */
        fun frame(command: String, headers: Map<String, String>, body: String): String = buildString {
            append(command).append('\n')
            headers.forEach { (key, value) -> append(escape(key)).append(':').append(escape(value)).append('\n') }
            append('\n').append(body).append('\u0000')
        }

        /** Null for a heart-beat (a bare end of line). */
        fun parse(text: String): Frame? {
            // Leading line ends are heart-beats, so a text made only of them trims to empty and
            // gives null.
            val trimmed = text.trimStart('\n', '\r')
            if (trimmed.isEmpty()) return null
            // The first blank line separates headers from body. Without one, every line is header
            // text and the body is empty.
            val end = trimmed.indexOf("\n\n")
            val head = (if (end < 0) trimmed else trimmed.substring(0, end)).split('\n')
            val headers = LinkedHashMap<String, String>()
            // the first of a repeated header counts
            head.drop(1).map { it.trimEnd('\r') }.filter { ':' in it }.forEach {
                headers.putIfAbsent(unescape(it.substringBefore(':')), unescape(it.substringAfter(':')))
            }
            // The body is cut at the first NUL, so anything after the frame terminator is dropped.
            val body = if (end < 0) "" else trimmed.substring(end + 2).substringBefore('\u0000')
            // The first line, without a trailing CR, is the command. Header lines without a colon
            // were filtered out above.
            return Frame(head[0].trimEnd('\r'), headers, body)
        }

        /**
         * Backslash is replaced first so that the backslashes added for CR, LF and colon are not
         * doubled again. For example, "a:b" becomes "a\cb".
         */
        private fun escape(value: String) =
            value.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c")

        private fun unescape(value: String) = buildString {
            var i = 0
            while (i < value.length) {
                val c = value[i]
                // An unknown escape keeps the next character, so "\t" gives "t". A lone backslash
                // at the very end is copied as it is.
                if (c == '\\' && i + 1 < value.length) {
                    when (value[i + 1]) {
                        'r' -> append('\r'); 'n' -> append('\n'); 'c' -> append(':'); else -> append(value[i + 1])
                    }
                    i += 2
                } else {
                    append(c); i++
                }
            }
        }
    }
}
