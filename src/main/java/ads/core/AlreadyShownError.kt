package ads.core

import org.bridavio.ads.model.AdError

/**
 * Show error for an ad that was shown before: each ad shows once.
 */
class AlreadyShownError : AdError("Ad already shown. load a new ad to show again.", null)
