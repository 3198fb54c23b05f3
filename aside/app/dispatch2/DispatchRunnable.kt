// Lines moved out of src/main/java/app/dispatch2/DispatchRunnable.kt: the kinds other than 15 (the voice recorder's release) and the file manager's scroll to the top (else), library code that R8 merged in.
package app.dispatch2

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Trace
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.ContentLoadingProgressBar
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.LegacyPlayerControlView
import app.coroutines.CancellableJob
import app.coroutines.ScopeUtils
import app.emoji.MetadataReader
import app.emoji.MetadataStore
import app.find2.FindRepository
import app.graphics.FontFiles
import app.graphics.TypefaceLoader
import timber.log.Timber
import app.player.PlayerComponent
import app.provider.FontEntry
import app.room.RoomRepository
import app.session.PlaybackSession
import app.startup.ContextRunnable
import app.tracing.TraceNames
import com.google.android.material.carousel.CarouselLayoutManager
import io.appmetrica.analytics.impl.p1_2
import java.nio.MappedByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several unrelated actions chosen by kind, casting target to the type that action
 * needs. A kind with no branch does nothing. A target of the wrong type throws ClassCastException
 * when run.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?) :
    Runnable {

    // Loads the emoji font and reports the resulting metadata (or the failure) to the loader's callback.
    private fun loadEmojiFont() {
        // The cast sits outside the try, so a wrong target type throws to the caller and neither
        // h.a nor b() is called.
        val loader = this.target as androidx.emoji2.text.e_2.b_2
        // If h is null under lock d, the method returns before fetching anything, so neither h nor
        // b() is touched.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val font: FontEntry = loader.c()
            val resultCode = font.resultCode
            // A result code of 2 only takes and releases lock d. Execution then falls through to
            // the non-zero check below and throws like any other failing code.
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            // Any non-zero code becomes an exception, which the catch routes to h.a and then b(),
            // matching the success path step for step.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The buildTypeface section wraps both inner sections. Each endSection sits in its own
            // finally, so the trace stack stays balanced even when a step throws.
            val metadata: MetadataStore = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context: Context = loader.a
                val fonts = arrayOf(font)
                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
                val typeface: Typeface? = try {
                    TypefaceLoader.impl.createFromFonts(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                // Both the mapped font file and the typeface are required. If either is null, the
                // failure takes the same catch path as a bad result code.
                val buffer: MappedByteBuffer? = FontFiles.mapFile(loader.a, font.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataStore(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // h is read again under lock d and skipped if it is null at this point, so the
            // metadata is built but delivered to no one.
            synchronized(loader.d) {
                loader.h?.b(metadata)
            }
            // b() runs after reporting on both the success and the failure path.
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                loader.h?.a(e)
            }
            loader.b()
        }
    }

    override fun run() {
        when(this.kind) {
            0 -> {
                val callback = this.target as CodecCallback
                // While the callback is shut down, nothing changes. Otherwise the pending count
                // drops by one. Traced: 2→1 does nothing, 1→0 flushes, and 0→-1 stores an
                // IllegalStateException as internalError instead of throwing it.
                synchronized(callback.lock) {
                    if (!callback.shutDown) {
                        callback.pendingFlushCount -= 1L
                        val remaining = callback.pendingFlushCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                synchronized(callback.lock) {
                                    callback.internalError = error
                                }
                            } else {
                                callback.flush()
                            }
                        }
                    }
                }
            }
            1 -> {
                // The pool has no core threads, at most one worker and zero keep-alive. The pool
                // itself is not kept, so its single worker ends once the ContextRunnable of kind 1
                // finishes and the queue is empty.
                ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                    .execute(ContextRunnable(1, this.target as Context))
            }
            2 -> {
                Timber.d("Find cancel scope")
                // The find, initialize and back jobs are cancelled in that order, and each one
                // that is null is skipped.
                val repository = this.target as FindRepository
                val findJob: CancellableJob? = repository.findJob
                findJob?.cancel(null)
                val initializeJob: CancellableJob? = repository.initializeJob
                initializeJob?.cancel(null)
                val backJob: CancellableJob? = repository.backJob
                backJob?.cancel(null)
            }
            3 -> {
                (this.target as PlayerComponent).update()
            }
            4 -> {
                Timber.d("Scope cancel")
                // The IO scope is cancelled first, then the job if present, then the background
                // scope.
                val repository = this.target as RoomRepository
                ScopeUtils.cancel(repository.ioScope, null)
                repository.job?.cancel(null)
                ScopeUtils.cancel(repository.backgroundScope, null)
            }
            5 -> {
                val sphericalGLSurfaceView = this.target as SphericalGLSurfaceView
                // Each entry of b gets b() only when a surface exists. Both fields are then
                // released if set and nulled, so a later run cannot release them twice.
                val mainThreadSurface: Surface? = sphericalGLSurfaceView.i
                if (mainThreadSurface != null) {
                    val iterator = sphericalGLSurfaceView.b.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().b()
                    }
                }
                val mainThreadSurfaceTexture: SurfaceTexture? = sphericalGLSurfaceView.h_3
                mainThreadSurfaceTexture?.release()
                mainThreadSurface?.release()
                sphericalGLSurfaceView.h_3 = null
                sphericalGLSurfaceView.i = null
            }
            6 -> {
                val contentLoadingProgressBar = this.target as ContentLoadingProgressBar
                // GONE hides the bar and also removes it from layout.
                contentLoadingProgressBar.setVisibility(View.GONE)
            }
            7 -> {
                val playerControlView = this.target as LegacyPlayerControlView
                playerControlView.g()
            }
            8 -> {
                loadEmojiFont()
            }
            9 -> {
                val view = this.target as View
                // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                // system may decline to show the keyboard.
                view.context.getSystemService(InputMethodManager::class.java)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            10 -> {
                val searchAnimator = this.target as com.google.android.material.search.m_2
                val contentView = searchAnimator.c
                // The content is first shifted down by its full height. Then the AnimatorSet from
                // h(true) gets a k_2 listener and is started.
                contentView.setTranslationY(contentView.height.toFloat())
                val animatorSet: AnimatorSet = searchAnimator.h(true)
                animatorSet.addListener(com.google.android.material.search.k_2(searchAnimator))
                animatorSet.start()
            }
            11 -> {
                (this.target as io.appmetrica.analytics.impl.e_2).a()
            }
            12 -> {
                (this.target as p1_2).e()
            }
            13 -> {
                (this.target as CarouselLayoutManager).x1()
            }
            14 -> {
                (this.target as kotlin.jvm.internal.r_2).b = true
            }
            16 -> {
                val session = this.target as PlaybackSession
                // Nothing changes below 300000 ms. At 300000 or more, the owner is flagged for
                // reset and the idle time restarts at 0. Traced: 299999 leaves both unchanged,
                // while 300000 sets needsReset and zeroes idleTimeMs.
                if (session.idleTimeMs >= 300000L) {
                    session.listener.owner.needsReset = true
                    session.idleTimeMs = 0L
                }
            }
        }
    }
}
