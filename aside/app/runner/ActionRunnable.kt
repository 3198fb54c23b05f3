/*
 * Runs one deferred action chosen by `kind`, casting `target` and `payload` to the types that
 * action expects. The actions forward errors, audio events and decoder counters to a player's
 * listener, swap a spherical view's surface, run a task under thread settings, apply a fragment
 * operation's state, and deliver values or events. A `target` or `payload` of the wrong type
 * throws ClassCastException only when `run` executes. Every kind above 8 takes the final branch.
 */
package app.runner

import android.graphics.SurfaceTexture
import android.os.StrictMode
import android.view.Surface
import android.view.View
import androidx.fragment.app.H_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import audio.AudioEvent
import audio.AudioEventDispatcher
import eventdata.EventPayload
import events.EventTarget
import io.appmetrica.analytics.impl.Dg
import io.appmetrica.analytics.impl.tg
import playback.DecoderStats
import playback.PlayerFailure
import receivers.IntReceiver
import threads.ThreadSettings
import timber.log.Timber
import util.Platform
import util.ValueSource

class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val forwarder = this.target as EventForwarder
                @Suppress("UNUSED_VARIABLE")
                val unusedLevel = Platform.level
                val listener: androidx.media3.exoplayer.e_2.b_2 = forwarder.listener
                val error = this.payload as Exception
                listener.`this$0`.r.x(error)
            }
            1 -> {
                // The new surface is installed and announced to every listener before the old
                // texture and surface are released, so listeners never hold only a released
                // surface.
                val view = this.target as SphericalGLSurfaceView
                val oldTexture = view.h_3
                val oldSurface = view.i
                val texture = this.payload as SurfaceTexture
                val surface = Surface(texture)
                view.h_3 = texture
                view.i = surface
                for (listener in view.b) {
                    listener.c(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            2 -> {
                val settings = this.target as ThreadSettings
                // The priority and any policy apply to the thread that runs this action and remain
                // on it after the payload finishes. A null policy leaves the current policy in
                // place.
                android.os.Process.setThreadPriority(settings.priority)
                val policy = settings.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (this.payload as Runnable).run()
            }
            3 -> {
                val controller = this.target as H_2
                val operation: H_2.c_2 = this.payload as H_2.b_2
                // The view state is applied only while the operation is still in controller.b.
                // Once ReplyRunnable kind 2 has removed the operation, this does nothing.
                if (controller.b.contains(operation)) {
                    val state = operation.a
                    val view: View = operation.c.I
                    state.a(view, controller.a)
                }
            }
            4 -> (this.target as EventTarget).deliver(this.payload as EventPayload)
            5 -> tg.b(this.target as Dg, this.payload as Throwable)
            6 -> {
                // The value is read at run time, not when the runnable is built, and is then
                // handed to the receiver.
                val value = (this.target as ValueSource).read()
                (this.payload as IntReceiver).accept(value)
            }
            7 -> {
                val message = this.payload as androidx.media3.exoplayer.l_2
                try {
                    // The empty synchronized block acquires and then releases the message's
                    // monitor. This orders the delivery after writes that other threads made while
                    // holding that lock.
                    synchronized(message) {}
                    try {
                        message.a.w(message.d, message.e)
                    } finally {
                        // b(true) runs even if delivery throws.
                        message.b(true)
                    }
                } catch (failure: PlayerFailure) {
                    Timber.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure)
                    // Only PlayerFailure is logged and rethrown wrapped; other exceptions
                    // propagate unchanged.
                    throw RuntimeException(failure)
                }
            }
            8 -> {
                val dispatcher = this.target as AudioEventDispatcher
                @Suppress("UNUSED_VARIABLE")
                val unusedLevel = Platform.level
                val listener: androidx.media3.exoplayer.e_2.b_2 = dispatcher.listener
                val event = this.payload as AudioEvent
                listener.`this$0`.r.d(event)
            }
            else -> {
                val dispatcher = this.target as AudioEventDispatcher
                val counters = this.payload as DecoderStats
                // As in kind 7, this briefly takes the counters' lock so that writes made under it
                // are visible before the counters are passed on.
                synchronized(counters) {}
                val listener: androidx.media3.exoplayer.e_2.b_2 = dispatcher.listener
                @Suppress("UNUSED_VARIABLE")
                val unusedLevel = Platform.level
                listener.`this$0`.r.z(counters)
            }
        }
    }
}
