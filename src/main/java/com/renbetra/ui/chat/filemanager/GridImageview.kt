package com.renbetra.ui.chat.filemanager

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A cell of the file manager's grid, as tall as it is wide. */
class GridImageview(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * Passing the width spec as the height spec makes every cell square, whatever height the grid
     * offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
}
