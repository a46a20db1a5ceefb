package app.ads.network

import ads.core.AdList

/**
 * Logs a failed GetAds call and turns it into the call's failed Result.
 */
class GetAdsErrorHandler(
    private val client: AdbazClient,
) : (Throwable) -> Result<AdList> {

    override fun invoke(error: Throwable): Result<AdList> {
        client.logger.e(error)
        return Result.failure(error)
    }
}
