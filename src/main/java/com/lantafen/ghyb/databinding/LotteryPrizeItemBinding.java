/*
 * Exposes a RelativeLayout as a view binding's root; getRoot returns whatever was assigned to the
 * public root field.
 */
package com.lantafen.ghyb.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LotteryPrizeItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
