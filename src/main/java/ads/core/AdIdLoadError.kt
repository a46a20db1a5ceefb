/*
 * Wraps an IllegalStateException as an AdError with a fixed message.
 */
package ads.core

import org.bridavio.ads.model.AdError

class AdIdLoadError(error: IllegalStateException) : AdError("Error in loading ad-id", error)
