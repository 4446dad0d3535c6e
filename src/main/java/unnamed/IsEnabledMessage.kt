/*
 * Holds one optional flag for a Pigeon message, carried as a one-element list; equality and
 * hashing use that list form.
 */
package unnamed

/** Generated class from Pigeon that represents data sent in messages. */
data class IsEnabledMessage(val enabled: Boolean? = null) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): IsEnabledMessage {
      // An empty list throws here, and a non-null, non-Boolean first element fails the cast.
      val enabled = pigeonVar_list[0] as Boolean?
      return IsEnabledMessage(enabled)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      enabled,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is IsEnabledMessage) {
      return false
    }
    if (this === other) {
      return true
    }
    return deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
