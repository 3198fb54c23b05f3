// Lines moved out of src/main/java/app/home/ChipSelectionListener.kt: the interfaces other than the chip listener, library code (media3 track selection, Material, Yandex) and a chat recording callback that R8 merged into the class.
import android.os.Bundle
import com.renbetra.model.Action
import com.renbetra.ui.chat.ChatFragment
import kotlin.jvm.internal.Ref

/**
 * Each method casts target to the type it expects, so a target of the wrong type fails with
 * ClassCastException at call time.
 */
class ChipSelectionListener(@JvmField val target: Any?): J0.l_2.h.a_2<J0.l_2.b_2>, a5.a_2, r0.c_2.b_2, L.g_2,
    q0.l_2.a_2<Any?>, K4.m_2<Any?>, e.a_2<Any?> {
    override fun b(data: Bundle?) {
        // A null bundle is passed on as is.
        val handler = target as Y4.b_2<*>
        handler.a.b(data)
    }

    /** CHAT INTERFACE SUPPORT **/
    override fun c(recording: Any?) {
        // Only a true recording flag sends the audio action; false does nothing.
        if (recording as Boolean) with(target as ChatFragment) {
            // The audio action is sent before the recorder start is scheduled.
            viewModel.sendActionSocket(Action.Type.audio)
            micListener.run {
                handler.run {
                    removeCallbacks(startRecorderRunnable)
                    // Re-posting with zero delay after removal leaves a single pending
                    // startRecorderRunnable, run on the next loop.
                    postDelayed(startRecorderRunnable, 0)
                }
            }
        }
    }

    /**
     * Builds one entry per track group index, in ascending order.
     */
    override fun e(trackType: Int, groups: n0.x_2, overrides: IntArray): L4.F_2<J0.l_2.b_2> {
        val builder = L4.q_2.a_2<J0.l_2.b_2>()

        // overrides must hold at least groups.a entries, or indexing throws.
        for (index in 0 until groups.a){
            val trackOverride = overrides[index]
            // With zero groups the loop never runs, so target is not cast at all.
            val parameters = target as J0.l_2.d_2
            builder.c(J0.l_2.b_2(trackType, groups, index, parameters, trackOverride))
        }

        return builder.h()
    }

    override fun d(trackType: Long, fullscreen: q0.r_2?){
        O0.f_2.a(trackType, fullscreen, (target as f1.c_2).I)
    }

    override fun g(): Boolean {
        // Returns the inverse of the shared flag, read at call time.
        return !(target as Ref.BooleanRef).element
    }

    override fun invoke(source: Any?){
        val audience = source as n0.u_2.c_2
        // Cues are handed to the listener passed in; target supplies the cues.
        audience.onCues(target as p0.b_2)
    }

    override fun get(): Any? {
        return (target as androidx.media3.exoplayer.g_2).E
    }
}
