package util

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the library runs on, registered once by BazaarAds.initialize.
 */
data class GlobalDispatchers(
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
    val default: CoroutineDispatcher,
)
