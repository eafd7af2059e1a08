/*
 * Sorts an incoming deep-link URI into one typed destination, and each destination reads the query
 * parameters it needs when it is constructed. Callers go through resolver, which matches scheme,
 * host and path and falls back to NotExist, so it never returns null. Each destination keeps the
 * original uri, an analytics label and a needAuth flag. The flag defaults to false and is true
 * only in the subclasses that override it.
 */
package jp.syteren.domain.entity.core.type

import android.net.Uri
import jp.syteren.domain.entity.core.qr.response.ResponseZenlaTo

sealed class DeepLinkValueType(val uri: Uri) {
    /**
     * Marker for the my_page sub-pages; the bare MyPage destination does not implement it.
     */
    interface MyPageInterface
    abstract val analyticsType: String
    open val needAuth: Boolean = false

    class StoreDetail(uri: Uri) : DeepLinkValueType(uri) {
        override val needAuth: Boolean = true
        override val analyticsType: String = "store"
        /**
         * Reads store_id first and falls back to id only when store_id is absent; a non-numeric
         * value such as store_id=abc gives null rather than throwing.
         */
        val storeId: Int? = (uri.getQueryParameter("store_id") ?: uri.getQueryParameter("id"))?.toIntOrNull()
    }

    class CouponDetail(uri: Uri) : DeepLinkValueType(uri) {
        override val needAuth: Boolean = true
        override val analyticsType: String = "coupon"
        val couponId: Int? = uri.getQueryParameter("id")?.toIntOrNull()
    }

    class NewsDetail(uri: Uri) : DeepLinkValueType(uri) {
        override val needAuth: Boolean = true
        override val analyticsType: String = "news"
        val newsId: Int? = uri.getQueryParameter("id")?.toIntOrNull()
    }

    class MyPage(uri: Uri) : DeepLinkValueType(uri) {
        override val analyticsType: String = ""
    }

    class MyPageHelp(uri: Uri) : DeepLinkValueType(uri), MyPageInterface {
        override val analyticsType: String = ""
        override val needAuth: Boolean = true
    }

    class MyPageUpdatePassCode(uri: Uri) : DeepLinkValueType(uri), MyPageInterface {
        override val analyticsType: String = ""
        override val needAuth: Boolean = true
    }

    class MyPageChangeUserInfo(uri: Uri) : DeepLinkValueType(uri), MyPageInterface {
        override val analyticsType: String = ""
        override val needAuth: Boolean = true
    }

    class MyPageServiceTerms(uri: Uri) : DeepLinkValueType(uri), MyPageInterface {
        override val analyticsType: String = ""
    }

    class MyPagePrivacyPolicy(uri: Uri) : DeepLinkValueType(uri), MyPageInterface {
        override val analyticsType: String = ""
    }

    class Stamp(uri: Uri) : DeepLinkValueType(uri) {
        override val analyticsType: String = "stamp"
        /**
         * Both values stay null when their query parameters are missing, and id is also null when
         * it is not an integer.
         */
        val response = ResponseZenlaTo(
            stampId = uri.getQueryParameter("id")?.toIntOrNull(),
            token = uri.getQueryParameter("token")
        )
    }

    class NotExist(uri: Uri) : DeepLinkValueType(uri) {
        override val analyticsType: String = ""
    }

    companion object {
        /**
         * リゾルバー
         * @param uri 解決させたいURI
         * @return DeepLinkValueType
         */
        fun resolver(uri: Uri): DeepLinkValueType {
            return when {
                uri.scheme == "my-sunshine-city" -> {
                    when {
                        // Matches on host alone, so any path under stamp resolves here.
                        uri.host == "stamp" -> {
                            Stamp(uri)
                        }
                        (uri.host == "qr" && uri.path == "/store") || (uri.host == "store" && uri.path == "/detail") -> {
                            StoreDetail(uri)
                        }

                        // Paths are compared exactly, so a trailing slash such as /detail/ falls
                        // through to NotExist.
                        uri.host == "coupon" && uri.path == "/detail" -> {
                            CouponDetail(uri)
                        }

                        uri.host == "home" && uri.path == "/notification/detail" -> {
                            NewsDetail(uri)
                        }
                        uri.host == "my_page" && uri.path == "/help" -> {
                            MyPageHelp(uri)
                        }
                        uri.host == "my_page" && uri.path == "/update_pass_code" -> {
                            MyPageUpdatePassCode(uri)
                        }
                        uri.host == "my_page" && uri.path == "/change_user_info" -> {
                            MyPageChangeUserInfo(uri)
                        }
                        uri.host == "my_page" && uri.path == "/service_terms" -> {
                            MyPageServiceTerms(uri)
                        }
                        uri.host == "my_page" && uri.path == "/privacy_policy" -> {
                            MyPagePrivacyPolicy(uri)
                        }
                        // This host-only catch-all must stay after the specific my_page paths, or
                        // it would take them over; as written, my_page/unknown resolves to MyPage.
                        uri.host == "my_page" -> {
                            MyPage(uri)
                        }
                        else -> null
                    }
                }

                else -> null
            } ?: NotExist(uri)
        }
    }
}
