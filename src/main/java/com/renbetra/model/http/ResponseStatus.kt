/*
 * Serializable status whose mutable result stays ERROR until set to SUCCESS.
 */
package com.renbetra.model.http

import kotlinx.serialization.Serializable

@Serializable
data class ResponseStatus(
	var result: Result = Result.ERROR
) {
	enum class Result { ERROR, SUCCESS }
}
