/*
 * Shows a non-cancelable dialog announcing a points award, with the amount from the constructor,
 * an embedded ad area and two buttons. points is stored before initView so the label can include
 * it. The ok button notifies the weakly held ConfirmListener and then dismisses; the close button
 * only dismisses.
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

import app.ui.ad.AdView;

import com.lantafen.ghyb.R;

import java.lang.ref.WeakReference;

public class PointsDialog implements DialogInterface.OnDismissListener
{
    public WeakReference<Context> contextRef;

    public FrameLayout contentView;
    
    public AlertDialog dialog;
    
    public TextView closeButton;
    
    public TextView confirmButton;
    
    public WeakReference<ConfirmListener> listenerRef;
    
    public int points;
    
    public PointsDialog (Context context, int points)
    {
        contextRef = new WeakReference<Context>(context);
        this.points = points;
        initView();
    }
    

    public final void initView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        
        this.contentView = (FrameLayout)LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_points, null, false);
        
        this.closeButton = (TextView)contentView.findViewById(R.id.close_button);
        
        this.confirmButton = (TextView)contentView.findViewById(R.id.ok_button);
        
        TextView labelView = (TextView)contentView.findViewById(R.id.label);
        
        // The label is a plus sign, then the number, then a fixed suffix; for points 20 the text
        // begins with "+20".
        labelView.setText("+" + points + "积分");
        
        // An AdView is created with the context and the adWidget frame. The instance is not
        // stored, so this dialog keeps no handle to it.
        new AdView(contextRef.get(), (FrameLayout)contentView.findViewById(R.id.adWidget));
        
        
        builder.setCancelable(false);
        
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        builder.setView(this.contentView);
        
        this.dialog = builder.create();
        
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        this.dialog.setOnDismissListener(this);

        this.confirmButton.setOnClickListener(view -> onConfirmClicked(view));

        // Close dismisses without telling the listener.
        this.closeButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick (View view)
            {
                if (null != dialog)
                {
                    dialog.dismiss();
                }
            }
        });
        
    }


    /**
     * Bound to the ok button: notifies the listener if it is set and still reachable, then
     * dismisses.
     */
    private void onConfirmClicked (View view)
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

    /**
     * Held weakly, so a lambda or inner object with no other reference can be collected; after
     * that, ok only closes the dialog.
     */
    public void setListener (ConfirmListener listener)
    {
        this.listenerRef = new WeakReference<ConfirmListener>(listener);
    }

    public void show ()
    {
        this.dialog.show();
    }
    
    @Override
    public void onDismiss (DialogInterface dialog)
    {
        
    }
}
