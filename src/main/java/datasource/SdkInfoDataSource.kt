package datasource

import android.content.Context
import org.bridavio.ads.R

/**
 * This library's version, from its resources.
 */
class SdkInfoDataSource(private val context: Context) {

    fun getSdkVersion(): String = context.getString(R.string.bazaar_ads_sdk_version)
}
