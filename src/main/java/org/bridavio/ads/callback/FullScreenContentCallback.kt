/*
 * Events of an interstitial ad's full-screen content, set on the ad through
 * setFullScreenContentCallback, which also accepts null.
 */
package org.bridavio.ads.callback

import org.bridavio.ads.model.AdError

interface FullScreenContentCallback {

    fun onAdClicked()

    fun onAdDismissedFullScreenContent()

    fun onAdFailedToShowFullScreenContent(adError: AdError)

    fun onAdImpression()

    fun onAdShowedFullScreenContent()

}
