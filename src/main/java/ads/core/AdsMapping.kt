/*
 * Turns a GetAdsResponse into an AdList that holds only its interstitial ads, each built as an
 * InterstitialAdImpl.
 */
package ads.core

import android.content.Context
import com.ad.adbaz.v1.GetAdsResponse
import interstitial.InterstitialAdImpl

/**
 * Ads without an interstitial are dropped, so three ads with one lacking it yield a list of two.
 * ttlMs and reqeustId are shared by all ads, while initialTimeMs is read per ad.
 */
fun GetAdsResponse.toInterstitialList(
    context: Context,
    sessionId: String,
    placementId: String
) = AdList(
    adsList.mapNotNull { ad ->
        if (ad.hasInterstitial()) {
            InterstitialAdImpl(
                context = context,
                ttlMs = ttlMs,
                initialTimeMs = System.currentTimeMillis(),
                imageUrl = ad.interstitial.imageUrl,
                actionUrl = ad.interstitial.actionUrl,
                requestId = reqeustId,
                actionTrackerUrl = ad.interstitial.clickTrackerUrl,
                adInfo = ad.adInfo,
                sessionId = sessionId,
                adPlacementId = placementId,
                impressionTrackerUrl = ad.interstitial.impressionTrackerUrl,
            )
        } else {
            null
        }

    }
)
