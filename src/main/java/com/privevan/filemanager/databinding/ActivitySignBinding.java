/*
 * Inflates or wraps the activity_sign layout, whose root is a FrameLayout, and exposes nineteen
 * required child views as public final fields. The three-argument inflate builds the view tree and
 * passes it to bind, which finds each child by ID under the root in a fixed order. When every
 * lookup succeeds, bind calls the private constructor, which only stores the references. The first
 * missing ID stops the search and becomes a NullPointerException carrying that ID's resource name.
 * The holder keeps no other state, so each instance stays tied to the one view tree it was bound
 * to.
 */
package com.privevan.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.yangwei.filesmanager.R;
import com.youth.banner.Banner;

public final class ActivitySignBinding implements ViewBinding {
  /**
   * This is private and reached through getRoot, which returns it typed as FrameLayout so callers
   * get FrameLayout methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final MaterialCardView btnNowSign;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayoutCompat llCoinHistory;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final LinearLayoutCompat llTestNotice;

  @NonNull
  public final LinearLayoutCompat llTestNotice2;

  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final RecyclerView recyclerViewAd;

  @NonNull
  public final Banner signBanner;

  @NonNull
  public final RecyclerView signRecycleView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvBtnBu;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvNowSign;

  @NonNull
  public final TextView tvSignDays;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores each argument unchanged; bind is the only caller, so every field is non-null once an
   * instance exists.
   */
  private ActivitySignBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrameLayout,
      @NonNull MaterialCardView btnNowSign, @NonNull ImageView ivBack, @NonNull ImageView ivClean,
      @NonNull LinearLayoutCompat llCoinHistory, @NonNull LinearLayoutCompat llShare,
      @NonNull LinearLayoutCompat llTestNotice, @NonNull LinearLayoutCompat llTestNotice2,
      @NonNull LottieAnimationView lottieBg, @NonNull LottieAnimationView lottieSuccess,
      @NonNull RecyclerView recyclerViewAd, @NonNull Banner signBanner,
      @NonNull RecyclerView signRecycleView, @NonNull Toolbar toolBar, @NonNull TextView tvBtnBu,
      @NonNull TextView tvCoinNum, @NonNull TextView tvNowSign, @NonNull TextView tvSignDays,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.btnNowSign = btnNowSign;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.llCoinHistory = llCoinHistory;
    this.llShare = llShare;
    this.llTestNotice = llTestNotice;
    this.llTestNotice2 = llTestNotice2;
    this.lottieBg = lottieBg;
    this.lottieSuccess = lottieSuccess;
    this.recyclerViewAd = recyclerViewAd;
    this.signBanner = signBanner;
    this.signRecycleView = signRecycleView;
    this.toolBar = toolBar;
    this.tvBtnBu = tvBtnBu;
    this.tvCoinNum = tvCoinNum;
    this.tvNowSign = tvNowSign;
    this.tvSignDays = tvSignDays;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always choose a parent and whether to
   * attach; passing null and false inflates a detached view.
   */
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that parent, when given, still supplies layout params while the add
    // happens separately below. This keeps root equal to the inflated view rather than to parent.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; true with a null parent throws a NullPointerException
      // before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adFrameLayout;
      // findChildViewById searches below the root and casts the result to the variable's type. A
      // view with this ID but another class therefore fails with ClassCastException instead of
      // arriving here as null.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnNowSign;
      MaterialCardView btnNowSign = ViewBindings.findChildViewById(rootView, id);
      if (btnNowSign == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.llCoinHistory;
      LinearLayoutCompat llCoinHistory = ViewBindings.findChildViewById(rootView, id);
      if (llCoinHistory == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llTestNotice;
      LinearLayoutCompat llTestNotice = ViewBindings.findChildViewById(rootView, id);
      if (llTestNotice == null) {
        break missingId;
      }

      // This ID is separate from llTestNotice, so both views must be present; losing only this one
      // still fails the bind.
      id = R.id.llTestNotice2;
      LinearLayoutCompat llTestNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (llTestNotice2 == null) {
        break missingId;
      }

      id = R.id.lottieBg;
      LottieAnimationView lottieBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.recyclerViewAd;
      RecyclerView recyclerViewAd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAd == null) {
        break missingId;
      }

      id = R.id.signBanner;
      Banner signBanner = ViewBindings.findChildViewById(rootView, id);
      if (signBanner == null) {
        break missingId;
      }

      id = R.id.signRecycleView;
      RecyclerView signRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (signRecycleView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvBtnBu;
      TextView tvBtnBu = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBu == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvNowSign;
      TextView tvNowSign = ViewBindings.findChildViewById(rootView, id);
      if (tvNowSign == null) {
        break missingId;
      }

      id = R.id.tvSignDays;
      TextView tvSignDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDays == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views. The root is cast here, so a root of
      // another type throws ClassCastException after the lookups.
      return new ActivitySignBinding((FrameLayout) rootView, adFrameLayout, btnNowSign, ivBack,
          ivClean, llCoinHistory, llShare, llTestNotice, llTestNotice2, lottieBg, lottieSuccess,
          recyclerViewAd, signBanner, signRecycleView, toolBar, tvBtnBu, tvCoinNum, tvNowSign,
          tvSignDays, tvTitle);
    }
    // If ivClean and tvTitle were both absent, the break at ivClean leaves id = R.id.ivClean, so
    // the message names ivClean and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
