// Lines moved out of src/main/java/com/renbetra/ui/chat/ChatRecordingController.kt: the rationale shown when RECORD_AUDIO was refused before; BlockingNavigator (showRationale there, showDelayedSnackbar in the file) comes with the blocking screen, and until then the recorder asks for the permission again.
import app.ui.BlockingNavigator

            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                BlockingNavigator.showRationale(
                    fragment.requireActivity(),
                    fragment.binding.mainWrapper
                )
            } else {
            }
