package app.coupon.detail

import app.api2.AppApiClient

interface ScannerHost {
    /**
     * Defaults to true; implementers override it to block back navigation.
     */
    val isBackEnabled: Boolean
        get() = true

    /** Whether its session is checked when it resumes: only a signed-in user has one to lose. */
    val isActive: Boolean
        get() = AppApiClient.authentication?.isGuest == false
}
