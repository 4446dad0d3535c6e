package app.viewmodel

/**
 * [ViewModelExtras] implementation that allows you to add more extras by using [set] method.
 *
 * @param initialExtras a set of initial extras to use
 */
class MutableViewModelExtras(
    initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras,
) : ViewModelExtras() {

    init {
        // The entries are copied once here, so later changes to initialExtras are not seen.
        entries.putAll(initialExtras.entries)
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    override fun <T> get(key: ViewModelExtras.ExtrasKey<T>): T? = entries[key] as T?

    fun <T> set(key: ViewModelExtras.ExtrasKey<T>, value: T?) {
        entries[key] = value
    }
}
