package app.chat

import com.renbetra.model.Message
import com.renbetra.util.Debug
import com.renbetra.util.ERROR
import com.renbetra.util.TAG
import com.renbetra.util.Warning
import data.ChatApi
import network.ApiResponse

/**
 * Wraps ChatApi calls so that network exceptions are logged and turned into a null response
 * instead of being thrown to the caller.
 */
class ChatRemoteData(
    private val request: ChatApi,
) {

    suspend fun postComplain(
        roomId: String,
        userId: String,
        deviceId: String,
        reason: String
    ): ApiResponse? {
        // Returns null when the call throws, so callers cannot tell a failure apart from an empty
        // response.
        return try {
            request.postComplain(roomId, userId, deviceId, reason)
        } catch (e: Exception) {
            "postComplain".TAG()
            e.ERROR()
            null
        }
    }

    suspend fun postComplainV3(
        roomId: String,
        userId: String,
        deviceId: String,
        reason: String,
        blockingPolicy: Message.Blocking.Policy,
        seconds: Int,
    ): ApiResponse? {
        "postComplainV3".TAG()
        var response: ApiResponse? = null
        "blockingPolicy %s".Debug(blockingPolicy.name.uppercase())

        try {
            response =
                request.postComplainV3(
                    roomId,
                    userId,
                    deviceId,
                    reason,
                    blockingPolicy.name.uppercase(),
                    seconds
                )
        } catch (e: Exception) {
            "postComplainV3".TAG()
            e.ERROR()
        }

        // A null response also counts as not 200, so a failed call is always logged as a warning
        // before null is returned.
        if (response?.raw?.code != 200) {
            "postComplainV3".TAG()
            response.toString().Warning()
        }
        return response
    }


    suspend fun postIgnoring(
        roomId: String,
        userId: String,
        deviceId: String,
    ): ApiResponse? {
        return try {
            this.request.postIgnoring(roomId, userId, deviceId)
        } catch (e: Exception) {
            "postIgnoring".TAG()
            e.ERROR()
            null
        }
    }

    /**
     * Tries the restore request at most twice. Only a 200 on the first try returns early.
     */
    suspend fun restoringChat(
        roomId: String,
        userId: String,
        deviceId: String,
    ): ApiResponse? {
        try {
            val raw = request.restoringChat(roomId, userId, deviceId)
            if (raw.raw.code == 200) {
                return raw
            }
        } catch (e: Exception) {
            "restoringChat1".TAG()
            e.ERROR()
        }

        // The second result is returned whatever its status code. Only an exception gives null.
        return try {
            request.restoringChat(roomId, userId, deviceId)
        } catch (e: Exception) {
            "restoringChat2".TAG()
            e.ERROR()
            null
        }
    }
}
