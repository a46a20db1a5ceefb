/*
 * Copies only the session id from a SessionInfo into an InitResponseModel.
 */
package app.ads

import api.SessionInfo

internal fun SessionInfo.toInitResponseModel(): InitResponseModel {
  return InitResponseModel(sessionId = sessionId)
}
