/*
 * Shows an alert with the message and runs the action when the positive button is pressed.
 */
package utils

import androidx.fragment.app.Fragment
import extensions.showAlertDialog

fun Fragment.showDialog(message: String, positiveButtonAction: () -> Unit) =
    showAlertDialog(message = message, positiveClicked = positiveButtonAction)
