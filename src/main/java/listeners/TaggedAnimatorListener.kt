/*
 * Overrides no callback, so every animator event is a no-op.
 */
package listeners

import android.animation.AnimatorListenerAdapter

class TaggedAnimatorListener(@JvmField val target: Any?, @JvmField val kind: Int) : AnimatorListenerAdapter()
