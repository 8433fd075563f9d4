package com.lorlavik.android.utils

// A user is signed in while a user token is stored.
fun isAuthenticate() = !TokenUtils.getUserToken().isNullOrBlank()
