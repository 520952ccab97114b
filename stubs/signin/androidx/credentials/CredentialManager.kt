/* Stand-in for androidx.credentials 1.3 CredentialManager together with the Google sign-in provider behind it
 * (Google's sign-in service cannot be had here): only what the app calls.
 *
 * The account is the one the person running the app gives, as system properties:
 *   voca.signin.account  the e-mail address (required), e.g. -Dvoca.signin.account=ann@example.com
 *   voca.signin.name     the display name (optional)
 * A test sets them with System.setProperty; a Maven run passes them with -D. With no account given, a
 * request for Sign in with Google ends in NoCredentialException (no Google account on the device), as does a
 * request with no option this stand-in answers.
 *
 * The credential is a GoogleIdTokenCredential: id = the e-mail, displayName = voca.signin.name, and idToken =
 * an unsigned JWT "<header>.<payload>." (base64url without padding; header {"alg":"none","typ":"JWT"},
 * empty signature) whose payload is
 *   {"iss":"voca-signin-stand-in","aud":<serverClientId>,"sub":<sub>,"email":<e-mail>,"email_verified":true,
 *    "name":<display name, if given>,"iat":<epoch seconds>}
 * where sub is the name-based (v3) UUID of the lower-cased e-mail, so the same account always has the same
 * sub and different accounts differ. Nothing checks the token: it is not a Google token. */
package androidx.credentials

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import org.json.JSONObject

class CredentialManager private constructor() {
    companion object {
        const val ACCOUNT_PROPERTY = "voca.signin.account"
        const val NAME_PROPERTY = "voca.signin.name"

        @JvmStatic
        fun create(context: Context): CredentialManager = CredentialManager()
    }

    fun getCredentialAsync(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val option = request.credentialOptions.filterIsInstance<GetSignInWithGoogleOption>().firstOrNull()
        val email = System.getProperty(ACCOUNT_PROPERTY)?.trim()
        val name = System.getProperty(NAME_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
        executor.execute {
            when {
                option == null -> callback.onError(NoCredentialException("No credential option this stand-in answers"))
                email.isNullOrEmpty() -> callback.onError(NoCredentialException("No account given ($ACCOUNT_PROPERTY)"))
                else -> callback.onResult(
                    GetCredentialResponse(
                        GoogleIdTokenCredential(email, idToken(email, name, option.serverClientId), name)
                    )
                )
            }
        }
    }

    /** The stand-in keeps no sign-in state, so there is nothing to clear. */
    fun clearCredentialStateAsync(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }

    private fun idToken(email: String, name: String?, audience: String): String {
        val sub = UUID.nameUUIDFromBytes(email.lowercase(Locale.ROOT).toByteArray()).toString()
        val payload = JSONObject()
            .put("iss", "voca-signin-stand-in")
            .put("aud", audience)
            .put("sub", sub)
            .put("email", email)
            .put("email_verified", true)
            .put("iat", System.currentTimeMillis() / 1000)
        if (name != null) payload.put("name", name)
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(payload.toString().toByteArray()) + "."
    }
}
