package app.play

import app.ads.network.AdbazClient

/**
 * Holds the client that the ad id goes to; registered by BazaarAds.initialize.
 */
class AdIdProvider(private val adbazClient: AdbazClient)
