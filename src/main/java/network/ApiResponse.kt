package network

import com.renbetra.model.http.HttpResponse
import retrofit2.Response

/** A ChatApi answer whose body is an HttpResponse. */
typealias ApiResponse = Response<HttpResponse>
