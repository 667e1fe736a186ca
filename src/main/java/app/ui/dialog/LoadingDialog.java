/*
 * Wraps a non-cancelable AlertDialog that shows a progress bar from dialog_loading, built when the
 * object is constructed. Back presses and outside touches are ignored, so the caller must close it
 * with dismiss(). setProgress and isShowing act on the same dialog and bar created in initView.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lantafen.common.widget.BGAProgressBar;
import com.lantafen.ghyb.R;

import java.lang.ref.WeakReference;

public class LoadingDialog implements DialogInterface.OnDismissListener
{
    public final String TAG = LoadingDialog.class.getSimpleName();
    
    public WeakReference<Context> contextRef;
    
    public LinearLayout contentView;
    
    public AlertDialog dialog;
    
    public BGAProgressBar progressBar;
    
    public LoadingDialog (Context context)
    {
        contextRef = new WeakReference<Context>(context);
        initView();
    }
    
    /**
     * Returns quietly if no dialog exists; otherwise closes it through AlertDialog, which also
     * accepts a dialog that is already closed.
     */
    public void dismiss() {
        if(this.dialog == null) return;
        this.dialog.dismiss();
    }
    
    public final void initView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        
        this.contentView = (LinearLayout)LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_loading, null, false);
        this.progressBar = (BGAProgressBar)contentView.findViewById(R.id.progressBar);

        
        builder.setCancelable(false);
        
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        builder.setView(this.contentView);
        
        this.dialog = builder.create();
        
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        this.dialog.setOnDismissListener(this);
        
    }
    
    public boolean isShowing() {
        if ( this.dialog == null) {
            return false;
        }
        return this.dialog.isShowing();
    }
    
    @Override
    public void onDismiss (DialogInterface dialog)
    {
        
    }
    
    public void show ()
    {
        this.dialog.show();
    }

    /**
     * Passes the value straight to the bar without clamping. How a number like 50 maps to the
     * drawn fill depends on the bar's maximum, which is not set here.
     */
    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);
    }
}
