package testing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.api2.AppApiClient
import app.callatec.LocalDataUtil
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.SuccessResult
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.LocalDataKey

/**
 * Coil's crossfade times itself by SystemClock, which Robolectric holds still, so it never ends and
 * Compose never goes idle: images come as a grey drawable from the memory cache instead (the
 * stand-in's image hosts don't resolve anyway). Coil.reset() undoes it.
 */
fun loadImagesWithoutCrossfade(context: Context) = Coil.setImageLoader(ImageLoader.Builder(context).components {
    add(object : Interceptor {
        override suspend fun intercept(chain: Interceptor.Chain) =
            SuccessResult(ColorDrawable(Color.GRAY), chain.request, DataSource.MEMORY_CACHE)
    })
}.build())

/** Signs the stand-in server's worker in, with the first tutorial (another area's screen) seen. */
fun signInWorker(context: Context) {
    AppApiClient.authentication = AuthenticationData(1, "worker-token")
    LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, 1)
}
