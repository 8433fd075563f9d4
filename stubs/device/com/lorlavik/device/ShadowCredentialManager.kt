// Stand-in for the device's credential service (Android's CredentialManager, with a Google
// account on the device), which this host lacks: a request with a Google sign-in option gets the
// ID token of a made-up account, as the device's account picker gives it once the person picks
// it; a request with no Google option finds no credential.
package com.lorlavik.device

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = CredentialManager::class, minSdk = 34)
class ShadowCredentialManager {

    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>
    ) {
        if (request.credentialOptions.none { it.type.startsWith(GOOGLE_TYPES) }) {
            executor.execute { callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL)) }
            return
        }
        val claims = """{"sub":"104857600000000000001","email":"$EMAIL","given_name":"$GIVEN_NAME","family_name":"Moreau"}"""
        val idToken = listOf("""{"alg":"RS256","typ":"JWT"}""", claims, "signature")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        val google = GoogleIdTokenCredential.Builder().setId(EMAIL).setIdToken(idToken)
            .setGivenName(GIVEN_NAME).setFamilyName("Moreau").setDisplayName("$GIVEN_NAME Moreau").build()
        executor.execute { callback.onResult(GetCredentialResponse(Credential(google.type, google.data))) }
    }

    companion object {
        private const val GOOGLE_TYPES = "com.google.android.libraries.identity.googleid."
        const val EMAIL = "camille.moreau@example.com"
        const val GIVEN_NAME = "Camille"
    }
}
