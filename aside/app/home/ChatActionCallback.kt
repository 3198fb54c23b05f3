// Lines moved out of src/main/java/app/home/ChatActionCallback.kt: kind 0, another version's age label of the home screen (the built home shows it itself), and kind 1, which opens a profile screen and a toolbar title that exist nowhere.
import android.view.WindowManager
import com.renbetra.ui.home.HomeFragment
import com.google.android.material.slider.RangeSlider
import app.ui.navController
import com.renbetra.R
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import timber.log.Timber

            0 -> {
                // The flag is only cast and never read; a non-null value that is not a Boolean
                // throws.
                p1 as Boolean?
                val rangeAge = (first as RangeSlider).values[0].toInt()
                // The value is logged after truncation, so it matches the label.
                Timber.d("rangeAge $rangeAge")
                second as HomeFragment
                // The first thumb is truncated toward zero: 45.7 shows "45+", 30.9 shows "30".
                if (rangeAge >= 45) {
                    second.binding.labelTwo.text = "${rangeAge}+"
                } else {
                    second.binding.labelTwo.text = "$rangeAge"
                }
            }

            1 -> {
                p1 as Boolean?
                first as ChatFragment
                // If the activity or its window is null, the flag stays set.
                first.activity?.apply {
                    // Clearing FLAG_SECURE lets the window be captured in screenshots again.
                    window?.apply { clearFlags(WindowManager.LayoutParams.FLAG_SECURE) }
                }
                first.binding.titleText.setText(2132017227)
                (second as androidx.appcompat.app.d_2).dismiss()
                // Navigation is skipped when no controller is found for profileFragment.
                navController(R.id.profileFragment, first)?.navigate(
                    R.id.actionProfileFragmentToProfileFragmentSubscription,
                    null,
                    null
                )
            }

