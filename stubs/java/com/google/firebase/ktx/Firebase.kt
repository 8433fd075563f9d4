// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase); the services hang
// extension properties on it.
package com.google.firebase.ktx

object Firebase
