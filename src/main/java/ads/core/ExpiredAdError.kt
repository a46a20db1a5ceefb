package ads.core

import org.bridavio.ads.model.AdError

/**
 * Show error for an ad whose ttl has passed since it was loaded.
 */
class ExpiredAdError : AdError("Ad expired. load a new ad to show.", null)
