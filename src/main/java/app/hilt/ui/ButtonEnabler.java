/*
 * Checked-change listener that mirrors a toggle's state onto a button, enabling it when checked
 * and disabling it otherwise; a null button is ignored.
 */
package app.hilt.ui;

import android.widget.Button;
import android.widget.CompoundButton;

public final class ButtonEnabler implements CompoundButton.OnCheckedChangeListener {

    public final Button button;

    public ButtonEnabler(Button button) {
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (button != null) {
            button.setEnabled(isChecked);
        }
    }
}
