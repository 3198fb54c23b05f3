/*
 * Maps an age to a fixed range. The checks run in ascending order, so the last match wins: 40
 * gives 36–55, 17 gives 16–18, and 10 keeps 16–45.
 */
package com.renbetra.model

import kotlinx.serialization.Serializable

@Serializable
data class Age(val age: Int) {
    var from: Int = 16
    var to: Int = 45

    init {
        // от 16
        if (age >= 16) {
            from = 16
            to = 18
        }

        // от 19
        if (age >= 19) {
            from = 19
            to = 35
        }
        // от 36
        if (age >= 36) {
            from = 36
            to = 55
        }
    }
}
