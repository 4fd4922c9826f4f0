/*
 * Builds the loading dialog through Builder, which collects a message and two cancel flags. create
 * inflates dialog_loading, puts the message into text_tip and applies both flags. The constructor
 * is private, so create is the only way to get a LoadingDialog.
 */
package com.dorlatro.fssztTec.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorlatro.fssztTec.R;

/**
 * A spinner with a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both flags start true, so unless a caller turns them off the dialog closes on back and
         * on an outside touch.
         */
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Whether the back key closes it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a touch outside closes it.
         */
        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // This must come before setContentView; Android rejects a window feature request once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the dialog window alone decides the view's size.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            ((TextView) view.findViewById(R.id.text_tip)).setText(message);
            // A null message leaves text_tip empty, because TextView shows null as an empty text.
            dialog.setContentView(view);
            // The window's default background is replaced by a transparent one, so only the
            // layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
