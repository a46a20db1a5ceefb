/*
 * Starts the ads SDK. Both public initialize overloads go through one routine that is guarded by
 * AdRegistry flags. That routine fills ServiceRegistry.dependencies with the shared services and
 * then launches listener notification. Registration runs in a fixed order because each service is
 * built from entries already in the map, looked up by class name and cast back. The context,
 * dispatchers and logger come first, then the data sources, then one AdbazClient shared by two
 * consumers, then the repository, and last the HTTP stack.
 */
package org.bridavio.ads

import android.content.Context
import app.util.AdNetworkClient
import app.util.AdRegistry
import app.util.AdRepository
import app.util.ListenerNotifier
import datasource.AdDataSource
import app.play.AdIdProvider
import app.ads.network.AdbazClient
import datasource.AppInfoDataSource
import datasource.SdkInfoDataSource
import datasource.UserInfoDataSource
import di.ServiceRegistry
import util.GlobalDispatchers
import util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.bridavio.ads.callback.OnInitializationListener

/**
 * Entry point for initializing Bazaar Ads.
 */
object BazaarAds {

  @JvmStatic
  fun initialize(context: Context, listener: OnInitializationListener) {
    initializeInternal(context, listener)
  }

  @JvmStatic
  fun initialize(context: Context) {
    // Passes a null listener, so no caller is told when initialization finishes.
    initializeInternal(context, null)
  }

  private fun initializeInternal(
    context: Context,
    listener: OnInitializationListener?
  ) {
    // Only a call while not started gets past this check; a failed Init clears started again.
    // Other calls return at once and their listener is never notified.
    if (!AdRegistry.started.getAndSet(true)) {
      // Dependencies are registered only once per process
      if (!AdRegistry.registered.getAndSet(true)) {
        // Entries are keyed by fully qualified class name strings, not by Class objects, and are
        // read back with unchecked casts.
        val dependencies = ServiceRegistry.dependencies

        // Storing applicationContext rather than the given context keeps the registry from holding
        // on to an Activity passed in by the caller.
        dependencies[Context::class.java.name] = context.applicationContext
        // This single dispatcher bundle is handed to every service below that takes
        // GlobalDispatchers.
        dependencies[GlobalDispatchers::class.java.name] = GlobalDispatchers(
          main = Dispatchers.Main,
          io = Dispatchers.IO,
          default = Dispatchers.Default
        )

        // Kotlin's assert only checks when JVM assertions are enabled; otherwise an existing entry
        // is overwritten without notice.
        assert(dependencies[Logger::class.java.name] == null)
        // The Logger object itself is stored, so no new logger instance is created.
        dependencies[Logger::class.java.name] = Logger

        // Each lookup reads an entry registered above. If the key were missing, the cast of null
        // to Context would throw a NullPointerException, so moving this block above the Context
        // registration would crash initialization.
        val appInfoContext = dependencies[Context::class.java.name] as Context
        val appInfoDispatchers = dependencies[GlobalDispatchers::class.java.name] as GlobalDispatchers
        assert(dependencies[AppInfoDataSource::class.java.name] == null)
        dependencies[AppInfoDataSource::class.java.name] = AppInfoDataSource(appInfoContext, appInfoDispatchers)

        val sdkInfoContext = dependencies[Context::class.java.name] as Context
        assert(dependencies[SdkInfoDataSource::class.java.name] == null)
        dependencies[SdkInfoDataSource::class.java.name] = SdkInfoDataSource(sdkInfoContext)

        val userInfoContext = dependencies[Context::class.java.name] as Context
        val userInfoDispatchers = dependencies[GlobalDispatchers::class.java.name] as GlobalDispatchers
        val userInfoLogger = dependencies[Logger::class.java.name] as Logger
        assert(dependencies[UserInfoDataSource::class.java.name] == null)
        dependencies[UserInfoDataSource::class.java.name] =
          UserInfoDataSource(userInfoContext, userInfoDispatchers, userInfoLogger)

        // AdbazClient takes the logger, context and dispatchers, so all three must already be
        // registered at this point.
        val adbazClientLogger = dependencies[Logger::class.java.name] as Logger
        val adbazClientContext = dependencies[Context::class.java.name] as Context
        val adbazClientDispatchers = dependencies[GlobalDispatchers::class.java.name] as GlobalDispatchers
        assert(dependencies[AdbazClient::class.java.name] == null)
        // A single AdbazClient instance is shared by AdIdProvider and AdDataSource below, so they
        // share one gRPC channel.
        dependencies[AdbazClient::class.java.name] = AdbazClient(
          context = adbazClientContext,
          globalDispatchers = adbazClientDispatchers,
          logger = adbazClientLogger
        )

        // This key and the one read for AdDataSource resolve to the same AdbazClient instance.
        val adIdClient = dependencies[AdbazClient::class.java.name] as AdbazClient
        assert(dependencies[AdIdProvider::class.java.name] == null)
        dependencies[AdIdProvider::class.java.name] = AdIdProvider(adIdClient)

        val adDataClient = dependencies[AdbazClient::class.java.name] as AdbazClient
        assert(dependencies[AdDataSource::class.java.name] == null)
        dependencies[AdDataSource::class.java.name] = AdDataSource(adDataClient)

        val adDataSource = dependencies[AdDataSource::class.java.name] as AdDataSource
        val appInfo = dependencies[AppInfoDataSource::class.java.name] as AppInfoDataSource
        val sdkInfo = dependencies[SdkInfoDataSource::class.java.name] as SdkInfoDataSource
        val userInfo = dependencies[UserInfoDataSource::class.java.name] as UserInfoDataSource
        // The repository depends on all four data sources, so it must be registered after each of
        // them.
        dependencies[AdRepository::class.java.name] = AdRepository(adDataSource, appInfo, sdkInfo, userInfo)

        assert(dependencies[OkHttpClient::class.java.name] == null)
        // Builds the client with OkHttp's builder defaults; no timeouts or interceptors are set
        // here.
        dependencies[OkHttpClient::class.java.name] = OkHttpClient.Builder().build()

        val okHttpClient = dependencies[OkHttpClient::class.java.name] as OkHttpClient
        val networkDispatchers = dependencies[GlobalDispatchers::class.java.name] as GlobalDispatchers
        val networkLogger = dependencies[Logger::class.java.name] as Logger
        assert(dependencies[AdNetworkClient::class.java.name] == null)
        // AdNetworkClient reuses the OkHttpClient registered just above and the shared dispatchers
        // and logger.
        dependencies[AdNetworkClient::class.java.name] =
          AdNetworkClient(okHttpClient, networkDispatchers, networkLogger)
      }


      // Runs in AdRegistry.scope, so initialize returns before notification happens. If started is
      // ever cleared while registered stays true, a later call skips registration and only reaches
      // this launch.
      AdRegistry.scope.launch { ListenerNotifier(listener) }
    }
  }
}
