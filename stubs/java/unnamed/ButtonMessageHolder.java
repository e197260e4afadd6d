package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Stand-in for appcompat's AlertController as its button click handler sees it: the three dialog
 * buttons with the message each sends, the dialog's handler and the dialog that the dismiss message
 * carries.
 */
public class ButtonMessageHolder {
    public View firstButton;
    public View secondButton;
    public View thirdButton;
    public Message firstMessage;
    public Message secondMessage;
    public Message thirdMessage;
    public Handler handler;
    public Object payload;
}
