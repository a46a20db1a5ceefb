/*
 * Shows a loaded interstitial ad as a full-screen dialog, at most once and only before its
 * time-to-live runs out. show checks the shown flag and expiry, then showDialog inflates the
 * layout, loads the image, wires the buttons and reports the impression. The button handlers
 * report a close or a click and dismiss the dialog. Outcomes go to whatever
 * FullScreenContentCallback is set when each event fires. Event and tracker calls run as
 * coroutines on a main-dispatcher scope backed by a SupervisorJob.
 */
package interstitial

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import ads.core.AdEventType
import ads.core.AlreadyShownError
import ads.core.ExpiredAdError

import app.util.AdNetworkClient

import datasource.AdDataSource

import com.squareup.picasso.Picasso

import di.ServiceRegistry

import util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.bridavio.ads.InterstitialAd
import org.bridavio.ads.R
import org.bridavio.ads.callback.FullScreenContentCallback

class InterstitialAdImpl(
    private val context: Context,
    private val ttlMs: Long,
    private val initialTimeMs: Long,
    private val imageUrl: String,
    private val actionUrl: String,
    private val requestId: String,
    private val actionTrackerUrl: String,
    private val adInfo: String,
    private val sessionId: String,
    private val impressionTrackerUrl: String,
    override val adPlacementId: String
) : InterstitialAd() {
    // Dependencies are resolved from the shared registry by class name
    private val logger by lazy { ServiceRegistry.dependencies[Logger::class.java.name] as Logger }
    private val tracker by lazy { ServiceRegistry.dependencies[AdNetworkClient::class.java.name] as AdNetworkClient }
    private val eventDataSource by lazy { ServiceRegistry.dependencies[AdDataSource::class.java.name] as AdDataSource }
    /**
     * Launches start on the main thread, so sendEvent and track must do their own switching if
     * they block.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set before the dialog is built, so a second show call fails with AlreadyShownError even
     * while the first dialog is still open.
     */
    private var showed: Boolean = false
    private var fullScreenContentCallback: FullScreenContentCallback? = null

    override fun show(activity: Activity) {
        // A destroyed or finishing activity cannot host the dialog, so the context given at load
        // time is used instead.
        val activityForShow = if (activity.isDestroyed || activity.isFinishing) {
            logger.w("BazaarAds", "The activity for show is null, will proceed with show using the context provided when loading the ad.")
            context
        } else {
            activity
        }
        // The shown check comes before expiry, so a shown ad reports AlreadyShownError even once
        // it has expired. Expiry example: initialTimeMs=1000, ttlMs=5000, now=6000 gives 5000 >=
        // 5000, so ExpiredAdError.
        if (showed) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AlreadyShownError())
        } else if ((System.currentTimeMillis() - initialTimeMs) >= ttlMs) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(ExpiredAdError())
        } else {
            showed = true
            showDialog(activityForShow)
        }
    }

    /**
     * Replaces any earlier callback; null silences all later reports.
     */
    override fun setFullScreenContentCallback(fullScreenContentCallback: FullScreenContentCallback?) {
        this.fullScreenContentCallback = fullScreenContentCallback
    }

    /**
     * isExpired is recomputed at call time with the same test that show uses.
     */
    override fun toString(): String {
        return "InterstitialAd -> " +
                "adPlacementId=$adPlacementId, " +
                "imageUrl=$imageUrl, " +
                "actionUrl=$actionUrl, " +
                "actionTrackerUrl=$actionTrackerUrl, " +
                "impressionTrackerUrl=$impressionTrackerUrl, " +
                "context=$context, " +
                "ttlMs=$ttlMs, " +
                "initialTimeMs=$initialTimeMs, " +
                "requestId=$requestId, " +
                "adInfo=$adInfo, " +
                "isShowed=$showed, " +
                "isExpired=${(System.currentTimeMillis() - initialTimeMs) >= ttlMs}"
    }

    private fun showDialog(context: Context) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.bazaar_ads_interstitial_ad_view)
        dialog.show()
        // Reported right after the dialog appears, before the image has finished loading.
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        val btnClose = dialog.findViewById<ImageButton>(R.id.btn_close)
        val imageView = dialog.findViewById<ImageView>(R.id.image)
        val btnOpen = dialog.findViewById<Button>(R.id.btn_open)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)

        btnClose.setOnClickListener { onCloseClicked(dialog, it) }
        btnCancel.setOnClickListener { onCancelClicked(dialog, it) }
        btnOpen.setOnClickListener { onOpenClicked(context, dialog, it) }
        // The back key cancels the dialog, which is reported as the cancel button is.
        dialog.setOnCancelListener { onCancelClicked(dialog, btnCancel) }

        val picasso = Picasso.with(context)
        // Picasso loads the image asynchronously, so the dialog can appear empty for a moment.
        picasso.load(imageUrl).into(imageView)

        // The impression event is sent on every show, whether or not a tracker URL exists.
        scope.launch {
            eventDataSource.sendEvent(requestId, sessionId, adInfo, AdEventType.EVENT_TYPE_IMPRESSION)
        }
        // With an empty tracker URL, onAdImpression is never called. It is called only when the
        // tracker request succeeds.
        if (impressionTrackerUrl.isNotEmpty()) {
            scope.launch {
                val request = tracker.track(impressionTrackerUrl)
                if (request.isSuccess) {
                    fullScreenContentCallback?.onAdImpression()
                }
            }
        }
    }

    /**
     * Reports the same dismissal and CLOSE event as the cancel path. dismiss does not fire the
     * cancel listener, so each is reported only once.
     */
    private fun onCloseClicked(dialog: Dialog, v: View) {
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
        scope.launch {
            eventDataSource.sendEvent(requestId, sessionId, adInfo, AdEventType.EVENT_TYPE_CLOSE)
        }
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: Dialog, v: View) {
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
        scope.launch {
            eventDataSource.sendEvent(requestId, sessionId, adInfo, AdEventType.EVENT_TYPE_CLOSE)
        }
        dialog.dismiss()
    }

    /**
     * The click event, onAdClicked, tracking and dismissal run only after startActivity returns.
     */
    private fun onOpenClicked(context: Context, dialog: Dialog, v: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(actionUrl)
            context.startActivity(intent)
            scope.launch {
                eventDataSource.sendEvent(requestId, sessionId, adInfo, AdEventType.EVENT_TYPE_CLICK)
            }
            fullScreenContentCallback?.onAdClicked()
            if (actionTrackerUrl.isNotEmpty()) {
                scope.launch {
                    tracker.track(actionTrackerUrl)
                }
            }
            dialog.dismiss()
        } catch (e: ActivityNotFoundException) {
            logger.e(e)
        }
    }
}
