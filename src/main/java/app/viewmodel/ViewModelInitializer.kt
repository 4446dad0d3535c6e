/*
 * Pairs a ViewModel class with the lambda that builds it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

internal class ViewModelInitializer<T : ViewModel> internal constructor(
    val clazz: Class<T>,
    val initializer: (extras: ViewModelExtras) -> T
)
