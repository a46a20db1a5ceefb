package org.bridavio.ads

import android.app.Activity
import app.util.AdRegistry
import app.util.AdRepository
import app.ads.AdInitFailedError
import app.ads.AdNotReadyError
import ads.core.AdLoadFailure
import di.ServiceRegistry
import kotlinx.coroutines.launch
import org.bridavio.ads.callback.AdLoadCallback
import org.bridavio.ads.callback.FullScreenContentCallback

abstract class InterstitialAd {
    abstract val adPlacementId: String

    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    abstract fun show(activity: Activity)

    companion object {

        // Whether a loaded ad of this placement is kept.
        @JvmStatic
        fun isAdAvailable(adPlacementId: String): Boolean {
            synchronized(AdRegistry.ads) {
                return AdRegistry.ads.any { it.adPlacementId == adPlacementId }
            }
        }

        // Takes the oldest kept ad of this placement out; null when there is none. Ads of other
        // placements stay.
        @JvmStatic
        fun pollAd(adPlacementId: String): InterstitialAd? {
            synchronized(AdRegistry.ads) {
                val iterator = AdRegistry.ads.iterator()
                while (iterator.hasNext()) {
                    val ad = iterator.next()
                    if (ad.adPlacementId == adPlacementId) {
                        iterator.remove()
                        return ad
                    }
                }
                return null
            }
        }

        // Reports on the main thread, once: initialize missing or failed, Init still running, or
        // the server's answer, whose ads are kept and one of them polled for the listener.
        @JvmStatic
        fun load(adPlacementId: String, listener: AdLoadCallback<InterstitialAd>) {
            AdRegistry.scope.launch {
                if (!AdRegistry.started.get()) listener.onAdFailedToLoad(AdInitFailedError())
                else if (AdRegistry.notReady.get()) listener.onAdFailedToLoad(AdNotReadyError())
                else {
                    val repository = ServiceRegistry.dependencies[AdRepository::class.java.name] as AdRepository
                    repository.getAds(adPlacementId)
                        .mapCatching { ads ->
                            synchronized(AdRegistry.ads) { AdRegistry.ads.addAll(ads) }
                            pollAd(adPlacementId)
                                ?: throw NoSuchElementException("No interstitial ad for placement $adPlacementId")
                        }
                        .onSuccess { listener.onAdLoaded(it) }
                        .onFailure { listener.onAdFailedToLoad(AdLoadFailure(it)) }
                }
            }
        }

    }

}
