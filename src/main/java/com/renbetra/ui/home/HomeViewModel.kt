package com.renbetra.ui.home

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.ads.AdNativeRepository
import app.ads.AdRepository
import app.find.FindRateLimiter
import app.home.GetUserActivityApiCoroutine
import app.home.GetUserJob
import app.home.PutAgeCoroutine
import app.home.PutFindAgeRangeCoroutine
import app.home.PutGenderCoroutine
import app.home.UserActivityHolder
import app.home.collectConnectionEvents
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.model.User
import com.renbetra.model.UserActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import session.SessionManager
import settings.SettingsRepository
import stomp.StompWrapper

/**
 * The home screen's model: the user's own and wished gender and age, saved as they change, the
 * online count, and the check before a search.
 */
class HomeViewModel(
    val sessionManager: SessionManager,
    val settingsRepository: SettingsRepository,
    val userActivityHolder: UserActivityHolder,
    val adRepository: AdRepository,
    nativeAdRepository: AdNativeRepository,
    val findRateLimiter: FindRateLimiter,
    stompWrapper: StompWrapper,
) : ViewModel() {

    /** What OnFindCoroutine finds; each refusal carries its message. */
    enum class FindResult(@StringRes val message: Int) {
        INVALID_GENDER(R.string.find_invalid_gender),
        INVALID_FIND_GENDER(R.string.find_invalid_find_gender),
        ACCEPT_RULES(R.string.find_accept_rules),
        DETECT_BOT(R.string.find_detect_bot),
        /**
         * 0 is no string resource, and onFindResult never reads the message of SUCCESS.
         */
        SUCCESS(0),
    }

    /** The search button is enabled while no check runs. */
    class FindState {
        /**
         * Starts true, so the button is enabled before any check has run.
         */
        val isAcceptable = MutableStateFlow(true)
    }

    /** The message of the last refused search, or null. */
    class SearchState {
        val message = MutableStateFlow<String?>(null)
    }

    val findState = FindState()
    val searchState = SearchState()
    /**
     * Holds a destination id only for the instant it is set; otherwise it holds null.
     */
    private val pendingNavigation = MutableLiveData<Int?>()

    init {
        // The activity topic is subscribed again on every new connection.
        userActivityHolder.activityJob = viewModelScope.launch(Dispatchers.IO) {
            userActivityHolder.collectConnectionEvents()
        }
    }

    fun pendingNavigation(): LiveData<Int?> = pendingNavigation

    fun loadActivity(): LiveData<UserActivity> = liveData { GetUserActivityApiCoroutine(this) }

    fun getUser(): LiveData<User> = liveData { GetUserJob(this@HomeViewModel)(this) }

    fun updateGender(gender: Gender) = liveData { PutGenderCoroutine(gender, this) }

    /**
     * The age goes on as text, the form in which getUser reads the stored age back.
     */
    fun updateAge(age: Int) = liveData { PutAgeCoroutine(age.toString(), this) }

    fun updateAgeRange(ageFrom: Int, ageTo: Int) = liveData { PutFindAgeRangeCoroutine(ageFrom, ageTo, this) }

    /** The search message stays while active; the screen ends it two seconds after it shows. */
    fun updateActivity(active: Boolean) {
        if (!active) searchState.message.value = null
    }

    /** Runs the block once the screen's own creation has finished. */
    fun runAfterHomeIsOpened(block: () -> Unit) {
        // Dispatchers.Main, unlike the scope's Main.immediate, queues the block behind the current
        // main-thread work, so the caller returns first.
        viewModelScope.launch(Dispatchers.Main) { block() }
    }

    /**
     * The button stays disabled for the whole check, so one press starts one check.
     */
    suspend fun startSearch() {
        findState.isAcceptable.value = false
        OnFindCoroutine(::onFindResult, this)()
        findState.isAcceptable.value = true
    }

    private fun onFindResult(result: FindResult) {
        if (result == FindResult.SUCCESS) {
            // Only the observers present now open the find dialog; a later return to home sees null.
            pendingNavigation.value = R.id.action_homeFragment_to_findDialog
            pendingNavigation.value = null
        } else {
            // The refusal text is resolved through the application, so no screen has to be alive
            // to resolve it.
            searchState.message.value = sessionManager.application.getString(result.message)
        }
    }

    override fun onCleared() {
        // These jobs are kept in the holder rather than only in viewModelScope, so they are
        // cancelled here by hand.
        userActivityHolder.activityJob?.cancel()
        userActivityHolder.refreshJob?.cancel()
    }
}
