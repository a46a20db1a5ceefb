package org.bridavio.ads

import android.app.Activity
import app.util.AdRegistry
import app.util.NullCheck
import app.ads.AdInitFailedError
import app.ads.AdNotReadyError
import org.bridavio.ads.callback.AdLoadCallback
import org.bridavio.ads.callback.FullScreenContentCallback

abstract class InterstitialAd {
    abstract val adPlacementId: String

    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    abstract fun show(activity: Activity)

    companion object {

        // Returns false only when the registry is empty; the placement id is never consulted, and
        // any entry leads to the exception below.
        @JvmStatic
        fun isAdAvailable(adPlacementId: String): Boolean {
            AdRegistry.scope.apply {
                val iterator = AdRegistry.ads.iterator()
                if (!iterator.hasNext()) return false
                NullCheck.check(iterator.next())
            }
            // a registered entry ends in an exception after its check
            throw NullPointerException()
        }

        // As in isAdAvailable, null comes back only for an empty registry.
        @JvmStatic
        fun pollAd(adPlacementId: String): InterstitialAd? {
            AdRegistry.scope.apply {
                val iterator = AdRegistry.ads.iterator()
                if (!iterator.hasNext()) return null
                NullCheck.check(iterator.next())
            }
            // a registered entry ends in an exception after its check
            throw NullPointerException()
        }

        // Always reports failure synchronously; the notReady flag picks which error.
        @JvmStatic
        fun load(adPlacementId: String, listener: AdLoadCallback<InterstitialAd>) {
            AdRegistry.scope.apply {
                if (AdRegistry.notReady.get()) listener.onAdFailedToLoad(AdNotReadyError())
                else listener.onAdFailedToLoad(AdInitFailedError())
            }
        }

    }

}
