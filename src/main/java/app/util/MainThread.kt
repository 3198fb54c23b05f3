package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runnables posted here run on the main looper's thread, the thread isMainThread checks.
 */
val mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * Returns `true` if called on the main thread.
 */
internal fun isMainThread(): Boolean = Thread.currentThread() == Looper.getMainLooper().thread
