/*
 * Shows a non-cancelable prize dialog filled from a DrawEntity, showing its description as text
 * and loading its image into an ImageView. The entity is stored before initView runs and must be
 * non-null, since initView reads it at once. The confirm and detail buttons each notify the weakly
 * held ConfirmListener, with onConfirm and onDetail respectively, and then dismiss; nothing here
 * calls onCancel.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.common.util.image.ImageLoader;

import com.lantafen.common.base.entity.DrawEntity;
import com.lantafen.ghyb.R;

import java.lang.ref.WeakReference;

public class PrizeDialog implements DialogInterface.OnDismissListener
{
    public WeakReference<Context> contextRef;

    public FrameLayout contentView;
    
    public AlertDialog dialog;

    public TextView confirmButton;
    
    public TextView detailButton;
    
    public WeakReference<ConfirmListener> listenerRef;
    
    public TextView descriptionView;
    
    public ImageView imageView;
    
    public DrawEntity entity;
    
    public PrizeDialog (Context context, DrawEntity entity)
    {
        contextRef = new WeakReference<Context>(context);
        this.entity = entity;
        initView();
    }
    
    /**
     * Closes the dialog directly, bypassing both button paths, so the listener hears nothing.
     */
    public void dismiss() {
        if(this.dialog == null) return;
        this.dialog.dismiss();
    }
    
    public final void initView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        
        this.contentView = (FrameLayout)LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_prize, null, false);
        
        this.confirmButton = (TextView)contentView.findViewById(R.id.confirm_button);
        
        this.detailButton = (TextView)contentView.findViewById(R.id.detail_button);

        this.descriptionView = (TextView)contentView.findViewById(R.id.description);

        this.imageView = (ImageView)contentView.findViewById(R.id.image);
        
        builder.setCancelable(false);
        
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        builder.setView(this.contentView);
        
        this.dialog = builder.create();
        
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        this.dialog.setOnDismissListener(this);
        
        // Content is filled only once, during construction; changing entity later does not update
        // the views.
        this.descriptionView.setText(this.entity.getDescription());
        
        // The image source is whatever getImg returns. It is loaded through ImageLoader with the
        // same context used to build the dialog.
        ImageLoader.loadImage(this.contextRef.get(), entity.getImg(), this.imageView);
        
        this.confirmButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick (View view)
            {
                // The listener runs first, while the dialog is still showing, and dismissal comes
                // second. A missing or collected listener simply skips to the dismissal.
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
        
        this.detailButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick (View view)
            {
                // Same order as confirm, but it reports onDetail instead.
                if (null != listenerRef && null != listenerRef.get())
                {
                    listenerRef.get().onDetail();
                }
                
                if (null != dialog)
                {
                    dialog.dismiss();
                }
            }
        });
        
    }
    
    @Override
    public void onDismiss (DialogInterface dialog)
    {
        
    }
    
    public void setListener (ConfirmListener listener)
    {
        this.listenerRef = new WeakReference<ConfirmListener>(listener);
    }
    
    /**
     * Needs a context that can still host a window, as any AlertDialog does; the views were
     * already filled in the constructor.
     */
    public void show ()
    {
        this.dialog.show();
    }
}
