// Lines moved out of src/main/java/app/home/DispatchRunnable.java: the kinds other than 2 and 9 (the
// voice recorder's start): screens the app does not have, and library code R8 merged in, with the imports they use.
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.T_2;
import b8.r0_2;
import com.renbetra.databinding.HomeFragmentBinding;
import com.renbetra.ui.chat.ChatFragment;
import com.renbetra.ui.chat.filemanager.FileManagerFragment;
import com.renbetra.ui.home.HomeFragment;
import com.google.android.material.search.SearchView;
import io.appmetrica.analytics.impl.p1_2;
import java.util.ArrayList;
import app.chat.ChatFragmentCallback;
import app.find2.FindDialogFragment;

            /**
             * Kind 0 sets labelFour's text from a string resource fetched through k(), and only
             * then makes the label visible, so it never appears with stale text.
             */
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                /**
                 * Calling getClass() here only makes a null target throw NullPointerException
                 * before any other use.
                 */
                homeFragment.getClass();
                HomeFragmentBinding binding = homeFragment.getBinding();
                String text = homeFragment.k().getString(2132017312);
                binding.labelFour.setText(text);
                homeFragment.getBinding().labelFour.setVisibility(View.VISIBLE);
                break;
            /**
             * Kind 1 runs two steps on the find dialog, f0() first and then V(false, false).
             */
            case 1:
                FindDialogFragment findDialogFragment = (FindDialogFragment) this.target;
                findDialogFragment.f0();
                findDialogFragment.V(false, false);
                break;
            case 3:
                ((T_2) this.target).a();
                break;
            case 4:
                // Moves controls between the two rows until they fit into the available width.
                androidx.media3.ui.k_2 layoutManager = (androidx.media3.ui.k_2) this.target;
                /**
                 * Nothing is laid out unless both row groups f and g exist; f is the main row and
                 * g receives the views that do not fit.
                 */
                ViewGroup viewGroup = layoutManager.f;
                if (viewGroup != null) {
                    ViewGroup viewGroup2 = layoutManager.g;
                    if (viewGroup2 != null) {
                        View view = layoutManager.a;
                        // Space for the row is the host view's width minus its left and right
                        // padding.
                        int availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        // First undoes earlier overflow: every child of g except its last goes
                        // back to the front of f, taken from the end so order is kept, e.g. g =
                        // [A, B, C, X] puts A, B, C at the front of f and leaves only X in g.
                        while (viewGroup2.getChildCount() > 1) {
                            int childCount = viewGroup2.getChildCount() - 2;
                            view = viewGroup2.getChildAt(childCount);
                            viewGroup2.removeViewAt(childCount);
                            viewGroup.addView(view, 0);
                        }
                        // The view in k is hidden while measuring, so its width is counted only
                        // once overflow is needed.
                        View view2 = layoutManager.k;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }
                        // Used width is c() of view i plus c() of every child of f except its last
                        // one.
                        int usedWidth = androidx.media3.ui.k_2.c(layoutManager.i);
                        int childCount2 = viewGroup.getChildCount() - 1;
                        for (int i2 = 0; i2 < childCount2; i2++) {
                            usedWidth += androidx.media3.ui.k_2.c(viewGroup.getChildAt(i2));
                        }
                        // On overflow k becomes visible and its own c() is added, because it now
                        // takes part of the row.
                        if (usedWidth > availableWidth) {
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                                usedWidth += androidx.media3.ui.k_2.c(view2);
                            }
                            ArrayList arrayList = new ArrayList();
                            // Children are taken from the front of f, subtracting each one's c(),
                            // until the total fits; e.g. available 300 and used 380 with leading
                            // children of 50 and 40 moves both, leaving 290. If it never fits,
                            // every child of f but the last is taken.
                            for (int i6 = 0; i6 < childCount2; i6++) {
                                View childAt = viewGroup.getChildAt(i6);
                                usedWidth -= androidx.media3.ui.k_2.c(childAt);
                                arrayList.add(childAt);
                                if (usedWidth <= availableWidth) {
                                    break;
                                }
                            }
                            if (!arrayList.isEmpty()) {
                                // The taken views leave f in one removeViews call and are then
                                // inserted before g's last child, keeping their order.
                                viewGroup.removeViews(0, arrayList.size());
                                for (int i7 = 0; i7 < arrayList.size(); i7++) {
                                    viewGroup2.addView((View) arrayList.get(i7), viewGroup2.getChildCount() - 1);
                                }
                            }
                        } else {
                            // When everything fits and h is visible, q is cancelled and animator r
                            // started; the isStarted check keeps an already started r from being
                            // started again.
                            View view3 = layoutManager.h;
                            if (view3 != null && view3.getVisibility() == View.VISIBLE) {
                                ValueAnimator valueAnimator = layoutManager.r;
                                if (!valueAnimator.isStarted()) {
                                    layoutManager.q.cancel();
                                    valueAnimator.start();
                                    break;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            /**
             * Kinds 5, 6 and 7 each hand the target to one call: i() on the search view, then two
             * static helpers, the last receiving the target as an object array.
             */
            case 5:
                ((SearchView) this.target).i();
                break;
            case 6:
                com.monetization.ads.mediation.banner.e_2.b((com.monetization.ads.mediation.banner.d_2) this.target);
                break;
            case 7:
                p1_2.a((Object[]) this.target);
                break;
            /**
             * Kind 8 observes the chat view model's live data with the owner from m(), wrapping a
             * ChatFragmentCallback of kind 2 in the fragment's ObserverAdapter.
             */
            case 8:
                ChatFragment chatFragment = (ChatFragment) this.target;
                try {
                    androidx.lifecycle.D_2 liveData = chatFragment.getViewModel().getLiveData();
                    androidx.fragment.app.F_2 lifecycleOwner = chatFragment.m();
                    ChatFragmentCallback callback = new ChatFragmentCallback(chatFragment, 2);
                    liveData.d(lifecycleOwner, new ChatFragment.ObserverAdapter(callback));
                } catch (Exception e6) {
                    // A failure while subscribing is logged and not rethrown, so the runnable
                    // itself does not fail.
                    Timber.e(e6);
                }
                break;
            /**
             * Every other kind calls u0(0) on the file manager's fileList.
             */
            default:
                ((FileManagerFragment) this.target).getBinding().fileList.u0(0);
                break;
