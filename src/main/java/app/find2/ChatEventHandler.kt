package app.find2

import com.renbetra.model.Preferences

/** Handles one of several callbacks, selected by [kind], for [target]. */
class ChatEventHandler(
    val kind: Int,
    val target: Any
) : Function1<Any?, Unit> {

    /**
     * Each kind expects a fixed pair of value and target types; a mismatched pair fails with
     * ClassCastException rather than being ignored.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The sound plays only when the preferences allow message sounds; otherwise this
                // update is a no-op.
                if ((value as Preferences).messageSound) {
                    val owner = target as FindDialogFragment
                    owner.audioPlayer.play()
                }
            }

        }
    }
}
