/*
 * Turns the home screen's gender chip selection into a Gender and stores it through the fragment's
 * view model; when no chip is checked, or the id is unknown, the result is Gender.empty.
 */
package app.home

import androidx.lifecycle.liveData
import app.ui.ObserverFunctionWrapper
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.ui.home.HomeFragment
import com.google.android.material.chip.ChipGroup

/**
 * The partner's gender chips of the home screen; target is the HomeFragment.
 */
class ChipSelectionListener(@JvmField val target: Any?): ChipGroup.OnCheckedStateChangeListener {

    override fun onCheckedChanged(chipGroup: ChipGroup, checked: List<Int>) {
        val gender = when(chipGroup.checkedChipId) {
            R.id.chip_two -> Gender.she
            R.id.chip_three -> Gender.men
            R.id.chip_one -> Gender.any
            else -> Gender.empty
        }

        with(target as HomeFragment) {

            val model = viewModel
            // The liveData block starts only once it is observed, and observing with
            // viewLifecycleOwner removes the observer when the view is destroyed.
            liveData { model.PutFindGenderCoroutine(gender, this) }
                .observe(viewLifecycleOwner, ObserverFunctionWrapper(NoopHandler(0)))
        }
    }
}
