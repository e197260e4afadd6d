package com.amazon.whisperlink.devicepicker.android;

import android.content.Context;
import android.widget.Button;

import unnamed.DevicePickerState;

/**
 * Stand-in for WhisperLink's DeviceListButton: the button that opens its device picker (a).
 */
public class DeviceListButton extends Button {
    public DevicePickerState a;

    public DeviceListButton(Context context) {
        super(context);
    }
}
