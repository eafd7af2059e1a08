package app.api2

// The app's build flags. This build has no Android BuildConfig; HTTP logging stays off.
object BuildConfigWrapper {
    const val IS_DEBUG_LOGGING = false
}
