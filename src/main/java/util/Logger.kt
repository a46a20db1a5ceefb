package util

import android.util.Log

/**
 * The library's log, under one tag.
 */
object Logger {

    private const val TAG = "BazaarAds"

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }
}
