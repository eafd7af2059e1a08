package app.coupon.detail

interface ScannerHost {
    /**
     * Defaults to true; implementers override it to block back navigation.
     */
    val isBackEnabled: Boolean
        get() = true

    /** Whether its session is checked when it resumes: only a signed-in user has one to lose. */
    val isActive: Boolean
        get() = app.api2.AppApiClient.authentication?.isGuest == false
}
