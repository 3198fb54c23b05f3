// Stand-in for the app's chat server (not the real one), used by the tests and the start command.
package stubs.server

import com.renbetra.model.Message
import com.renbetra.model.UserActivity
import com.renbetra.model.VulgarList
import com.renbetra.model.http.HttpResponse
import java.io.Closeable
import java.net.InetAddress
import java.util.Base64
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * The chat server on a free 127.0.0.1 port: the STOMP WebSocket at `ws` and the REST API of
 * `data.ChatApi` under the same base URL. See [ChatState] for the chat rules.
 */
class ChatServer : Closeable {
    /** The same settings as the app's `AppState.json`. */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true }
    private val state = ChatState(json)
    private val lock get() = state.lock
    private val files = HashMap<String, StoredFile>()
    private var server: MockWebServer? = null
    private var base = ""

    private class StoredFile(val bytes: ByteArray, val contentType: String)

    /** Complaints recorded so far (postComplain and postComplainV3). */
    val complaints: List<Complaint> get() = synchronized(lock) { state.complaints.toList() }

    /** postIgnoring calls recorded so far. */
    val ignorings: List<Ignoring> get() = synchronized(lock) { state.ignorings.toList() }

    /** False makes the server leave /app/checkConnect unanswered. */
    var answersCheckConnect: Boolean
        get() = synchronized(lock) { state.answersCheckConnect }
        set(value) = synchronized(lock) { state.answersCheckConnect = value }

    /** STOMP CONNECT frames received so far. */
    val connects: Int get() = synchronized(lock) { state.connects }
    /** The uuids of the updateBlockingType calls so far. */
    val blockingTypeUpdates: List<String> get() = synchronized(lock) { blockingTypes.toList() }
    private val blockingTypes = ArrayList<String>()
    /** While true, uploads answer 503, as a server that cannot store files. */
    @Volatile
    var failUploads = false

    /** Number of files stored by uploadFile. */
    val uploadCount: Int get() = synchronized(lock) { files.size }

    /** Starts the server; the answer is its base URL, ending in "/". */
    fun start(): String {
        synchronized(lock) {
            check(server == null) { "already started" }
            val mock = MockWebServer()
            mock.dispatcher = Router()
            mock.start(InetAddress.getByName("127.0.0.1"), 0)
            server = mock
            base = "http://127.0.0.1:${mock.port}/"
            return base
        }
    }

    override fun close() {
        val mock = synchronized(lock) { server.also { server = null } } ?: return
        state.closeAll()
        mock.shutdown()
    }

    private val vulgarBase64: String by lazy {
        val text = ChatServer::class.java.getResourceAsStream("/vulgar.json")?.use { it.readBytes().decodeToString() }
            ?: error("resource /vulgar.json missing")
        val serializer = ListSerializer(VulgarList.serializer())
        val list = json.decodeFromString(serializer, text)
        Base64.getEncoder().withoutPadding().encodeToString(json.encodeToString(serializer, list).toByteArray())
    }

    private inner class Router : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = try {
            route(request)
        } catch (e: BadRequest) {
            answer(400, HttpResponse(e.message))
        } catch (e: Exception) {
            answer(500, HttpResponse(e.toString()))
        }
    }

    private class BadRequest(message: String) : Exception(message)

    private fun RecordedRequest.param(name: String) =
        requestUrl?.queryParameter(name) ?: throw BadRequest("missing $name")

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return notFound()
        val get = request.method == "GET"
        val post = request.method == "POST"
        return when {
            get && path == "/ws" -> MockResponse().withWebSocketUpgrade(state.newSession())
            post && path == "/api/complain" -> {
                val error = synchronized(lock) {
                    state.complain(request.param("roomId"), request.param("userId"),
                        request.param("deviceId"), request.param("reason"))
                }
                answer(200, HttpResponse(error))
            }
            post && path == "/api/v3/complain" -> {
                val policy = request.param("blockingPolicy").let { name ->
                    Message.Blocking.Policy.entries.firstOrNull { it.name == name.uppercase() }
                        ?: throw BadRequest("unknown blockingPolicy $name")
                }
                val seconds = request.param("seconds").toIntOrNull() ?: throw BadRequest("bad seconds")
                synchronized(lock) {
                    state.complainV3(request.param("roomId"), request.param("userId"),
                        request.param("deviceId"), request.param("reason"), policy, seconds)
                }
                answer(200, HttpResponse(null))
            }
            post && path == "/api/ignoring" -> {
                synchronized(lock) {
                    state.ignoring(request.param("roomId"), request.param("userId"), request.param("deviceId"))
                }
                answer(200, HttpResponse(null))
            }
            get && path == "/api/chat/restoring" -> {
                request.param("userId"); request.param("deviceId")
                val alive = synchronized(lock) { state.isChatAlive(request.param("roomId")) }
                answer(200, HttpResponse(if (alive) null else "chat not found"))
            }
            post && path == "/api/blocking/type" -> {
                val blocked = synchronized(lock) { blockingTypes += request.param("uuid"); state.isBlocked(request.param("uuid")) }
                answer(200, HttpResponse(if (blocked) "blocked" else null))
            }
            get && path == "/api/activity" -> {
                request.param("uuid")
                val activity = synchronized(lock) { state.activity() }
                jsonResponse(200, json.encodeToString(ListSerializer(UserActivity.serializer()), listOf(activity)))
            }
            get && path == "/api/vulgar" -> jsonResponse(200, json.encodeToString(String.serializer(), vulgarBase64))
            post && path == "/api/upload" -> if (failUploads) answer(503, HttpResponse("unavailable")) else upload(request)
            get && path.startsWith("/files/") -> {
                val file = synchronized(lock) { files[path.removePrefix("/files/")] } ?: return notFound()
                MockResponse().setHeader("Content-Type", file.contentType).setBody(Buffer().write(file.bytes))
            }
            else -> notFound()
        }
    }

    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw BadRequest("not multipart")
        var stored: StoredFile? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val bytes = part.body.readByteArray()
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("""(?:^|;)\s*name="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                if (name == "file" && stored == null) {
                    stored = StoredFile(bytes, part.headers["Content-Type"] ?: "application/octet-stream")
                }
            }
        }
        val file = stored ?: throw BadRequest("no part named file")
        val url = synchronized(lock) {
            val id = (files.size + 1).toString()
            files[id] = file
            "${base}files/$id"
        }
        return jsonResponse(200, json.encodeToString(String.serializer(), url))
    }

    private fun answer(code: Int, body: HttpResponse) = jsonResponse(code, json.encodeToString(HttpResponse.serializer(), body))

    private fun jsonResponse(code: Int, body: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun notFound() = answer(404, HttpResponse("not found"))
}
