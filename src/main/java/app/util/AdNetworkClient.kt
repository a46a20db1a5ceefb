package app.util

import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import util.GlobalDispatchers
import util.Logger
import java.io.IOException

/**
 * Calls the ad's tracker URLs.
 */
class AdNetworkClient(
    private val okHttpClient: OkHttpClient,
    private val globalDispatchers: GlobalDispatchers,
    private val logger: Logger,
) {

    /** A GET of the URL; any answer but a 2xx is a failure. */
    suspend fun track(url: String): Result<Unit> = withContext(globalDispatchers.io) {
        runCatching {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Tracker answered ${response.code}: $url")
            }
        }.onFailure { logger.e(it) }
    }
}
