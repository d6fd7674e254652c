/*
 * Subclasses Material's TextInputLayout and adds only the two-argument constructor that layout
 * inflation from XML calls.
 */
package com.privevan.filemanager.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class WarnableTextInputLayout extends TextInputLayout {
    public WarnableTextInputLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
