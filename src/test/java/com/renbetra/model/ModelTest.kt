/*
 * Checks two model rules. Age maps a user's age to the partner age range that the find sends.
 * Message.Blocking survives a write to and read back from a Parcel, as happens when it passes as a
 * navigation argument.
 */
package com.renbetra.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelTest {

    /**
     * Reduces an Age to its from-to pair so that each boundary reads as one assertion.
     */
    private fun range(age: Int) = Age(age).let { it.from to it.to }

    @Test
    fun ageMapsToThePartnerRangeTheFindSends() {
        // Boundaries traced: 15 is under every band and gets 16–45. 16 to 18 give 16–18, 19 to 35
        // give 19–35, and 36 and over, including 70, give 36–55.
        assertEquals(16 to 45, range(15))
        assertEquals(16 to 18, range(16))
        assertEquals(16 to 18, range(18))
        assertEquals(19 to 35, range(19))
        assertEquals(19 to 35, range(35))
        assertEquals(36 to 55, range(36))
        assertEquals(36 to 55, range(70))
    }

    @Test
    fun blockingSurvivesTheParcelOfItsNavigationArgument() {
        val blocking = Message.Blocking(3, 24, 1_700_000_000_000, Message.Blocking.Policy.SPAM,
            listOf(Message.Blocking.Policy.SPAM, Message.Blocking.Policy.INSULT), Message.Blocking.Type.BLOCKING)
        val parcel = Parcel.obtain()
        blocking.writeToParcel(parcel, 0)
        // The parcel must be rewound to position 0, or the read would start where the write ended.
        parcel.setDataPosition(0)
        val read = Message.Blocking.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(3, 24), listOf(read.created, read.hour))
        assertEquals(blocking.time, read.time)
        assertEquals(blocking.policy, read.policy)
        assertEquals(blocking.politicians, read.politicians)
        assertEquals(blocking.type, read.type)
    }
}
