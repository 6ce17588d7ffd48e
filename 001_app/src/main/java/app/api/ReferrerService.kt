package app.api

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The referral backend: how many installs a user brought in and the VIP tier granted for them,
 * plus the one-time registration of this install's Play install referrer.
 */
interface ReferrerService {
    @GET("referrer")
    suspend fun fetchReferrer(@Query("client_id") clientId: String): ReferrerResponse

    // Asks the server to grant the tier; only the status tells whether it did.
    @POST("referrer/vip")
    suspend fun fetchVip(@Query("client_id") clientId: String, @Query("tier") tier: String): Response<Unit>

    @POST("referrer/register")
    suspend fun registerReferrer(@Body request: RegisterReferrerRequest): Response<Unit>
}

/** A user's referral count, the VIP tier the server holds ("week", "month", "lifetime") and since when. */
data class ReferrerResponse(
    @SerializedName("number_referrer")
    val numberReferrer: Int,
    @SerializedName("vip")
    val vip: String?,
    @SerializedName("date_start")
    val dateStart: String?,
)

/** The install to register: the app's signing digest and package, and the Play referrer if any. */
data class RegisterReferrerRequest(
    @SerializedName("signature")
    val signature: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("referrer_token")
    val referrerToken: String?,
)
