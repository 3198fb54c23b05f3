/*
 * Holds three untyped arguments and a kind fixed at construction, and on run() casts them to the
 * types that kind expects and passes them to one call. The branches read them under reversed local
 * names, obj3 for first, obj2 for second and obj for third, so a caller must place each value in
 * the slot its kind casts. A wrong kind or type fails with ClassCastException only when run, not
 * when built.
 */
package app.home;

import com.renbetra.R;

import android.content.Context;
import android.util.Log;

import app.find2.FindRepository;

import com.renbetra.model.User;
import com.renbetra.ui.home.HomeFragment;
import com.yandex.mobile.ads.impl.kc2;
import com.yandex.mobile.ads.impl.tn0;
import com.yandex.mobile.ads.impl.u01;
import com.yandex.mobile.ads.impl.ws;
import com.yandex.mobile.ads.impl.xl0;

import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.impl.Z_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Runs one of several deferred actions with up to three arguments, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) obj3;
                // Kind 0 acts only while p() is true, f() is non-null and M().isFinishing() is
                // false; then it dismisses second and calls j() on third with the
                // menu_inbox_messages id and the options built below.
                if (homeFragment.p() && homeFragment.f() != null && !homeFragment.M().isFinishing()) {
                    ((androidx.appcompat.app.d_2) obj2).dismiss();
                    androidx.navigation.k_2 navOptions = new androidx.navigation.k_2(false, false, -1, false, false,
                            2130772025, 2130772026, -1, -1);
                    ((androidx.navigation.c_2) obj).j(R.id.menu_inbox_messages, null, navOptions);
                    return;
                }
                return;
            case 1:
                // Argument order differs from slot order here: the repository, then the user from
                // third, then the map from second.
                FindRepository.handleUser((FindRepository) obj3, (User) obj, (HashMap) obj2);
                return;
            case 2:
                M0.w_2 dispatcher = (M0.w_2) obj3;
                // These getClass() calls, like the one for kind 3 and the default kind, only make
                // a null value throw NullPointerException before use.
                dispatcher.getClass();
                androidx.media3.exoplayer.e_2 player = dispatcher.b.this$0;
                player.getClass();
                player.r.s((androidx.media3.common.a_2) obj2, (u0.d_2) obj);
                return;
            // Kind 3 persists the throwable in second as a non-fatal "error" event, with the map
            // in third attached as event data.
            case 3:
                c5.x_2 core = (c5.x_2) obj3;
                c5.s_2 controller = core.g;
                // The event is tied to the thread that executes run(), not the one that created
                // this task.
                Thread currentThread = Thread.currentThread();
                controller.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                c5.A_2 handler = controller.n;
                // The whole write is skipped when handler n exists and its e flag is set.
                if (handler == null || !handler.e.get()) {
                    // Timestamp is whole seconds by integer division, e.g. 5999 ms becomes 5.
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = controller.e();
                    // Without an open session the event has no id to key on, so it is dropped with
                    // a warning.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    e5.c_2 event = new e5.c_2(sessionId, timestampSeconds, (Map) obj);
                    c5.I coordinator = controller.m;
                    coordinator.getClass();
                    String str = "Persisting non-fatal event for session ".concat(sessionId);
                    // The verbose message is always built but logged only when the tag allows
                    // VERBOSE.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", str, null);
                    }
                    coordinator.f((Throwable) obj2, currentThread, "error", event, false);
                    return;
                }
                return;
            case 4:
                // Kinds 4, 5 and 6 pass first, second and third, in slot order, to one static
                // helper each.
                u01.c((u01) obj3, (Context) obj2, (ws) obj);
                return;
            case 5:
                xl0.c((HashSet) obj3, (tn0) obj2, (kc2) obj);
                return;
            case 6:
                Z_2.a((Z_2) obj3, (Context) obj2, (AppMetricaLibraryAdapterConfig) obj);
                return;
            default:
                // Every other kind, negative ones included, calls r() on field c of first with h()
                // of second and with third.
                androidx.media3.exoplayer.j_2 eventHandler = (androidx.media3.exoplayer.j_2) obj3;
                eventHandler.getClass();
                eventHandler.c.r(((L4.q_2.a_2) obj2).h(), (F0.p_2.b_2) obj);
                return;
        }
    }
}
