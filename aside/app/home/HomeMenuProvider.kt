// Lines moved out of src/main/java/app/home/HomeMenuProvider.kt: type 0, another version's home
// menu, whose menu, item and destination no resource holds.
import com.renbetra.ui.home.HomeFragment

            0 -> {
                // Every branch returns true, so any selected item, known or not, is reported as
                // handled.
                when (menuItem.itemId) {
                    R.id.action_blocking -> {
                        (fragment as HomeFragment).findNavController().navigate(2131361856, null, null)
                        true
                    }
                    else -> true
                }
            }

            0 -> {
                menuInflater.inflate(R.menu.home_menu, menu)
            }
