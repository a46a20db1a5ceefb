/*
 * Carries a finished report-event future back into the coroutine suspended in
 * AdbazClient.reportEvent, resuming it once with success or with the caught failure. The client's
 * shutdown handler goes along with every resume, in case the coroutine was cancelled in the
 * meantime.
 */
package app.ads.network

import ads.core.ReportEventResult
import com.ad.adbaz.v1.ReportEventResponse
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class ReportEventListener(
    private val future: ListenableFuture<ReportEventResponse>,
    private val continuation: CancellableContinuation<Result<ReportEventResult>>,
    private val client: AdbazClient,
) : Runnable {

    /**
     * Runs after the future completes. The response body is ignored; success yields an empty
     * ReportEventResult, and failures are returned as Result.failure.
     */
    override fun run() {
        try {
            future.get()
            continuation.resume(Result.success(ReportEventResult()), client.shutdownHandler)
        } catch (e: ExecutionException) {
            // Failures keep their Java exception type, so callers must unwrap the
            // ExecutionException to reach the gRPC status.
            continuation.resume(Result.failure(e), client.shutdownHandler)
        } catch (e: InterruptedException) {
            continuation.resume(Result.failure(e), client.shutdownHandler)
        } catch (e: CancellationException) {
            continuation.resume(Result.failure(e), client.shutdownHandler)
        }
    }
}
