package datasource

import android.content.Context
import util.GlobalDispatchers

/**
 * The app that shows the ads: its id is its package name.
 */
class AppInfoDataSource(private val context: Context, globalDispatchers: GlobalDispatchers) {

    fun getAppId(): String = context.packageName
}
