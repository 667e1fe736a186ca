/*
 * Full-screen loading dialog that plays the AnimationDrawable set as the background of its loading
 * image. The animation is looked up in onCreateView, started in onStart after the window is sized
 * to the display, and stopped on dismiss. Back presses and outside touches do not close it.
 */
package com.lantafen.common.base.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.lantafen.ghyb.R;

public class LoadingDialogFragment extends ResolveShowBugDialogFragment {
    public String message = null;
    public ImageView loadingImage;
    public AnimationDrawable animation;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(R.style.LoadingDialog, R.style.LoadingDialog);
        Bundle arg = getArguments();
        if (arg != null) {
            // message stays null unless the arguments carry a string under msg.
            this.message = arg.getString("msg");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_loading, null);
        loadingImage = (ImageView) contentView.findViewById(R.id.loading_image);
        // The image's background must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) loadingImage.getBackground();
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Consumes the back key so it never reaches the dialog. Every other key returns false and
        // is handled normally.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if ((this.animation != null) && (this.animation.isRunning())) {
            this.animation.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sets the window to the display's full width and height in pixels.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        if ((this.animation != null) && (!this.animation.isRunning())) {
            this.animation.start();
        }
    }

}
