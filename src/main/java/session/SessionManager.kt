package session

import android.app.Application
import stomp.StompWrapper

/**
 * The session's holder in the app graph (AppComponent branch 18). Nothing in the app calls a member
 * of it, so it holds only what it is built with.
 */
class SessionManager(val application: Application, val stompWrapper: StompWrapper)
