/*
 * Builds view models from a fixed list of initializers. It takes the first one whose class equals
 * the requested class exactly, so a subclass or superclass does not match.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val clazz = modelClass.kotlin
        val viewModel =
            initializers.firstOrNull { it.clazz == clazz }?.initializer?.invoke(extras)

        // If no initializer matches, require throws IllegalArgumentException naming the class.
        require(viewModel != null) { "No initializer set for given class ${clazz.qualifiedName}" }

        return viewModel as T
    }
}
