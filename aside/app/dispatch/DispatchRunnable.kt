// Lines moved out of src/main/java/app/dispatch/DispatchRunnable.kt: the library branches (kinds 0-9)
// that R8 merged into the ping runnable, with the imports they use.
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import androidx.fragment.app.H_2
import androidx.media3.ui.PlayerView
import errors.ErrorNotifier
import events.EventPayload
import events.EventSink
import executors.QueueExecutor
import extractor.SeekIndex
import fonts.FontLoader
import io.appmetrica.analytics.impl.Dg
import io.appmetrica.analytics.impl.sg
import io.appmetrica.analytics.impl.tg
import logging.AppLog
import platform.Platform
import playback.StreamPeriod
import serialization.JsonProvider
import socket.SocketRepository
import tasks.TaskRunner

            /**
             * Kind 0 clears the request's loading flag before handing it the Uri, so the request
             * is no longer marked as loading while deliver runs.
             */
            0 -> {
                val request = target as UriSource.Request
                request.loading = false
                request.deliver(argument as Uri)
            }
            1 -> (target as FontLoader.Callback).onFontLoaded(argument as Typeface)
            /**
             * The finally block makes the executor schedule its next task even when the runnable
             * throws, so one failing task does not stall the queue behind it.
             */
            2 -> {
                val runnable = target as Runnable
                val executor = argument as QueueExecutor
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            3 -> {
                val period = target as StreamPeriod
                // A period with headers gets a non-seekable index of unknown duration in place of
                // the extracted one, but its duration is still read from the extracted index.
                val seekIndex = argument as SeekIndex
                // -9223372036854775807L marks an unknown duration
                period.seekIndex = if (period.headers == null) seekIndex else SeekIndex.NonSeekable(-9223372036854775807L)
                period.durationUs = seekIndex.getDurationUs()
                // A period is live only when its length is unknown and the index also reports the
                // unknown duration; for example, isLengthKnown false with that duration gives
                // isLive true and dataType 7, while any known duration gives 1.
                val isLive = !period.isLengthKnown && seekIndex.getDurationUs() == -9223372036854775807L
                period.isLive = isLive
                period.dataType =
                    if (isLive) {
                        7
                    } else {
                        1
                    }
                // Once the period is prepared, the listener gets the new duration, the argument
                // index's seekability and the live flag; before that, the preparation is finished
                // instead.
                if (period.prepared) {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekIndex.isSeekable(), period.isLive)
                } else {
                    period.maybeFinishPrepare()
                }
            }
            4 -> {
                ((target as Map.Entry<*, *>).key as EventSink).onEvent(argument as EventPayload)
                throw NullPointerException()
            }
            5 -> {
                // A failure is passed to the task's outer onFailure and then rethrown, so whoever
                // calls run still sees the exception.
                try {
                    (target as Runnable).run()
                } catch (e: Exception) {
                    (argument as TaskRunner.Task).outer.onFailure(e)
                    throw e
                }
            }
            6 -> {
                val controller: H_2 = target as androidx.fragment.app.b_2
                controller.a(argument as H_2.c_2)
            }
            7 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            8 -> sg.a(target as tg, argument as Dg)
            9 -> {
                val notifier = target as ErrorNotifier
                val apiLevel = Platform.API_LEVEL
                val callback = notifier.callback
                val error = argument as Exception
                callback.`this$0`.r.w(error)
            }
