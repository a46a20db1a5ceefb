// Stand-in for the ad server, for the tests and the README example: the real ad server is not
// rebuilt. A small gRPC server of ad.adbaz.v1.AdbazService on a loopback port of this machine that
// answers what its caller put in and records what the library sent it.
package stubs

import com.ad.adbaz.v1.Ad
import com.ad.adbaz.v1.AdbazServiceGrpc
import com.ad.adbaz.v1.EventType
import com.ad.adbaz.v1.GetAdsRequest
import com.ad.adbaz.v1.GetAdsResponse
import com.ad.adbaz.v1.InitRequest
import com.ad.adbaz.v1.InitResponse
import com.ad.adbaz.v1.ReportEventRequest
import com.ad.adbaz.v1.ReportEventResponse
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.InsecureServerCredentials
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AdServerStandIn {
    data class InitCall(val appId: String, val sdkVersion: String, val gpsAdId: String, val sessionId: String)
    data class GetAdsCall(val placementId: String, val sessionId: String?, val requestId: String)
    data class ReportedEvent(val type: EventType, val adInfo: String, val sessionId: String?, val requestId: String?)

    val inits = CopyOnWriteArrayList<InitCall>()
    val getAdsCalls = CopyOnWriteArrayList<GetAdsCall>()
    val events = CopyOnWriteArrayList<ReportedEvent>()

    /** The ads that GetAds answers, by placement id. */
    val ads = ConcurrentHashMap<String, List<Ad>>()

    /** The ttl that GetAds answers with. */
    @Volatile
    var ttlMs = 60_000L

    /** While set, Init and GetAds answer UNAVAILABLE. */
    @Volatile
    var refuse = false

    private val loopback = InetAddress.getLoopbackAddress()
    private val server = OkHttpServerBuilder
        .forPort(InetSocketAddress(loopback, 0), InsecureServerCredentials.create())
        .addService(ServerInterceptors.intercept(Service(), HeaderReader()))
        .build()
        .start()

    /** host:port of the server, as ChannelFactory's bazaar.ads.server property takes it. */
    val target: String get() = "${loopback.hostAddress}:${server.port}"

    private inner class Service : AdbazServiceGrpc.AdbazServiceImplBase() {
        override fun init(request: InitRequest, responseObserver: StreamObserver<InitResponse>) {
            if (refuse) return responseObserver.onError(Status.UNAVAILABLE.withDescription("refused").asException())
            val sessionId = UUID.randomUUID().toString()
            inits.add(InitCall(request.appId, request.sdkVersion, request.gpsAdId, sessionId))
            responseObserver.onNext(InitResponse.newBuilder().setSessionId(sessionId).build())
            responseObserver.onCompleted()
        }

        override fun getAds(request: GetAdsRequest, responseObserver: StreamObserver<GetAdsResponse>) {
            if (refuse) return responseObserver.onError(Status.UNAVAILABLE.withDescription("refused").asException())
            val requestId = UUID.randomUUID().toString()
            getAdsCalls.add(GetAdsCall(request.placementId, SESSION_ID.get(), requestId))
            responseObserver.onNext(
                GetAdsResponse.newBuilder()
                    .addAllAds(ads[request.placementId].orEmpty())
                    .setTtlMs(ttlMs)
                    .setReqeustId(requestId)
                    .build()
            )
            responseObserver.onCompleted()
        }

        override fun reportEvent(request: ReportEventRequest, responseObserver: StreamObserver<ReportEventResponse>) {
            events.add(ReportedEvent(request.event.type, request.event.adInfo, SESSION_ID.get(), REQUEST_ID.get()))
            responseObserver.onNext(ReportEventResponse.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    /** Hands the session_id and request_id headers on to the call. */
    private class HeaderReader : ServerInterceptor {
        override fun <ReqT, RespT> interceptCall(
            call: ServerCall<ReqT, RespT>,
            headers: Metadata,
            next: ServerCallHandler<ReqT, RespT>,
        ): ServerCall.Listener<ReqT> {
            val context = Context.current()
                .withValue(SESSION_ID, headers.get(SESSION_ID_HEADER))
                .withValue(REQUEST_ID, headers.get(REQUEST_ID_HEADER))
            return Contexts.interceptCall(context, call, headers, next)
        }
    }

    private companion object {
        val SESSION_ID_HEADER: Metadata.Key<String> = Metadata.Key.of("session_id", Metadata.ASCII_STRING_MARSHALLER)
        val REQUEST_ID_HEADER: Metadata.Key<String> = Metadata.Key.of("request_id", Metadata.ASCII_STRING_MARSHALLER)
        val SESSION_ID: Context.Key<String?> = Context.key("session_id")
        val REQUEST_ID: Context.Key<String?> = Context.key("request_id")
    }
}
