/*
 * Bridges the GetAds gRPC future to a suspended coroutine: once the future completes, run reads
 * its answer and resumes the waiting continuation with either the mapped interstitial list or the
 * error handler's failure. Every resume passes client.shutdownHandler, which runs instead if the
 * coroutine was cancelled before being resumed.
 */
package app.ads.network

import ads.core.AdList
import ads.core.toInterstitialList
import com.ad.adbaz.v1.GetAdsResponse
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class GetAdsListener(
    private val future: ListenableFuture<GetAdsResponse>,
    private val continuation: CancellableContinuation<Result<AdList>>,
    private val client: AdbazClient,
    private val sessionId: String?,
    private val placementId: String,
    private val errorHandler: GetAdsErrorHandler,
) : Runnable {

    /**
     * Runs after the future completes. The answer becomes the placement's interstitials; each
     * failure kind goes through the error handler.
     */
    override fun run() {
        try {
            // Because run follows completion, get returns at once or throws the call's failure
            // wrapped in ExecutionException.
            val res = future.get()
            continuation.resume(
                Result.success(res.toInterstitialList(client.context, sessionId.orEmpty(), placementId)),
                client.shutdownHandler
            )
        } catch (e: ExecutionException) {
            continuation.resume(errorHandler(e), client.shutdownHandler)
        } catch (e: InterruptedException) {
            continuation.resume(errorHandler(e), client.shutdownHandler)
        } catch (e: CancellationException) {
            continuation.resume(errorHandler(e), client.shutdownHandler)
        }
    }
}
