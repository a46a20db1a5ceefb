/*
 * Wraps an IllegalStateException as an AdError with a fixed ad-id message.
 */
package app.ads

import org.bridavio.ads.model.AdError

class AdIdLoadError(error :IllegalStateException): AdError(
    "Error in loading ad-id",
    error)
