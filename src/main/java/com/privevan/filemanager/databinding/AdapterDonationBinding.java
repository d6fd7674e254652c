/*
 * Inflates or wraps the adapter_donation layout, whose root is a ConstraintLayout, and exposes
 * five required child views: two LinearLayouts and three TextViews. Only the three-argument
 * inflate is offered; it inflates under the given parent without attaching, adds the view if
 * asked, then calls bind. bind looks up each child by ID in field order and builds the holder, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.privevan.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yangwei.filesmanager.R;

public final class AdapterDonationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adapterDonationPrice;

  @NonNull
  public final LinearLayout adapterDonationRoot;

  @NonNull
  public final TextView adapterDonationSummary;

  @NonNull
  public final TextView adapterDonationTitle;

  /**
   * This view is bound from R.id.test like the others, so the layout must keep a view with that ID
   * or bind fails.
   */
  @NonNull
  public final LinearLayout test;

  private AdapterDonationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adapterDonationPrice, @NonNull LinearLayout adapterDonationRoot,
      @NonNull TextView adapterDonationSummary, @NonNull TextView adapterDonationTitle,
      @NonNull LinearLayout test) {
    this.rootView = rootView;
    this.adapterDonationPrice = adapterDonationPrice;
    this.adapterDonationRoot = adapterDonationRoot;
    this.adapterDonationSummary = adapterDonationSummary;
    this.adapterDonationTitle = adapterDonationTitle;
    this.test = test;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params for that parent without being
    // added. A container that attaches the view itself later should pass false.
    View root = inflater.inflate(R.layout.adapter_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDonationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error reports: if price and title were
      // both missing, only adapter_donation_price would be named.
      id = R.id.adapter_donation_price;
      TextView adapterDonationPrice = ViewBindings.findChildViewById(rootView, id);
      if (adapterDonationPrice == null) {
        break missingId;
      }

      id = R.id.adapter_donation_root;
      LinearLayout adapterDonationRoot = ViewBindings.findChildViewById(rootView, id);
      if (adapterDonationRoot == null) {
        break missingId;
      }

      id = R.id.adapter_donation_summary;
      TextView adapterDonationSummary = ViewBindings.findChildViewById(rootView, id);
      if (adapterDonationSummary == null) {
        break missingId;
      }

      id = R.id.adapter_donation_title;
      TextView adapterDonationTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterDonationTitle == null) {
        break missingId;
      }

      id = R.id.test;
      LinearLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterDonationBinding((ConstraintLayout) rootView, adapterDonationPrice,
          adapterDonationRoot, adapterDonationSummary, adapterDonationTitle, test);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
