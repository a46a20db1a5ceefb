/*
 * Wraps any Throwable as a LoadAdError under the fixed domain "Load ".
 */
package ads.core

import org.bridavio.ads.model.LoadAdError

class AdLoadFailure(throwable: Throwable) : LoadAdError(
    domain = "Load ",
    throwable = throwable,
)
