/*
 * Builds the navigation action from the home screen to the blocking screen, passing one blocking
 * message in the argument bundle under the key "blocking".
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renbetra.R
import com.renbetra.model.Message
import java.io.Serializable

data class ActionHomeFragmentToBlockingFragment(
  val blocking: Message.Blocking
) : NavDirections {
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored as
      // Parcelable; a type that implements neither throws whenever the arguments are read.
      if (Parcelable::class.java.isAssignableFrom(Message.Blocking::class.java)) {
        result.putParcelable("blocking", blocking as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Message.Blocking::class.java)) {
        result.putSerializable("blocking", blocking as Serializable)
      } else {
        throw UnsupportedOperationException(Message.Blocking::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override val actionId: Int get() = R.id.action_home_fragment_to_blockingFragment}
