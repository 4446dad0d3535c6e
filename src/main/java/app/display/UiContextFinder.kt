/*
 * Walks down a chain of context wrappers until it reaches an Activity or InputMethodService and
 * returns that context.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

object UiContextFinder {
    fun findUiContext(context: Context): Context {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity || ctx is InputMethodService) return ctx
            // A wrapper with no base context ends the walk and is returned as is.
            if (ctx.baseContext == null) return ctx
            ctx = ctx.baseContext
        }
        // Reached when the chain ends in a non-wrapper; an Application passed in lands here via
        // its base context.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
