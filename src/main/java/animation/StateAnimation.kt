/*
 * Pairs a ValueAnimator with the int values it animates through.
 */
package animation

import android.animation.ValueAnimator

class StateAnimation(@JvmField val animatedValues: IntArray, @JvmField val animator: ValueAnimator)
