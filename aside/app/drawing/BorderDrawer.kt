/*
 * Fills and outlines one rectangle on a canvas, using a div background and border. The constructor
 * resolves the border's corner radius, stroke width and stroke colour once, into cornerRadii and
 * the shared stroke paint. draw then fills a solid background first and strokes the border after
 * it, so the outline sits on top of the fill. draw does not read cornerRadii; it takes its radii
 * from the caller.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import app.blur.StrokeUtils
import app.units.UnitConverter
import com.yandex.div.json.expressions.ExpressionResolver
import app.templates.DivBackground
import app.templates.DivBorder
import app.templates.DivSolidBackground

class BorderDrawer(
    val displayMetrics: DisplayMetrics,
    val border: DivBorder?,
    val background: DivBackground?,
    val canvas: Canvas,
    val resolver: ExpressionResolver
) {

    val paint: Paint = Paint()
    val cornerRadii: FloatArray?

    init {
        if (border != null) {
            var radius = UnitConverter.toPx(border.cornerRadius?.evaluate(resolver), displayMetrics)
            // Android round-rect radii are x,y pairs for each of the four corners, so the one
            // radius is repeated eight times.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.strokeWidth = StrokeUtils.widthPx(border.stroke, resolver, displayMetrics)
            border.stroke?.also {
                paint.color = it.color.evaluate(resolver).toInt()
            }
        } else {
            cornerRadii = null
        }
    }

    /**
     * The coordinates are canvas pixels. A null radii gives sharp corners; otherwise it must hold
     * the eight values that addRoundRect expects.
     */
    fun draw(radii: FloatArray?, x1: Float, y1: Float, x2: Float, y2: Float) {
        val rect = RectF()
        rect.set(x1, y1, x2, y2)

        // background
        var backgroundValue = background?.value()
        // Only a solid background is filled; any other kind of background draws nothing here.
        if (backgroundValue is DivSolidBackground) {
            val fillPaint = Paint()
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = backgroundValue.color.evaluate(resolver).toInt()

            val path = Path()
            path.reset()
            if (radii == null) {
                path.addRect(rect, Path.Direction.CW)
            } else {
                path.addRoundRect(rect, radii, Path.Direction.CW)
            }
            path.close()
            canvas.drawPath(path, fillPaint)

        }

        // border
        border?.stroke?.also {
            val strokeRect = RectF()
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // line inside the bounds. For example, a 4px stroke on (0,0,100,50) is drawn on
            // (2,2,98,48).
            val offset : Float = StrokeUtils.widthPx(it, resolver, displayMetrics) / 2.0f
            strokeRect.set(
                Math.max(0f, x1 + offset),
                Math.max(0f, y1 + offset),
                Math.max(0f, x2 - offset),
                Math.max(0f, y2 - offset)
            )
            var strokeRadii: FloatArray? = null
            if (radii != null) {
                // Cloning leaves the caller's array unchanged.
                strokeRadii = radii.clone()
                for (i in strokeRadii.indices) {
                    // Each radius shrinks by the same inset, so the curve follows the fill's
                    // corners. A radius of 10 with an offset of 2 gives 8, and it never drops
                    // below 0.
                    strokeRadii[i] = Math.max(0f, radii[i] - offset)
                }
            }

            val path = Path()
            path.reset()
            if (strokeRadii == null) {
                path.addRect(strokeRect, Path.Direction.CW)
            } else {
                path.addRoundRect(strokeRect, strokeRadii, Path.Direction.CW)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
