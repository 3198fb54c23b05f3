/*
 * Identifies a player session by a string tag and, from level 31 of A_2.a_6 on, a holder for a
 * LogSessionId. Each instance gets its own token object, and equals compares tokens with
 * Object.equals, so two distinct instances never compare equal. hashCode uses the same three
 * fields to stay consistent with equals. The static block builds one instance for the running
 * level and discards it.
 */
package app.media.tracking;

import android.media.metrics.LogSessionId;

import java.util.Objects;

import q0.A_2;
import q0.m_2;

public final class PlayerSessionId {
  public final String tag;
  public final SessionIdHolder sessionIdHolder;
  /**
   * A new plain Object per instance, which makes equality the same as identity.
   */
  public final Object token;

  static {
    if (A_2.a_6 < 31) {
      new PlayerSessionId("");
    } else {
      new PlayerSessionId(SessionIdHolder.NONE, "");
    }
  }

  public PlayerSessionId(String str) {
    // This constructor is meant only below level 31; m_2.f receives that test.
    m_2.f(A_2.a_6 < 31);
    this.tag = str;
    this.sessionIdHolder = null;
    this.token = new Object();
  }

  public PlayerSessionId(LogSessionId logSessionId, String str) {
    this(new SessionIdHolder(logSessionId), str);
  }

  public PlayerSessionId(SessionIdHolder sessionIdHolder, String str) {
    this.sessionIdHolder = sessionIdHolder;
    this.tag = str;
    this.token = new Object();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PlayerSessionId)) {
      return false;
    }
    PlayerSessionId playerSessionId = (PlayerSessionId) obj;
    String otherTag = playerSessionId.tag;
    return Objects.equals(this.tag, otherTag)
        && Objects.equals(this.sessionIdHolder, playerSessionId.sessionIdHolder)
        && Objects.equals(this.token, playerSessionId.token);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(this.tag, this.sessionIdHolder, this.token);
  }

  public static final class SessionIdHolder {
    /**
     * Shared holder wrapping the platform's LOG_SESSION_ID_NONE constant.
     */
    public static final SessionIdHolder NONE = new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);
    public final LogSessionId sessionId;

    public SessionIdHolder(LogSessionId sessionId) {
      this.sessionId = sessionId;
    }
  }
}
