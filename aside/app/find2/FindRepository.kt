// Lines moved out of src/main/java/app/find2/FindRepository.kt (sendBack): Vibrator2.idle names no
// value of Vibrator2, which holds the find's vibrator here.
        // Uses a separate handler, so this idle transition survives the removeCallbacksAndMessages
        // call above. It lands 400 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            findState = Vibrator2.idle
        }, 400)
