package app.api

import com.video.downloader.snapx.data.remote.response.TiktokMediaResponse
import com.video.downloader.snapx.data.remote.response.TwitterMediaResponse
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.RecommendationVideo
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The media-info backend at R.string.video_info_endpoint: the download details of a post, looked
 * up by its link, and the videos recommended for a country.
 */
interface AppApiService {
    @GET("tiktok")
    suspend fun fetchTiktokMedia(@Query("url") url: String): TiktokMediaResponse

    @GET("twitter")
    suspend fun fetchTwitterMedia(@Query("url") url: String): TwitterMediaResponse

    // Instagram (mediaItems) and Facebook (videoQualityItems, music) posts come in the shape of Media.
    @GET("instagram")
    suspend fun fetchInstagramMedia(@Query("url") url: String): Media

    @GET("facebook")
    suspend fun fetchFacebookMedia(@Query("url") url: String): Media

    @GET("recommendation/videos")
    suspend fun fetchVideos(@Query("country") deviceCountryCode: String): List<RecommendationVideo>
}
