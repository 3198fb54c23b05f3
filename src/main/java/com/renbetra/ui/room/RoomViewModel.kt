/*
 * Sets up the shared RoomRepository each time a room view model is created. It starts a new IO
 * coroutine running InitializeRoomCoroutine and stores it as the repository's job, which the
 * fragment's back path cancels. It then gives the repository a VibrationHelper only if the device
 * reports a vibrator, and null otherwise.
 */
package com.renbetra.ui.room

import android.content.Context.VIBRATOR_MANAGER_SERVICE
import android.content.Context.VIBRATOR_SERVICE
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Vibrator
import android.os.VibratorManager
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.room.InitializeRoomCoroutine
import app.room.RoomRepository
import stomp.StompWrapper
import app.util.VibrationHelper

@HiltViewModel
class RoomViewModel @Inject constructor(

    @JvmField val repository: RoomRepository,

    val stompWrapper: StompWrapper

): ViewModel() {

    init {

        val vibrator: Vibrator?

        Timber.d("RoomRepository initialize")

        // A job left by an earlier view model is cancelled first, so the old initialization is
        // stopped before a new one starts.
        repository.job?.cancel()

        repository.job = CoroutineScope(Dispatchers.IO).launch {

            InitializeRoomCoroutine(repository)

        }

        // From API 31 (S) the vibrator comes from VibratorManager; earlier versions use the
        // deprecated VIBRATOR_SERVICE.
        repository.vibrator = if (SDK_INT >= Build.VERSION_CODES.S) {

            val vibratorManager = repository.application.getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager

            vibrator = vibratorManager.defaultVibrator

            if (vibrator.hasVibrator())

                VibrationHelper(repository.application.applicationContext)

            else

                null

        }
        else {

            @Suppress("DEPRECATION")

            vibrator = repository.application.getSystemService(VIBRATOR_SERVICE) as Vibrator

            if (vibrator.hasVibrator())

                VibrationHelper(repository.application.applicationContext)

            else

                null

        }

    }

}
