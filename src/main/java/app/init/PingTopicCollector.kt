/*
 * Counts ping replies: each event whose trimmed payload is exactly "ok" adds one to okCount, and
 * null, blank or other payloads are ignored.
 */
package app.init

import app.network.FindResponse
import kotlinx.coroutines.flow.FlowCollector

class PingTopicCollector(private val mainRepository: MainRepository) : FlowCollector<FindResponse> {

    override suspend fun emit(value: FindResponse) {

        if(!value.payload.isNullOrBlank()) {
            if(value.payload.trim() == "ok") {
                mainRepository.okCount++
            }
        }
    }
}
