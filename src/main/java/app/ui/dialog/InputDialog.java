/*
 * Shows a non-cancelable dialog with two text fields, a submit button and a close button, inflated
 * from dialog_input in the constructor. Every edit of either field is passed on as that field's
 * full current text to the weakly held InputListener, and submit only calls onSubmit. Submit never
 * closes the dialog. The caller closes it through the public dialog field, or the user taps close,
 * which dismisses without telling the listener.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantafen.ghyb.R;

import java.lang.ref.WeakReference;

public class InputDialog implements DialogInterface.OnDismissListener
{
    public WeakReference<Context> contextRef;
    
    public FrameLayout contentView;
    
    public AlertDialog dialog;
    
    public TextView closeButton;
    
    public TextView submitButton;
    
    public EditText firstInput;
    
    public EditText secondInput;
    
    /**
     * Held weakly so the dialog does not keep its listener alive. Every callback checks both the
     * reference and its target, so nothing is reported until setListener is called.
     */
    public WeakReference<InputListener> listenerRef;
    
    public InputDialog (Context context)
    {
        contextRef = new WeakReference<Context>(context);
        initView();
    }
    
    public final void initView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        
        this.contentView = (FrameLayout)LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_input, null, false);
        
        this.closeButton = (TextView)contentView.findViewById(R.id.close_button);
        
        this.submitButton = (TextView)contentView.findViewById(R.id.submit_button);

        // firstInput is bound to hour_input and secondInput to minute_input, and the listener
        // callbacks keep this first/second pairing.
        this.firstInput = (EditText)contentView.findViewById(R.id.hour_input);
        
        this.secondInput = (EditText)contentView.findViewById(R.id.minute_input);
        
        this.firstInput.addTextChangedListener(new TextWatcher()
        {
            
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
                
            }
            
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {
                
            }
            
            // Fires after every change, including deletions and programmatic setText, and passes
            // the whole field text. Clearing the field sends an empty string.
            @Override
            public void afterTextChanged (Editable s)
            {
                if (null != listenerRef && null != listenerRef.get())
                {
                    listenerRef.get().onFirstInputChanged(s.toString());
                }
            }
        });
        
        this.secondInput.addTextChangedListener(new TextWatcher()
        {
            
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
                
            }
            
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {
                
            }
            
            @Override
            public void afterTextChanged (Editable s)
            {
                if (null != listenerRef && null != listenerRef.get())
                {
                    listenerRef.get().onSecondInputChanged(s.toString());
                }
            }
        });
        
        // Back presses and outside touches are ignored, so only the close button or a caller
        // dismissing dialog can end it.
        builder.setCancelable(false);
        
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        builder.setView(this.contentView);
        
        this.dialog = builder.create();
        
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        this.dialog.setOnDismissListener(this);
        
        this.submitButton.setOnClickListener(new View.OnClickListener()
        {
            
            // Reports the click only; checking the values and closing the dialog are left to the
            // listener or the caller.
            @Override
            public void onClick (View view)
            {
                if (null != listenerRef && null != listenerRef.get())
                {
                    listenerRef.get().onSubmit();
                }
            }
        });
        
        this.closeButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick (View view)
            {
                // Closing skips the listener entirely, so a listener that needs to know the dialog
                // ended gets no call here.
                if (null != dialog)
                {
                    dialog.dismiss();
                }
            }
        });
        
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
    
    public void setListener (InputListener listener)
    {
        this.listenerRef = new WeakReference<InputListener>(listener);
    }
    
    /**
     * The constructor's context must still be able to host a window, such as a running Activity,
     * or AlertDialog.show fails.
     */
    public void show ()
    {
        this.dialog.show();
    }
}
