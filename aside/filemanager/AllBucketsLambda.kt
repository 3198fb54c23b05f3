package filemanager

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.filemanager.FileManagerViewModel

internal suspend fun AllBucketsLambda(
    scope: LiveDataScope<Any?>,
    viewModel: FileManagerViewModel,
) {
    // Emits the whole bucket list once into the LiveData.
    val buckets = viewModel.dataRepository.getBuckets()
    scope.emit(buckets)
}
