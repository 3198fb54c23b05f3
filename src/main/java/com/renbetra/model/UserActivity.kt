/*
 * Serializable user activity record; every field has a default, so absent keys decode as zero or
 * false.
 */
package com.renbetra.model

import kotlinx.serialization.Serializable

@Serializable
data class UserActivity(
    val inPrivate: Int? = 0,
    val inSearch: Int? = 0,
    val version: Int = 0,
    val showMessageUser: Int = 0,
    val score: Int = 0,
    val activeFind: Boolean = false,
)
