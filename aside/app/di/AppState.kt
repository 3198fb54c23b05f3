package app.di

import r8.u_2
import java.util.HashMap

object AppState {

    var flagB = false
    var flagC = false
    var flagD = false
    var flagE = false
    var flagF = false
    var defaultUuid = "00000000-0000-0000-0000-000000000000"
    /**
     * This shared helper is passed to the JSON converter factory in ComponentProvider branch 4.
     */
    val lazyHelper: r8.t_2 = u_2.a(G2.d_2(1))
    private val idMap = HashMap<String, Any?>()
}
