/*
 * One object backs many interfaces, and the single delegate value decides which methods work: a
 * Resources instance drives the track-name builders, a CountDownLatch is released by h, k and
 * onSuccess, a concurrent String-to-Loader map serves put2 and getView, a LinkedHashMap keyed by
 * n_2 holds s_2 entries, and an O_2 holds the State that updateState advances. Each method that
 * uses delegate casts it, so calling one that does not match the chosen delegate throws
 * ClassCastException.
 */
package app.util

import W1.s_2
import app.state.Pending
import app.state.Running
import app.state.State
import app.state.StateConstants
import app.state.Terminal
import app.view.Holder
import app.view.Loader
import androidx.media3.common.Format
import androidx.media3.ui.TrackNameProvider
import androidx.window.layout.r_2
import d4.V2_2
import d4.l0_2
import e2.n_2
import e8.O_2
import e8.P_2
import n0.q_2
import q0.A_2
import q0.m_2
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * Holds a single value that backs several unrelated interface implementations;
 * the constructor taking a kind chooses which value is created.
 */
class MultiHolder(var delegate: Any? = null) : Holder, TrackNameProvider, r_2, l0_2, g4.f_2, g4.e_2, g4.c_2, i1.g_2 {
    /**
     * Kinds 2, 3, 7 and 10 pick their delegate; any other kind, including 0, gets a
     * ConcurrentHashMap of loaders.
     */
    constructor(kind: Int) : this(when (kind) {
        2 -> P_2.a(StateConstants.IDLE)
        3 -> LinkedHashMap<n_2, s_2>()
        // The count is one, so a single countDown from h, k or onSuccess brings it to zero.
        7 -> CountDownLatch(1)
        10 -> Rect()
        else -> ConcurrentHashMap<String, Loader>()
    })

    constructor(resources: Resources) : this(delegate = checkNotNull(resources))

    /**
     * Negative times give 0 and any other time gives -1.
     */
    override fun a(timeUs: Long): Int = if (timeUs < 0) 0 else -1

    override fun b(name: String, status: Int, error: IOException?, body: ByteArray?, headers: Map<String, MutableList<String>>?) {
        (delegate as V2_2).z(name, status, error, body, headers)
    }

    override fun c(index: Int): Long {
        m_2.b(index == 0)
        return 0L
    }

    override fun put2(key: String, data: Loader, index: Int) {
        (delegate as ConcurrentHashMap<String, Loader>).put(key, data)
    }

    /**
     * Non-negative times return the delegate itself as the list; negative times give an empty
     * list.
     */
    override fun e(timeUs: Long): List<Any?> =
        if (timeUs >= 0) delegate as List<Any?> else Collections.emptyList()

    /**
     * An unknown tag throws NoSuchElementException instead of returning null.
     */
    override fun getView(tag: String): View {
        val loader = (delegate as ConcurrentHashMap<String, Loader>)[tag]
            ?: throw NoSuchElementException()
        return loader.load()
    }

    override fun g(): Int = 1

    override fun h() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onEvent(originID: Int, attributeID: String) {
        // No operation.
    }

    override fun getTrackName(format: Format): String {
        val kind = q_2.g(format.sampleMimeType)
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width

        // When q_2.g gives -1, the kind is inferred in this order: a codec passing q_2::k, one
        // passing q_2::h, any known width or height, then any known channel count or sample rate.
        val actualKind = if (kind == -1) {
            when {
                findAttr(format.codecs, q_2::k) != null -> 2
                findAttr(format.codecs, q_2::h) != null -> 1
                width != -1 || height != -1 -> 2
                channelCount != -1 || format.sampleRate != -1 -> 1
                else -> -1
            }
        } else {
            kind
        }

        val resource = delegate as Resources
        val name = when (actualKind) {
            // Bitrate is shown divided by 1,000,000, so 2,500,000 is formatted as 2.5.
            2 -> joinNonEmpty(
                getRoleFlagsLabel(format),
                if (width != -1 && height != -1) resource.getString(2132017366, width, height) else "",
                if (format.bitrate != -1) resource.getString(2132017364, format.bitrate.toFloat() / 1000000F) else ""
            )
            1 -> {
                // Counts below 1 add no label; 3, 4, 5 and counts above 8 share the fallback
                // string.
                val channelLabel = if (channelCount < 1) {
                    ""
                } else {
                    when (channelCount) {
                        1 -> resource.getString(2132017365)
                        2 -> resource.getString(2132017374)
                        6, 7 -> resource.getString(2132017376)
                        8 -> resource.getString(2132017377)
                        else -> resource.getString(2132017375)
                    }
                }
                joinNonEmpty(getLanguageLabel(format), channelLabel, if (format.bitrate != -1) resource.getString(2132017364, format.bitrate.toFloat() / 1000000F) else "")
            }
            else -> getLanguageLabel(format)
        }

        // If every part came out empty, a non-blank language tag is formatted into one string, and
        // otherwise a fixed resource string is used.
        return when {
            name.isNotEmpty() -> name
            !format.language.isNullOrBlank() -> resource.getString(2132017379, format.language)
            else -> resource.getString(2132017378)
        }
    }

    /**
     * Returns the first media MIME type of the given codecs that matches [predicate].
     */
    private fun findAttr(codecs: String?, predicate: (String) -> Boolean): String? {
        if (codecs == null) return null
        // The first item from A_2.V whose q_2.c result is non-null and passes the predicate wins;
        // a null codecs string gives null.
        for (codec in A_2.V(codecs)) {
            val mimeType = q_2.c(codec)
            if (mimeType != null && predicate(mimeType)) return mimeType
        }
        return null
    }

    override fun k(request: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    fun getLanguageLabel(format: Format): String {
        val languageTag = format.language
        val language = if (TextUtils.isEmpty(languageTag) || "und" == languageTag) {
            ""
        } else {
            // When A_2.a_6 is at least 24 the display-category default locale is used, otherwise
            // the plain default locale.
            val displayLocale = if (A_2.a_6 >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            Locale.forLanguageTag(languageTag).getDisplayName(displayLocale)
                .takeUnless(TextUtils::isEmpty)?.let {
                    try {
                        // Uppercases the first code point rather than the first char, so a
                        // surrogate pair stays intact; the catch keeps the name unchanged if the
                        // offset is out of range.
                        val indexOf = it.offsetByCodePoints(0, 1)
                        it.substring(0, indexOf).uppercase(displayLocale) + it.substring(indexOf)
                    } catch (e: IndexOutOfBoundsException) {
                        it
                    }
                }.orEmpty()
        }

        // If language and roles are both empty, the format label is used, or an empty string when
        // it is null.
        return joinNonEmpty(language, getRoleFlagsLabel(format)).takeUnless(TextUtils::isEmpty) ?: format.label.orEmpty()
    }

    fun getRoleFlagsLabel(format: Format): String {
        val flags = format.roleFlags
        val resource = delegate as Resources
        // Bits 2, 4 and 8 each add a label in that order, and any bit in the 1088 mask appends one
        // more; flags 6 give the bit 2 and bit 4 labels joined.
        var roles = if ((flags and 2) != 0) resource.getString(2132017367) else ""
        if ((flags and 4) != 0) {
            roles = joinNonEmpty(roles, resource.getString(2132017370))
        }
        if ((flags and 8) != 0) {
            roles = joinNonEmpty(roles, resource.getString(2132017369))
        }

        return if ((flags and 1088) != 0) joinNonEmpty(roles, resource.getString(2132017368)) else roles
    }

    val state: State
        inline get() = (delegate as O_2<State>).value

    fun updateState(newState: State) {
        // Recomputes from a fresh read each time flow.a returns false for the read value and the
        // computed one.
        do {
            val flow = delegate as O_2<State>
            val current = flow.value
            // A pending state gives way only to a strictly higher priority, and a running state is
            // never replaced.
            val newValue = when (current) {
                // A terminal or idle state is always replaced by the new state
                is Terminal, StateConstants.IDLE -> newState
                is Pending -> if (newState.priority > current.priority) newState else current
                is Running -> current
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!flow.a(current, newValue))
    }

    fun joinNonEmpty(vararg values: String): String {
        val resources = delegate as Resources
        var joined = ""

        // Non-empty parts are folded left through a two-argument format string; ("", "A", "B")
        // gives "A" and then the format of A and B, and all-empty input gives an empty string.
        for (part in values) {
            if (part.isNotEmpty()) {
                joined = if (TextUtils.isEmpty(joined)) {
                    part
                } else {
                    resources.getString(2132017363, *arrayOf(joined, part))
                }
            }
        }

        return joined
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Removes and returns the entry stored for [id].
     */
    fun removeById(id: n_2): s_2? = (delegate as LinkedHashMap<n_2, s_2>).remove(id)

    /**
     * Removes and returns all entries whose key belongs to [workSpecId].
     */
    fun removeAllByWorkSpecId(workSpecId: String): List<s_2> {
        val namespace = delegate as LinkedHashMap<n_2, s_2>
        // Matches go into a separate map first because removing from namespace during its forEach
        // would throw ConcurrentModificationException; the result keeps insertion order.
        val result = LinkedHashMap<n_2, s_2>()

        namespace.forEach {
            if (it.key.a == workSpecId) {
                result.put(it.key, it.value)
            }
        }

        result.forEach {
            namespace.remove(it.key)
        }

        return result.values.toList()
    }

    /**
     * Returns the entry stored for [key], creating it if missing.
     */
    fun getOrCreate(key: n_2): s_2 =
        (delegate as LinkedHashMap<n_2, s_2>).getOrPut(key) {
            // The new s_2 is built from the key and stored, so later calls with an equal key
            // return the same instance.
            s_2(key)
        }
}
