package filemanager

import android.content.ContentResolver
import android.provider.MediaStore
import com.renbetra.ui.chat.filemanager.DataFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A simple flow [collect]able to map watcher triggered by a folder to a list of [DataFile] */
class ImagesFlow(private val source: Flow<Boolean>, private val resolver: ContentResolver) :
    Flow<List<DataFile>> {

    /**
     * Each collection re-collects the source, so every trigger runs a fresh query.
     */
    override suspend fun collect(collector: FlowCollector<List<DataFile>>) =
        source.collect(ImagesMapper(collector, resolver))

    /** A simple [FlowCollector] to transform between sources */
    private class ImagesMapper(
        private val downstream: FlowCollector<List<DataFile>>,
        private val resolver: ContentResolver
    ) : FlowCollector<Boolean> {

        // The boolean is ignored; any signal reloads at most 5000 images from shared storage.
        override suspend fun emit(value: Boolean) =
            downstream.emit(
                MediaQueries.queryFiles(
                    resolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaQueries.imageSelection,
                    MediaQueries.imageMimeTypes,
                    5000
                )
            )
    }
}
