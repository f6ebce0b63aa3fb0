package app.core

import android.content.Context
import android.graphics.Rect
import androidx.cardview.widget.CardView

/** CardView with the shadow and content padding rects the holder writes. */
class ShadowCardView(context: Context) : CardView(context) {
    @JvmField
    val shadowBounds = Rect()

    @JvmField
    val contentPadding = Rect()

    companion object {
        @JvmStatic
        fun applyContentPadding(view: ShadowCardView, left: Int, top: Int, right: Int, bottom: Int) {
            view.setContentPadding(left, top, right, bottom)
        }
    }
}
