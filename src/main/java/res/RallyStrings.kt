package res

import jp.co.my.sunshine.city.R

/** String ids of the electronic stamp page's load error dialog. */
object RallyStrings {
    val errorTitle = R.string.stamp_page_error_title
    val errorMessage = R.string.stamp_page_error_message
    val retryLabel = R.string.stamp_page_retry
    val exitLabel = R.string.stamp_page_exit
}
