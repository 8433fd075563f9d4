/*
 * Sign-up request carrying credentials, names and a newsletter opt-in.
 */
package com.lorlavik.android.models.remote

class SignUpData(
        val email: String,
        val password: String,
        val name: String,
        val lastname: String,
        val newsletter: Boolean
)
