/*
 * Reports a failed Bazaar ads start: status is always FAILED, and the description embeds the
 * stored error's text.
 */
package app.ads

import org.bridavio.ads.callback.InitializationState
import org.bridavio.ads.callback.InitializationStatus

class FailedInitializationState(private val error: Throwable) : InitializationState {

  override val status: InitializationStatus
    get() = InitializationStatus.FAILED

  override val description: String
    get() = "Bazaar ads initialization failed. error=$error"
}
