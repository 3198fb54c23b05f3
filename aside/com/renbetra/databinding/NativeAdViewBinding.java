/*
 * Wraps a native ad layout's root NativeAdView and fifteen of its descendant views in final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind. bind
 * looks up each required child by resource ID in a fixed order and builds the binding only when
 * every lookup succeeds. Four Barrier views and three LinearLayouts are looked up only to confirm
 * they are present, and are not kept. The first lookup that comes back null is reported as a
 * NullPointerException naming that ID, so a layout missing several views names only the earliest
 * one in that order.
 */
package com.renbetra.databinding;

import binding.ViewBinding;

import views.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;

import com.renbetra.ads.RatingView;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class NativeAdViewBinding implements ViewBinding {
  /**
   * The root itself, obtained by casting the view passed to bind; every other field is looked up
   * under this same view.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adAgeDisclaimer;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adConditions;

  @NonNull
  public final ImageView adFavicon;

  @NonNull
  public final AppCompatImageView adFeedback;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayout adMediaBlock;

  @NonNull
  public final TextView adOwnerIcon;

  @NonNull
  public final RatingView adRating;

  @NonNull
  public final TextView adSponsoredTag;

  @NonNull
  public final TextView adVotes;

  @NonNull
  public final TextView adWarning;

  /**
   * Bound from a different ID than adAgeDisclaimer; both are required and kept as separate views.
   */
  @NonNull
  public final TextView ageDisclaimer;

  /**
   * Stores the views as given without checking them; only bind guarantees that all arguments come
   * from one inflated layout and are non-null.
   */
  public NativeAdViewBinding(@NonNull NativeAdView rootView, @NonNull TextView adAgeDisclaimer,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adConditions,
      @NonNull ImageView adFavicon, @NonNull AppCompatImageView adFeedback,
      @NonNull ImageView adImage, @NonNull MediaView adMedia,
      @NonNull LinearLayout adMediaBlock, @NonNull TextView adOwnerIcon,
      @NonNull RatingView adRating, @NonNull TextView adSponsoredTag, @NonNull TextView adVotes,
      @NonNull TextView adWarning, @NonNull TextView ageDisclaimer) {
    this.rootView = rootView;
    this.adAgeDisclaimer = adAgeDisclaimer;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adConditions = adConditions;
    this.adFavicon = adFavicon;
    this.adFeedback = adFeedback;
    this.adImage = adImage;
    this.adMedia = adMedia;
    this.adMediaBlock = adMediaBlock;
    this.adOwnerIcon = adOwnerIcon;
    this.adRating = adRating;
    this.adSponsoredTag = adSponsoredTag;
    this.adVotes = adVotes;
    this.adWarning = adWarning;
    this.ageDisclaimer = ageDisclaimer;
  }

  @NonNull
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself; a
    // given parent only supplies layout params to that root. Attaching is done separately below,
    // so attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the same root is handed to bind, so both overloads run the same
    // lookup checks.
    return bind(root);
  }

  @NonNull
  public static NativeAdViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so when a break leaves the block, id still holds the
    // ID that was not found.
    int id;
    // The labeled block is the single failure exit: every missing view breaks out of it instead of
    // returning, and only a pass with no missing views reaches the return at its end.
    missingId: {
      id = 2131361887;
      TextView adAgeDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (adAgeDisclaimer == null) {
        break missingId;
      }

      id = 2131361906;
      // The four Barrier lookups reuse one local and discard the result; they only make bind fail
      // when any of those barriers is absent from the layout.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131361907;
      barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131361908;
      barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131361909;
      barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131361921;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = 2131361929;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = 2131362020;
      TextView adConditions = ViewBindings.findChildViewById(rootView, id);
      if (adConditions == null) {
        break missingId;
      }

      id = 2131362105;
      ImageView adFavicon = ViewBindings.findChildViewById(rootView, id);
      if (adFavicon == null) {
        break missingId;
      }

      id = 2131362107;
      AppCompatImageView adFeedback = ViewBindings.findChildViewById(rootView, id);
      if (adFeedback == null) {
        break missingId;
      }

      id = 2131362164;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = 2131362258;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = 2131362259;
      LinearLayout adMediaBlock = ViewBindings.findChildViewById(rootView, id);
      if (adMediaBlock == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a NativeAdView throws ClassCastException
      // only after the first thirteen lookups have succeeded, and an earlier missing ID is still
      // reported as a NullPointerException first.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = 2131362368;
      TextView adOwnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (adOwnerIcon == null) {
        break missingId;
      }

      id = 2131362379;
      RatingView adRating = ViewBindings.findChildViewById(rootView, id);
      if (adRating == null) {
        break missingId;
      }

      id = 2131362389;
      TextView adSponsoredTag = ViewBindings.findChildViewById(rootView, id);
      if (adSponsoredTag == null) {
        break missingId;
      }

      id = 2131362457;
      TextView adVotes = ViewBindings.findChildViewById(rootView, id);
      if (adVotes == null) {
        break missingId;
      }

      id = 2131362526;
      TextView adWarning = ViewBindings.findChildViewById(rootView, id);
      if (adWarning == null) {
        break missingId;
      }

      id = 2131362586;
      TextView ageDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (ageDisclaimer == null) {
        break missingId;
      }

      id = 2131362597;
      // The last three lookups reuse one LinearLayout local and only check presence; none of them
      // is stored in the binding.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362595;
      layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362596;
      layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null, so every field of the result is
      // non-null as annotated.
      return new NativeAdViewBinding(nativeAdView, adAgeDisclaimer, adBody,
          adCallToAction, adConditions, adFavicon, adFeedback, adImage, adMedia, adMediaBlock,
          adOwnerIcon, adRating, adSponsoredTag, adVotes, adWarning, ageDisclaimer);
    }
    // Converts the failing numeric ID into its resource name for the message. For example, if the
    // adBody lookup breaks, id still holds that view's ID, and the message shows its name rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
