/*
 * Exposes a LinearLayout as a view binding's root; the public root field is assigned externally
 * and returned unchanged.
 */
package com.lantafen.ghyb.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutUpdateNotificationBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
