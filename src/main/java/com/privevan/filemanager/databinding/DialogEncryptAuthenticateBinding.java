/*
 * Inflates or wraps the dialog_encrypt_authenticate layout and exposes its eight required child
 * views: a checkbox, three text inputs, an info text and three WarnableTextInputLayout fields.
 * Both inflate overloads converge on bind, which looks up each ID under the root in declaration
 * order and stops at the first one that finds nothing. A full set of views goes to the private
 * constructor, which only stores them; a gap raises a NullPointerException naming the missing ID's
 * resource. The root must be a ConstraintLayout, since bind casts it.
 */
package com.privevan.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privevan.filemanager.ui.views.WarnableTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.yangwei.filesmanager.R;

public final class DialogEncryptAuthenticateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxUseAze;

  @NonNull
  public final TextInputEditText editTextDialogEncryptPassword;

  @NonNull
  public final TextInputEditText editTextDialogEncryptPasswordConfirm;

  @NonNull
  public final TextInputEditText editTextEncryptSaveAs;

  @NonNull
  public final AppCompatTextView textViewCryptInfo;

  /**
   * Typed as WarnableTextInputLayout, so a view under this ID of any other class fails in bind
   * with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final WarnableTextInputLayout tilEncryptPassword;

  @NonNull
  public final WarnableTextInputLayout tilEncryptPasswordConfirm;

  @NonNull
  public final WarnableTextInputLayout tilEncryptSaveAs;

  /**
   * Stores the references as given; since only bind calls it, no field is null in a built
   * instance.
   */
  private DialogEncryptAuthenticateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxUseAze,
      @NonNull TextInputEditText editTextDialogEncryptPassword,
      @NonNull TextInputEditText editTextDialogEncryptPasswordConfirm,
      @NonNull TextInputEditText editTextEncryptSaveAs,
      @NonNull AppCompatTextView textViewCryptInfo,
      @NonNull WarnableTextInputLayout tilEncryptPassword,
      @NonNull WarnableTextInputLayout tilEncryptPasswordConfirm,
      @NonNull WarnableTextInputLayout tilEncryptSaveAs) {
    this.rootView = rootView;
    this.checkboxUseAze = checkboxUseAze;
    this.editTextDialogEncryptPassword = editTextDialogEncryptPassword;
    this.editTextDialogEncryptPasswordConfirm = editTextDialogEncryptPasswordConfirm;
    this.editTextEncryptSaveAs = editTextEncryptSaveAs;
    this.textViewCryptInfo = textViewCryptInfo;
    this.tilEncryptPassword = tilEncryptPassword;
    this.tilEncryptPasswordConfirm = tilEncryptPasswordConfirm;
    this.tilEncryptSaveAs = tilEncryptSaveAs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEncryptAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a view not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEncryptAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add happens separately below so that inflate returns the layout's own root, not parent,
    // and bind needs that root to search from.
    View root = inflater.inflate(R.layout.dialog_encrypt_authenticate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEncryptAuthenticateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_use_aze;
      AppCompatCheckBox checkboxUseAze = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUseAze == null) {
        break missingId;
      }

      // The password, confirmation and save-as inputs use three distinct IDs, each checked on its
      // own; the error names whichever missing one comes first in this order.
      id = R.id.edit_text_dialog_encrypt_password;
      TextInputEditText editTextDialogEncryptPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogEncryptPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_dialog_encrypt_password_confirm;
      TextInputEditText editTextDialogEncryptPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogEncryptPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.edit_text_encrypt_save_as;
      TextInputEditText editTextEncryptSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (editTextEncryptSaveAs == null) {
        break missingId;
      }

      id = R.id.text_view_crypt_info;
      AppCompatTextView textViewCryptInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCryptInfo == null) {
        break missingId;
      }

      // Each wrapper layout has its own ID, separate from the edit texts above, so both sets must
      // be present for bind to succeed.
      id = R.id.til_encrypt_password;
      WarnableTextInputLayout tilEncryptPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilEncryptPassword == null) {
        break missingId;
      }

      id = R.id.til_encrypt_password_confirm;
      WarnableTextInputLayout tilEncryptPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilEncryptPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.til_encrypt_save_as;
      WarnableTextInputLayout tilEncryptSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (tilEncryptSaveAs == null) {
        break missingId;
      }

      return new DialogEncryptAuthenticateBinding((ConstraintLayout) rootView, checkboxUseAze,
          editTextDialogEncryptPassword, editTextDialogEncryptPasswordConfirm,
          editTextEncryptSaveAs, textViewCryptInfo, tilEncryptPassword, tilEncryptPasswordConfirm,
          tilEncryptSaveAs);
    }
    // If til_encrypt_save_as is absent but the other seven views are present, all seven earlier
    // lookups pass, id ends as R.id.til_encrypt_save_as, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
