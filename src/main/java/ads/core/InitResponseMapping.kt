/*
 * Maps the gRPC InitResponse to InitResponseModel, keeping only its session id.
 */
package ads.core

import com.ad.adbaz.v1.InitResponse

fun InitResponse.toModel() : InitResponseModel {
    return InitResponseModel(sessionId)
}
