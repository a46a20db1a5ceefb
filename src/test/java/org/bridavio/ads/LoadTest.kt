/*
 * Checks InterstitialAd.load. It hands the first ad of the placement to the callback, keeps the
 * rest for pollAd and isAdAvailable by placement, and fails with AdLoadFailure when the answer is
 * empty or the call is refused. Each test starts with TestAds.ready, so initialize has succeeded
 * once in the process.
 */
package org.bridavio.ads

import ads.core.AdLoadFailure
import org.bridavio.ads.TestAds.adServer
import org.bridavio.ads.TestAds.interstitial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadTest {

    @Test
    fun loadGivesAnAdOfThePlacementAndKeepsTheRestForPollAd() {
        // Read only to trigger its lazy initialize; the value itself is not used.
        TestAds.ready
        adServer.ads["p1"] = listOf(interstitial("first"), interstitial("second"))

        val ad = TestAds.load("p1") as InterstitialAd
        assertEquals("p1", ad.adPlacementId)
        assertTrue(ad.toString().contains("adInfo=first"))
        assertEquals(adServer.inits.last().sessionId, adServer.getAdsCalls.last().sessionId)

        assertTrue(InterstitialAd.isAdAvailable("p1"))
        assertFalse(InterstitialAd.isAdAvailable("p2"))
        assertTrue(InterstitialAd.pollAd("p1").toString().contains("adInfo=second"))
        assertNull(InterstitialAd.pollAd("p1"))
        assertFalse(InterstitialAd.isAdAvailable("p1"))
        assertFalse(InterstitialAd.isAdAvailable("p2"))
    }

    @Test
    fun loadWithNoAdOrAFailedCallFails() {
        TestAds.ready
        assertTrue(TestAds.load("empty") is AdLoadFailure)

        adServer.ads["p3"] = listOf(interstitial("third"))
        adServer.refuse = true
        val failure = TestAds.load("p3")
        adServer.refuse = false
        assertTrue(failure is AdLoadFailure)
        // A refused call leaves nothing stored for the placement.
        assertFalse(InterstitialAd.isAdAvailable("p3"))
    }
}
