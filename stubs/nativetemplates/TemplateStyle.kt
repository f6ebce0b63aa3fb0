// Stand-in for the AdMob native templates (style and template view): accepts the calls, renders nothing.
package nativetemplates

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class TemplateStyle {
    var mainBackgroundColor: ColorDrawable? = null
    var backgroundColor by this::mainBackgroundColor
    var background by this::mainBackgroundColor
    var backgroundDrawable by this::mainBackgroundColor
}

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setStyles(styles: TemplateStyle) {}
    fun setNativeAd(nativeAd: NativeAd?) {}
}
