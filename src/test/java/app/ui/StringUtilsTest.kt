/*
 * Checks that StringUtils' Base64-with-letter-mirroring encoding round-trips and differs from
 * plain Base64, on a one-letter input and on mixed text.
 */
package app.ui

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringUtilsTest {
    @Test
    fun atbashEncodingRoundTrips() {
        // Base64 of "a" is "YQ==", mirrored letter by letter
        assertEquals("BJ==", StringUtils.encodeBase64Atbash("a"))
        // Cyrillic letters and an emoji make the UTF-8 bytes multi-byte, and the digits check that
        // non-letters also survive the mapping.
        val text = "Привет! How are you? 😀 1700000000"
        val encoded = StringUtils.encodeBase64Atbash(text)
        assertNotEquals(android.util.Base64.encodeToString(text.toByteArray(), android.util.Base64.NO_WRAP), encoded)
        assertEquals(text, StringUtils.decodeBase64StringAtbash(encoded))
    }
}
