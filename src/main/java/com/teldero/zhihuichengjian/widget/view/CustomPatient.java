/*
 * Builds the app's prompt dialog in code instead of from XML. The Builder collects the title,
 * message, typefaces, button texts and listeners. create() then lays out a vertical column with
 * the title, a message that fills the spare height, and a row of up to two buttons. Each button
 * calls its listener with the dialog and the matching DialogInterface button constant, then
 * dismisses the dialog.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's prompt dialog: an optional title, a message and two buttons, made by its Builder.
 */
public class CustomPatient extends Dialog {

    public CustomPatient(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private Typeface titleTypeface;
        private Typeface contentTypeface;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The only way to set both typefaces; a null typeface leaves the TextView's default font.
         */
        public Builder setContent(String content, Typeface titleTypeface, Typeface contentTypeface) {
            this.content = content;
            this.titleTypeface = titleTypeface;
            this.contentTypeface = contentTypeface;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomPatient create() {
            final CustomPatient dialog = new CustomPatient(context);
            // Must run before setContentView, which the platform requires for window features. It
            // removes the system title bar, so only the Builder's own title row is shown.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp in pixels; at density 2 that gives 32 px at the sides and 16 px at the top and
            // bottom.
            int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding / 2, padding, padding / 2);
            // Without setTitle, no title row is added at all.
            if (title != null) {
                TextView titleTv = new TextView(context);
                titleTv.setText(title);
                titleTv.setTextSize(18);
                titleTv.setGravity(Gravity.CENTER);
                titleTv.setTypeface(titleTypeface);
                root.addView(titleTv);
            }
            TextView contentTv = new TextView(context);
            contentTv.setText(content);
            contentTv.setTextSize(16);
            contentTv.setGravity(Gravity.CENTER);
            contentTv.setTypeface(contentTypeface);
            // A height of 0 with weight 1 lets the message take whatever height the title and
            // buttons leave.
            root.addView(contentTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            LinearLayout buttons = new LinearLayout(context);
            // The positive button is added first, so it sits on the left. A button whose text was
            // never set is left out, so with neither text set the button row is empty.
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CustomPatient dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A missing listener is skipped, but the button still closes the dialog.
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            // Width 0 with weight 1 gives each present button an equal share of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
