package org.bridavio.ads.callback

import org.bridavio.ads.model.LoadAdError

/**
 * InterstitialAd.load only ever calls onAdFailedToLoad, never onAdLoaded.
 */
interface AdLoadCallback<AdT> {

    fun onAdFailedToLoad(error: LoadAdError)

    fun onAdLoaded(ad: AdT)

}
