/*
 * Handles two callbacks for the file manager fragment: a permission request result and a folder
 * pick from a popup menu. A granted permission goes on to the fragment. A menu pick sets the
 * screen title and resubmits the fragment's file list to its adapter, either whole or filtered to
 * the picked bucket.
 */
package filemanager

import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import app.dispatch2.DispatchRunnable
import com.renbetra.ui.chat.filemanager.FileManagerFragment

class FileManagerMenuListener(
    private val fragment: FileManagerFragment
) : ActivityResultCallback<Boolean>, PopupMenu.OnMenuItemClickListener {

    override fun onActivityResult(result: Boolean) {
        // Only a granted permission goes on.
        if (result) {
            fragment.onPermissionGranted()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemTitle = item.title.toString()
        // Strip the trailing item count, e.g. "Camera (12)"
        val folderTitle = itemTitle.replace(Regex("""\s+\(\d+\)$"""), "").trim()
        fragment.binding.titleText.text = folderTitle

        // Only this fixed title shows every file; any other title keeps files whose bucket name
        // equals it exactly, so a title with no bucket gives an empty list.
        if (folderTitle == "\u0413\u0430\u043b\u0435\u0440\u0435\u044f") {
            fragment.fileAdapter.submitList(
                fragment.files,
                DispatchRunnable(10, fragment)
            )
        } else {
            val filteredList = fragment.files.filter { it.bucketName == folderTitle }
            fragment.fileAdapter.submitList(
                filteredList,
                DispatchRunnable(17, fragment)
            )
        }
        return true
    }
}
