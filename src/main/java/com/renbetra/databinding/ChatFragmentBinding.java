/*
 * Binds chat_fragment, a chat screen layout whose root must be a ConstraintLayout. It holds a
 * RecyclerView, a toolbar, a reply bar, a preview area, a text input and several buttons. bind
 * checks 24 child ids in a fixed order and breaks out at the first absent one to throw a
 * NullPointerException that names it. It passes the 20 views it keeps, plus the root in two
 * positions, to the constructor. Both inflate methods create the tree from R.layout.chat_fragment
 * and always finish through bind, so every field of a returned binding is non-null.
 */
package com.renbetra.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetra.R;
import com.renbetra.ui.chat.ContentEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for chat_fragment. rootView and rootLayout are both the layout root. Several views are
 * required to exist but are not kept as fields: previewActualHorizontalScroll, previewMore,
 * otherStatusText and toolbarTextLayout.
 */
public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The RecyclerView with id recycler, looked up first, so a layout lacking it reports recycler
   * whatever else is missing.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * The vertical ScrollView with id previewActualScroll, inside which the preview area sits.
   */
  @NonNull
  public final ScrollView previewActualScroll;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The RelativeLayout with id replyLayout. replyText and replyCloseButton are found by their own
   * ids from the root, not by searching inside this layout.
   */
  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final FloatingActionButton replyCloseButton;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final ImageButton optionButton;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final FloatingActionButton scrollDownButton;

  @NonNull
  public final FloatingActionButton sendButton;

  /**
   * Typed as the app's own ContentEditText, so the view with id textInput must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final ContentEditText textInput;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * The MaterialToolbar with id toolBar, spelled with a capital B in both the field and the
   * resource id.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView toolbarText;

  /** The voice recorder's views: the mic, the sign shown while recording and its hint. */
  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final ImageButton recordButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * There are 22 positional parameters, many sharing a type: four FloatingActionButtons, four
   * ImageButtons, four TextViews and three LinearLayouts. Swapping two of the same type still
   * compiles, so this order and bind's argument list must be kept in step.
   */
  public ChatFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull ScrollView previewActualScroll, @NonNull LinearLayout previewLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout replyLayout,
      @NonNull FloatingActionButton replyCloseButton,
      @NonNull ImageButton attachButton, @NonNull LinearLayout centerLayout,
      @NonNull ImageButton emojiButton, @NonNull TextView otherText,
      @NonNull ImageButton optionButton, @NonNull TextView replyText,
      @NonNull FloatingActionButton scrollDownButton, @NonNull FloatingActionButton sendButton,
      @NonNull ContentEditText textInput, @NonNull LinearLayout textLayout,
      @NonNull MaterialToolbar toolBar, @NonNull TextView toolbarText,
      @NonNull FloatingActionButton floatingButton, @NonNull ImageButton recordButton,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.previewActualScroll = previewActualScroll;
    this.previewLayout = previewLayout;
    this.rootLayout = rootLayout;
    this.replyLayout = replyLayout;
    this.replyCloseButton = replyCloseButton;
    this.attachButton = attachButton;
    this.centerLayout = centerLayout;
    this.emojiButton = emojiButton;
    this.otherText = otherText;
    this.optionButton = optionButton;
    this.replyText = replyText;
    this.scrollDownButton = scrollDownButton;
    this.sendButton = sendButton;
    this.textInput = textInput;
    this.textLayout = textLayout;
    this.toolBar = toolBar;
    this.toolbarText = toolbarText;
    this.floatingButton = floatingButton;
    this.recordButton = recordButton;
    this.subtitleText = subtitleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup so the error path after the block can name the view
    // that failed. With both recycler and sendButton absent, the message names recycler because it
    // is checked first.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Only the null check uses this view. A layout without it cannot be bound even though no
      // field exposes it.
      id = R.id.previewActualHorizontalScroll;
      HorizontalScrollView previewActualHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (previewActualHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.previewActualScroll;
      ScrollView previewActualScroll = ViewBindings.findChildViewById(rootView, id);
      if (previewActualScroll == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // previewMore is found and then dropped, so its presence is enforced but callers of this
      // binding get no handle to it.
      id = R.id.previewMore;
      TextView previewMore = ViewBindings.findChildViewById(rootView, id);
      if (previewMore == null) {
        break missingId;
      }

      // The root cast runs after the first five lookups. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException only when those five views exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The reply preview, shown while a reply is being written.
      id = R.id.replyLayout;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.replyCloseButton;
      FloatingActionButton replyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCloseButton == null) {
        break missingId;
      }

      id = R.id.attachButton;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.otherText;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      // Looked up between otherText and optionButton. Its absence ends bind with a message naming
      // otherStatusText.
      id = R.id.otherStatusText;
      TextView otherStatusText = ViewBindings.findChildViewById(rootView, id);
      if (otherStatusText == null) {
        break missingId;
      }

      id = R.id.optionButton;
      ImageButton optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.scrollDownButton;
      FloatingActionButton scrollDownButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      FloatingActionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.textInput;
      // The generic lookup casts implicitly, so a plain EditText carrying id textInput fails here
      // with ClassCastException rather than the missing-view error.
      ContentEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbarText;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The last of the views that are checked but not kept. The remaining three lookups after it
      // are all stored in fields.
      id = R.id.toolbarTextLayout;
      LinearLayout toolbarTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextLayout == null) {
        break missingId;
      }

      id = R.id.floatingButton;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is cast again here instead of reusing rootLayout. Both expressions yield the same
      // object, which fills the first and fifth constructor slots.
      return new ChatFragmentBinding((ConstraintLayout) rootView, recycler, previewActualScroll,
          previewLayout, rootLayout, replyLayout, replyCloseButton, attachButton, centerLayout, emojiButton,
          otherText, optionButton, replyText, scrollDownButton, sendButton, textInput, textLayout,
          toolBar, toolbarText, floatingButton, recordButton, subtitleText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception. An id it
    // cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. The addView below attaches
    // explicitly and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
