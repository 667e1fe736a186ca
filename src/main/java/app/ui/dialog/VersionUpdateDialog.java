/*
 * Shows a non-cancelable update prompt built from a VersionEntity, using its title, its
 * description and an is_update flag that decides which buttons appear. The version is stored
 * before initView because initView reads it at once, so it must be non-null. Every visible exit
 * either just closes the dialog, or asks the UpdateManager singleton to start a download and then
 * closes it.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.update.UpdateManager;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.VersionEntity;

import java.lang.ref.WeakReference;

public class VersionUpdateDialog implements DialogInterface.OnDismissListener
{
    public final String TAG = VersionUpdateDialog.class.getSimpleName();
    
    public WeakReference<Context> contextRef;
    
    public LinearLayout contentView;
    
    public AlertDialog dialog;

    public TextView cancelButton;

    public TextView laterButton;

    public TextView updateButton;

    public TextView descriptionView;
    
    public VersionEntity version;

    public TextView titleView;

    public VersionUpdateDialog (Context context, VersionEntity version)
    {
        this.version = version;
        contextRef = new WeakReference<Context>(context);
        initView();
    }

    public final void initView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        
        this.contentView = (LinearLayout)LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_version, null, false);

        // cancelButton is found by the id confirm_button, while the other two buttons use ids
        // matching their field names.
        this.titleView = (TextView)contentView.findViewById(R.id.title);
        this.cancelButton = (TextView)contentView.findViewById(R.id.confirm_button);
        this.laterButton = (TextView)contentView.findViewById(R.id.later_button);
        this.updateButton = (TextView)contentView.findViewById(R.id.update_button);

        this.descriptionView = (TextView)contentView.findViewById(R.id.content);

        this.titleView.setText(this.version.getTitle());
        this.descriptionView.setText(this.version.getDescription());
        
        // Only the value 1 hides cancel and later and shows update alone. Together with
        // setCancelable(false), the user then cannot close the dialog without starting the
        // download. Any other value, such as 0 or 2, shows cancel and later and hides update.
        if(this.version.getIs_update() == 1) {
            this.cancelButton.setVisibility(View.GONE);
            this.laterButton.setVisibility(View.GONE);
            this.updateButton.setVisibility(View.VISIBLE);
        } else {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.laterButton.setVisibility(View.VISIBLE);
            this.updateButton.setVisibility(View.GONE);
        }

        // Back presses and outside touches are ignored, so the button visibility chosen above
        // decides every way out.
        builder.setCancelable(false);
        
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        builder.setView(this.contentView);
        
        this.dialog = builder.create();
        
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        this.dialog.setOnDismissListener(this);
        
        // Cancel closes the dialog without starting a download or telling anything else.
        this.cancelButton.setOnClickListener(new View.OnClickListener()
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


        // Later and update run the same action: UpdateManager.startDownload() first, then dismiss
        // this dialog.
        this.laterButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick (View view)
            {
                UpdateManager.getInstance().startDownload();
                if (null != dialog)
                {
                    dialog.dismiss();
                }
            }
        });

        this.updateButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick (View view)
            {
                UpdateManager.getInstance().startDownload();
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
    
    /**
     * Needs a context that can still host a window; the content and buttons were fixed during
     * construction.
     */
    public void show ()
    {
        this.dialog.show();
    }
}
