/*
 * Wraps ChatApi calls so that exceptions are logged through Timber and not thrown. postComplain
 * and postIgnoring return null on an exception. postComplainV3 also logs a warning for any result
 * other than a 200 code, but still returns it. restoringChat makes up to two calls and returns the
 * first only when it answers 200.
 */
package app.chat

import com.renbetra.model.Message
import data.ChatApi
import network.ApiResponse
import timber.log.Timber

class ChatRemoteData(
    private val request: ChatApi,
) {

    suspend fun postComplain(
        roomId: String,
        userId: String,
        deviceId: String,
        reason: String
    ): ApiResponse? {
        return try {
            request.postComplain(roomId, userId, deviceId, reason)
        } catch (e: Exception) {
            // Timber.tag applies only to the next log call, so it is set just before e().
            Timber.tag("postComplain")
            Timber.e(e)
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
        Timber.tag("postComplainV3")
        var response: ApiResponse? = null
        // The policy is sent over the wire as its enum name in upper case.
        Timber.d("blockingPolicy %s", blockingPolicy.name.uppercase())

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
            Timber.tag("postComplainV3")
            Timber.e(e)
        }

        // After an exception, response is null, and null differs from 200, so the warning logs
        // "null" as well.
        if (response?.code() != 200) {
            Timber.tag("postComplainV3")
            Timber.w(response.toString())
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
            Timber.tag("postIgnoring")
            Timber.e(e)
            null
        }
    }

    suspend fun restoringChat(
        roomId: String,
        userId: String,
        deviceId: String,
    ): ApiResponse? {
        try {
            val raw = request.restoringChat(roomId, userId, deviceId)
            // A non-200 answer or an exception falls through to one more attempt, whose result is
            // returned whatever its code.
            if (raw.code() == 200) {
                return raw
            }
        } catch (e: Exception) {
            Timber.tag("restoringChat1")
            Timber.e(e)
        }

        return try {
            request.restoringChat(roomId, userId, deviceId)
        } catch (e: Exception) {
            Timber.tag("restoringChat2")
            Timber.e(e)
            null
        }
    }
}
