/*
 * Serializable response body carrying an optional error message, null when absent.
 */
package com.renbetra.model.http

import kotlinx.serialization.Serializable

@Serializable
data class HttpResponse(
	val error: String? = null
)
