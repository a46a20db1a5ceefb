/*
 * Carries a finished init future back into a suspended coroutine. AdbazClient.initSession
 * registers it on the future. Its run maps the response to InitResponseModel and resumes the
 * continuation, passing along the client's shutdown handler in case the coroutine was cancelled.
 */
package app.ads.network

import ads.core.InitResponseModel
import ads.core.toModel
import com.ad.adbaz.v1.InitResponse
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class InitResponseListener(
    private val future: ListenableFuture<InitResponse>,
    private val continuation: CancellableContinuation<Result<InitResponseModel>>,
    private val client: AdbazClient,
) : Runnable {

    /**
     * Runs only after the future completes, so get() does not block long. Each failure kind
     * becomes a Result.failure instead of throwing.
     */
    override fun run() {
        try {
            val res = future.get()
            continuation.resume(Result.success(res.toModel()), client.shutdownHandler)
        } catch (e: ExecutionException) {
            // The ExecutionException itself is returned, so callers find the gRPC error in its
            // cause.
            continuation.resume(Result.failure(e), client.shutdownHandler)
        } catch (e: InterruptedException) {
            continuation.resume(Result.failure(e), client.shutdownHandler)
        } catch (e: CancellationException) {
            continuation.resume(Result.failure(e), client.shutdownHandler)
        }
    }
}
