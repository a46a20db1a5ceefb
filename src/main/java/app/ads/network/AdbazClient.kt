/*
 * Exposes the ad service's init, fetch and event-report gRPC calls as suspend functions that
 * return Result. Each call builds a protobuf request and sends it through a future stub over one
 * lazily opened channel. It then hangs a listener Runnable on the IO dispatcher's executor, and
 * that listener resumes the coroutine once the future finishes. Session and request ids travel as
 * ASCII headers, not in the request bodies.
 */
package app.ads.network

import ads.core.AdEventType
import ads.core.AdList
import ads.core.InitResponseModel
import ads.core.ReportEventResult
import android.content.Context
import com.ad.adbaz.v1.Event
import com.ad.adbaz.v1.EventType
import com.ad.adbaz.v1.GetAdsRequest
import com.ad.adbaz.v1.InitRequest
import com.ad.adbaz.v1.ReportEventRequest
import io.grpc.Metadata
import io.grpc.stub.MetadataUtils
import util.GlobalDispatchers
import util.Logger
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

class AdbazClient(
    val context: Context,
    private val globalDispatchers: GlobalDispatchers,
    val logger: Logger,
) {
    /**
     * Built on first use and then reused by every stub; Kotlin's lazy synchronizes that first
     * build by default.
     */
    val channel = lazy(ChannelFactory)
    /**
     * Its initializer reads channel.value, so the first access to the stub is what opens the
     * channel.
     */
    val defaultStub = lazy(FutureStubProvider(this))
    /**
     * Given to each resume: shuts the channel down if the call's coroutine was cancelled.
     */
    val shutdownHandler = ChannelShutdownHandler(this)

    suspend fun initSession(
        appId: String,
        sdkVersion: String,
        gpsAdId: String,
    ): Result<InitResponseModel> {
        return suspendCancellableCoroutine { continuation ->
            val request = InitRequest.newBuilder()
                .setAppId(appId)
                .setSdkVersion(sdkVersion)
                .setGpsAdId(gpsAdId)
                .build()
            val future = defaultStub.value.init(request)
            // The listener runs on an IO thread once the future completes, so its get() finds the
            // result ready.
            future.addListener(
                InitResponseListener(future, continuation, this),
                globalDispatchers.io.asExecutor()
            )
        }
    }

    suspend fun getAds(
        placementId: String,
        isAgeRestricted: Boolean,
        sessionId: String?,
    ) : Result<AdList> {
        return suspendCancellableCoroutine { continuation ->
            val extraHeader = Metadata()
            // Without a session id no header is added, and the empty Metadata leaves the call
            // unchanged.
            if (sessionId != null) {
                extraHeader.put(Metadata.Key.of("session_id", Metadata.ASCII_STRING_MARSHALLER), sessionId)
            }
            // withInterceptors returns a new stub, so the shared default stub never carries this
            // call's headers.
            val stub = defaultStub.value.withInterceptors(
                MetadataUtils.newAttachHeadersInterceptor(extraHeader)
            )
            val errorHandler = GetAdsErrorHandler(this)
            val future = stub.getAds(
                GetAdsRequest.newBuilder()
                    .setPlacementId(placementId)
                    .setIsAgeRestricted(isAgeRestricted)
                    .build()
            )
            future.addListener(
                GetAdsListener(future, continuation, this, sessionId, placementId, errorHandler),
                globalDispatchers.io.asExecutor()
            )
        }
    }

    /**
     * Sends one event of the given type with its ad info. requestId and sessionId, when present,
     * go as separate headers.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun reportEvent(
        requestId: String?,
        sessionId: String?,
        adInfo: String,
        eventType: AdEventType,
    ) : Result<ReportEventResult> {
        return suspendCancellableCoroutine { continuation ->
            val extraHeader = Metadata()
            if (sessionId != null) {
                extraHeader.put(Metadata.Key.of("session_id", Metadata.ASCII_STRING_MARSHALLER), sessionId)
            }
            if (requestId != null) {
                extraHeader.put(Metadata.Key.of("request_id", Metadata.ASCII_STRING_MARSHALLER), requestId)
            }
            val stub = defaultStub.value.withInterceptors(
                MetadataUtils.newAttachHeadersInterceptor(extraHeader)
            )
            // eventType.value must be a number that EventType knows, because protobuf's forNumber
            // returns null for unknown numbers and the builder rejects null.
            val event = Event.newBuilder()
                .setType(EventType.forNumber(eventType.value))
                .setAdInfo(adInfo)
                .build()
            val future = stub.reportEvent(
                ReportEventRequest.newBuilder()
                    .setEvent(event)
                    .build()
            )
            future.addListener(
                ReportEventListener(future, continuation, this),
                globalDispatchers.io.asExecutor()
            )
        }
    }
}
