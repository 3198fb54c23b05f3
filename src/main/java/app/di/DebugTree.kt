package app.di

import timber.log.Timber

/** The log tree planted at start: debug logging to logcat. */
class DebugTree : Timber.DebugTree()
