/*
 * Exception subclass that takes only a message, never a wrapped cause.
 */
package app.error

class AppException(message: String) : Exception(message)
