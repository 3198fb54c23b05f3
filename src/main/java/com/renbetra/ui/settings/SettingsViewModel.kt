package com.renbetra.ui.settings

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import settings.SettingsRepository

class SettingsViewModel(private val repository: SettingsRepository) : ViewModel() {

    /** Forgets the stored user: who they are, their choices and their chat. */
    fun logout() = liveData {
        // edit applies asynchronously, so the emitted Unit means the removal is queued. Keys
        // outside this list, such as accept_rules, survive a logout.
        emit(repository.sharedPreferences.edit {
            listOf("uuid", "user_name", "gender", "age", "find_gender", "find_age_from", "find_age_to",
                "chat_id", "attempt_gen_uuid", "user_score").forEach { remove(it) }
        })
    }
}
