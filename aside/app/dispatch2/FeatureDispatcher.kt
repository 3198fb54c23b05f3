/*
 * Implements twelve callback interfaces in one class, and the kind passed at construction selects
 * what the shared methods do: h resolves a component through a registrar, apply extracts a field,
 * builds a Bundle, encodes bytes or formats a string, and f runs a range check. Other members
 * ignore kind: c builds a rollout assignment from JSON, d classifies the device form factor, i
 * fades a view, and the menu listener declines each click. The companion object holds static
 * helpers, including two mappings between upload codes and internal values, plus wrappers around
 * Kotlin null checks. kind is the only state and never changes.
 */
package app.dispatch2

import C0.A_2
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.JsonReader
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import f5.W_2
import f5.X_2
import f5.f0_2
import java.io.ByteArrayOutputStream
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject
import org.xml.sax.Attributes

/**
 * Each method that switches on kind sends unlisted values to its else branch, so an unexpected
 * kind quietly takes the default path instead of failing.
 */
class FeatureDispatcher(val kind: Int) :
    A_2, W4.e_2, K4.d_2, Toolbar.OnMenuItemClickListener, I6.k_2,
    O0.j_2.a_2.a_3, O5.f_2, B5.f_2.a_2,
    com.google.android.material.internal.h.a_2, g5.a_2.a_3,
    m3.e_2, P6.m_2 {

    /**
     * Returns true whatever the kind.
     */
    override fun b(): Boolean = true

    /**
     * Kind 12 takes the executor from the executors registrar's static holder and ignores the
     * container, kind 1 goes through the sessions registrar, and every other kind goes through the
     * transport registrar.
     */
    override fun h(container: W4.w_2): Any = when (kind) {
        12 ->
            (ExecutorsRegistrar.b.get() as ScheduledExecutorService)
        1 ->
            FirebaseSessionsRegistrar.b(container)
        else ->
            TransportRegistrar.a(container)
    }

    override fun a(): Constructor<*> {
        // The class is referenced only by name. Class.forName throws ClassNotFoundException when
        // it is absent, asSubclass throws ClassCastException if it does not extend O0.m_2, and
        // getConstructor needs a public no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(O0.m_2::class.java)
            .getConstructor()
    }

    /**
     * Each kind casts the argument to a different type, so a value of the wrong type throws
     * ClassCastException. Kinds other than 4, 6, 18, 20 and 21 format a descriptor as "a: b".
     */
    override fun apply(any: Any?): Any? = when (kind) {
        4 -> {
            val x = any as n0.x_2
            x.c
        }
        6 -> {
            val profileModel = any as i1.c_2
            profileModel.c
        }
        // Kind 18 only narrows the type and returns the same object.
        18 -> any as f1.k_2

        // Kind 20 flattens c into a Bundle in three steps: the text and its spans, then each
        // scalar property under its own key, then an optional bitmap as PNG bytes.
        20 -> {
            val c = any as p0.a_2
            val bundle = Bundle()
            // The text key is written only when c.a is non-null, and spans are collected only when
            // that text is Spanned.
            c.a?.let {
                bundle.putCharSequence(p0.a_2.r, it)
                if (it is Spanned) {
                    val spanned = it
                    val list = ArrayList<Bundle>()

                    // Spans without extra data are stored with a null bundle
                    fun <T : Any> setupSpans(
                        type: Class<T>,
                        id: Int,
                        bundleModifier: ((T, Bundle) -> Unit)?,
                    ) {
                        // Scans the whole text for spans of the given type. Each span becomes one
                        // list entry through p0.c_2.a, tagged with id so entries of different span
                        // types can be told apart, and carries the extras that the modifier fills
                        // in.
                        spanned.getSpans(0, spanned.length, type)
                            .forEach { span ->
                                val spanBundle = bundleModifier?.let { modifier ->
                                    Bundle().also { extras -> modifier(span, extras) }
                                }
                                list.add(p0.c_2.a(spanned, span, id, spanBundle))
                            }
                    }

                    // Ids follow call order, 1 through 4, because spanId is pre-incremented before
                    // each later call. Reordering these calls changes which id each span type
                    // gets.
                    var spanId = 1
                    setupSpans(p0.f_2::class.java, spanId) { span, spanBundle ->
                        spanBundle.putString(
                            p0.f_2.c,
                            span.a
                        )
                        spanBundle.putInt(p0.f_2.d, span.b)
                    }
                    setupSpans(p0.g_2::class.java, ++spanId) { span, spanBundle ->
                        spanBundle.putInt(
                            p0.g_2.d,
                            span.a
                        )
                        spanBundle.putInt(p0.g_2.e, span.b)
                        spanBundle.putInt(p0.g_2.f, span.c)
                    }
                    setupSpans(p0.d_2::class.java, ++spanId, null)
                    setupSpans(p0.h::class.java, ++spanId) { span, spanBundle ->
                        spanBundle.putString(p0.h.b, span.a)
                    }
                    // An empty list is left out, so a Spanned text with no matching spans yields a
                    // bundle without the span-list key.
                    if (list.isNotEmpty()) {
                        bundle.putParcelableArrayList(p0.a_2.s, list)
                    }
                }
            }
            bundle.putSerializable(p0.a_2.t, c.b)
            bundle.putSerializable(p0.a_2.u, c.c)
            bundle.putFloat(p0.a_2.x, c.e)
            bundle.putInt(p0.a_2.y, c.f)
            bundle.putInt(p0.a_2.z, c.g)
            bundle.putFloat(p0.a_2.A, c.h)
            bundle.putInt(p0.a_2.B, c.i)
            bundle.putInt(p0.a_2.C, c.n)
            bundle.putFloat(p0.a_2.D, c.o)
            bundle.putFloat(p0.a_2.E, c.j)
            bundle.putFloat(p0.a_2.F, c.k)
            bundle.putBoolean(p0.a_2.H, c.l)
            bundle.putInt(p0.a_2.G, c.m)
            bundle.putInt(p0.a_2.I, c.p)
            bundle.putFloat(p0.a_2.J, c.q)
            // The bitmap is compressed into memory and stored as a byte array. q0.m_2.f receives
            // the Boolean that compress returns.
            c.d?.let {
                val stream = ByteArrayOutputStream()
                q0.m_2.f(
                    it.compress(
                        Bitmap.CompressFormat.PNG,
                        0,
                        stream
                    )
                )
                bundle.putByteArray(p0.a_2.w, stream.toByteArray())
            }
            bundle
        }
        // Kind 21 serializes the map to a string with g5.a_2.a.j and encodes that string as UTF-8
        // bytes.
        21 -> {
            val map = any as f0_2
            g5.a_2.a.j(map).toByteArray(Charset.forName("UTF-8"))
        }
        else -> {
            val descriptor = any as n0.n_2
            "${descriptor.a}: ${descriptor.b}"
        }
    }

    /**
     * Reads one JSON object into a W_2.a_2 builder. Keys may come in any order and unknown keys
     * are skipped. nextString throws when a value is not a string, and an incomplete
     * rolloutVariant throws IllegalStateException naming the absent properties.
     */
    override fun c(reader: JsonReader): Any {
        val builder = W_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> {
                    val parameterKey: String? = reader.nextString()
                    if (parameterKey == null) {
                        throw NullPointerException("Null parameterKey")
                    }
                    builder.b = parameterKey
                }

                "templateVersion" -> {
                    builder.d = reader.nextLong()
                    // Bit 0 of e records that templateVersion was set.
                    builder.e = builder.e or 1
                }

                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> {
                                variantId = reader.nextString()
                                if (variantId == null) {
                                    throw NullPointerException("Null variantId")
                                }
                            }

                            "rolloutId" -> {
                                rolloutId = reader.nextString()
                                if (rolloutId == null) {
                                    throw NullPointerException("Null rolloutId")
                                }
                            }

                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Example: a rolloutVariant of {"rolloutId":"r"} reaches the else branch with
                    // missing holding " variantId", since each absent name is appended with a
                    // leading space.
                    if (rolloutId != null && variantId != null) {
                        builder.a = X_2(rolloutId, variantId)
                    } else {
                        val missing = StringBuilder()
                        if (rolloutId == null) {
                            missing.append(" rolloutId")
                        }
                        if (variantId == null) {
                            missing.append(" variantId")
                        }
                        throw IllegalStateException(D5.A_2.k("Missing required properties:", missing))
                    }
                }

                "parameterValue" -> {
                    val parameterValue: String? = reader.nextString()
                    if (parameterValue == null) {
                        throw NullPointerException("Null parameterValue")
                    }
                    builder.c = parameterValue
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    /**
     * Kind 28 accepts a Double in the closed range 0.0 to 1.0, so 1.0 passes and 1.01 fails. Every
     * other kind, 27 included, accepts a non-negative Long.
     */
    override fun f(o: Any?): Boolean = when (kind) {
        27 -> (o as Long) >= 0L
        28 -> {
            val doubleValue = o as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        else -> (o as Long) >= 0L
    }

    /**
     * Copies the animator's current value into alpha, so the animator must produce Float values or
     * the cast fails.
     */
    override fun i(animator: ValueAnimator, view: View) {
        view.alpha = animator.animatedValue as Float
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // No menu item is handled here
        item.itemId
        return false
    }

    /**
     * Checks television, watch, automotive, then embedded, and returns the first match. Embedded
     * is queried only on API 26 or higher, and a device matching none of them gets an empty
     * string.
     */
    override fun d(context: Context): String {
        val sdkVersion = Build.VERSION.SDK_INT
        val packageManager = context.packageManager
        val type = when {
            packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            sdkVersion >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
        return type
    }

    companion object {

        /**
         * Maps upload codes 1–9 to 0–8 and 10–12 to 20–22; for example, 10 gives 20. Any other
         * code throws NullPointerException.
         */
        @JvmStatic
        fun fromUploadCode(i: Int): Int {
            return when (i) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                8 -> 7
                9 -> 8
                10 -> 20
                11 -> 21
                12 -> 22
                else -> throw NullPointerException()
            }
        }

        /**
         * Reverses fromUploadCode; for example, 21 gives 11 and 0 gives 1. Unknown values return 0
         * instead of throwing.
         */
        @JvmStatic
        fun toUploadCode(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                20 -> 10
                21 -> 11
                22 -> 12
                else -> 0
            }
        }

        /**
         * Accepts the same 1–12 range as fromUploadCode, and any other code throws
         * NullPointerException.
         */
        @JvmStatic
        fun eligibilityReason(i: Int): String {
            return when (i) {
                1 -> "CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN"
                2 -> "CLIENT_UPLOAD_ELIGIBLE"
                3 -> "MEASUREMENT_SERVICE_NOT_ENABLED"
                4 -> "ANDROID_TOO_OLD"
                5 -> "NON_PLAY_MODE"
                6 -> "SDK_TOO_OLD"
                7 -> "MISSING_JOB_SCHEDULER"
                8 -> "NOT_ENABLED_IN_MANIFEST"
                9 -> "CLIENT_FLAG_OFF"
                10 -> "SERVICE_FLAG_OFF"
                11 -> "PINNED_TO_SERVICE_UPLOAD"
                12 -> "MISSING_SGTM_SERVER_URL"
                else -> throw NullPointerException()
            }
        }

        /**
         * Resolves the local name of attribute i through k3.k_2.f_2.a and returns the ordinal of
         * the enum constant that lookup yields.
         */
        @JvmStatic
        fun attributeKindOrdinal(attributes: Attributes, i: Int): Int {
            return k3.k_2.f_2.a(attributes.getLocalName(i)).ordinal
        }

        /**
         * Throws NullPointerException carrying stateName or jsonName when state or json is null,
         * then renders source with Y.a_2.L. state and json play no other part.
         */
        @JvmStatic
        fun describeState(state: d7.f_2?, stateName: String, json: JSONObject?, jsonName: String, source: JSONObject): String? {
            Intrinsics.checkNotNullParameter(state, stateName)
            Intrinsics.checkNotNullParameter(json, jsonName)
            return Y.a_2.L(source)
        }

        /**
         * A Class renders with its "class " or "interface " prefix, which is appended directly
         * after str.
         */
        @JvmStatic
        fun stringOfClass(str: String, clazz: Class<*>) = "$str$clazz"

        /**
         * Mutates the caller's builder and returns its entire contents, not just the two strings
         * appended here.
         */
        @JvmStatic
        fun appendPair(sb: StringBuilder, str1: String, str2: String): String {
            sb.append(str1)
            sb.append(str2)
            return sb.toString()
        }

        /**
         * locale1 is only null-checked under the name str. The lowering uses locale2, and the
         * result is checked under the name str3.
         */
        @JvmStatic
        fun toLowerCaseLocalized(locale1: Locale, str: String, str2: String, locale2: Locale, str3: String): String {
            Intrinsics.checkNotNullExpressionValue(locale1, str)
            val lowered = str2.toLowerCase(locale2)
            Intrinsics.checkNotNullExpressionValue(lowered, str3)
            return lowered
        }

        @JvmStatic
        fun concatToBuilder(str1: String, str2: String, str3: String): StringBuilder {
            return StringBuilder(str1).append(str2).append(str3)
        }

        /**
         * Throws carrying the given names if state or json is null, otherwise returns state.d().
         * json is checked but not used.
         */
        @JvmStatic
        fun isFlagged(state: d7.f_2?, stateName: String, json: JSONObject?, jsonName: String): Boolean {
            Intrinsics.checkNotNullParameter(state, stateName)
            Intrinsics.checkNotNullParameter(json, jsonName)
            return state!!.d()
        }
    }

}
