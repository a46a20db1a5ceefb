/*
 * Reads the advertising id on the IO dispatcher, since the Play services lookup blocks, and never
 * throws. Missing Play services, a null id or any Exception all give an empty string.
 */
package datasource

import android.content.Context
import app.ads.AdIdLoadError
import app.play.PlayServicesUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.withContext
import util.GlobalDispatchers
import util.Logger

/**
 * The device's advertising id, empty where Play services can't give it.
 */
class UserInfoDataSource(
    private val context: Context,
    private val globalDispatchers: GlobalDispatchers,
    private val logger: Logger,
) {

    suspend fun getAdId(): String = withContext(globalDispatchers.io) {
        try {
            if (PlayServicesUtil.isPlayServicesAvailable(context)) {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
            } else {
                ""
            }
        } catch (e: IllegalStateException) {
            // This catch must come before the general one, which would otherwise take it; only
            // this case is logged wrapped in AdIdLoadError.
            logger.e(AdIdLoadError(e))
            ""
        } catch (e: Exception) {
            logger.e(e)
            ""
        }
    }
}
