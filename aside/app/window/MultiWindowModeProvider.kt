/*
 * Declares adding and removing ValueCallback listeners for MultiWindowModeInfo changes.
 */
package app.window

import app.util.ValueCallback

interface MultiWindowModeProvider {
    fun addOnMultiWindowModeChangedListener(listener: ValueCallback<MultiWindowModeInfo>)
    fun removeOnMultiWindowModeChangedListener(listener: ValueCallback<MultiWindowModeInfo>)
}
