package model

/**
 * The user's gender: value is its name, code what the account stores.
 */
enum class Gender(val value: String, val code: String) {
    MALE("male", "1"),
    FEMALE("female", "2")
}
