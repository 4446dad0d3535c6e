package app.ui

/** Possible caching strategies. */
enum class CacheStrategy {
    /** Caching with a SparseArray. */
    SPARSE_ARRAY,

    /** Caching with a HashMap. */
    HASH_MAP,

    /** No caching. */
    NO_CACHE;

    /**
     * DEFAULT lets callers skip choosing; it resolves to HASH_MAP.
     */
    companion object {

        /** The default cache strategy, [HASH_MAP]. */
        val DEFAULT: CacheStrategy = HASH_MAP
    }
}
