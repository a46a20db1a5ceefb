/*
 * Checks showing an interstitial in a Robolectric Activity. Each ad shows at most once and never
 * after its ttl; the open button starts the action URL and reports a click; close, cancel and back
 * each report a close and dismiss the dialog. Every ad uses its ad info as its placement id too,
 * so one ad's events can be picked out of the server's shared list.
 */
package org.bridavio.ads

import ads.core.AlreadyShownError
import ads.core.ExpiredAdError
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.ad.adbaz.v1.EventType
import org.bridavio.ads.TestAds.adServer
import org.bridavio.ads.TestAds.interstitial
import org.bridavio.ads.callback.FullScreenContentCallback
import org.bridavio.ads.model.AdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShowTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Activity and told list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** What the ad told its callback. */
    private val told = mutableListOf<Any>()
    private val callback = object : FullScreenContentCallback {
        override fun onAdClicked() { told += "clicked" }
        override fun onAdDismissedFullScreenContent() { told += "dismissed" }
        override fun onAdFailedToShowFullScreenContent(adError: AdError) { told += adError }
        override fun onAdImpression() { told += "impression" }
        override fun onAdShowedFullScreenContent() { told += "showed" }
    }

    /**
     * Sets the callback before returning, so no event from the ad is missed.
     */
    private fun loadAd(adInfo: String): InterstitialAd {
        TestAds.ready
        adServer.ads[adInfo] = listOf(interstitial(adInfo))
        return (TestAds.load(adInfo) as InterstitialAd).apply { setFullScreenContentCallback(callback) }
    }

    private fun show(adInfo: String): Dialog {
        loadAd(adInfo).show(activity)
        // Waits for both the impression callback and the ad's reported event before the dialog is
        // looked up.
        TestAds.waitUntil { "impression" in told && adServer.events.any { it.adInfo == adInfo } }
        return ShadowDialog.getLatestDialog()
    }

    private fun eventsOf(adInfo: String) = adServer.events.filter { it.adInfo == adInfo }.map { it.type }

    @Test
    fun aSecondShowOrAnExpiredAdFails() {
        val ad = loadAd("twice")
        ad.show(activity)
        // Instead of showing, the second show goes to onAdFailedToShowFullScreenContent with
        // AlreadyShownError.
        ad.show(activity)
        assertTrue(told.last() is AlreadyShownError)

        // A zero ttl makes the ad expired by the time it is shown. The ttl is set back at once
        // because the server is shared by the whole process.
        adServer.ttlMs = 0
        loadAd("expired").show(activity)
        adServer.ttlMs = 60_000
        assertTrue(told.last() is ExpiredAdError)
        // Only the first show of "twice" got through.
        assertEquals(1, told.count { it == "showed" })
    }

    @Test
    fun openStartsTheActionUrlReportsTheClickAndDismisses() {
        val dialog = show("open")
        dialog.findViewById<View>(R.id.btn_open).performClick()
        TestAds.waitUntil { EventType.EVENT_TYPE_CLICK in eventsOf("open") && "/click/open" in TestAds.trackerHits }

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://ads.example/open", intent.dataString)
        assertEquals(listOf("showed", "impression", "clicked"), told)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun closeCancelAndBackReportTheCloseAndDismiss() {
        // Runs the three ways of closing in one test, each on its own ad, with told cleared
        // between them.
        for ((adInfo, close) in listOf<Pair<String, (Dialog) -> Unit>>(
            "close" to { it.findViewById<View>(R.id.btn_close).performClick() },
            "cancel" to { it.findViewById<View>(R.id.btn_cancel).performClick() },
            "back" to { it.onBackPressed() },
        )) {
            told.clear()
            val dialog = show(adInfo)
            close(dialog)
            TestAds.waitUntil { EventType.EVENT_TYPE_CLOSE in eventsOf(adInfo) }

            assertEquals(listOf(EventType.EVENT_TYPE_IMPRESSION, EventType.EVENT_TYPE_CLOSE), eventsOf(adInfo))
            assertEquals(listOf("showed", "impression", "dismissed"), told)
            assertFalse(dialog.isShowing)
        }
        // The shows share one image loader, not a loader with its own threads each.
        assertEquals(1, Thread.getAllStackTraces().keys.count { it.name == "Picasso-Dispatcher" })
    }
}
