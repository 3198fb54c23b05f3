package filemanager

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.filemanager.FileManagerViewModel

internal suspend fun AllBucketsLambda(
    scope: LiveDataScope<List<DataBucket>>,
    viewModel: FileManagerViewModel,
) {
    // Emits each bucket list the repository's flow gives into the LiveData.
    val buckets = viewModel.dataRepository.getBuckets()
    buckets.collect { scope.emit(it) }
}
