package app.home

import app.di.AppState
import com.renbetra.model.UserActivity
import kotlinx.coroutines.flow.FlowCollector
import app.network.FindResponse

class StompActivityCollector(val repository: HomeRepository) :
  FlowCollector<FindResponse> {
  override suspend fun emit(value: FindResponse) {
    // Frames without payload are skipped; postValue allows delivery from the IO thread.
    if (value.payload != null) repository.activityLiveData.postValue(
      AppState.json.b(
        value.payload.toString(),
        UserActivity.serializer()
      )
    )
  }
}
