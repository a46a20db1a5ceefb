/*
 * Each call hands its arguments straight to AdbazClient and returns its Result as it is, adding no
 * logging, retry or error mapping of its own.
 */
package datasource

import ads.core.AdEventType
import ads.core.AdList
import ads.core.InitResponseModel
import ads.core.ReportEventResult
import app.ads.network.AdbazClient

/**
 * The ad server's calls: the session, the ads and the events that the ads report.
 */
class AdDataSource(private val adbazClient: AdbazClient) {

    suspend fun initSession(appId: String, sdkVersion: String, gpsAdId: String): Result<InitResponseModel> {
        return adbazClient.initSession(appId, sdkVersion, gpsAdId)
    }

    /**
     * AdRepository passes false for isAgeRestricted, and sessionId stays null until an Init has
     * succeeded.
     */
    suspend fun getAds(placementId: String, isAgeRestricted: Boolean, sessionId: String?): Result<AdList> {
        return adbazClient.getAds(placementId, isAgeRestricted, sessionId)
    }

    suspend fun sendEvent(
        requestId: String?,
        sessionId: String?,
        adInfo: String,
        eventType: AdEventType,
    ): Result<ReportEventResult> {
        return adbazClient.reportEvent(requestId, sessionId, adInfo, eventType)
    }
}
