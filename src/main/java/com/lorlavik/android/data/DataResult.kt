/*
 * Carries a value with its status, message, network-error flag and optional code, and the
 * companion builders fix which fields each status fills.
 */
package com.lorlavik.android.data

data class DataResult<out T> (val status: Status, val data: T?, val message : String?, val isNetworkError: Boolean?, val code: Int? = null) {
    /**
     * The property getter already has the JVM name isNetworkError, so this function needs another
     * name to avoid a clash.
     */
    @JvmName("isNetworkErrorValue") fun isNetworkError() = isNetworkError

    companion object {
        fun <T> success(data: T, message : String) : DataResult<T> = DataResult(Status.SUCCESS, data, message, null)
        /**
         * A code of 503 gives a network error, while 404 or null does not.
         */
        fun <T> error(message: String, data: T?= null, code: Int? = null) : DataResult<T> {
            // Server-side (5xx) failures are flagged as network errors
            return DataResult(Status.ERROR, data, message, code != null && code >= 500 && code < 600, code)
        }
        fun <T> loading(data: T? = null): DataResult<T> = DataResult(Status.LOADING, data, null, null, null)
    }

    enum class Status {
        SUCCESS, ERROR,LOADING
    }
}
