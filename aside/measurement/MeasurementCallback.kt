/*
 * Dispatches a one-argument function by kind over a stored target. Kind 0 wraps a Context's
 * MeasurementManager in MeasurementManagerImplApi33. The Unit kinds cancel or update views, tasks
 * and colours, and the Boolean kinds compare ids or test whether a key is absent. The argument is
 * cast to the type its kind expects, so a mismatched value throws ClassCastException.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.yandex.div.core.view2.divs.widgets.DivGifImageView
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout

class MeasurementCallback(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val context = target as Context
                val manager = MeasurementManager.get(context)
                return MeasurementManagerImplApi33(manager)
            }
            1 -> {
                (target as J8.b_2).cancel()
                return Unit
            }
            2 -> {
                (target as k8.i_2).d()
                return Unit
            }
            3 -> {
                val compositeLogId = value as m6.j_2
                // Returns true when the value's a equals the target's a.
                return compositeLogId.a == (target as N5.a_2).a
            }
            4 -> {
                val drawable = value as Drawable?
                val imageView = target as DivGifImageView
                // The placeholder is set only while m() is false and the tag is not exactly false,
                // so a tag that is missing or null still lets it through.
                if (!imageView.m() && imageView.getTag(2131362177) != false) {
                    imageView.setPlaceholder(drawable)
                }
                return Unit
            }
            5 -> {
                val color = (value as Number).toInt()
                (target as s6.k_2).setTextColor(color)
                return Unit
            }
            6 -> {
                // Kind 6 only checks the cast: a non-Boolean value throws, and any Boolean returns
                // Unit.
                value as Boolean
                return Unit
            }
            7 -> {
                val position = (value as Number).toInt()
                val binder = target as q6.t_2
                // Only the first and the last tab keep a single neighbour page.
                binder.a.viewPager.offscreenPageLimit =
                    if (position != 0 && position != binder.c.v.c() - 1) -1 else 1
                return Unit
            }
            8 -> {
                (target as DivTabsLayout).divTabsAdapter?.b()
                return Unit
            }
            9 -> {
                (target as P4.c_2).cancel(false)
                return Unit
            }
            10 -> {
                val destination = value as androidx.navigation.f_2
                // Kind 10 returns true when the destination's i is not a key of l.
                return !(target as androidx.navigation.c_2).l.containsKey(destination.i)
            }
            else -> {
                val argName = value as String
                // Any kind above 10 returns true when the Bundle lacks the given key.
                return !(target as Bundle).containsKey(argName)
            }
        }
    }
}
