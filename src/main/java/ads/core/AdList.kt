package ads.core

import org.bridavio.ads.InterstitialAd

/**
 * The interstitials of one GetAds answer.
 */
class AdList(ads: List<InterstitialAd>) : List<InterstitialAd> by ads
