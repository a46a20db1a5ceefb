package org.bridavio.ads.callback

/**
 * What initialization ended in, as told to OnInitializationListener.
 */
interface InitializationState {

    val status: InitializationStatus

    val description: String

}
