/*
 * Holds sport mode codes and string labels and converts between ride and walk, treating anything
 * it does not recognize as walk.
 */
package app.motion

object SportMode {
    const val RIDE_CODE = 0
    const val WALK_CODE = 1

    const val WALK_LABEL = "WALK"
    const val STEP_LABEL = "STEP"
    const val RUN_LABEL = "RUN"

    const val RIDE_LABEL = "RIDE"
    const val HEART_RATE_LABEL = "HEART_RATE"

    const val UNKNOWN_LABEL = "UNKNOWN"
    const val READY_LABEL = "READY"
    const val STARTED_LABEL = "STARTED"
    const val PAUSE_LABEL = "PAUSE"
    const val STAY_LABEL = "STAY"
    const val COMPLETE_LABEL = "COMPLETE"
    const val CLOSE_LABEL = "CLOSE"

    /**
     * Only 0 gives "RIDE"; 1, -3 and 7 all give "WALK".
     */
    fun toModeName(int: Int): String {
        return when (int) {

            RIDE_CODE -> RIDE_LABEL
            else -> WALK_LABEL
        }
    }


    /**
     * The match is exact and case-sensitive: "RIDE" gives 0, while "WALK", "RUN" and "ride" all
     * give 1.
     */
    fun toModeCode(mode: String): Int {
        return when (mode) {
            RIDE_LABEL -> {
                RIDE_CODE
            }

            WALK_LABEL -> {
                WALK_CODE
            }

            else -> {
                WALK_CODE
            }
        }
    }
}
