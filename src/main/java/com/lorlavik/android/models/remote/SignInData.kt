/*
 * Holds an email and a password as two read-only, non-null strings.
 */
package com.lorlavik.android.models.remote

class SignInData(
        val email: String,
        val password: String
)
