/*
 * Declares a Retrofit PUT call that sends a request body to a full URL passed on each call, with a
 * SharedInstanceHolder attached as the request tag.
 */
package jp.co.syteren.extensions.gateway.file

import app.api.SharedInstanceHolder
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Tag
import retrofit2.http.Url

interface S3PreSignedUrlInterface {

    @PUT
    suspend fun uploadFile(
        @Url uploadUrl: String,
        @Body file: RequestBody,
        @Tag tag: SharedInstanceHolder
    ): Response<Unit>
}
