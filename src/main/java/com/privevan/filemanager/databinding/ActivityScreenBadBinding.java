/*
 * Inflates or wraps the activity_screen_bad layout and exposes its required views as public final
 * fields. Both inflate overloads end in bind, which looks up two children by ID under the root and
 * takes the root itself as llScreenBad. It then builds the holder, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.privevan.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yangwei.filesmanager.R;

public final class ActivityScreenBadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBack;

  /**
   * This is the same object as rootView, since bind assigns the root here instead of searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout llScreenBad;

  @NonNull
  public final AppCompatTextView tvCenter;

  private ActivityScreenBadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llBack, @NonNull RelativeLayout llScreenBad,
      @NonNull AppCompatTextView tvCenter) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llScreenBad = llScreenBad;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent can still supply layout params while the add
    // happens below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_screen_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llBack;
      LinearLayoutCompat llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // There is no lookup here: a root that is not a RelativeLayout throws ClassCastException on
      // this cast.
      RelativeLayout llScreenBad = (RelativeLayout) rootView;

      id = R.id.tvCenter;
      AppCompatTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      return new ActivityScreenBadBinding((RelativeLayout) rootView, llBack, llScreenBad, tvCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
