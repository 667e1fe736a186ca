/*
 * Shows a cancelable dialog with a title and message passed to the constructor and a single claim
 * button. Tapping the button starts a getActivityRecord request with the user's token and closes
 * the dialog at once, without waiting for the reply. The outcome is reported afterwards only
 * through a toast and the log. Title and message are stored before initView runs because initView
 * writes them into the views.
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
import android.widget.Toast;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.util2.UserUtils;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.R;

import java.lang.ref.WeakReference;

public class GiftDialog implements DialogInterface.OnDismissListener
{
    public WeakReference<Context> contextRef;

    public FrameLayout contentView;
    
    public AlertDialog dialog;

    public TextView titleView;
    
    public TextView messageView;

    public String title;
    
    public String message;
    
    public GiftDialog (Context context, String title, String msg)
    {
        contextRef = new WeakReference<Context>(context);
        this.title = title;
        this.message = msg;
        initView();
    }
    
    public final void initView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        
        this.contentView = (FrameLayout)LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_gift, null, false);
        
        this.messageView = (TextView)contentView.findViewById(R.id.gift_detail);

        this.titleView = (TextView)contentView.findViewById(R.id.gift_title);


        TextView getGift = (TextView)contentView.findViewById(R.id.get_gift);
        
        titleView.setText(this.title);
        messageView.setText(this.message);
        
        // Unlike every other dialog in this package, this one also closes on a back press or an
        // outside touch.
        builder.setCancelable(true);
        
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        builder.setView(this.contentView);
        
        this.dialog = builder.create();
        
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        this.dialog.setOnDismissListener(this);


        getGift.setOnClickListener(view -> requestGift(view));
    }

    /**
     * Subscribes and then dismisses straight away, so the callbacks below fire after the dialog
     * has closed. Their toasts use the application context, which stays valid after this dialog
     * and its context are gone.
     */
    private void requestGift(View view) {
        ApiClient.getInstance().getActivityRecord(UserUtils.getToken(), String.valueOf(7)).subscribe(new ApiSubscriber<DataEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(ApiException exception) {
                // Request errors are only logged; the user sees no message in this case.
                AppLog.error("GiftDialog","getGift error:"+exception.getMessage());
            }

            @Override
            public void onSuccess(DataEntity dataBean) {
                AppLog.info("GiftDialog","getGift onSuccess");

                // A reply counts as success only when it is non-null and its code is exactly 0.
                // Any other code, such as 1 or -1, shows the failure toast and is logged.
                if (dataBean == null || dataBean.getCode() != 0) {
                    Toast.makeText(BaseApplication.getContext(), R.string.red_packet_failed, Toast.LENGTH_SHORT).show();

                    AppLog.error("GiftDialog","getGift error:dataBean = null or code!=0");
                } else {
                    Toast.makeText(BaseApplication.getContext(), "红包已存入我的余额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if(this.dialog != null) {
            this.dialog.dismiss();
        }
    }


    @Override
    public void onDismiss (DialogInterface dialog)
    {
        
    }
    
    public void show ()
    {
        this.dialog.show();
    }
}
