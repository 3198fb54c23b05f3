package com.renbetra.ui.about

import androidx.lifecycle.ViewModel
import settings.SettingsRepository

/**
 * The repository is held but not used in this class.
 */
class AboutViewModel(private val repository: SettingsRepository) : ViewModel()
