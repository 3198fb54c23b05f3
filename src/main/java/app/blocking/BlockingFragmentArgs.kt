/*
 * Rebuilds the blocking screen's navigation arguments from a Bundle. It requires a non-null
 * Message.Blocking stored under the key "blocking" and throws if the key is missing or its value
 * is null.
 */
package app.blocking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renbetra.model.Message
import java.io.Serializable

data class BlockingFragmentArgs(
    val blocking: Message.Blocking
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlockingFragmentArgs {
            // Sets the bundle's class loader before reading so the stored Message.Blocking can be
            // unparcelled with this app's classes.
            bundle.classLoader = BlockingFragmentArgs::class.java.classLoader
            val blocking: Message.Blocking?
            if (bundle.containsKey("blocking")) {
                if (!Parcelable::class.java.isAssignableFrom(Message.Blocking::class.java) && !Serializable::class.java.isAssignableFrom(Message.Blocking::class.java)) {
                    throw UnsupportedOperationException(
                        Message.Blocking::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected just like a missing key, with
                // IllegalArgumentException in both cases.
                blocking = bundle["blocking"] as Message.Blocking?
                if (blocking == null) {
                    throw IllegalArgumentException("Argument \"blocking\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"blocking\" is missing and does not have an android:defaultValue")
            }
            return BlockingFragmentArgs(blocking)
        }
    }
}
