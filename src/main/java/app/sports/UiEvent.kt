/*
 * Events are either a Result holding an integer code, with named constants 0 and 100 to 105, or a
 * toast with literal text.
 */
package app.sports

sealed class UiEvent {

    data class Result(val code: Int) : UiEvent() {

        companion object {

            const val CODE_0 = 0

            const val CODE_100 = 100

            const val CODE_101 = 101

            const val CODE_102 = 102

            const val CODE_103 = 103

            const val CODE_104 = 104

            const val CODE_105 = 105
        }
    }

    //  自定义Toast
    data class Toast(val text: String): UiEvent()

}
