/*
 * Inflates a layout resource and builds a binding that keeps no view references. bind passes the
 * root and each of three ids in turn to H_2.x, and a null result for any of them throws a
 * NullPointerException naming that id's resource.
 */
package com.renbetra.databinding;

import com.renbetra.R;

import Q1.a_2;

import W1.H_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChatExitBinding implements a_2 {
  public static ChatExitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatExitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatExitBinding bind(View rootView) {
    // leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.btn_continue_exit;
      Button firstButton = (Button) H_2.x(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.exit_title;
      TextView titleText = (TextView) H_2.x(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362598;
      Button secondButton = (Button) H_2.x(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ChatExitBinding();
    }
    // For example, if the first button is found but the exit title is not, id still holds
    // R.id.exit_title here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
