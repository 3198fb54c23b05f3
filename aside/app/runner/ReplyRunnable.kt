/*
 * Runs one deferred reply chosen by `kind`, casting `target` and `payload` to the types that reply
 * needs. It passes decoder counters and audio events to a player's listener, tells job listeners a
 * job finished, removes a fragment operation, registers a back callback, and forces a report
 * upload before releasing a waiting latch. Any kind above 5 re-posts its audio event as a kind 5
 * ReplyRunnable on the dispatcher's handler, so delivery happens in two steps across threads.
 */
package app.runner

import android.os.Handler
import android.util.Log
import androidx.fragment.app.H_2
import audio.AudioEvent
import audio.AudioEventDispatcher
import audio.AudioRenderer
import backpress.BackCallback
import backpress.ListenerRunnable
import java.util.concurrent.CountDownLatch
import jobspec.JobId
import logging.LogTags
import playback.DecoderStats
import sending.ReportSender
import transport.SendPriority
import transportimpl.DefaultTransport
import transportimpl.TransportRuntimeHolder
import util.Platform
import work.JobListener
import work.JobProcessor

class ReplyRunnable(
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
                val player: androidx.media3.exoplayer.e_2 = forwarder.listener.`this$0`
                player.r.C(this.payload as DecoderStats)
            }
            1 -> {
                val processor = this.target as JobProcessor
                val jobId = this.payload as JobId
                // The listeners are notified while holding processor.lock, and each one is told
                // the job finished with false.
                synchronized(processor.lock) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in processor.listeners as ArrayList<JobListener>) {
                        listener.onJobFinished(jobId, false)
                    }
                }
            }
            2 -> {
                val controller = this.target as H_2
                val operation = this.payload as H_2.b_2
                // The operation is removed from both collections, after which ActionRunnable kind
                // 3 for it does nothing.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            3 -> (this.target as ListenerRunnable).addObserverForBackInvoker(this.payload as BackCallback)
            4 -> {
                val sender = this.target as ReportSender
                // Any failure is ignored; the latch is released either way.
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    if (transport is DefaultTransport<*>) {
                        // The upload is requested at the highest priority with the transport's own
                        // context.
                        val transportTarget = transport.context.withPriority(priority)
                        TransportRuntimeHolder.getInstance().uploader.upload(transportTarget, 1)
                    } else {
                        val tag = LogTags.tag("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (exception: Exception) {
                }

                (this.payload as CountDownLatch).countDown()
            }
            5 -> {
                val dispatcher = this.target as AudioEventDispatcher
                @Suppress("UNUSED_VARIABLE")
                val unusedLevel = Platform.level
                val listener: androidx.media3.exoplayer.e_2.b_2 = dispatcher.listener
                val event = this.payload as AudioEvent
                listener.`this$0`.r.h(event)
            }
            else -> {
                val event = this.payload as AudioEvent
                val dispatcher = (this.target as AudioRenderer.SinkListener).`this$0`.eventDispatcher
                // If the dispatcher has no handler, the event is dropped silently.
                val handler: Handler? = dispatcher.handler
                if (handler != null) {
                    // The re-posted runnable runs as kind 5 on the handler's thread, where it
                    // passes the event to listener.h.
                    handler.post(ReplyRunnable(5, dispatcher, event))
                }
            }
        }
    }
}
