/*
 * Login request pairing a provider name with its token.
 */
package com.lorlavik.android.models.remote

class SocialLogin(
        val provider: String,
        val token: String
)
