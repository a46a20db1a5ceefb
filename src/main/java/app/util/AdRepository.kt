package app.util

import ads.core.AdList
import ads.core.InitResponseModel
import datasource.AdDataSource
import datasource.AppInfoDataSource
import datasource.SdkInfoDataSource
import datasource.UserInfoDataSource

/**
 * Opens the session with the ad server and asks it for ads in that session.
 */
class AdRepository(
    private val adDataSource: AdDataSource,
    private val appInfo: AppInfoDataSource,
    private val sdkInfo: SdkInfoDataSource,
    private val userInfo: UserInfoDataSource,
) {
    @Volatile
    private var sessionId: String? = null

    suspend fun init(): Result<InitResponseModel> {
        return adDataSource.initSession(appInfo.getAppId(), sdkInfo.getSdkVersion(), userInfo.getAdId())
            .onSuccess { sessionId = it.sessionId }
    }

    /** No public call sets an age restriction, so none is asked for. */
    suspend fun getAds(placementId: String): Result<AdList> {
        return adDataSource.getAds(placementId, false, sessionId)
    }
}
