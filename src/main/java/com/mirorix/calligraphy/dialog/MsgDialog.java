/*
 * Wraps AlertDialog.Builder in a chainable MsgBuild whose setters return itself, ending in show,
 * which builds and displays the dialog. The 取消 and 确定 buttons appear only when their listener is
 * set; each calls the given OnClickListener, and AlertDialog then dismisses itself.
 */
package com.mirorix.calligraphy.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message dialog with 取消 and 确定, built by {@link MsgBuild}.
 */
public class MsgDialog {
    public interface OnClickListener {
        void onClick();
    }

    public static class MsgBuild {
        private final AlertDialog.Builder builder;

        public MsgBuild(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public MsgBuild settitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public MsgBuild setmessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public MsgBuild setCancelListener(OnClickListener listener) {
            // A null listener fails only when the button is tapped, since the lambda calls it
            // then.
            builder.setNegativeButton("取消", (dialog, which) -> listener.onClick());
            return this;
        }

        public MsgBuild setYesListener(OnClickListener listener) {
            builder.setPositiveButton("确定", (dialog, which) -> listener.onClick());
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
