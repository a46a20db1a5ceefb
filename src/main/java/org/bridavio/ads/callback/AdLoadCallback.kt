package org.bridavio.ads.callback

import org.bridavio.ads.model.LoadAdError

/**
 * InterstitialAd.load calls one of these once, on the main thread.
 */
interface AdLoadCallback<AdT> {

    fun onAdFailedToLoad(error: LoadAdError)

    fun onAdLoaded(ad: AdT)

}
