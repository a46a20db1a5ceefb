/*
 * Whether initialization ended ready or failed, carried by InitializationState.
 */
package org.bridavio.ads.callback

enum class InitializationStatus {
    READY,
    FAILED,
}
