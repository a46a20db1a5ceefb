/*
 * Checks initialize. Loading before any successful Init fails, and a refused Init reports FAILED
 * with the server's status. A later initialize becomes READY and sends the app id, SDK version and
 * ad id. An InitResponse parsed as SessionInfo keeps its session id.
 */
package org.bridavio.ads

import api.SessionInfo
import app.ads.AdInitFailedError
import app.ads.toInitResponseModel
import com.ad.adbaz.v1.InitResponse
import io.grpc.protobuf.lite.ProtoLiteUtils
import org.bridavio.ads.TestAds.adServer
import org.bridavio.ads.callback.InitializationStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InitializeTest {

    // One test: the process's first initialize is the one that registers and may fail.
    @Test
    fun failedInitIsReportedAndALaterInitializeIsReady() {
        // Nothing has initialized yet in this process, so load fails with AdInitFailedError.
        assertTrue(TestAds.load("p1") is AdInitFailedError)

        adServer.refuse = true
        val failed = TestAds.initialize()
        assertEquals(InitializationStatus.FAILED, failed.status)
        assertTrue(failed.description, failed.description.contains("UNAVAILABLE: refused"))
        // A failed Init leaves the library not ready, so load still fails.
        assertTrue(TestAds.load("p1") is AdInitFailedError)

        adServer.refuse = false
        assertEquals(InitializationStatus.READY, TestAds.initialize().status)
        val init = adServer.inits.single()
        assertEquals(RuntimeEnvironment.getApplication().packageName, init.appId)
        assertEquals("1.0.0", init.sdkVersion)
        // The ad id is empty, which is what UserInfoDataSource gives when Play services cannot
        // supply one.
        assertEquals("", init.gpsAdId)
    }

    @Test
    fun anInitResponseGivesItsSessionIdToTheOlderInitModel() {
        val bytes = InitResponse.newBuilder().setSessionId("s-1").build().toByteArray()
        val response = ProtoLiteUtils.marshaller(SessionInfo.defaultInstance).parse(bytes.inputStream())
        assertEquals("s-1", response.toInitResponseModel().sessionId)
    }
}
