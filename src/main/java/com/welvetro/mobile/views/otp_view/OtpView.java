package com.welvetro.mobile.views.otp_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The code entry of the first screen (the zip code): an edit field drawn with a line under it,
 * which reports the code once as many characters as it has items (its maximum length, five by
 * default) are typed.
 */
public class OtpView extends AppCompatEditText {

    /** Told the typed code once it is complete. */
    public interface OnOtpCompletionListener {
        void onOtpCompleted(String otp);
    }

    private static final int DEFAULT_ITEM_COUNT = 5;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context) {
        super(context);
        init();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpCompletionListener != null && s.length() == getItemCount()) {
                    otpCompletionListener.onOtpCompleted(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The number of characters of a complete code: the field's maximum length, if it has one. */
    public int getItemCount() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_ITEM_COUNT;
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.otpCompletionListener = listener;
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() + getScrollY() - linePaint.getStrokeWidth() / 2;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
