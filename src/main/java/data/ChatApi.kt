package data

import com.renbetra.model.UserActivity
import com.renbetra.model.http.HttpResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** The chat server's REST API, under the server address. */
interface ChatApi {
    /**
     * Arguments travel in the query string; the POST carries no body.
     */
    @POST("api/complain")
    suspend fun postComplain(
        @Query("roomId") roomId: String,
        @Query("userId") userId: String,
        @Query("deviceId") deviceId: String,
        @Query("reason") reason: String,
    ): Response<HttpResponse>

    /**
     * Like postComplain, plus the blocking policy and its length in seconds.
     */
    @POST("api/v3/complain")
    suspend fun postComplainV3(
        @Query("roomId") roomId: String,
        @Query("userId") userId: String,
        @Query("deviceId") deviceId: String,
        @Query("reason") reason: String,
        @Query("blockingPolicy") blockingPolicy: String,
        @Query("seconds") seconds: Int,
    ): Response<HttpResponse>

    @POST("api/ignoring")
    suspend fun postIgnoring(
        @Query("roomId") roomId: String,
        @Query("userId") userId: String,
        @Query("deviceId") deviceId: String,
    ): Response<HttpResponse>

    /** 200 with a null error while the chat lives. */
    @GET("api/chat/restoring")
    suspend fun restoringChat(
        @Query("roomId") roomId: String,
        @Query("userId") userId: String,
        @Query("deviceId") deviceId: String,
    ): Response<HttpResponse>

    /** Base64 (no padding) of the JSON list of VulgarList entries. */
    @GET("api/vulgar")
    suspend fun fetchVulgarList(): Response<String>

    /**
     * One entry per UserActivity in the answer, read from the JSON list.
     */
    @GET("api/activity")
    suspend fun getActivity(@Query("uuid") uuid: String): Response<List<UserActivity>>

    @POST("api/blocking/type")
    suspend fun updateBlockingType(@Query("uuid") uuid: String): Response<HttpResponse>

    /** Stores the file; the answer is the URL the server serves it at. */
    @Multipart
    @POST("api/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Response<String>
}
