/*
 * Builds a binding for chat_file_preview_sheet, whose root must be a RelativeLayout. The sheet
 * holds a message text, an image, a media3 PlayerView and a submit button. bind looks up five
 * children by id in a fixed order and stops at the first missing one with a NullPointerException
 * that names it. It passes the found views to the constructor, which stores them in public final
 * fields. Both inflate methods build the tree from R.layout.chat_file_preview_sheet and always
 * finish through bind.
 */
package com.renbetra.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.renbetra.R;

/**
 * Binding for chat_file_preview_sheet. The emptyLayout view is stored in the linearLayout field,
 * and rootView and mainWrapper hold the same RelativeLayout.
 */
public final class ChatFilePreviewSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the view with id messageText.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout mainWrapper;

  /**
   * Holds the view with id sheetImage.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Holds the media3 PlayerView with id sheetVideo.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Holds the view with id submitButton.
   */
  @NonNull
  public final ImageButton imageButton;

  /**
   * The parameters are positional and must follow the order of bind's constructor call. rootView
   * and mainWrapper share a type, so swapping them would still compile.
   */
  public ChatFilePreviewSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull RelativeLayout mainWrapper,
      @NonNull ImageView imageView, @NonNull PlayerView playerView,
      @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.mainWrapper = mainWrapper;
    this.imageView = imageView;
    this.playerView = playerView;
    this.imageButton = imageButton;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFilePreviewSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // findChildViewById is generic, so each assignment below also casts to the declared type. A
      // view with the right id but the wrong class throws ClassCastException instead of the
      // missing-view error.
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A missing emptyLayout or messageText is
      // therefore reported before a wrong root type can throw ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sheetImage;
      ImageView sheetImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetImage == null) {
        break missingId;
      }

      id = R.id.sheetVideo;
      PlayerView sheetVideo = ViewBindings.findChildViewById(rootView, id);
      if (sheetVideo == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ImageButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as rootView and once as mainWrapper, so both fields refer
      // to the same view.
      return new ChatFilePreviewSheetBinding(rootLayout, emptyLayout,
          messageText, rootLayout, sheetImage, sheetVideo, submitButton);
    }
    // getResourceName turns the int id into its full resource name for the message. An id it
    // cannot resolve throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatFilePreviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFilePreviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_file_preview_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
