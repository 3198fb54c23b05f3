package app.di

import com.renbetra.model.UUID_EMPTY
import app.hilt.ui.DispatchFunction
import com.renbetra.model.Preferences
import java.util.HashMap
import kotlinx.serialization.json.Json

object AppState {

    var flagB = false
    var flagC = false
    var flagD = false
    var flagE = false
    var flagF = false
    var uuid = UUID_EMPTY
    /**
     * This shared Json is passed to the JSON converter factory in ComponentProvider branch 4.
     */
    val json: Json = Json(builderAction = DispatchFunction(1))

    /** The chat server: REST under it, the STOMP WebSocket at `ws` under it. */
    var serverUrl = "https://service.example/"

    /** The app is on screen; set by the activity's and the chat's lifecycle. */
    var isInForeground = false
    var isChatVisible = false
    var isFindVisible = false
    var isInitialized = false
    var isConnected = false
    var isReady = false
    var isAvailableState = false
    var retry = false
    var searchInProgress = false
    var activeNameFragment = Preferences.ActiveNameFragment.NONE
    private val idMap = HashMap<String, Any?>()
}
