/*
 * Inflates a native ad layout into this frame and fills its views from an AdMob NativeAd. The init
 * block registers each asset view once: headline, body, call to action, icon, price, store,
 * advertiser and media. bindNativeAd then writes the ad's values through those registrations and
 * hands the ad over last.
 */
package com.video.downloader.snapx.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.NativeAdWrapper
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.snaptik5.videodownloader.nologo.R
import ke.SnaptikNativeAdBinding

class SnaptikNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: SnaptikNativeAdBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false and adding the view by hand makes the inflated root
        // this frame's only child.
        val view = inflater.inflate(R.layout.snaptik_native_ad_view, this, false)
        addView(view)
        binding = SnaptikNativeAdBinding.bind(view)

        binding.adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        binding.adView.apply {
            headlineView = binding.tvHeadline
            bodyView = binding.tvBody
            callToActionView = binding.btnAction
            iconView = binding.imvIcon
            priceView = binding.tvPrice
            storeView = binding.tvStore
            advertiserView = binding.tvAdvertiser
            mediaView = binding.adMedia as MediaView
        }
    }

    /**
     * The casts rely on the layout's view types and fail on a mismatch. setNativeAd runs after
     * every asset is filled.
     */
    fun bindNativeAd(nativeAdData: NativeAd) {
        with(binding) {
            (adView.headlineView as TextView).text = nativeAdData.headline
            (adView.bodyView as TextView).text = nativeAdData.body
            (adView.callToActionView as Button).text = nativeAdData.callToAction
            (adView.iconView as ImageView).setImageDrawable(nativeAdData.icon?.drawable)
            (adView.priceView as TextView).text = nativeAdData.price
            (adView.storeView as TextView).text = nativeAdData.store
            (adView.advertiserView as TextView).text = nativeAdData.advertiser

            nativeAdData.mediaContent?.let {
                (adView.mediaView as? MediaView)?.setMediaContent(it)
            }

            // Collapses the icon when the ad has no icon drawable.
            adView.iconView?.visibility =
                if (nativeAdData.icon?.drawable != null) View.VISIBLE else View.GONE
            adView.setNativeAd(nativeAdData)
        }
    }


    /**
     * Binds nothing when the wrapper or its ad is null, and leaves the previous content in place.
     */
    fun setNativeAdWrapper(ad: NativeAdWrapper?) {
        ad?.nativeAd?.let {
            bindNativeAd(it)
        }
    }
}
