/*
 * Wraps activity_empty as typed fields for its toolbar, title row, clean controls, loading
 * animation, empty view and list. Both inflate overloads funnel into the three-argument one, which
 * inflates without attaching, adds the root to the parent only on request, and calls bind. bind
 * resolves the nine required children in the same order as the fields. It builds the binding only
 * if every one is present, and a single missing ID aborts with an exception naming it.
 * ActivityBigSmallBinding follows the same sequence without llClean.
 */
package com.privevan.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yangwei.filesmanager.R;

/**
 * Typed handles to the views of activity_empty, the list screen with a loading and an empty state.
 */
public final class ActivityEmptyBinding implements ViewBinding {
  /**
   * This is the inflated top view itself rather than a looked-up child, and getRoot is the only
   * way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayoutCompat llClean;

  @NonNull
  public final LinearLayoutCompat llLoading;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityEmptyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull ImageView ivBack, @NonNull AppCompatTextView tvTitle, @NonNull ImageView ivClean, @NonNull LinearLayoutCompat llClean, @NonNull LinearLayoutCompat llLoading, @NonNull LottieAnimationView lottieView, @NonNull LinearLayoutCompat llEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivClean = ivClean;
    this.llClean = llClean;
    this.llLoading = llLoading;
    this.lottieView = lottieView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, nothing attached: the returned root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivClean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      // Checked between ivClean and llLoading: if llClean and llLoading were both missing, the
      // error would name llClean because it is reached first.
      id = R.id.llClean;
      LinearLayoutCompat llClean = ViewBindings.findChildViewById(rootView, id);
      if (llClean == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayoutCompat llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast still requires the layout's top view to be a
      // LinearLayout.
      return new ActivityEmptyBinding((LinearLayout) rootView, toolBar, ivBack, tvTitle, ivClean, llClean, llLoading, lottieView, llEmpty, recyclerView);
    }
    // The message carries the package:id/name form of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
