package app.home

import androidx.lifecycle.MutableLiveData
import stomp.StompWrapper
import kotlinx.coroutines.Job
import com.renbetra.model.UserActivity

class UserActivityHolder(
    val remoteData: HomeRemoteData,
    val stompWrapper: StompWrapper
) {
    /**
     * The holder keeps the latest user activity, and the jobs are kept so callers can cancel them.
     */
    var activityLiveData: MutableLiveData<UserActivity> = MutableLiveData()

    var activityJob: Job? = null
    var refreshJob: Job? = null

    /** The screen hands in a fresh LiveData on each start; the activity topic posts into it. */
    fun setLiveData(liveData: MutableLiveData<UserActivity>): MutableLiveData<UserActivity> {
        activityLiveData = liveData
        return liveData
    }
}
