/*
 * Keeps a PeriodInfo for each playback period seen in events, keyed by a uid taken from
 * emptyHolder. getOrCreatePeriodInfo matches an event's window index and p_2.b_2 id against the
 * map or adds an entry. handleTimelineChange and updateMediaPeriod move currentPeriodId and mark
 * entries prepared or active, notifying analytics. onPeriodFinished records
 * lastFinishedWindowSequenceNumber and clears the current id. Together these three pieces of
 * shared state decide which later events are dropped. The window and period fields are reused
 * scratch objects filled by timeline lookups.
 */
package app.media.tracking;

import F0.p_2;

import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import n0.w_2;

import q0.A_2;

import app.media.tracking.b_2;
import app.media.tracking.g_2;
import app.media.tracking.i_2;

public final class PeriodTracker {
  /**
   * Each get() supplies the uid for a newly created entry.
   */
  public static final g_2 emptyHolder = new g_2();
  public static final Random random = new Random();
  /**
   * Must be set before any event arrives; the event methods call getClass on it and fail if it is
   * null.
   */
  public i_2 analytics;
  public String currentPeriodId;
  public final w_2.c_2 window = new w_2.c_2();
  public final w_2.b_2 period = new w_2.b_2();
  public final HashMap<String, PeriodInfo> periodInfos = new HashMap<>();
  public w_2 timeline = w_2.a;
  /**
   * -1 means no period has finished yet. The lowest sequence accepted is this plus one, so 0 at
   * the start.
   */
  public long lastFinishedWindowSequenceNumber = -1;

  /**
   * Returns the matching entry with the smallest windowSequenceNumber, where a -1 entry always displaces the
   * best so far. Ties are replaced only when both entries have a mediaPeriodId. With no match, a
   * new entry is created and stored.
   */
  public final PeriodInfo getOrCreatePeriodInfo(int windowIndex, p_2.b_2 mediaPeriodId) {
    long minSequence;
    PeriodInfo bestMatch = null;
    // Starting at Long.MAX_VALUE lets the first matching entry become the best.
    long bestSequence = Long.MAX_VALUE;
    for (PeriodInfo periodInfo : this.periodInfos.values()) {
      // Entries in the same window whose windowSequenceNumber is still -1 adopt the incoming sequence before
      // matching, but only if it is not below the current minimum.
      if (periodInfo.windowSequenceNumber == -1
          && windowIndex == periodInfo.windowIndex
          && mediaPeriodId != null) {
        PeriodInfo current = this.periodInfos.get(this.currentPeriodId);
        // With no current entry and lastFinishedWindowSequenceNumber at -1, the minimum is 0.
        if (current == null || (minSequence = current.windowSequenceNumber) == -1) {
          // Example: lastFinishedWindowSequenceNumber 2 gives a minimum of 3.
          minSequence = this.lastFinishedWindowSequenceNumber + 1;
        }
        // Example: with the current entry at sequence 4, an unassigned entry in this window adopts
        // 5 but keeps -1 for 3.
        if (mediaPeriodId.d >= minSequence) {
          periodInfo.windowSequenceNumber = mediaPeriodId.d;
        }
      }
      // Read after the possible adoption above, so a just-assigned sequence takes part in the
      // match.
      p_2.b_2 infoPeriodId = periodInfo.mediaPeriodId;
      // A null id matches every entry in the same window, whatever its sequence.
      if (mediaPeriodId == null) {
        if (windowIndex != periodInfo.windowIndex) {
          continue;
        }
      } else {
        // Entries with a stored id must agree on d, b and c with the incoming id.
        long sequence = mediaPeriodId.d;
        if (infoPeriodId == null) {
          // An entry without a stored id matches only an id where b() is false and whose sequence
          // equals its windowSequenceNumber.
          if (mediaPeriodId.b() || sequence != periodInfo.windowSequenceNumber) {
            continue;
          }
        } else if (sequence != infoPeriodId.d
            || mediaPeriodId.b != infoPeriodId.b
            || mediaPeriodId.c != infoPeriodId.c) {
          continue;
        }
      }
      long windowSequence = periodInfo.windowSequenceNumber;
      // A -1 entry always takes the else branch and sets bestSequence to -1. After that, only
      // another -1 entry can replace it, since any known sequence is >= -1 and not equal. Example:
      // known entries at 3 then 2 end with 2 as best.
      if (windowSequence != -1 && windowSequence >= bestSequence) {
        if (windowSequence == bestSequence) {
          int sdkInt = A_2.a_6;
          // On equal sequences the later entry wins only if both carry a stored id; otherwise the
          // earlier one stays.
          if (bestMatch.mediaPeriodId != null && infoPeriodId != null) {
            bestMatch = periodInfo;
          }
        }
      } else {
        bestMatch = periodInfo;
        bestSequence = windowSequence;
      }
    }
    if (bestMatch == null) {
      // The new entry gets windowSequenceNumber from mediaPeriodId.d, or -1 for a null id, and is
      // visible to later lookups.
      String id = (String) emptyHolder.get();
      PeriodInfo created = new PeriodInfo(id, windowIndex, mediaPeriodId);
      this.periodInfos.put(id, created);
      bestMatch = created;
    }
    return bestMatch;
  }

  public final synchronized String resolvePeriodId(w_2 timeline, p_2.b_2 mediaPeriodId) {
    // The window index comes from the period looked up by mediaPeriodId.a, written into the shared
    // period scratch object.
    return getOrCreatePeriodInfo(timeline.g(mediaPeriodId.a, this.period).c, mediaPeriodId).uid;
  }

  public final void handleTimelineChange(b_2.a_2 eventTime) {
    w_2 eventTimeline = eventTime.b;
    // When p() is true, the only effect is finishing the current period. requireNonNull demands
    // that currentPeriodId still has an entry.
    if (eventTimeline.p()) {
      String periodId = this.currentPeriodId;
      if (periodId != null) {
        PeriodInfo periodInfo = this.periodInfos.get(periodId);
        Objects.requireNonNull(periodInfo);
        onPeriodFinished(periodInfo);
        return;
      }
      return;
    }
    // Captured before currentPeriodId changes, so the comparison below sees the period that was
    // playing.
    PeriodInfo previousInfo = this.periodInfos.get(this.currentPeriodId);
    int windowIndex = eventTime.c;
    p_2.b_2 mediaPeriodId = eventTime.d;
    this.currentPeriodId = getOrCreatePeriodInfo(windowIndex, mediaPeriodId).uid;
    // Runs after currentPeriodId is moved, so its drop test measures against the new current
    // entry.
    updateMediaPeriod(eventTime);
    // The remaining steps apply only when the id's b() is true.
    if (mediaPeriodId == null || !mediaPeriodId.b()) {
      return;
    }
    long sequence = mediaPeriodId.d;
    boolean isSamePeriod = false;
    // Same period means equal sequence and a stored id with the same b and c; then nothing more is
    // done.
    if (previousInfo != null && previousInfo.windowSequenceNumber == sequence) {
      p_2.b_2 previousPeriodId = previousInfo.mediaPeriodId;
      if (previousPeriodId != null && previousPeriodId.b == mediaPeriodId.b && previousPeriodId.c == mediaPeriodId.c) {
        isSamePeriod = true;
      }
    }
    if (isSamePeriod) {
      return;
    }
    p_2.b_2 contentPeriodId = new p_2.b_2(mediaPeriodId.a, sequence);
    // Ensures an entry exists for the two-argument id built from a and the sequence.
    getOrCreatePeriodInfo(windowIndex, contentPeriodId);
    this.analytics.getClass();
  }

  /**
   * Events are ignored when their sequence is below the current entry's windowSequenceNumber, or below
   * lastFinishedWindowSequenceNumber + 1 if that is unknown. They are also ignored when the current entry's
   * windowSequenceNumber is -1 and the event's window differs.
   */
  public final synchronized void updateMediaPeriod(b_2.a_2 eventTime) {
    this.analytics.getClass();
    w_2 eventTimeline = eventTime.b;
    if (eventTimeline.p()) {
      return;
    }
    p_2.b_2 mediaPeriodId = eventTime.d;
    if (mediaPeriodId != null) {
      long sequence = mediaPeriodId.d;
      PeriodInfo currentInfo = this.periodInfos.get(this.currentPeriodId);
      // Example: with the current entry at 4, an event at 3 is dropped and 4 or 5 passes. With the
      // current entry at -1 and lastFinishedWindowSequenceNumber 2, at least 3 is needed.
      if (sequence < ((currentInfo == null || currentInfo.windowSequenceNumber == -1) ? this.lastFinishedWindowSequenceNumber + 1 : currentInfo.windowSequenceNumber)) {
        return;
      }
      PeriodInfo activeInfo = this.periodInfos.get(this.currentPeriodId);
      if (activeInfo != null && activeInfo.windowSequenceNumber == -1 && activeInfo.windowIndex != eventTime.c) {
        return;
      }
    }
    PeriodInfo periodInfo = getOrCreatePeriodInfo(eventTime.c, eventTime.d);
    // The first event after start or after onPeriodFinished makes its own entry current.
    if (this.currentPeriodId == null) {
      this.currentPeriodId = periodInfo.uid;
    }
    p_2.b_2 eventPeriodId = eventTime.d;
    if (eventPeriodId != null && eventPeriodId.b()) {
      p_2.b_2 adPeriodId = eventTime.d;
      // For an id where b() is true, a second entry keyed by the three-argument id from a, d and b
      // is prepared once as well.
      PeriodInfo contentInfo = getOrCreatePeriodInfo(eventTime.c, new p_2.b_2(adPeriodId.a, adPeriodId.d, adPeriodId.b));
      if (!contentInfo.isPrepared) {
        contentInfo.isPrepared = true;
        eventTimeline.g(eventTime.d.a, this.period);
        Math.max(0L, A_2.X(this.period.c(eventTime.d.b)) + A_2.X(this.period.e));
        this.analytics.getClass();
      }
    }
    if (!periodInfo.isPrepared) {
      periodInfo.isPrepared = true;
      this.analytics.getClass();
    }
    // Only the current entry becomes active, once. Analytics g, i, j and h run only when the event
    // id is null or b() is false.
    if (periodInfo.uid.equals(this.currentPeriodId) && !periodInfo.isActive) {
      periodInfo.isActive = true;
      i_2 analytics = this.analytics;
      String id = periodInfo.uid;
      analytics.getClass();
      p_2.b_2 activePeriodId = eventTime.d;
      if (activePeriodId == null || !activePeriodId.b()) {
        analytics.g();
        analytics.i = id;
        analytics.j = O.c_2.d(A4.g_2.e(O.d_2.e()));
        analytics.h(eventTime.b, eventTime.d);
      }
    }
  }

  /**
   * Later events with a sequence not above the finished windowSequenceNumber are then dropped by
   * updateMediaPeriod.
   */
  public final void onPeriodFinished(PeriodInfo periodInfo) {
    // An entry still at -1 leaves the last finished sequence unchanged; the current id is cleared
    // either way.
    long windowSequence = periodInfo.windowSequenceNumber;
    if (windowSequence != -1) {
      this.lastFinishedWindowSequenceNumber = windowSequence;
    }
    this.currentPeriodId = null;
  }

  /**
   * Inner class, so maybeUpdateWindowIndex can fill the tracker's window and period scratch
   * objects.
   */
  public final class PeriodInfo {
    public boolean isActive;
    public boolean isPrepared;
    public p_2.b_2 mediaPeriodId;
    public final String uid;
    public int windowIndex;
    /**
     * -1 marks an unknown sequence; getOrCreatePeriodInfo may later fill it in.
     */
    public long windowSequenceNumber = -1;

    public PeriodInfo(String uid, int windowIndex, p_2.b_2 mediaPeriodId) {
      this.uid = uid;
      this.windowIndex = windowIndex;
      this.windowSequenceNumber = mediaPeriodId == null ? -1L : mediaPeriodId.d;
      // mediaPeriodId is kept only when b() is true; otherwise matching relies on windowIndex and
      // windowSequenceNumber.
      if (mediaPeriodId == null || !mediaPeriodId.b()) {
        return;
      }
      this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * Decides whether the event has moved past this entry. Without an event id, only a window
     * change counts. A larger event sequence counts at once. Otherwise an entry with a stored id
     * compares period indexes in the event timeline, then b and c. Example: own b=1, c=0 against
     * an event id with b() true and b=1, c=2 gives true; b=0 gives false.
     */
    public final boolean isInvalidated(b_2.a_2 eventTime) {
      p_2.b_2 eventPeriodId = eventTime.d;
      if (eventPeriodId == null) {
        return this.windowIndex != eventTime.c;
      }
      long windowSequence = this.windowSequenceNumber;
      // Entries with unknown windowSequenceNumber are never invalidated by an id-bearing event.
      if (windowSequence == -1) {
        return false;
      }
      if (eventPeriodId.d > windowSequence) {
        return true;
      }
      p_2.b_2 ownPeriodId = this.mediaPeriodId;
      if (ownPeriodId == null) {
        return false;
      }
      w_2 eventTimeline = eventTime.b;
      int eventPeriodIndex = eventTimeline.b(eventPeriodId.a);
      int ownPeriodIndex = eventTimeline.b(ownPeriodId.a);
      long eventSequence = eventPeriodId.d;
      if (eventSequence >= ownPeriodId.d && eventPeriodIndex >= ownPeriodIndex) {
        if (eventPeriodIndex > ownPeriodIndex) {
          return true;
        }
        // For an id where b() is false, e of -1 or e above the own b counts as passed.
        if (!eventPeriodId.b()) {
          int nextGroup = eventPeriodId.e;
          if (nextGroup != -1) {
            int ownGroup = ownPeriodId.b;
            if (nextGroup <= ownGroup) {
              return false;
            }
          }
          return true;
        }
        int eventGroup = eventPeriodId.b;
        int ownGroup = ownPeriodId.b;
        if (eventGroup > ownGroup) {
          return true;
        }
        if (eventGroup != ownGroup) {
          return false;
        }
        return eventPeriodId.c > ownPeriodId.c;
      }
      return false;
    }

    /**
     * Moves windowIndex into the new timeline. An index below oldTimeline.o() is remapped through
     * the first period of its old window whose uid still exists in the new timeline, or becomes -1
     * if none does. An index past the old range stays as is unless it is also past
     * newTimeline.o(). The method returns true only if the index is kept and any stored id's uid
     * is still found.
     */
    public final boolean maybeUpdateWindowIndex(w_2 oldTimeline, w_2 newTimeline) {
      int index = this.windowIndex;
      if (index < oldTimeline.o()) {
        PeriodTracker periodTracker = PeriodTracker.this;
        oldTimeline.n(index, periodTracker.window);
        w_2.c_2 oldWindow = periodTracker.window;
        index = -1;
        for (int periodIndex = oldWindow.n; periodIndex <= oldWindow.o; periodIndex++) {
          int newPeriodIndex = newTimeline.b(oldTimeline.l(periodIndex));
          if (newPeriodIndex != -1) {
            index = newTimeline.f(newPeriodIndex, periodTracker.period, false).c;
            break;
          }
        }
      } else if (index >= newTimeline.o()) {
        index = -1;
      }
      this.windowIndex = index;
      if (index == -1) {
        return false;
      }
      p_2.b_2 ownPeriodId = this.mediaPeriodId;
      return ownPeriodId == null || newTimeline.b(ownPeriodId.a) != -1;
    }
  }
}
