package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.bridavio.ads.InterstitialAd
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The library's state for the life of the process.
 */
object AdRegistry {
    /** Set by initialize, set back when its Init call fails. */
    val started = AtomicBoolean(false)

    /** Set once the dependencies are registered. */
    val registered = AtomicBoolean(false)

    /** Cleared once an Init call succeeds. */
    val notReady = AtomicBoolean(true)

    /** Where initialize and load run: the main thread, so callbacks reach the app there. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Loaded ads not yet given out; reached under its own lock. */
    val ads = mutableListOf<InterstitialAd>()
}
