package org.bridavio.ads

import android.os.Looper
import com.ad.adbaz.v1.Ad
import com.ad.adbaz.v1.Interstitial
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.bridavio.ads.callback.AdLoadCallback
import org.bridavio.ads.callback.InitializationState
import org.bridavio.ads.callback.InitializationStatus
import org.bridavio.ads.callback.OnInitializationListener
import org.bridavio.ads.model.LoadAdError
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AdServerStandIn
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the tests of one process share: the library keeps its state for the process, and so do the
 * stand-in ad server and the tracker server that it is pointed at.
 */
object TestAds {
    val adServer: AdServerStandIn by lazy {
        AdServerStandIn().also { System.setProperty("bazaar.ads.server", it.target) }
    }

    /** Paths that the tracker and image server was asked for. */
    val trackerHits = CopyOnWriteArrayList<String>()

    private val trackerServer: MockWebServer by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    trackerHits.add(request.path!!)
                    return MockResponse()
                }
            }
            start()
        }
    }

    /** The first initialize of the process, which must succeed. */
    val ready: InitializationState by lazy {
        initialize().also { check(it.status == InitializationStatus.READY) { it.description } }
    }

    fun initialize(): InitializationState {
        adServer // started first: it points the library at itself
        var state: InitializationState? = null
        BazaarAds.initialize(RuntimeEnvironment.getApplication(), object : OnInitializationListener {
            override fun onStatusChanged(initializationState: InitializationState) {
                state = initializationState
            }
        })
        waitUntil { state != null }
        return state!!
    }

    /** The ad that load gives, or its error. */
    fun load(adPlacementId: String): Any {
        var result: Any? = null
        InterstitialAd.load(adPlacementId, object : AdLoadCallback<InterstitialAd> {
            override fun onAdFailedToLoad(error: LoadAdError) {
                result = error
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                result = ad
            }
        })
        waitUntil { result != null }
        return result!!
    }

    /** An interstitial whose URLs lie on the tracker server, under its ad info. */
    fun interstitial(adInfo: String): Ad = Ad.newBuilder()
        .setAdInfo(adInfo)
        .setInterstitial(
            Interstitial.newBuilder()
                .setImageUrl(trackerServer.url("/image/$adInfo").toString())
                .setActionUrl("https://ads.example/$adInfo")
                .setClickTrackerUrl(trackerServer.url("/click/$adInfo").toString())
                .setImpressionTrackerUrl(trackerServer.url("/impression/$adInfo").toString())
        )
        .build()

    /** Runs the main looper, its clock too, until the condition holds; fails after 10 s. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
