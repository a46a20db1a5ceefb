package app.util

import app.ads.FailedInitializationState
import app.ads.ReadyInitState
import di.ServiceRegistry
import org.bridavio.ads.callback.OnInitializationListener

/**
 * Runs the Init call and tells the listener, if any, how it ended.
 */
object ListenerNotifier {

    suspend operator fun invoke(listener: OnInitializationListener?) {
        val repository = ServiceRegistry.dependencies[AdRepository::class.java.name] as AdRepository
        repository.init()
            .onSuccess {
                AdRegistry.notReady.set(false)
                listener?.onStatusChanged(ReadyInitState.INSTANCE)
            }
            .onFailure {
                // A later initialize may try again.
                AdRegistry.started.set(false)
                listener?.onStatusChanged(FailedInitializationState(it))
            }
    }
}
