/*
 * Builds a non-cancelable two-button confirmation dialog from the dialog_action layout as soon as
 * it is constructed, then lets the caller show it, check it and dismiss it. Only weak references
 * are kept to the context and to the ConfirmListener, so the caller must keep both alive. Each
 * button first tells the listener, if one is set and still reachable, with onConfirm or onCancel,
 * and then dismisses the dialog.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantafen.ghyb.R;

import java.lang.ref.WeakReference;

public class ActionDialog implements DialogInterface.OnDismissListener
{
    public WeakReference<Context> contextRef;
    
    public FrameLayout contentView;
    
    public AlertDialog dialog;
    
    public TextView cancelButton;
    
    public TextView confirmButton;
    
    public WeakReference<ConfirmListener> listenerRef;
    
    /**
     * initView runs here while the caller still holds the context, so contextRef.get() is non-null
     * during construction and dialog is set before the constructor returns.
     */
    public ActionDialog (Context context)
    {
        contextRef = new WeakReference<Context>(context);
        initView();
    }
    
    public void dismiss() {
        if(this.dialog == null) return;
        this.dialog.dismiss();
    }
    
    /**
     * Declared final because the constructor calls it. Calling it again would inflate fresh views
     * and replace dialog with a new one.
     */
    public final void initView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());

        this.contentView = (FrameLayout)LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_action, null, false);
        
        this.confirmButton = (TextView)contentView.findViewById(R.id.confirm_button);
        
        this.cancelButton = (TextView)contentView.findViewById(R.id.cancel_button);

        
        // Back presses and outside touches do not close it; only the two buttons or dismiss() do.
        builder.setCancelable(false);
        
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        builder.setView(this.contentView);
        
        this.dialog = builder.create();
        
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        this.dialog.setOnDismissListener(this);
        
        this.cancelButton.setOnClickListener(view -> onCancelClicked(view));
        
        this.confirmButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick (View view)
            {
                if (null != listenerRef && null != listenerRef.get())
                {
                    listenerRef.get().onConfirm();
                }
                
                if (null != dialog)
                {
                    dialog.dismiss();
                }
            }
        });
        
    }
    
    private void onCancelClicked (View view)
    {
        if (null != this.listenerRef && null != this.listenerRef.get())
        {
            this.listenerRef.get().onCancel();
        }
        
        if (null != this.dialog)
        {
            this.dialog.dismiss();
        }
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
    
    /**
     * Replaces any earlier listener. It is held weakly, so a listener with no other reference can
     * be collected, after which clicks only dismiss.
     */
    public void setListener (ConfirmListener listener)
    {
        this.listenerRef = new WeakReference<ConfirmListener>(listener);
    }
    
    public void show ()
    {
        this.dialog.show();
    }
}
