/*
 * Calls the remote Init method over gRPC and exposes it as a suspending function. init builds a
 * ClientInfo request and resolves the method descriptor through a cached, lock-guarded lookup. It
 * then starts a unary call on the lazily created channel. A future listener, run on the IO
 * dispatcher, resumes the coroutine with a Result, so failures come back as values instead of
 * thrown exceptions. If the coroutine was cancelled before that resume lands, shutdownHandler
 * shuts down the shared channel.
 */
package service

import android.content.Context
import android.util.Log
import api.ClientInfo
import api.ServiceFutureStub
import api.ServiceMethods
import api.ServiceStubFactory
import api.SessionInfo
import app.ads.network.ChannelFactory
import app.ads.InitResponseModel
import app.ads.toInitResponseModel
import util.GlobalDispatchers
import util.Logger
import io.grpc.ManagedChannel
import io.grpc.MethodDescriptor
import io.grpc.protobuf.lite.ProtoLiteUtils
import io.grpc.stub.AbstractFutureStub
import io.grpc.stub.ClientCalls
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class AdService(context: Context, private val globalDispatchers: GlobalDispatchers, private val logger: Logger) {

    /**
     * Suspends until the call's future completes. A server error, for example, yields
     * Result.failure holding the ExecutionException itself, not its unwrapped cause.
     */
    suspend fun init(appId: String, advertisementId: String, sdkVersion: String): Result<InitResponseModel> {

        return suspendCancellableCoroutine {  continuation ->
            val request = with(ClientInfo.newBuilder()){
                setAppId(appId)
                setGpsAdId(advertisementId)
                setSdkVersion(sdkVersion)
                build()
            }
            // The first access to defaultStub also forces creation of the lazy channel.
            val stub = defaultStub
            // The Init method descriptor is created once and cached
            val initMethod: MethodDescriptor<ClientInfo, SessionInfo> = ServiceMethods.initMethod
                ?: synchronized(ServiceMethods::class.java) {
                    ServiceMethods.initMethod ?: MethodDescriptor.newBuilder<ClientInfo, SessionInfo>()
                        .setType(MethodDescriptor.MethodType.UNARY)
                        .setFullMethodName(MethodDescriptor.generateFullMethodName("ad.adbaz.v1.AdbazService", "Init"))
                        .setSampledToLocalTracing(true)
                        .setRequestMarshaller(ProtoLiteUtils.marshaller(ClientInfo.defaultInstance))
                        .setResponseMarshaller(ProtoLiteUtils.marshaller(SessionInfo.defaultInstance))
                        .build()
                        .also { ServiceMethods.initMethod = it }
                }
            // Starts the call immediately on the stub's channel with its call options; no
            // generated stub method is used.
            val initFuture = ClientCalls.futureUnaryCall(stub.channel.newCall(initMethod, stub.callOptions), request)
            // The listener fires once the future is done, and the callback runs on an IO
            // dispatcher thread.
            initFuture.addListener(
                {
                    try {
                        // get() does not block here, because the listener only runs after the
                        // future has completed.
                        val response: SessionInfo = initFuture.get()

                        // If the coroutine was already cancelled, the value is dropped and
                        // shutdownHandler receives the cancellation cause.
                        continuation.resume(
                            value = Result.success(response.toInitResponseModel()),
                            onCancellation = shutdownHandler
                        )

                    } catch (e: ExecutionException) {
                        continuation.resume(value = Result.failure(e), onCancellation = shutdownHandler)
                    } catch (e: InterruptedException) {
                        continuation.resume(value = Result.failure(e), onCancellation = shutdownHandler)
                    } catch (e: CancellationException) {
                        // Raised by get() when the future itself was cancelled; it is returned as
                        // a failure rather than rethrown.
                        continuation.resume(value = Result.failure(e), onCancellation = shutdownHandler)
                    }
                },
                globalDispatchers.io.asExecutor()
            )
        }
    }

    /**
     * ChannelFactory serves as the lazy initializer, so the channel is built on first use under
     * lazy's default synchronized mode.
     */
    private val channel: ManagedChannel by lazy(ChannelFactory)

    /**
     * init uses only this stub's channel and callOptions.
     */
    private val defaultStub: ServiceFutureStub by lazy { AbstractFutureStub.newStub(ServiceStubFactory(), channel) }

    // Shuts the gRPC channel down when the init call is cancelled
    private val shutdownHandler: (Throwable) -> Unit = {
        try {
            Log.w("BazaarAds", "Shutting down grpc...")
            // shutdown starts an orderly close. awaitTermination then blocks the calling IO thread
            // for up to five seconds. Because the lazy channel is not rebuilt, later calls on this
            // instance hit a shut-down channel.
            channel.shutdown()
                .awaitTermination(5, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Log.e("BazaarAds", "Can not shutdown grpc channel", e)
        }
    }

}
