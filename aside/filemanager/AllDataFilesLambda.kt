package filemanager

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.filemanager.FileManagerViewModel

internal suspend fun AllDataFilesLambda(
    scope: LiveDataScope<Any?>,
    viewModel: FileManagerViewModel,
) {
    // Emits the whole file list once into the LiveData.
    val files = viewModel.dataRepository.getFiles()
    scope.emit(files)
}
