/*
 * Joins the seven gateway API interfaces into one type. The single Retrofit service that
 * AppApiClient creates therefore carries the members of all seven.
 */
package app.api2

import jp.syteren.dataStore.gateway.server.AnnouncementApiType
import jp.syteren.dataStore.gateway.server.CouponApiType
import jp.syteren.dataStore.gateway.server.FaqApiType
import jp.syteren.dataStore.gateway.server.HomeApiType
import jp.syteren.dataStore.gateway.server.StampApiType
import jp.syteren.dataStore.gateway.server.StoreApiType
import jp.syteren.dataStore.gateway.server.UserApiType

interface ServerApi :
    HomeApiType,
    CouponApiType,
    StoreApiType,
    UserApiType,
    FaqApiType,
    AnnouncementApiType,
    StampApiType
