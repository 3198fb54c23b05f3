package network

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp asks it after a 401 or 407. The API carries no credentials, so there is nothing to retry
 * with and the answer stands.
 */
class AppAuthenticator : Authenticator {
    /**
     * Returning null makes OkHttp hand the 401 or 407 response back to the caller without
     * retrying.
     */
    override fun authenticate(route: Route?, response: Response): Request? = null
}
