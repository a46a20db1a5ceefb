/*
 * Shows the call order an app follows: initialize with a listener, load only once the status is
 * READY, then set the full-screen callback and show. Each callback only logs under TAG, and
 * ExampleActivityTest reads those logs back.
 */
package example

import android.app.Activity
import android.os.Bundle
import android.util.Log
import org.bridavio.ads.BazaarAds
import org.bridavio.ads.InterstitialAd
import org.bridavio.ads.callback.AdLoadCallback
import org.bridavio.ads.callback.FullScreenContentCallback
import org.bridavio.ads.callback.InitializationState
import org.bridavio.ads.callback.InitializationStatus
import org.bridavio.ads.callback.OnInitializationListener
import org.bridavio.ads.model.AdError
import org.bridavio.ads.model.LoadAdError

/**
 * The README's example: an app's Activity initializes the library, loads an interstitial and shows it.
 */
class ExampleActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BazaarAds.initialize(this, object : OnInitializationListener {
            override fun onStatusChanged(initializationState: InitializationState) {
                Log.i(TAG, initializationState.description)
                // A load made before READY fails with AdInitFailedError, as InitializeTest shows,
                // so loading waits for this status.
                if (initializationState.status == InitializationStatus.READY) loadAndShow()
            }
        })
    }

    private fun loadAndShow() {
        InterstitialAd.load(PLACEMENT_ID, object : AdLoadCallback<InterstitialAd> {
            override fun onAdLoaded(ad: InterstitialAd) {
                // Set before show, so the callback is in place for the events that show triggers.
                ad.setFullScreenContentCallback(object : FullScreenContentCallback {
                    override fun onAdShowedFullScreenContent() { Log.i(TAG, "showed") }
                    override fun onAdImpression() { Log.i(TAG, "impression") }
                    override fun onAdClicked() { Log.i(TAG, "clicked") }
                    override fun onAdDismissedFullScreenContent() { Log.i(TAG, "dismissed") }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) { Log.w(TAG, "not shown: $adError") }
                })
                // this@ExampleActivity names the Activity, since a bare this here would be the
                // AdLoadCallback object.
                ad.show(this@ExampleActivity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.w(TAG, "not loaded: $error")
            }
        })
    }

    companion object {
        const val TAG = "Example"
        /**
         * ExampleActivityTest stocks the ad server with an ad under this placement id.
         */
        const val PLACEMENT_ID = "example-placement"
    }
}
