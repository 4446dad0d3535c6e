/*
 * Carries a nullable enable flag across a Pigeon channel as a single-element list, rebuilding the
 * message from that list on receipt.
 */
package unnamed

/** Generated class from Pigeon that represents data sent in messages. */
data class ToggleMessage(val enable: Boolean? = null) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ToggleMessage {
      // Reads index 0 only, so extra elements are ignored; a missing element or a non-Boolean
      // value throws.
      val enable = pigeonVar_list[0] as Boolean?
      return ToggleMessage(enable)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      enable,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ToggleMessage) {
      return false
    }
    if (this === other) {
      return true
    }
    return deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
