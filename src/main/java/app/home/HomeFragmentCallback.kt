/*
 * Copies a User's saved settings into the home screen: own gender checks one of chipSix, chipFive
 * and chipFour, own age sets the one thumb of sliderOne, search gender checks one of chipThree,
 * chipTwo and chipOne, and the search age range sets the two thumbs of sliderTwo.
 */
package app.home

import com.renbetra.model.Gender
import com.renbetra.model.User
import com.renbetra.ui.home.HomeFragment
import timber.log.Timber

/**
 * Takes a User whose settings fill the chips and sliders; kinds 0 and 1 (a find result, a room
 * event) belong to another version of the home screen.
 */
class HomeFragmentCallback(
    private val kind: Int,
    private val fragment: HomeFragment,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            else -> {
                when ((p1 as User).gender) {
                    // A null gender is handled like an unset one, leaving no chip checked.
                    null,
                    Gender.empty -> {
                        fragment.binding.chipSix.isChecked = false
                        fragment.binding.chipFive.isChecked = false
                        fragment.binding.chipFour.isChecked = false
                    }

                    // Only the matching chip is set here, and the other two keep their state.
                    Gender.men -> fragment.binding.chipSix.isChecked = true
                    Gender.she -> fragment.binding.chipFive.isChecked = true
                    Gender.any -> fragment.binding.chipFour.isChecked = true
                }
                // Ages above 45 are capped on the User object itself before they reach the slider,
                // so 52 becomes 45; the low end is not limited.
                if (p1.age > 45) p1.age = 45
                fragment.binding.sliderOne.values = listOf(p1.age.toFloat())

                // Unlike own gender, every value other than the three listed, null and empty
                // included, clears all three search chips.
                when (p1.findGender) {
                    Gender.men -> fragment.binding.chipThree.isChecked = true
                    Gender.she -> fragment.binding.chipTwo.isChecked = true
                    Gender.any -> fragment.binding.chipOne.isChecked = true
                    else -> {
                        fragment.binding.chipThree.isChecked = false
                        fragment.binding.chipTwo.isChecked = false
                        fragment.binding.chipOne.isChecked = false
                    }
                }
                // Each bound is capped on its own, so from 50 and to 60 both become 45; a from
                // value above the to value is left as it is.
                if (p1.findAgeFrom > 45) p1.findAgeFrom = 45
                if (p1.findAgeTo > 45) p1.findAgeTo = 45
                Timber.d("findAgeFrom ${p1.findAgeFrom}")
                Timber.d("findAgeTo ${p1.findAgeTo}")
                // The two-value list gives the slider two thumbs, ordered from and then to.
                fragment.binding.sliderTwo.values =
                    listOf(p1.findAgeFrom.toFloat(), p1.findAgeTo.toFloat())
            }
        }
    }
}
