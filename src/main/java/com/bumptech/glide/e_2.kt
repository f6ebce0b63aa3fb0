package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object e_2 {
    @JvmStatic
    fun m(ourContext: Context?, targetContext: Context?, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable((targetContext ?: ourContext)!!.resources, id, theme)
}
