/*
 * Binds the room screen layout and exposes its cancel and save buttons, text input, progress
 * indicator and toolbar. Both inflate overloads end in bind, which checks ten child IDs in a fixed
 * order, keeps five of them and casts the root to ConstraintLayout. The first missing ID stops
 * binding with a NullPointerException naming that ID, so no partial binding is ever returned.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the room screen; roomWrapper and rootView refer to the same root ConstraintLayout.
 */
public final class RoomFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from room_cancel.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Bound from room_save.
   */
  @NonNull
  public final Button saveButton;

  /**
   * Bound from room_code; the TextInputLayout room_code_layout is checked in bind but not kept.
   */
  @NonNull
  public final TextInputEditText inputField;

  /**
   * Bound from room_progress.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout roomWrapper;

  @NonNull
  public final MaterialToolbar toolbar;

  public RoomFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull TextInputEditText inputField,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ConstraintLayout roomWrapper, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.inputField = inputField;
    this.progressIndicator = progressIndicator;
    this.roomWrapper = roomWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root itself is returned; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still set to that view's ID; only the
    // success path returns from inside it.
    missingId: {
      id = R.id.room_container;
      // room_container and room_loader are required but not stored; removing either from the
      // layout makes bind throw even though no field refers to them.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.room_loader;
      FrameLayout flLoader = ViewBindings.findChildViewById(rootView, id);
      if (flLoader == null) {
        break missingId;
      }

      id = R.id.room_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.room_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.room_code;
      TextInputEditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.room_progress;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.room_code_title;
      TextView etRoomNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNameTitle == null) {
        break missingId;
      }

      // The root is cast after seven lookups succeed. A root of another type therefore throws
      // ClassCastException, but only when none of those seven IDs is missing first.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.room_code_layout;
      TextInputLayout etRoomNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNameLayout == null) {
        break missingId;
      }

      // text_title is also only checked for presence.
      id = R.id.text_title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and roomWrapper both receive the root; the arguments follow the constructor's
      // order of cancel, save, input, progress, wrapper and toolbar.
      return new RoomFragmentBinding((ConstraintLayout) rootView, btnCancel, btnSave, etRoomName,
          progressIndicator, constraintLayout, toolbar);
    }
    // Turns the failing numeric ID into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
