package filemanager

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Must run inside a producer such as callbackFlow; suspends until the channel is closed.
 */
suspend fun ProducerScope<Boolean>.observeContent(
    resolver: ContentResolver,
    uri: Uri,
) {
    // Create an observer for the uri
    val observer = ProducerContentObserver(this)
    // Register the observer to the ContentResolver
    resolver.registerContentObserver(uri, true, observer)

    // Send an initial value so the existing content is loaded
    trySend(false)

    // Wait for changes and unregister the callback when canceled
    awaitClose { resolver.unregisterContentObserver(observer) }
}

/** A simple [ContentObserver] that sends every change to the [collector] */
private class ProducerContentObserver(
    private val collector: ProducerScope<Boolean>
) : ContentObserver(null) {

    /**
     * trySend drops the change rather than blocking if the channel is full or closed.
     */
    override fun onChange(selfChange: Boolean) {

        collector.trySend(selfChange)
    }
}
