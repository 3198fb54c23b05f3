package app.ui

import android.content.res.Resources
import android.text.Spanned
import android.util.Base64
import androidx.core.text.HtmlCompat
import com.renbetra.R
import com.renbetra.model.Gender
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.pow
import kotlin.random.Random

object StringUtils {

    /**
     * The generated user name: a letter for the gender, the age, the uuid attempt and four random
     * digits, e.g. "F24-1-0381".
     */
    fun generateCode(gender: Gender?, age: Int, attempt: Int): String {
        // A null gender, or any value besides she and men, gives U.
        val letter = when (gender) {
            Gender.she -> "F"
            Gender.men -> "M"
            else -> "U"
        }
        // nextInt(10000) gives 0 to 9999, and %04d pads it, so 381 becomes "0381". Locale.US keeps
        // the digits ASCII.
        return "$letter$age-$attempt-" + String.format(Locale.US, "%04d", Random.nextInt(10000))
    }

    /** A random id between 10^from and 10^to. */
    fun generateId(from: Int, to: Int): Long =
        Random.nextLong(10.0.pow(from).toLong(), 10.0.pow(to).toLong())

    /** The SHA-1 digest of the text, in lowercase hex. */
    fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format(Locale.US, "%02x", it) }

    /** The chat's encoding of message content and the purity-id header: Base64, then Atbash. */
    fun encodeBase64Atbash(text: String): String =
        atbash(Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))

    /**
     * Atbash undoes itself, so applying it again restores the Base64 text. Text that is not valid
     * Base64 then makes decode throw IllegalArgumentException.
     */
    fun decodeBase64StringAtbash(text: String): String =
        String(Base64.decode(atbash(text), Base64.NO_WRAP), Charsets.UTF_8)

    /** Mirrors the Latin letters (A↔Z, a↔z); other characters stay. */
    private fun atbash(text: String): String = text.map {
        // Digits, '+', '/' and '=' pass through, so the output stays Base64-shaped. For example,
        // 'B' becomes 'Y' and 'y' becomes 'b'.
        when (it) {
            in 'A'..'Z' -> 'Z' - (it - 'A')
            in 'a'..'z' -> 'z' - (it - 'a')
            else -> it
        }
    }.joinToString("")

    /**
     * Thresholds are powers of 1024. For example, 1536 gives "1.5 KB" and 1048576 gives "1.0 MB".
     * Negative values fall to the bytes branch.
     */
    fun formatBytes(bytes: Long): String = when {
        bytes >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
        bytes >= 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> "$bytes B"
    }

    /** A block's duration in milliseconds as hours and minutes. */
    fun convertDuration(time: Long, resources: Resources): String {
        // Integer division drops the seconds. For example, 5,430,000 ms is 90 minutes, shown as 1
        // hour and 30 minutes.
        val minutes = (time / 60_000).toInt()
        return resources.getString(R.string.duration_hours_minutes, minutes / 60, minutes % 60)
    }

    /**
     * Legacy mode separates block elements with blank lines.
     */
    fun fromHtml(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
