/*
 * Backs the permission screen with the state the fragment navigates by. On creation, it records
 * PERMISSION as the active fragment in the settings repository, on viewModelScope.
 */
package com.renbetra.ui.permission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetra.model.Preferences.ActiveNameFragment
import kotlinx.coroutines.launch
import settings.SettingsRepository

class PermissionViewModel(

    private val repository: SettingsRepository

): ViewModel() {

    /**
     * Empty until the fragment writes to it; this view model never sets it.
     */
    val activeFragment = MutableLiveData<ActiveNameFragment>()

    init {

        viewModelScope.launch { repository.setActiveFragment(ActiveNameFragment.PERMISSION) }

    }
    
}
