/*
 * Provides an EditText that tells the keyboard it accepts images. The PNG, GIF and JPEG types are
 * set first. If a receive-content listener has registered its own types on this view, those types
 * replace the defaults. The connection is then wrapped so that committed content reaches that
 * listener.
 */
package com.renbetra.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

class ContentEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)
        // Marking that we support image mime types.
        EditorInfoCompat.setContentMimeTypes(outAttrs, IMAGE_MIME_TYPES)
        var mergedICC: InputConnection? = ic
        // With no types registered, the plain connection is returned even though image types are
        // advertised.
        val mimeTypes = ViewCompat.getOnReceiveContentMimeTypes(this)
        if (mimeTypes != null) {
            EditorInfoCompat.setContentMimeTypes(outAttrs, mimeTypes)
            // A null connection from the superclass stays null, because there is nothing to wrap.
            mergedICC = ic?.let { InputConnectionCompat.createWrapper(this, it, outAttrs) }
        }
        return mergedICC
    }

    companion object {
        val IMAGE_MIME_TYPES = arrayOf(
            "image/png",
            "image/gif",
            "image/jpeg",
            "image/jpg"
        )
    }
}
