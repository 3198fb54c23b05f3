/*
 * Turns each Boolean change signal into a fresh query of external-image buckets, capped at 10000
 * rows, and sends the result downstream.
 */
package filemanager

import android.content.ContentResolver
import android.provider.MediaStore
import kotlinx.coroutines.flow.FlowCollector

/** A simple [FlowCollector] to transform between sources */
class BucketsMapper(
    private val downstream: FlowCollector<List<DataBucket>>,
    private val resolver: ContentResolver
) : FlowCollector<Boolean> {

    /**
     * The Boolean is ignored, so every signal triggers a full re-query.
     */
    override suspend fun emit(value: Boolean) =
        downstream.emit(
            MediaQueries.queryBuckets(
                resolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                10000
            )
        )
}
