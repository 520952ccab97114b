/* Stand-in for googleid 1.1 (Sign in with Google; Google's sign-in service cannot be had here): the option
 * the app asks for and the Google ID token credential it reads back. The account and its token come from
 * androidx.credentials.CredentialManager (stand-in). */
package com.google.android.libraries.identity.googleid

import android.net.Uri
import android.os.Bundle
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential

class GetSignInWithGoogleOption private constructor(val serverClientId: String) : CredentialOption() {
    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId)
    }
}

class GoogleIdTokenCredential(
    val id: String,
    val idToken: String,
    val displayName: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val profilePictureUri: Uri? = null
) : CustomCredential(
    TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
    Bundle().apply {
        putString(KEY_ID, id)
        putString(KEY_ID_TOKEN, idToken)
        putString(KEY_DISPLAY_NAME, displayName)
        putString(KEY_GIVEN_NAME, givenName)
        putString(KEY_FAMILY_NAME, familyName)
        putString(KEY_PROFILE_PICTURE_URI, profilePictureUri?.toString())
    }
) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val KEY_ID = "id"
        private const val KEY_ID_TOKEN = "id_token"
        private const val KEY_DISPLAY_NAME = "display_name"
        private const val KEY_GIVEN_NAME = "given_name"
        private const val KEY_FAMILY_NAME = "family_name"
        private const val KEY_PROFILE_PICTURE_URI = "profile_picture_uri"

        /** Reads a credential's data back; throws IllegalArgumentException when it holds no Google ID token. */
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val id = data.getString(KEY_ID)
            val idToken = data.getString(KEY_ID_TOKEN)
            require(id != null && idToken != null) { "The data holds no Google ID token credential" }
            return GoogleIdTokenCredential(
                id, idToken, data.getString(KEY_DISPLAY_NAME), data.getString(KEY_GIVEN_NAME),
                data.getString(KEY_FAMILY_NAME), data.getString(KEY_PROFILE_PICTURE_URI)?.let(Uri::parse)
            )
        }
    }
}
