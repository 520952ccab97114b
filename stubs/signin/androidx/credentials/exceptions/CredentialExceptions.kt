/* Stand-in for androidx.credentials 1.3 (Google's sign-in service cannot be had here): the exceptions the
 * app handles. */
package androidx.credentials.exceptions

abstract class GetCredentialException(errorMessage: CharSequence?) : Exception(errorMessage?.toString())

class GetCredentialCancellationException(errorMessage: CharSequence? = null) : GetCredentialException(errorMessage)

class NoCredentialException(errorMessage: CharSequence? = null) : GetCredentialException(errorMessage)

abstract class ClearCredentialException(errorMessage: CharSequence?) : Exception(errorMessage?.toString())
