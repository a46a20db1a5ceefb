/*
 * Base throwable for ad failures, holding a message and optional cause.
 */
package org.bridavio.ads.model

/**
 * Ad getting error.
 */
abstract class AdError(
        override val message: String?,
        override val cause: Throwable?
) : Throwable() {

    /**
     * Joins both messages with no separator; a null part prints as "null".
     */
    override fun toString(): String {
        return message + cause?.message
    }
}
