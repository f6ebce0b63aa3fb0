/*
 * Forwards to setOnSafeClickListener, so clicks get the same handling under another name.
 */
package clicks

import android.view.View
import extensions.setOnSafeClickListener

fun View.setSafeOnClickListener(action: (View) -> Unit) = setOnSafeClickListener(action)
