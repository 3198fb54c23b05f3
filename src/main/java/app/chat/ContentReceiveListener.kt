/*
 * Takes content inserted into a view and passes the first URI to the callback. Items without a URI
 * are returned so the platform still handles them.
 */
package app.chat

import android.content.ClipData
import android.net.Uri
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener

class ContentReceiveListener(
    private val callback: (Uri) -> Unit
) : OnReceiveContentListener {

    override fun onReceiveContent(v: View, contentInfo: ContentInfoCompat): ContentInfoCompat? {
        // Items carrying a URI are handled here, the rest is passed back
        val partition = contentInfo.partition { item: ClipData.Item -> item.uri != null }
        // Only the first URI item is passed on; if no item has a URI, the callback is not called.
        val contentUri = partition.first?.clip?.getItemAt(0)?.uri
        contentUri?.let {
            callback.invoke(it)
        }
        return partition.second
    }
}
