package filemanager

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.chat.filemanager.FileManagerViewModel

internal suspend fun AllDataFilesLambda(
    scope: LiveDataScope<List<DataFile>>,
    viewModel: FileManagerViewModel,
) {
    // Emits each file list the repository's flow gives into the LiveData.
    val files = viewModel.dataRepository.getFiles()
    files.collect { scope.emit(it) }
}
