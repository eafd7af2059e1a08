package app.coupon.detail

interface ScannerHost {
    /**
     * Defaults to true; implementers override it to block back navigation.
     */
    val isBackEnabled: Boolean
        get() = true
}
