/*
 * Shows an alert dialog with a single-line text field and passes the typed text to a callback when
 * the positive button is pressed.
 */
package dialogs

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

fun Fragment.inputDialog(
    title: CharSequence,
    positiveButton: String,
    hint: String? = null,
    negativeButton: String? = null,
    onResult: (String) -> Unit
) {
    // The field starts empty; closing the dialog any way other than the positive button never
    // calls onResult.
    val editText = EditText(requireContext()).apply {
        this.hint = hint
        isSingleLine = true
    }
    val builder = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setView(editText)
        .setPositiveButton(positiveButton) { _, _ -> onResult(editText.text.toString()) }
    // Without a negative label the dialog has only the positive button; a null listener just
    // dismisses the dialog.
    if (negativeButton != null) builder.setNegativeButton(negativeButton, null)
    builder.show()
}

fun Fragment.inlineEdit(
    initialValue: CharSequence,
    positiveButton: String,
    negativeButton: String,
    onDone: (String) -> Unit
) = inputDialog(initialValue, positiveButton, null, negativeButton, onDone)
