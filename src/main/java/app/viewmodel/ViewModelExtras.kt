package app.viewmodel

/**
 * Extras handed to a [androidx.lifecycle.ViewModelProvider.Factory] when it creates a ViewModel,
 * stored by key.
 */
abstract class ViewModelExtras {

    /**
     * Entries are keyed by ExtrasKey; MutableViewModelExtras copies this map from its initial
     * extras.
     */
    val entries = mutableMapOf<ExtrasKey<*>, Any?>()

    /**
     * Retrieve an object from the extras with a given key.
     *
     * @param key the key associated with the object
     */
    abstract fun <T> get(key: ExtrasKey<T>): T?

    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }

    interface ExtrasKey<T>
}
