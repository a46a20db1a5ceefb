/*
 * Runs ExampleActivity end to end under Robolectric against the ad server and tracker server kept
 * in TestAds. It then checks the logged callbacks, the dialog's views and the impression the
 * library reported.
 */
package example

import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import com.ad.adbaz.v1.EventType
import org.bridavio.ads.R
import org.bridavio.ads.TestAds
import org.bridavio.ads.TestAds.adServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {

    @Test
    fun exampleShowsTheAdAndReportsItsImpression() {
        // This must be set before setup, because onCreate starts initialize and the load follows
        // as soon as READY arrives.
        adServer.ads[ExampleActivity.PLACEMENT_ID] = listOf(TestAds.interstitial("example"))
        Robolectric.buildActivity(ExampleActivity::class.java).setup()
        val logs = { ShadowLog.getLogsForTag(ExampleActivity.TAG).map { it.msg } }
        // Waits for both the logged impression and a recorded event, so that neither set of
        // assertions below races the library.
        TestAds.waitUntil { "impression" in logs() && adServer.events.isNotEmpty() }

        assertEquals(listOf("Bazaar ads initialized successfully.", "showed", "impression"), logs())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<ImageView>(R.id.image))
        assertNotNull(dialog.findViewById<ImageButton>(R.id.btn_close))
        assertNotNull(dialog.findViewById<Button>(R.id.btn_open))
        assertNotNull(dialog.findViewById<Button>(R.id.btn_cancel))

        val event = adServer.events.single()
        assertEquals(EventType.EVENT_TYPE_IMPRESSION, event.type)
        assertEquals("example", event.adInfo)
        // The event carries the session id from Init and the request id from the GetAds answer,
        // which the server reads from the call headers.
        assertEquals(adServer.inits.single().sessionId, event.sessionId)
        assertEquals(adServer.getAdsCalls.single().requestId, event.requestId)
        assertTrue("/impression/example" in TestAds.trackerHits)
    }
}
