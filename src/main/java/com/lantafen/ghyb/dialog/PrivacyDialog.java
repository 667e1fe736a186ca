/*
 * Builds a consent dialog that cannot be cancelled and shows it on request. Its text comes from a
 * string resource that is parsed as HTML, and each link in it is recoloured and made to open in a
 * browser. The constructor inflates the layout and wires both buttons straight away, so show() can
 * be called right after construction. Accept stores consent through SpUtils.setGdpr(true) and
 * calls onAccept; reject only calls onReject; both then dismiss. Any dismissal clears the
 * callback, so setCallback must be called again before the next showing.
 */
package com.lantafen.ghyb.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppLog;
import app.util.SpUtils;
import app.ui.dialog.DialogCallback;

import com.lantafen.ghyb.R;

import java.lang.ref.WeakReference;

/**
 * 用户协议弹窗
 */
public class PrivacyDialog implements DialogInterface.OnDismissListener {

    public LinearLayout contentView;
    public TextView contentText;
    public TextView agreeButton;
    public TextView disagreeButton;
    /**
     * Created once in initViews; dismiss and isShowing check it for null, but show does not.
     */
    public AlertDialog dialog;
    public final String tag = PrivacyDialog.class.getSimpleName();
    /**
     * Held weakly so this object does not keep the context alive; each use calls get(), which
     * returns null once the context has been collected.
     */
    public WeakReference<Context> contextRef;

    /**
     * Reset to null in onDismiss, so events reach it only for the showing during which it was set.
     */
    public DialogCallback callback;

    /**
     * The whole dialog is built here, while the caller still holds the context strongly.
     */
    public PrivacyDialog(Context context) {
        contextRef = new WeakReference<>(context);
        initViews();
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public final void initViews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        // Inflated with a null root, so the view starts detached and takes no layout params from a
        // parent.
        contentView = (LinearLayout) LayoutInflater.from(contextRef.get()).inflate(R.layout.privacy_dialog, null, false);
        disagreeButton = contentView.findViewById(R.id.rightButton);
        agreeButton = contentView.findViewById(R.id.leftButton);
        contentText = contentView.findViewById(R.id.content);
        // The resource string is parsed as HTML so its links become spans; LinkMovementMethod is
        // what routes taps to those spans.
        contentText.setText(formatHtmlLinks(contextRef.get().getString(R.string.privacy_click)));
        contentText.setClickable(true);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Back presses and outside taps cannot close the dialog, so the user must choose one of
        // the two buttons.
        builder.setCancelable(false);

        // Normally null because of the null root above; if the view already had a parent, that
        // parent is emptied first, because setView cannot take a child that is still attached.
        ViewGroup parent = ((ViewGroup) contentView.getParent());
        if (parent != null) {
            parent.removeAllViews();
        }
        builder.setView(contentView);
        dialog = builder.create();
        // The window only exists after create(); a transparent window background lets the layout's
        // own background show instead.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Every dismissal, whether from a button or from dismiss(), goes through onDismiss, which
        // drops the callback.
        dialog.setOnDismissListener(this);

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss because the dismiss listener sets callback to
                // null.
                if (callback != null) {
                    callback.onReject();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved before the callback runs, so onAccept already sees it stored;
                // the reject path stores nothing.
                SpUtils.setGdpr(true);
                if (callback != null) {
                    callback.onAccept();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * 替换文件中网站链接。用于更新隐私文件用要
     */
    public final SpannableStringBuilder formatHtmlLinks(String htmlContent) {
        // Null or empty input skips parsing and reaches the fallback return at the end.
        if (!TextUtils.isEmpty(htmlContent)) {
            Spanned spanned = Html.fromHtml(htmlContent);
            // Spans are edited in place, which needs the mutable builder; any other Spanned is
            // discarded and the raw input string is returned instead.
            if (spanned instanceof SpannableStringBuilder) {
                SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
                int end = builder.length();
                Object[] objects = builder.getSpans(0, end, URLSpan.class);
                // Text without links is returned as parsed, with no colour or click changes.
                if (objects == null || objects.length == 0) {
                    return builder;
                }
                final int colorLink = Color.rgb(33, 150, 243);
                final int colorShadow = Color.parseColor("#206CFF");
                for (Object span : objects) {
                    // The bounds are read before removeSpan, because a removed span no longer
                    // reports a position; the click and underline spans below reuse them.
                    int start = builder.getSpanStart(span);
                    end = builder.getSpanEnd(span);
                    if (span instanceof URLSpan) {
                        URLSpan urlSpan = (URLSpan) span;
                        builder.setSpan(new ForegroundColorSpan(colorLink), builder.getSpanStart(urlSpan), builder.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String url = urlSpan.getURL();
                        AppLog.debug(tag, "url:" + url);
                        // Removing the URLSpan stops its default click handling, so only the
                        // ClickableSpan added below reacts to taps.
                        builder.removeSpan(span);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // 处理html链接。此处将web链接直接用手机自带浏览器打开，
                                // 也可以根据实际情况再做处理
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // A collected context makes get() return null, and there may be no
                                // app that handles the URL; both failures are caught and logged
                                // instead of crashing.
                                try {
                                    contextRef.get().startActivity(browserIntent);
                                } catch (Exception exception) {
                                    Log.e(tag, "forum_container Exception " + exception.toString());
                                }
                            }
                        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // This override only sets the paint colour and does not call the base
                        // updateDrawState.
                        builder.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(colorShadow);
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return builder;
            }
        }
        // Reached for empty input or a Spanned that is not a builder; wraps the original string
        // without any spans.
        return new SpannableStringBuilder(htmlContent);
    }

    /**
     * 显示
     */
    public void show() {
        // Relies on the constructor's initViews having already created the dialog.
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback = null;
    }
}
