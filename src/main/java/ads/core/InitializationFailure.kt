/*
 * Reports a failed initialization: the status is always FAILED, and the description embeds the
 * error's string form.
 */
package ads.core

import org.bridavio.ads.callback.InitializationState
import org.bridavio.ads.callback.InitializationStatus

class InitializationFailure(val error: Throwable) : InitializationState {
    override val description: String
        get() = "Sample ads initialization failed. error=$error"
    override val status: InitializationStatus
        get() = InitializationStatus.FAILED
}
