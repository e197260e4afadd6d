/*
 * Builds a number-pad dialog, collects tapped digits in pin and mirrors them into the EditText,
 * then compares the entry with the logged-in user's PIN when OK is pressed. The correct flag links
 * onClick to the dismiss listener, so a dismissal after the right PIN is not also reported as a
 * cancel. showDialog must run before any click arrives, because it creates dialog and pinInput.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.welvetro.mobile.R;

/**
 * Asks for the user's PIN before a PIN-protected channel plays, with the app's number pad
 * (dialog_number). The entry is compared with the PIN stored at login; the right one closes the
 * dialog and tells pinListener, a wrong one keeps it open. Closing it otherwise cancels.
 */
public final class PinDialog implements View.OnClickListener {

    public final Activity activity;
    public final ChannelMaster channel;
    public PinListener pinListener;
    Dialog dialog;
    EditText pinInput;
    final StringBuilder pin = new StringBuilder();
    /**
     * A button's index in this array is the digit it enters: index 3 holds R.id.txt3, so tapping
     * it appends 3.
     */
    static final int[] DIGITS = {R.id.txt0, R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6,
            R.id.txt7, R.id.txt8, R.id.txt9};
    boolean correct;

    public PinDialog(Activity activity, ChannelMaster channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_number);
        pinInput = dialog.findViewById(R.id.editText);
        for (int id : DIGITS) {
            dialog.findViewById(id).setOnClickListener(this);
        }
        dialog.findViewById(R.id.imgDelete).setOnClickListener(this);
        dialog.findViewById(R.id.imgOK).setOnClickListener(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismissal, including the one after a correct PIN. The correct flag keeps
        // that case from also reporting a cancel.
        dialog.setOnDismissListener(d -> {
            if (!correct && pinListener != null) {
                pinListener.onCancelPlayProtected();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgDelete) {
            // Delete clears the whole entry, not just its last digit.
            pin.setLength(0);
            pinInput.setText("");
        } else if (id == R.id.imgOK) {
            String entered = pinInput.getText().toString();
            if (entered.isEmpty()) {
                Toast.makeText(activity, "Enter Pin", Toast.LENGTH_SHORT).show();
            } else if (entered.equals(AppPreferences.getLoginUserDatum().getPin())) {
                // This must be set before dismiss, because dismiss triggers the listener above,
                // which reads it.
                correct = true;
                dialog.dismiss();
                if (pinListener != null) {
                    pinListener.onCorrectPin();
                }
            } else {
                Toast.makeText(activity, "Invalid Pin", Toast.LENGTH_SHORT).show();
            }
        } else {
            for (int digit = 0; digit < DIGITS.length; digit++) {
                if (DIGITS[digit] == id) {
                    // The loop index is the digit that is appended. The field is set to the whole
                    // builder, so the builder and the field stay in step.
                    pinInput.setText(pin.append(digit).toString());
                }
            }
        }
    }
}
