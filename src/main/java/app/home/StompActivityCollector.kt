/*
 * Decodes each activity message's payload into a UserActivity and posts it to the holder's
 * LiveData; messages without a payload are dropped.
 */
package app.home

import app.di.AppState
import com.renbetra.model.UserActivity
import kotlinx.coroutines.flow.FlowCollector
import app.network.FindResponse

class StompActivityCollector(val repository: UserActivityHolder) :
  FlowCollector<FindResponse> {
  override suspend fun emit(value: FindResponse) {
    if (value.payload != null) repository.activityLiveData.postValue(
      AppState.json.decodeFromString(
        UserActivity.serializer(),
        value.payload.toString()
      )
    )
  }
}
