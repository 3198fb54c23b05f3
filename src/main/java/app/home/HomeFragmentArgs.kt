/*
 * Rebuilds the home screen's arguments from a bundle, which holds a single boolean flag.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
  val onFind: Boolean = false
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      bundle.classLoader = HomeFragmentArgs::class.java.classLoader
      val __onFind : Boolean
      // A missing "onFind" key gives false, the same as the constructor default.
      if (bundle.containsKey("onFind")) {
        __onFind = bundle.getBoolean("onFind")
      } else {
        __onFind = false
      }
      return HomeFragmentArgs(__onFind)
    }
  }
}
