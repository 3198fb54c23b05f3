/*
 * A rating bar that also serves as the Yandex native-ads Rating type. It adds no code of its own,
 * so the inherited rating bar methods fulfil that interface.
 */
package com.renbetra.ads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import com.yandex.mobile.ads.nativeads.Rating

class RatingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    // default rating bar style attribute
    defStyle: Int = androidx.appcompat.R.attr.ratingBarStyle,
) : AppCompatRatingBar(context, attributeSet, defStyle), Rating
