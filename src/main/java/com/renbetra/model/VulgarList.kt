/*
 * Serializable pattern entry with a blocking policy, defaulting to OTHER and value 1.
 */
package com.renbetra.model

import kotlinx.serialization.Serializable

@Serializable
data class VulgarList(var pattern: String, var policy: Message.Blocking.Policy = Message.Blocking.Policy.OTHER, var value: Int = 1)
