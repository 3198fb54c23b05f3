package app.ui

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

class BindingDelegate<T : ViewBinding>(
    val bindingClass: Class<T>,
    val fragment: Fragment
) {

    init {
        // The view-lifecycle observer is registered at onCreate.
        fragment.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each view's lifecycle drops the binding when that view is destroyed.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(BindingClearObserver(this@BindingDelegate))
                }
            }
        })
    }

    var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Bind lazily on first access
        if (binding == null) {
            binding = bindingClass.getMethod("bind", View::class.java)
                .invoke(null, thisRef.requireView()) as T
        }
        return binding!!
    }
}
