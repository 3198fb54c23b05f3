package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;

import com.renbetra.ui.chat.ChatFragment;

public abstract class HiltFragmentBase extends Fragment implements x7.b_2 {
  public u7.f_2 componentManager;
  public final Object componentLock = new Object();
  public volatile u7.e_2 generatedComponent;
  public boolean injected = false;
  public boolean contextReady;

  public HiltFragmentBase() {
  }

  public HiltFragmentBase(int layoutId) {
    super(layoutId);
  }

  /**
   * Double-checked locking. The field is volatile so other threads see a fully built component.
   */
  @Override
  public final Object b() {
    if (this.generatedComponent == null) {
      synchronized (this.componentLock) {
        if (this.generatedComponent == null) {
          this.generatedComponent = new u7.e_2(this);
        }
      }
    }

    return this.generatedComponent.b();
  }

  @Override
  public final LayoutInflater B(Bundle bundle) {
    LayoutInflater inflater = super.B(bundle);
    // Views inflated through this inflater get the wrapped context rather than the raw one.
    return inflater.cloneInContext(new u7.f_2(inflater, this));
  }

  /**
   * Created once. contextReady is captured at the same time and only read when super.h() is null.
   */
  public final void ensureComponentManager() {
    if (this.componentManager == null) {
      Context context = super.h();
      this.componentManager = new u7.f_2(context, this);
      this.contextReady = r7.a_2.a(super.h());
      return;
    }
  }

  @Override
  public final i0_2 getDefaultViewModelProviderFactory() {
    return t7.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context h() {
    // Returns null until a base context exists, unless contextReady was recorded earlier.
    if (super.h() == null && !this.contextReady) {
        return null;
    }

    ensureComponentManager();
    return this.componentManager;
  }

  @Override
  public final void u(Activity activity) {
    G = true;
    u7.f_2 wrapper = this.componentManager;

    // Attaching to a different activity than the wrapper holds fails this check.
    d4.J_2.m(
            wrapper == null || u7.e_2.c(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );

    this.ensureComponentManager();
    // Both attach paths share the injected flag, so injection runs once. The cast means only
    // ChatFragment instances can be injected.
    if (!this.injected) {
      this.injected = true;

      ((ChatFragmentInjector) this.b()).injectChatFragment((ChatFragment) this);
    }
  }

  @Override
  public final void v(Context context) {
    super.v(context);

    this.ensureComponentManager();
    if (!this.injected) {
      this.injected = true;

      ((ChatFragmentInjector) this.b()).injectChatFragment((ChatFragment) this);
    }
  }
}
