package app.home

import androidx.lifecycle.H_2
import stomp.StompWrapper
import b8.D0_2
import com.renbetra.model.UserActivity

class UserActivityHolder(
    val remoteData: HomeRemoteData,
    val stompWrapper: StompWrapper
) {
    /**
     * The holder keeps the latest user activity, and the jobs are kept so callers can cancel them.
     */
    var activityLiveData: H_2<UserActivity> = H_2()

    var activityJob: D0_2? = null
    var refreshJob: D0_2? = null
}
