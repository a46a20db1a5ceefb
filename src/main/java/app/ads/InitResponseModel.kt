/*
 * Holds the session id that AdService.init returns on success.
 */
package app.ads

data class InitResponseModel(
  val sessionId: String
)
