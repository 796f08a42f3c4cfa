/*
 * Binds the comment field, the send button and its container to CartNpsDialogView and routes taps
 * on the send and close buttons to send() and close(). unbind nulls the fields and detaches both
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.torvelor.mvp.views.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelor.chile.R;

public class CartNpsDialogView_ViewBinding implements Unbinder {
    private CartNpsDialogView target;

    private View dialogCloseButton;
    private View sendButton;

    public CartNpsDialogView_ViewBinding(final CartNpsDialogView target, View source) {
        this.target = target;

        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // One view serves both as the mButtonSend field and as the send click target; castView
        // checks that it is a TextView.
        sendButton = Utils.findRequiredView(source, R.id.button_send, "field 'mButtonSend' and method 'send'");
        target.mButtonSend = Utils.castView(sendButton, R.id.button_send, "field 'mButtonSend'", TextView.class);
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        target.mButtonSendContainer = Utils.findRequiredView(source, R.id.button_send_container, "field 'mButtonSendContainer'");
        dialogCloseButton = Utils.findRequiredView(source, R.id.dialog_close, "method 'close'");
        dialogCloseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        CartNpsDialogView target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etComment = null;
        target.mButtonSend = null;
        target.mButtonSendContainer = null;

        // Detaching the listeners means neither button still refers to the target.
        sendButton.setOnClickListener(null);
        sendButton = null;
        dialogCloseButton.setOnClickListener(null);
        dialogCloseButton = null;
    }
}
