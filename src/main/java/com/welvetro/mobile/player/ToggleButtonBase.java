/*
 * Builds a checkable button from an inflated icon and label, whose checked state picks between two
 * drawables and is reported to callbacks named in XML. On each state change, notifyListeners finds
 * a matching public method by reflection on the view's context chain or that activity's fragments,
 * caches it and invokes it. A partner id makes two buttons exclusive, so checking one unchecks the
 * other. While locked, the icon is dimmed and no callbacks fire, though the state and icon still
 * change.
 */
package com.welvetro.mobile.player;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvetro.mobile.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppLog;
import unnamed.OnCheckedChangeAppListener;
import unnamed.OnCheckedChangeListener;

public class ToggleButtonBase extends LinearLayout {

  /**
   * Holds the listeners in the order added; notifyListeners casts each one to
   * OnCheckedChangeAppListener.
   */
  public final ArrayList listeners;
  public Drawable checkedDrawable;
  public TextView descriptionView;
  public ImageButton iconView;
  /**
   * Partner toggle id read from XML. updateState casts the found view, so it must name a
   * ToggleButtonBase in the same root view.
   */
  public int partnerId;
  public String text;
  public Drawable uncheckedDrawable;
  public int wrapperPadding;
  public boolean checked;
  /**
   * While true, notifyListeners returns at once; lock sets it and unlock clears it.
   */
  public boolean locked;


  public ToggleButtonBase(Context context) {
    super(context);
    this.listeners = new ArrayList();
    initViews();
  }

  public ToggleButtonBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.listeners = new ArrayList();
    initViews();
  }

  /**
   * Only this constructor reads XML attributes. It reads them before initViews, so text and
   * wrapperPadding are set when the layout is built; the other constructors leave them at null and
   * 0.
   */
  public ToggleButtonBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.listeners = new ArrayList();
    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.toggleButton, 0, 0);

    try {
      attributes.getDrawable(2);
      this.checkedDrawable = attributes.getDrawable(4);
      this.uncheckedDrawable = attributes.getDrawable(3);
      attributes.getString(8);
      attributes.getString(7);
      this.text = attributes.getString(1);
      this.partnerId = attributes.getResourceId(0, 0);
      this.wrapperPadding = attributes.getDimensionPixelSize(5, 0);
      String callbackName = attributes.getString(6);
      // Registered before initViews, so the first updateState during construction already tries
      // this callback with false.
      if (callbackName != null) {
        this.setOnCheckedChangeListener(new OnCheckedChangeAppListener(this, callbackName));
      }
    } finally {
      attributes.recycle();
    }
    this.initViews();

  }

  public ToggleButtonBase(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    this.listeners = new ArrayList();
    initViews();
  }

  /**
   * The method and target found for a listener are cached on it, so later calls skip the search.
   */
  public final void notifyListeners(boolean isChecked) {
    if (!this.locked) {
      int size = listeners.size();

      for (int index = 0; index < size; index++) {
        // Every listener is an OnCheckedChangeAppListener, the only type the setter takes.
        OnCheckedChangeListener listener = (OnCheckedChangeListener) listeners.get(index);
        if (listener != null) {
          OnCheckedChangeAppListener appListener = (OnCheckedChangeAppListener) listener;
          View view = appListener.view;

          // Looks up the callback method on the context chain and its fragments
          resolve:
          if (appListener.method == null) {
            Context context = view.getContext();
            String methodName = appListener.methodName;

            while (context != null) {
              // getMethod finds only public methods, inherited ones included, with exactly the
              // parameters (ToggleButtonBase, boolean).
              if (!context.isRestricted()) {
                Method method;
                try {
                  method = context.getClass().getMethod(methodName, ToggleButtonBase.class, boolean.class);
                } catch (NoSuchMethodException e) {
                  method = null;
                }
                if (method != null) {
                  appListener.method = method;
                  appListener.target = context;
                  break resolve;
                }
              }

              // If the context itself has no match, its support fragments are tried in the order
              // the FragmentManager lists them.
              if (context instanceof FragmentActivity) {
                Iterator fragments = ((FragmentActivity) context).getSupportFragmentManager().getFragments().iterator();
                while (fragments.hasNext()) {
                  Fragment fragment = (Fragment) fragments.next();
                  Method method;
                  try {
                    method = fragment.getClass().getMethod(methodName, ToggleButtonBase.class, boolean.class);
                  } catch (NoSuchMethodException e) {
                    method = null;
                  }
                  if (method != null) {
                    appListener.method = method;
                    appListener.target = fragment;
                    break resolve;
                  }
                }
              }

              // Unwraps one ContextWrapper layer per pass, so a wrapper leads to the context
              // beneath it; a context that is not a wrapper ends the search.
              if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
              } else {
                context = null;
              }
            }

            // Without an id (View.NO_ID) the report leaves out the id text.
            int id = view.getId();
            String idText = id == View.NO_ID ? ""
                : " with id '" + view.getContext().getResources().getResourceEntryName(id) + "'";
            AppLog.warn("Could not find method " + methodName + "(ToggleButtonBase, boolean) in a parent or ancestor Context for app:onCheckedChanged attribute defined on view " + view.getClass() + idText);
            // Returning here also skips every later listener for this change. Because method stays
            // null, the search runs again on the next change.
            return;
          }

          try {
            appListener.method.invoke(appListener.target, this, isChecked);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * The partner's own updateState takes the unchecked branch, so the call stops after one step
   * even when each button names the other.
   */
  public final void updateState() {
    if (this.getChecked()) {
      if (this.iconView != null) {
        this.iconView.setImageDrawable(this.checkedDrawable);
      }

      this.notifyListeners(true);
      View partnerView = this.getRootView().findViewById(this.partnerId);
      if (partnerView != null) {
        ToggleButtonBase partner = (ToggleButtonBase) partnerView;
        partner.checked = false;
        partner.updateState();
      }
    } else {
      if (this.iconView != null) {
        this.iconView.setImageDrawable(this.uncheckedDrawable);
      }

      this.notifyListeners(false);
    }

  }

  public boolean getChecked() {
    return this.checked;
  }

  public CharSequence getText() {
    return this.text;
  }

  public void setText(int resId) {
  }

  /**
   * Alpha 80 of 255 dims the current icon.
   */
  public final void lock() {
    if (this.iconView != null) {
      Drawable drawable = iconView.getDrawable();

      if (drawable != null) {
        drawable.setAlpha(80);
      }
    }

    locked = true;
  }

  public final void initViews() {
    inflate(this.getContext(), R.layout.toggle_button, this);
    descriptionView = (TextView) this.findViewById(R.id.description);
    iconView = (ImageButton) this.findViewById(R.id.exo_icon);

    LinearLayout wrapper = (LinearLayout) this.findViewById(R.id.toggle_button_wrapper);
    int padding = this.wrapperPadding;
    if (padding > 0) {
      wrapper.setPadding(padding, 0, padding, 0);
    }

    this.setOrientation(LinearLayout.VERTICAL);
    this.setClickable(true);
    this.setFocusable(false);
    this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

    setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
    // Checked is still false here, so this shows the unchecked drawable and notifies listeners
    // with false.
    updateState();


    descriptionView.setText(text);
    if (descriptionView != null) {
      descriptionView.setVisibility(View.INVISIBLE);
    }
    if (iconView != null) {
      iconView.setBackgroundResource(R.drawable.player_normal);
    }
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    this.updateState();
  }

  /**
   * Adds rather than replaces, so every registered listener is called in turn.
   */
  public void setOnCheckedChangeListener(OnCheckedChangeAppListener listener) {
    this.listeners.add(listener);
  }

  /** Hides the description label under the icon. */
  public final void hide() {
    if (descriptionView != null) {
      descriptionView.setVisibility(View.INVISIBLE);
    }
  }

  public final void toggle() {
    this.checked ^= true;
    this.updateState();
  }

  /**
   * Restores full alpha; focus stays off as in initViews.
   */
  public final void unlock() {
    this.setFocusable(false);
    this.setClickable(true);
    if (this.iconView != null) {
      Drawable drawable = this.iconView.getDrawable();
      if (drawable != null) {
        drawable.setAlpha(255);
      }
    }

    this.locked = false;
  }
}
