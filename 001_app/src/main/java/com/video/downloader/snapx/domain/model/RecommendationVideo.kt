/*
 * Nullable-field record that Gson fills from JSON, where url comes from the key link, and avatar
 * and authorName come from auth_avatar and auth_name. It implements Parcelable by hand.
 * writeToParcel writes the six strings in declaration order, and the creator reads them back in
 * that same order.
 */
package com.video.downloader.snapx.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecommendationVideo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("link")
    val url: String?,
    @SerializedName("auth_avatar")
    val avatar: String?,
    @SerializedName("auth_name")
    val authorName: String?,
    @SerializedName("video_link")
    val videoLink: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the argument order in createFromParcel, because swapping two
     * lines would silently swap those fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(thumbnail)
        out.writeString(url)
        out.writeString(avatar)
        out.writeString(authorName)
        out.writeString(videoLink)
    }

    class RecommendationVideoCreator : Parcelable.Creator<RecommendationVideo> {
        /**
         * The reads map by position onto name, thumbnail, url, avatar, authorName and videoLink.
         */
        override fun createFromParcel(parcel: Parcel): RecommendationVideo {
            return RecommendationVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendationVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationVideo> = RecommendationVideoCreator()
    }
}
