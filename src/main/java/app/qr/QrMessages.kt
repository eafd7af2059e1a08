package app.qr

import jp.co.my.sunshine.city.R

/** String resources of the QR result messages. */
object QrMessages {
    val notExist = R.string.qr_not_exist
}
