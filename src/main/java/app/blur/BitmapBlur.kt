package app.blur

import android.graphics.Bitmap
import android.graphics.Matrix
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics

class BitmapBlur(private val renderScript: RenderScript) {

    /**
     * Blurs a bitmap with RenderScript. Radii above 25 are emulated by downscaling the bitmap first.
     *
     * @param originalBitmap The bitmap to be blurred.
     * @param blurRadius The radius of the blur.
     * @return The blurred bitmap, or the original one if the radius is 0.
     */
    fun blur(originalBitmap: Bitmap, blurRadius: Int) : Bitmap {
        var radius = blurRadius
        // Stop processing if radius is 0
        if ( radius == 0 ) {
            return originalBitmap
        }

        // Radii above the intrinsic's maximum of 25 are turned into a downscale factor
        var scale = 1f
        // For example, a radius of 50 gives scale 2 and blurs a half-size bitmap at radius 25, so
        // the result is smaller than the input.
        if ( radius > 25 ) {
            scale = 1f * radius / 25
            radius = 25
        }

        // Create down-sampled and blurred bitmap
        val bitmap = if ( scale == 1f )
            // Copying keeps the caller's bitmap unmodified, since the blur output is written back
            // into this bitmap.
            originalBitmap.copy(originalBitmap.config, false)
        else {
            // Width and height are truncated, so a very small source with a large radius can reach
            // zero and fail.
            Bitmap.createScaledBitmap(
                originalBitmap,
                (originalBitmap.width / scale).toInt(),
                (originalBitmap.height / scale).toInt(),
                false
            )
        }

        val inAlloc = Allocation.createFromBitmap(renderScript, bitmap)
        val outAlloc = Allocation.createTyped(renderScript, inAlloc.type)
        // U8_4 assumes four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
        val intrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        intrinsic.setRadius(radius.toFloat())
        intrinsic.setInput(inAlloc)
        intrinsic.forEach(outAlloc)
        // Allocations and the script hold native memory, so they are destroyed once the pixels are
        // copied back.
        outAlloc.copyTo(bitmap)

        // Cleanup Renderscipt allocations
        inAlloc.destroy()
        outAlloc.destroy()
        intrinsic.destroy()

        return bitmap
    }

    companion object {
        /**
         * Flips horizontally a bitmap.
         *
         * @param src The bitmap to be flipped.
         * @return The flipped bitmap.
         */
        fun flipHorizontal(src: Bitmap): Bitmap {
            val matrix = Matrix()
            // A negative x scale mirrors around the left edge; createBitmap then shifts the result
            // back into view.
            matrix.preScale(-1.0f, 1.0f)
            val dst = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, false)
            dst.density = DisplayMetrics.DENSITY_DEFAULT
            return dst
        }
    }

}
