package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Adds an initialization function to the Factory.  This function is only called when a  ViewModel
 * of type `VM` needs to be constructed.
 *
 * @param VM The parameter of the class for which the initializer may be called
 * @param initializer Lambda that constructs a new instance of the ViewModel
 */
internal inline fun <reified VM : ViewModel> HostInfo.addInitializer(
    noinline initializer: ViewModelExtras.() -> VM,
) {
    // VM::class comes from the reified type argument, so callers pass only the lambda, and the
    // class it is registered under always matches the type the lambda declares.
    add(VM::class, initializer)
}

/**
 * Construct a factory for a new instance of ViewModels.
 *
 * The builder provided allows adding the appropriate numbers of initializers for different types
 * of ViewModels.
 *
 * @param builder Method to define constructors for each of the classes
 * @return Factory instance for ViewModelProvider
 */
fun buildFactory(
    builder: HostInfo.() -> Unit,
): ViewModelProvider.Factory = HostInfo().apply(builder).build()
