// Lines moved out of src/main/java/app/find2/DeferredAction.kt: kinds 1 to 10, library code R8 merged in (Material side sheet and search view, media3, AppMetrica, fragment state) and other screens' callbacks nothing here posts.
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.T_2
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import app.actions.ViewStateAction
import app.chat.VoiceRecordTouchHandler
import app.compat.ViewInsets
import app.div.ItemModel
import app.listeners.ListenerRunnable
import app.metadata.MetadataStore
import app.player.ChatViewModel2
import app.release.ReleaseUtils
import app.scroll.ScrollController
import app.dispatch2.ViewUpdater
import app.work.Resolver
import com.renbetra.ui.chat.ChatFragment
import com.google.android.material.search.SearchView
import com.google.android.material.sidesheet.SideSheetBehavior
import io.appmetrica.analytics.impl.t0_2
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

            /**
             * Kind 1 sets b to false on the runnable before anything else, then uses the settle()
             * result of the behavior's j to choose the next step. A null j goes straight to the
             * check on i.
             */
            1 -> {
                val runnable = target as SideSheetBehavior.c_2
                runnable.b = false
                val behavior = runnable.`this$0`
                val viewDragHelper = behavior.j
                // When settle() returns true, the runnable's a is called with its own a value.
                // Otherwise x gets that value only when i is 2, and for any other value nothing
                // more happens.
                if (viewDragHelper != null && viewDragHelper.settle()) {
                    runnable.a(runnable.a)
                } else if (behavior.i == 2) {
                    behavior.x(runnable.a)
                }
            }

            2 -> {
                val view = target as View
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                // The keyboard is requested for the target view itself, with 0 meaning no show
                // flags.
                imm.showSoftInput(view, 0)
            }

            3 -> {
                val flag = target as AtomicBoolean
                // Kind 3 only sets the shared flag to true, so any holder of the same
                // AtomicBoolean can see that this action has run.
                flag.set(true)
            }

            4 -> {
                val resolver = target as Resolver
                Resolver.runPending(resolver)
            }

            5 -> {
                val autoCompleteTextView = target as T_2
                autoCompleteTextView.c(false)
            }

            6 -> {
                val owner = target as Fragment
                val manager = owner.S
                val savedState = owner.e
                // e is passed to performRestore and then set to null, so a second run would pass
                // null rather than the same object again.
                manager.g.performRestore(savedState)
                owner.e = null
            }

            7 -> {
                val view = target as PlayerView
                // Kind 7 only invalidates the player view, which schedules a redraw.
                view.invalidate()
            }

            8 -> {
                val runnable = target as ListenerRunnable
                ListenerRunnable.dispatch(runnable)
            }

            9 -> {
                val searchView = target as SearchView
                val editText = searchView.k
                // Focus leaves the edit text first and moves to u when u is not null, and only
                // then is the keyboard hidden.
                editText.clearFocus()
                searchView.u?.requestFocus()
                // When A is set and a controller exists for the edit text, the IME is hidden
                // through it and the run ends. Without A or without a controller,
                // InputMethodManager hides it by the edit text's window token.
                if (searchView.A) {
                    val controller = ViewInsets.controllerFor(editText)
                    if (controller != null) {
                        // 8 is the IME insets type
                        controller.impl.hide(8)
                        return
                    }
                }
                val imm = editText.context.getSystemService(InputMethodManager::class.java)
                // getSystemService can return null, and then the hide call is skipped.
                imm?.hideSoftInputFromWindow(editText.windowToken, 0)
            }

            10 -> {
                val field = target as com.google.android.material.textfield.b_2
                field.t(true)
            }

            11 -> {
                val reference = target as MetadataStore.LoaderReference
                // pending is cleared before the lock is taken, so a new load can be queued while
                // this one is still copying.
                reference.pending.set(null)
                var snapshot: Map<String, String>? = null
                synchronized(reference) {
                    if (reference.data.isMarked) {
                        val holder = reference.data.reference
                        synchronized(holder) {
                            // The HashMap copy detaches the snapshot from later edits to
                            // keyValues, and it is read under the holder's lock so it never sees a
                            // half-done change.
                            snapshot = Collections.unmodifiableMap(HashMap(holder.keyValues))
                        }
                        // The same reference is kept and only the mark is cleared, so a repeated
                        // run persists nothing until the data is marked again.
                        reference.data.set(reference.data.reference, false)
                    }
                }
                // persist is called outside both locks and only when a snapshot was taken, meaning
                // the data was marked.
                snapshot?.let { values ->
                    val store = reference.`this$0`
                    store.persister.persist(store.sessionId, values, reference.isInternal)
                }
            }

            12 -> {
                val adapter = target as t0_2
                adapter.o()
            }

            13 -> {
                val layout = target as ItemModel
                var child = 0
                // Each child is released with the layout's visitor while still attached, and
                // removeAllViews runs only after all of them. A null child at an index below
                // childCount throws IndexOutOfBoundsException.
                while (child < layout.childCount) {
                    val view = layout.getChildAt(child) ?: throw IndexOutOfBoundsException()
                    val visitor = layout.releaseViewVisitor
                    ReleaseUtils.release(visitor, view)
                    child++
                }
                layout.removeAllViews()
            }

            14 -> {
                val viewModel = target as ChatViewModel2
                // One event time is used both for sendEvent and inside ViewStateAction, so both
                // carry the same time. Listeners are released only after the event is sent.
                val eventTime = viewModel.createEventTime()
                viewModel.sendEvent(eventTime, 1028, ViewStateAction(eventTime))
                viewModel.listeners.release()
            }

            15 -> {
                val fragment = target as ChatFragment
                // The title is set from a string resource fetched through k() by its numeric id,
                // and only then made visible.
                fragment.binding.titleText.text = fragment.k().getString(2132017312)
                fragment.binding.titleText.visibility = View.VISIBLE
            }

            16 -> {
                val touchHandler = target as VoiceRecordTouchHandler
                // cancelAction is removed before it is posted with zero delay, so this path leaves
                // at most one copy of it queued.
                touchHandler.handler.removeCallbacks(touchHandler.cancelAction)
                touchHandler.handler.postDelayed(touchHandler.cancelAction, 0L)
            }

            else -> {
                val controller = target as ScrollController
                // Any other kind wraps the controller in a ViewUpdater of kind 9 and hands it to
                // the controller's own executor instead of running it inline.
                val task = ViewUpdater(9, controller)
                controller.executor.execute(task)
            }
