/*
 * On a slider change, sends the slider's first value as a whole-number string to the view model
 * through SetAgeCoroutine, then observes the result with ContentReceiver.
 */
package app.home

import androidx.lifecycle.Observer
import com.renbetra.ui.home.HomeFragment
import com.google.android.material.slider.RangeSlider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class AgeSliderListener(@JvmField val fragment: HomeFragment): com.google.android.material.slider.a_2 {
    override fun a(slider: Any) {

        val slider = slider as RangeSlider

        with(fragment) {

            // toInt truncates toward zero, so 24.9f becomes 24 and then "24".
            runBlocking(EmptyCoroutineContext, SetAgeCoroutine(viewModel, slider.values[0].toInt().toString(), null))
                .observe(m(), Observer(ContentReceiver(0, slider, fragment)))
        }
    }
}
