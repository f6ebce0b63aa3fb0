/*
 * Turns a CompoundButton checked-state change into a call chosen by kind. Kinds 0, 1 and 2 wrap
 * the new state in a vibrate, sound or ads-block Action and pass it to a Function1 target. Any
 * other kind forwards the original callback to a wrapped listener.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings;

import kotlin.jvm.functions.Function1;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Only 0, 1 and 2 have their own cases; every other value falls to default.
     */
    public final int kind;

    public final Object target;

    public SettingsCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // kind selects the handler that receives the change
        switch (this.kind) {
            case 0:
                // For kinds 0 to 2, target must be a Function1, or the cast throws.
                ((Function1) this.target).invoke(new Action.SetVibrateOnDownloadComplete(isChecked));
                return;
            case 1:
                ((Function1) this.target).invoke(new Action.SetSoundOnDownloadComplete(isChecked));
                return;
            case 2:
                ((Function1) this.target).invoke(new Action.SetAdsBlock(isChecked));
                return;
            // Here target must be an OnCheckedChangeListener or null; a null target makes the
            // change a no-op.
            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) this.target;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
