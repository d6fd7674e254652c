/*
 * Inflates or wraps the copy_dialog layout and gives typed access to a checkbox, two text views
 * and the root ConstraintLayout. Either inflate overload ends in bind, which finds three children
 * by ID under the root and reuses the root itself as linearLayout. The first missing ID becomes a
 * NullPointerException carrying that ID's resource name.
 */
package com.privevan.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yangwei.filesmanager.R;

public final class CopyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView fileAlreadyExists;

  @NonNull
  public final TextView fileNameText;

  /**
   * This is the same object as rootView, since bind assigns the root here instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  private CopyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView fileAlreadyExists, @NonNull TextView fileNameText,
      @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.fileAlreadyExists = fileAlreadyExists;
    this.fileNameText = fileNameText;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.copy_dialog, parent, false);
    // A true flag requires a non-null parent; the one-argument form never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fileAlreadyExists;
      TextView fileAlreadyExists = ViewBindings.findChildViewById(rootView, id);
      if (fileAlreadyExists == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so the layout's root must be a
      // ConstraintLayout or this line throws ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      return new CopyDialogBinding((ConstraintLayout) rootView, checkBox, fileAlreadyExists,
          fileNameText, linearLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null, for
    // example R.id.fileNameText when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
