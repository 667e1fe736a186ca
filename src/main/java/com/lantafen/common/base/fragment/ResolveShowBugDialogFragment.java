/*
 * Dialog fragment whose show and dismiss ignore state-loss errors. While paused, it holds back
 * showDialogSafely until the next onResume.
 */
package com.lantafen.common.base.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ResolveShowBugDialogFragment extends DialogFragment {
    public boolean paused = false;
    public boolean pendingShow = false;

    @Override
    public void dismiss() {
        try {
            // Dismisses only while the activity is alive and the dialog is showing, allowing state
            // loss. Any exception is ignored.
            if (getActivity() != null && !getActivity().isFinishing() &&
                    getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    public void flushPendingShow() {
        paused = false;
        if (pendingShow) {
            pendingShow = false;
            showDialogSafely();
        }
    }

    public final void showDialogSafely() {
        if (paused) {
            // While paused, the request is only recorded; flushPendingShow replays it when the
            // fragment resumes.
            pendingShow = true;
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            ResolveShowBugDialogFragment fragment = new ResolveShowBugDialogFragment();
            fragment.show(fragmentManager, "BaseDialogFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Clears paused and replays any held-back show before the superclass resume runs.
        flushPendingShow();
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag).addToBackStack(null);
            // Commits even after state has been saved; an IllegalStateException from the
            // transaction is ignored.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }
}
