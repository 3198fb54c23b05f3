package com.renbetra.ui.chat.filemanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.files.LiveDataRegistry

/** The file manager's images and buckets, kept up to date while the screen observes them. */
class FileManagerViewModel(val dataRepository: LiveDataRegistry) : ViewModel() {
    val files = dataRepository.getFiles().asLiveData()

    val buckets = dataRepository.getBuckets().asLiveData()
}
