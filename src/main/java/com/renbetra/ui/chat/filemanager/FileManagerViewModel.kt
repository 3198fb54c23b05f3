package com.renbetra.ui.chat.filemanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.files.LiveDataRegistry
import filemanager.AllBucketsLambda
import filemanager.AllDataFilesLambda

/** The file manager's images and buckets, kept up to date while the screen observes them. */
class FileManagerViewModel(val dataRepository: LiveDataRegistry) : ViewModel() {
    /**
     * liveData starts the block when the first observer arrives and cancels it five seconds after
     * the last one leaves.
     */
    val files = liveData { AllDataFilesLambda(this, this@FileManagerViewModel) }

    /**
     * If observers leave before the block finishes, it starts over when they return.
     */
    val buckets = liveData { AllBucketsLambda(this, this@FileManagerViewModel) }
}
