/*
 * Builds ViewModels by finding a registered initializer whose class equals the requested one and
 * calling it with the extras; when no extras are given it uses EmptyExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class InitializerFactory(vararg initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        create(modelClass, ViewModelExtras.EmptyExtras)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        var viewModel: T? = null
        // Every entry is checked, so with duplicate registrations the last match wins; if nothing
        // matches or the cast fails, the code below throws.
        initializers.forEach { entry ->
            if (entry.clazz == modelClass) {
                viewModel = entry.initializer(extras) as? T?
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
