/*
 * Serializable gender enum, encoded by entry name, including any and empty.
 */
package com.renbetra.model

import kotlinx.serialization.Serializable

@Serializable
enum class Gender { she, men, any, empty }
