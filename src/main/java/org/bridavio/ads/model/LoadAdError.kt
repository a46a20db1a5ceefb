package org.bridavio.ads.model

/**
 * Error given to AdLoadCallback.onAdFailedToLoad: the domain is its message.
 */
open class LoadAdError(
        domain: String?,
        throwable: Throwable?
) : AdError(domain, throwable)
