/*
 * Builds a titleless dialog that can't be cancelled from its layout, and wires its two buttons.
 * Either button closes the dialog and reports agree or decline to a single listener. The caller
 * can also set the icon and title, and turn both buttons on or off together.
 */
package com.telbenex.launcher.theme.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.launcher.theme.base.R;

/**
 * Asks an EU user to agree to the use of the device's data. It can't be cancelled: either button
 * closes it and reports the answer.
 */
public class AgreementDialog extends Dialog {
    private final ImageView iconView;
    private final TextView titleView;
    private final Button agreeButton;
    private final Button declineButton;
    private OnAgreeListener agreeListener;

    public AgreementDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.agreement_dialog);
        // With back presses and outside touches ignored, the two buttons are the only way to close
        // the dialog.
        setCancelable(false);
        iconView = findViewById(R.id.agreement_icon);
        titleView = findViewById(R.id.agreement_title);
        agreeButton = findViewById(R.id.agreement_agree);
        declineButton = findViewById(R.id.agreement_decline);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // already closed.
                dismiss();
                // The listener is optional. With none set, a click just closes the dialog and
                // reports nothing.
                if (agreeListener != null) {
                    agreeListener.onAgree();
                }
            }
        });
        // This mirrors the agree button, except that it reports onDecline.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (agreeListener != null) {
                    agreeListener.onDecline();
                }
            }
        });
    }

    public void setIconAndTitle(int iconResId, String title) {
        iconView.setImageResource(iconResId);
        titleView.setText(title);
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        agreeListener = listener;
    }

    /**
     * Both buttons change together, so while they are off neither answer can be given.
     */
    public void setAgreementEnabled(boolean enabled) {
        agreeButton.setEnabled(enabled);
        declineButton.setEnabled(enabled);
    }

    public interface OnAgreeListener {
        void onAgree();

        void onDecline();
    }
}
