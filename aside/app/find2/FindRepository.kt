// Lines moved out of src/main/java/app/find2/FindRepository.kt (sendBack): VibrationHelper.idle names no
// value of VibrationHelper, which holds the find's vibrator here.
        // Uses a separate handler, so this idle transition survives the removeCallbacksAndMessages
        // call above. It lands 400 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            // The handler is bound to the main looper, so this assignment runs on the main thread
            // whichever thread called sendBack.
            vibrator = VibrationHelper.idle
        }, 400)
