/*
 * Declares adding and removing ValueCallback listeners that receive PictureInPictureModeInfo for
 * picture-in-picture mode changes.
 */
package app.window

import app.util.ValueCallback

interface PictureInPictureModeProvider {
    fun addOnPictureInPictureModeChangedListener(
        listener: ValueCallback<PictureInPictureModeInfo>
    )

    fun removeOnPictureInPictureModeChangedListener(
        listener: ValueCallback<PictureInPictureModeInfo>
    )
}
