package app.api2

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitProvider {
    /**
     * Registers RealmListAdapterFactory so RealmList fields can be converted to and from JSON; it
     * comes before the reflective KotlinJsonAdapterFactory, which would otherwise claim RealmList.
     */
    val moshi: Moshi =
        Moshi
            .Builder()
            .add(RealmListAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
    val retrofit: MoshiConverterFactory = MoshiConverterFactory.create(moshi)
}
