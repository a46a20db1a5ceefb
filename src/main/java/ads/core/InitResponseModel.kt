/*
 * Holds the session id that a session initialization returns.
 */
package ads.core

data class InitResponseModel(
    val sessionId: String
)
