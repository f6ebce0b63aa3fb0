/*
 * Fragment helpers for guarded navigation, short toasts and a yes/no alert dialog. The permission
 * dialog is the same alert, with every text supplied by the caller.
 */
package extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import elverix.downloadervideo.vymate.vimate.R

/**
 * When currentDestination is null or lacks the action, the call is dropped without error.
 */
fun NavController.safeNavigate(directions: NavDirections) {
    // A second quick tap finds the destination already changed and its action missing.
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.showToast(@StringRes resId: Int) =
    Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()

fun Fragment.showAlertDialog(
    title: String = "",
    message: String,
    positiveButtonText: String = getString(R.string.alert_dialog_positive_button_text_yes_sure),
    negativeButtonText: String = getString(R.string.alert_dialog_negative_button_text_no),
    positiveClicked: () -> Unit
) {
    // Only the positive button runs a callback; the negative button just dismisses the dialog.
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveClicked() }
        .setNegativeButton(negativeButtonText, null)
        .show()
}

/**
 * Forwards every argument unchanged, with onAceptClick becoming the positive callback.
 */
fun showPermissionDialog(
    fragment: Fragment,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onAceptClick: () -> Unit
) = fragment.showAlertDialog(title, message, positiveButtonText, negativeButtonText, onAceptClick)
