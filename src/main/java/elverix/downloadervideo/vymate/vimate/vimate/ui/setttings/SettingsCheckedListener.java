package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings;

import U5.l_2;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * One class serves several switches. kind picks the handler and decides which type target must be.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Object target;

    public SettingsCheckedListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // kind selects the handler that receives the change
        switch (this.kind) {
            case 0:
                // For kinds 0 to 2, target must be an l_2, or the cast throws.
                SettingsFragment.onFirstToggleChanged((l_2) this.target, compoundButton, isChecked);
                return;
            case 1:
                SettingsFragment.onSecondToggleChanged((l_2) this.target, compoundButton, isChecked);
                return;
            case 2:
                SettingsFragment.onThirdToggleChanged((l_2) this.target, compoundButton, isChecked);
                return;
            default:
                // Any kind other than 0 to 2 expects a Chip target and forwards to that Chip's
                // stored listener. Nothing happens when that listener is null.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) this.target).k;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
