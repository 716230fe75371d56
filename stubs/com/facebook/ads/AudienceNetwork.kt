// Stand-in for Facebook Audience Network (an ad service; not served here): only the members the
// other version's screens call. It loads no ad: every load reports that no ad is available.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {}
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        @JvmField val NO_FILL = AdError(1001, "No fill")
    }
}

interface NativeAdListener {
    fun onMediaDownloaded(ad: Ad)
    fun onError(ad: Ad, error: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

class NativeLoadAdConfig(val listener: NativeAdListener?)

class NativeAdLoadConfigBuilder {
    private var listener: NativeAdListener? = null
    fun withAdListener(listener: NativeAdListener) = apply { this.listener = listener }
    fun build() = NativeLoadAdConfig(listener)
}

abstract class NativeAdBase(val context: Context, val placementId: String) : Ad {
    fun buildLoadAdConfig() = NativeAdLoadConfigBuilder()

    fun loadAd(config: NativeLoadAdConfig) {
        // onError runs inside loadAd, before it returns, whereas Audience Network reports load
        // results later.
        config.listener?.onError(this, AdError.NO_FILL)
    }
}

class NativeAd(context: Context, placementId: String) : NativeAdBase(context, placementId)

class NativeBannerAd(context: Context, placementId: String) : NativeAdBase(context, placementId)
