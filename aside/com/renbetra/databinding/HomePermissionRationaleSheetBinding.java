/*
 * Inflates the home_permission_rationale_sheet layout and checks that it holds views with IDs
 * confirm_button, title_text and cancel_button under a LinearLayout root. Both inflate overloads
 * end in bind, which looks the views up in that order, stops at the first one absent and reports
 * it by resource name. The returned binding keeps none of the views it found.
 */
package com.renbetra.databinding;

import viewbinding.ViewBinding;

import views.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetra.R;

public final class HomePermissionRationaleSheetBinding implements ViewBinding {
  @NonNull
  public static HomePermissionRationaleSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePermissionRationaleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent, while the parent still supplies layout parameters. The explicit addView then
    // attaches it, and a true flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.home_permission_rationale_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePermissionRationaleSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout even though no field keeps it.
      LinearLayout layout = (LinearLayout) rootView;
      return new HomePermissionRationaleSheetBinding();
    }
    // Reached only through a break, so id still holds the last ID tried and the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
