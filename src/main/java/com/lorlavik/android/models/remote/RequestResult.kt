/*
 * Result of a request, with only a success flag.
 */
package com.lorlavik.android.models.remote

class RequestResult(
        val success: Boolean
)
