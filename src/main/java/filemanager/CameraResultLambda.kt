/*
 * Navigates from the file manager fragment to the chat destination, passing the given file as the
 * navigation argument.
 */
package filemanager

import androidx.navigation.fragment.findNavController
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.chat.filemanager.FileManagerFragment

internal fun CameraResultLambda(
    dataFile: DataFile,
    fragment: FileManagerFragment,
) {
    fragment.findNavController().navigate(
        FileManagerToChatAction(dataFile)
    )
}
