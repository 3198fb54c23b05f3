/*
 * Implements many single-method callback interfaces in one class, and each override does one small
 * fixed job. The immutable kind is the only state, and only test and create branch on it. parse
 * turns one JSON object into a ServiceInfo and reports every missing required field at once. The
 * companion holds stateless string and arithmetic helpers.
 */
package app.dispatch2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.JsonReader
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import app.common.ExecutorHolder
import app.common.PlatformInfo
import app.component.DependencyContainer
import app.component.ScheduleProvider
import app.executor.ThreadPoolProvider
import app.future.FutureAdapter
import app.holder.HolderAdapter
import app.lifecycle.LifecycleCallback
import app.lifecycle.ResultHandler
import app.model.ServiceInfo
import app.report.ReportJsonParser
import app.state.StateTracker
import app.text.IntHashMixer
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.B6_2
import io.appmetrica.analytics.impl.Vd
import io.appmetrica.analytics.impl.Xk
import io.appmetrica.analytics.impl.cn
import io.appmetrica.analytics.impl.ee
import io.appmetrica.analytics.impl.l2_2
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern

class TaskHandler(@JvmField val kind: Int) :
    ThreadPoolProvider,
    ExecutorHolder,
    Transition.g_2,
    StateTracker.StateListener,
    LifecycleCallback,
    HolderAdapter.ViewHolderListener,
    FutureAdapter.WorkerResultCallback,
    ScheduleProvider,
    com.google.android.material.internal.h.a_2,
    ReportJsonParser.AudioCodecFilter,
    ee,
    FunctionWithThrowable,
    B6_2,
    ResultHandler {

    override fun a(reportConfig: B0_2): Xk {
        return Vd.a(reportConfig)
    }

    /**
     * value must be an ExecutorService. shutdown lets already queued tasks finish but rejects new
     * ones.
     */
    override fun accept(value: Any?) {
        (value as ExecutorService).shutdown()
    }

    override fun apply(value: Any?): Any? {
        return cn.b(value as Activity)
    }

    override fun b(listener: Transition.f_2, transition: Transition, isReverse: Boolean) {
        listener.b(transition)
    }

    /**
     * Reads exactly one object. Unknown names are skipped, and a name that appears twice keeps its
     * last value.
     */
    override fun parse(reader: JsonReader): Any? {
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "libraryName" -> {
                    libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
                }
                "arch" -> {
                    arch = reader.nextString() ?: throw NullPointerException("Null arch")
                }
                "buildId" -> {
                    buildId = reader.nextString() ?: throw NullPointerException("Null buildId")
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // All three fields must be present. Otherwise the builder lists each missing name with a
        // leading space, in the order arch, libraryName, buildId. For example, with only buildId
        // present it holds " arch libraryName", which is passed to IntHashMixer.join.
        if (arch != null && libraryName != null && buildId != null) {
            return ServiceInfo(arch, libraryName, buildId)
        }
        val sb = StringBuilder()
        if (arch == null) {
            sb.append(" arch")
        }
        if (libraryName == null) {
            sb.append(" libraryName")
        }
        if (buildId == null) {
            sb.append(" buildId")
        }
        throw IllegalStateException(IntHashMixer.join("Missing required properties:", sb))
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // Returns an empty string when applicationInfo is null.
        return applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun score(value: Any?): Int {
        val str = (value as CodecInfo).name
        // Codec names starting with OMX.google or c2.android score 1. OMX.MTK.AUDIO.DECODER.RAW
        // scores -1 only below SDK 26, and every other name scores 0.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1
        }
        return if (PlatformInfo.sdkInt < 26 && str == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
    }

    override fun test(value: Any?): Boolean {
        // Kind 5 accepts non-empty strings. Kind 28 accepts identifiers starting with a letter or
        // underscore, so "_a9" passes and "9a" fails. Every other kind casts value to Long and
        // accepts zero and above.
        return when (this.kind) {
            5 -> (value as String).isNotEmpty()
            28 -> Pattern.matches("^[a-zA-Z_][a-zA-Z0-9_]*$", value as String)
            else -> (value as Long) >= 0
        }
    }

    override fun attach(sink: FutureAdapter.ResultSink): Any? {
        // Fails the sink at once and returns a fixed label instead of a result.
        sink.fail(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"))
        return "default failing getForegroundInfoAsync"
    }

    override fun create(container: DependencyContainer): Any? {
        return when (this.kind) {
            // Kind 8 ignores the container. Every other kind passes the container to
            // TransportRegistrar.c.
            8 -> ExecutorsRegistrar.a.get()
            else -> TransportRegistrar.c(container)
        }
    }

    override fun i(animator: ValueAnimator, view: View) {
        // animatedValue must be a Float, or the cast throws.
        view.setTranslationY(animator.animatedValue as Float)
    }

    override fun onChanged(flag: Boolean) {
        // No body
    }

    override fun a(e: Throwable): Boolean {
        return l2_2.a(e)
    }

    override fun a(list: List<*>): Boolean {
        // True for any non-empty list.
        return list.size >= 1
    }

    companion object {
        @JvmStatic
        fun throwIfZero(value: Int) {
            // Throws only for 0. Before throwing, k_2.k receives the exception and the class name
            // of k_2.
            if (value == 0) {
                val e = NullPointerException()
                kotlin.jvm.internal.k_2.k(e, kotlin.jvm.internal.k_2::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun hashMix(initial: Int, multiplier: Int, s: String): Int {
            // Int arithmetic wraps on overflow. Example: initial 1, multiplier 31 and a hashCode
            // of 5 give (5+1)*31 = 186.
            return (s.hashCode() + initial) * multiplier
        }

        @JvmStatic
        fun appendInt(value: Int, prefix: String): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendRecyclerState(recyclerView: RecyclerView, value: StringBuilder): String {
            // The caller's builder is mutated, so text appended here stays in it after return.
            value.append(recyclerView.J())
            return value.toString()
        }

        @JvmStatic
        fun scaleClamped(input: Int, numerator: Int, denominator: Int, increment: Int, min: Int): Int {
            // Division truncates before increment is added, and min is a floor. Example: input 10,
            // numerator 3, denominator 4, increment 2, min 5 gives 30/4 = 7, then 9, then max(9,
            // 5) = 9. A denominator of 0 throws ArithmeticException.
            return Math.max((input * numerator) / denominator + increment, min)
        }

        @JvmStatic
        fun appendWithChar(initial: StringBuilder, s: String, c: Char): String {
            initial.append(s)
            initial.append(c)
            return initial.toString()
        }
    }
}
