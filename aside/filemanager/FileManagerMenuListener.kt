package filemanager

import android.view.MenuItem
import androidx.appcompat.widget.C_2
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import dispatch.DispatchRunnable
import result.ResultCallback
import tasks.TaskRunnable

class FileManagerMenuListener(
    private val fragment: FileManagerFragment
) : ResultCallback, C_2.a_2 {

    override fun onResult(result: Any?) {
        // Only a true result goes on; the result must be a Boolean.
        if (result as Boolean) {
            fragment.onPermissionGranted()
        }
    }

    override fun onMenuItemClick(item: MenuItem) {
        val itemTitle = item.title.toString()
        // Strip the trailing item count, e.g. "Camera (12)"
        val folderTitle = itemTitle.replace(Regex("""\s+\(\d+\)$"""), "").trim()
        fragment.binding.titleText.text = folderTitle

        // This one fixed title shows the whole list; every other title filters by bucket.
        if (folderTitle == "\u0413\u0430\u043b\u0435\u0440\u0435\u044f") {
            fragment.fileAdapter.submitList(
                fragment.files,
                DispatchRunnable(10, fragment)
            )
        } else {
            // Exact match on bucket name, so files with an empty bucket name never appear under a
            // named folder.
            val filteredList = fragment.files.filter { it.bucketName == folderTitle }
            fragment.fileAdapter.submitList(
                filteredList,
                TaskRunnable(17, fragment)
            )
        }
    }
}
