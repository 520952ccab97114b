/* Stand-in for androidx.credentials 1.3 (Credential Manager; Google's sign-in service cannot be had here):
 * the request, response and credential types the app uses. The service itself is CredentialManager.kt. */
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)

abstract class CredentialOption

class GetCredentialRequest private constructor(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val credentialOptions = mutableListOf<CredentialOption>()

        fun addCredentialOption(credentialOption: CredentialOption): Builder =
            apply { credentialOptions += credentialOption }

        fun build(): GetCredentialRequest = GetCredentialRequest(credentialOptions.toList())
    }
}

class GetCredentialResponse(val credential: Credential)

class ClearCredentialStateRequest

interface CredentialManagerCallback<R : Any?, E : Any> {
    fun onResult(result: R)

    fun onError(e: E)
}
