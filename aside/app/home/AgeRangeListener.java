/*
 * Reacts to changes of a two-thumb range slider by logging each end and writing both into the home
 * fragment's labelThree as "from - to", after cutting the float values to whole numbers.
 */
package app.home;

import com.renbetra.ui.home.HomeFragment;
import com.google.android.material.slider.RangeSlider;

import app.dispatch2.TaskHandler;

/**
 * Shows the selected age range of the slider, with a "+" once the upper end reaches 45.
 */
public final class AgeRangeListener implements com.google.android.material.slider.a_2 {

    public final HomeFragment homeFragment;

    public AgeRangeListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void a(Object slider) {
        RangeSlider rangeSlider = (RangeSlider) slider;
        // Values are truncated toward zero, so 18.9 shows as 18; index 0 is the lower thumb and
        // index 1 the upper, so the slider must hold at least two values.
        int ageFrom = (int) rangeSlider.getValues().get(0).floatValue();
        int ageTo = (int) rangeSlider.getValues().get(1).floatValue();
        L8.a_2.a_3 logger = L8.a_2.a;
        logger.b(TaskHandler.appendInt(ageFrom, "findAgeFrom listener "));
        logger.b("findAgeTo listener " + ageTo);
        // Example: thumbs at 20 and 45 give "20 - 45+", while 20 and 44 give "20 - 44".
        if (ageTo >= 45) {
            homeFragment.getBinding().labelThree.setText(ageFrom + " - " + ageTo + "+");
            return;
        }
        homeFragment.getBinding().labelThree.setText(ageFrom + " - " + ageTo);
    }
}
