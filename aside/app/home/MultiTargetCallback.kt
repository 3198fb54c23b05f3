/*
 * One class stands in for many unrelated callbacks. Each interface method casts target to the type
 * it needs, so an instance works only for the method its target was built for, and a mismatch
 * throws ClassCastException at the cast. Some methods also branch on type: apply treats 1 apart
 * from the rest, and invoke treats 10 apart from the rest. The largest path, b, sends a
 * gzip-compressed JSON POST and turns connection and encoding failures into a response value
 * rather than an exception. Other methods pick a gender for the home screen, build an object from
 * a dependency container, commit editor content and relay player events.
 */
package app.home

import D5.N_2
import D5.O_2
import android.app.usage.UsageStatsManager
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.ui.handlers.NativeAdCallback
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.ui.home.HomeFragment
import com.google.android.material.chip.ChipGroup
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView
import com.yandex.div.internal.widget.tabs.TabView
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.G2_2
import io.appmetrica.analytics.impl.i2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class MultiTargetCallback(
    @JvmField val type: Int,
    @JvmField val target: Any?
): ChipGroup.d_2, m3.e_2<n3.b_2.a_2, n3.b_2.b_3, IOException>, DivPagerView.b_2, TabView.a_2, q0.e_2<Any?>,
    FunctionWithThrowable<Any?, Any?>, TabTitlesLayoutView.b_2, W4.e_2<Any?>, q0.l_2.a_2<Any?> {

    /**
     * Fixes type at 8, which neither apply nor invoke singles out, so both of them take their
     * default branch.
     */
    constructor(target: r6.e_2, config: m6.i_2): this(8, target)
    constructor(result: v0.b_2.a_2, target: Any?, type: Int): this(type, target)


    /** CHIP GROUP LISTENER **/
    override fun a(chipGroup: ChipGroup, checked: ArrayList<*>) {
        // Maps the checked chip id to a gender; when no chip is checked, ChipGroup reports
        // View.NO_ID, which falls to Gender.empty along with any other id.
        val gender = with(chipGroup.checkedChipId) {
            when(this) {
                R.id.women -> Gender.she
                R.id.men -> Gender.men
                R.id.any -> Gender.any
                else -> Gender.empty
            }
        }

        val homeFragment = target as HomeFragment

        // runBlocking holds the calling thread until SetGenderCoroutine returns, and only then is
        // the returned object observed.
        runBlocking(EmptyCoroutineContext, SetGenderCoroutine(homeFragment.viewModel, gender, null))
            .observe(homeFragment.m(), Observer(NativeAdCallback(1)))
    }

    /** MULTI TARGET IMPLEMENTS **/
    override fun h(container: W4.w_2): Any? {
        // Each dependency is looked up in the container by class, and target serves as the key for
        // the executor, so target must be a W4.v_2 on this path.
        return t5.b_2(
            container.a(Context::class.java),
            container.a(R4.e_2::class.java).d(),
            container.g(W4.v_2.a(t5.c_2::class.java)),
            container.d(B5.g_2::class.java),
            container.f(target as W4.v_2) as Executor
        )
    }

    override fun g(): Int {
        return BaseIndicatorTabLayout.e(target as BaseIndicatorTabLayout)
    }

    override fun apply(input: Any?): Any? {

        // Type 1 turns a session event into text and returns its UTF-8 bytes; every other type
        // passes the i2 target and the input, cast to UsageStatsManager, to G2_2.b.
        if (this.type == 1) {
            val event = input as N_2
            val str = O_2.b.j(event)
            Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
            return str.toByteArray(Charsets.UTF_8)
        } else {
            val construction = this.target as i2
            return G2_2.b(construction, input as UsageStatsManager)
        }
    }

    @Throws(IOException::class)
    override fun b(request: n3.b_2.a_2): n3.b_2.b_3 {
        val backend = target as n3.b_2
        val tag = t3.a_2.c("CctTransportBackend")
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.a
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connecting is capped at 30000 ms; the read timeout comes from the backend's g field.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are handled by hand below: with automatic following off, a 301, 302 or 307
        // reaches the caller with its Location URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is gzip-compressed before sending, so Content-Encoding must say gzip;
        // Accept-Encoding lets the server compress its answer, which is undone below.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer; without that, the server would receive a truncated body.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.a
                    val body = request.b
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val builder = encoder.b as q5.d_2
                    val context = q5.e_2(writer, builder.a, builder.b, builder.c, builder.d)
                    context.h(body)
                    context.j()
                    // The writer is flushed so that buffered text reaches the gzip stream before
                    // use closes it.
                    context.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the IOException clause; they yield a synthetic 500 with no URL
            // and zero, while encoding and other write failures yield 400.
            t3.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return n3.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
            t3.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return n3.b_2.b_3(500, null, 0L)
        } catch (e: o5.b_2) {
            t3.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return n3.b_2.b_3(400, null, 0L)
        } catch (e: IOException) {
            t3.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return n3.b_2.b_3(400, null, 0L)
        }
        // Reading the response code happens outside the try, so an IOException raised here reaches
        // the caller, as the @Throws declaration states.
        val responseCode = connection.responseCode
        val statusTag = t3.a_2.c("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        t3.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        t3.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For a redirect, the result is the status code, the URL from Location and zero; for
        // example, 302 gives (302, that URL, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return n3.b_2.b_3(responseCode, URL(location), 0L)
        }
        // Any other non-200 code, such as 404 or 503, is returned unchanged with no URL and zero.
        if (responseCode != 200) {
            return n3.b_2.b_3(responseCode, null, 0L)
        }
        return connection.inputStream.use { inputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // The reader is parsed by o3.E_2.a, and the a field of the parsed result becomes
                // the last value of the response, next to the 200 code.
                val nextRequestMillis = o3.E_2.a(BufferedReader(InputStreamReader(it))).a
                n3.b_2.b_3(responseCode, null, nextRequestMillis)
            }
        }
    }

    override fun invoke(eventListener: Any?) {
        val listener = eventListener as v0.b_2

        // Only type 10 reports an error, with target as the player error; every other type,
        // including 8, treats target as a video size.
        if (type == 10){
            listener.onPlayerError(target as n0.s_2)
        }else {
            val videoSize = target as n0.E_2
            listener.onVideoSizeChanged(videoSize)
        }

    }

    fun commitContent(inputContentInfo: Q.g_2, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        val sdkInt = Build.VERSION.SDK_INT
        // On API 25 and up with the lowest flag bit set, a.c() must succeed or the content is
        // refused with false; after that, the content info is placed in the extras.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.a.c()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = inputContentInfo.a.d() as Parcelable?
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val description = inputContentInfo.a.description
        val info = inputContentInfo.a
        // The ClipData holds one item built from the value that b() returns, under the content's
        // description.
        val data = ClipData(description, ClipData.Item(info.b()))
        val builder: O.g_2.b_2
        // API 31 and up uses O.g_2.a_2, while older releases fill the compat builder's fields by
        // hand; both receive the same data and the value 2.
        if (sdkInt >= 31) {
            builder = O.g_2.a_2(data, 2)
        } else {
            val compatBuilder = O.g_2.c_2()
            builder = compatBuilder
            compatBuilder.a = data
            compatBuilder.b = 2
        }
        builder.c(info.a())
        builder.b(opts)
        val content = builder.a()
        // Returns true only when O.O_2.l returns null for the edit text and the built content.
        return O.O_2.l(target as AppCompatEditText, content) == null
    }

    override fun accept(throwable: Any?) {
        // Each accepted item is appended to the builder held in target.
        val item = throwable as i1.c_2
        (target as L4.q_2.a_2<Any?>).c(item)
    }
}
