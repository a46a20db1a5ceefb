package app.ads.network

import java.util.concurrent.TimeUnit

/**
 * Shuts the client's gRPC channel down when a call's coroutine was cancelled before the listener
 * resumed it.
 */
class ChannelShutdownHandler(
    private val client: AdbazClient,
) : (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        try {
            client.logger.w("BazaarAds", "Shutting down grpc...")
            // Blocks the calling thread for up to 5 seconds while in-flight calls drain.
            client.channel.value.shutdown().awaitTermination(5, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            client.logger.e(e)
        }
    }
}
