package org.bridavio.ads.callback

/**
 * Told once, on the main thread, how BazaarAds.initialize ended.
 */
interface OnInitializationListener {

    fun onStatusChanged(initializationState: InitializationState)

}
