/*
 * add wraps each initializer with its Java class. build passes a copied array of those gathered so
 * far, so later adds never reach an already built factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Collects ViewModel initializers and builds the factory that runs them.
 */
class HostInfo {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> add(clazz: KClass<T>, initializer: ViewModelExtras.() -> T) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory = InitializerFactory(*initializers.toTypedArray())
}
