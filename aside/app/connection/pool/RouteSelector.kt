/*
 * Builds the proxy list for an address once, at construction, and reports whether untried proxies
 * or postponed routes remain; Selection keeps a cursor over a list of routes.
 */
package app.connection.pool

import app.call.Call
import app.call.EventListener.RouteEventListener
import app.route.RouteDatabase
import app.util.Util
import java.net.Proxy
import okhttp3.Address

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: RouteEventListener
) {
    var proxies: List<Proxy> = emptyList()
    var nextProxyIndex: Int = 0

    var proxySelection: Any = proxies

    val postponedRoutes: ArrayList<Any> = ArrayList()

    init {
        val url = address.url
        val uri = url.toUri()
        proxies =
            if (uri.host == null) {
                // With no host in the URI, the proxy selector is never asked and only
                // Proxy.NO_PROXY is used.
                Util.immutableListOf(arrayOf(Proxy.NO_PROXY))
            } else {
                val proxiesOrNull = address.proxySelector.select(uri)
                // A null or empty answer from the selector also falls back to NO_PROXY, so proxies
                // always holds at least one entry.
                if (proxiesOrNull.isNullOrEmpty()) {
                    Util.immutableListOf(arrayOf(Proxy.NO_PROXY))
                } else {
                    Util.toImmutableList(proxiesOrNull)
                }
            }
        nextProxyIndex = 0
    }

    fun hasNext(): Boolean {
        // With 2 proxies and nextProxyIndex 2, this is true only while postponedRoutes is
        // non-empty.
        return (nextProxyIndex < proxies.size) or postponedRoutes.isNotEmpty()
    }

    class Selection(
        val routes: ArrayList<Any>,
    ) {
        var nextIndex: Int = 0

        fun hasNext(): Boolean = nextIndex < routes.size
    }
}
