package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Runs the block in the fragment's lifecycle scope once the fragment is resumed. */
@Suppress("DEPRECATION")
fun Fragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launchWhenResumed(block)
