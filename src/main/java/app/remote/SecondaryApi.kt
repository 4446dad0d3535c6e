package app.remote

/**
 * The second Retrofit service of the app's server. The app calls none of its endpoints yet.
 */
interface SecondaryApi
