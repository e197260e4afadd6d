/*
 * Shows a picker list in one of two forms, chosen by kind: kind 0 uses an anchored modal
 * ListPopupWindow with an optional prompt header, and any other kind uses a title-less Dialog with
 * a title view above the list. setup must run first, because it creates the window that show2,
 * isShowing and dismiss read; before that, isShowing reports false and dismiss does nothing.
 * Layout, dimension and drawable ids come from ResourceLookup.getIdentifier. The popup branch
 * skips the header when its id is 0 and skips the vertical offset when its id is not positive.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

public final class PickerPresenter extends AtomicHelper {
    // The ListPopupWindow for kind 0, otherwise the Dialog.
    public Object window;
    /**
     * Kind 0 keeps the Context here so show2 can read dimensions; other kinds keep the dismiss
     * listener.
     */
    public Object contextOrListener;
    /**
     * Set only by kind 0, to the adapter whose item count show2 checks.
     */
    public Object adapterOrListener;
    /**
     * 0 selects the popup form; every other value selects the dialog form.
     */
    public final int kind;

    public PickerPresenter(int kind) {
        super(6);
        this.kind = kind;
    }

    private final void resetState() {
    }

    /**
     * Builds, wires and shows the window for this kind and stores it in window, which the other
     * methods then read.
     */
    @Override
    public final void setup(Context context, View anchor, ArrayAdapter<?> adapter, PickerItemClickListener itemClickListener, PickerDismissListener dismissListener, String title, String subtitle) {
        int kind = this.kind;
        View header = null;
        switch (kind) {
        case 0:
            {
                contextOrListener = context;
                adapterOrListener = adapter;
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                int headerLayout = ResourceLookup.getIdentifier("layout", "list_popup_window_header");
                // With a zero id no header is inflated, and the popup gets no prompt view.
                if (headerLayout != 0) {
                    header = inflater.inflate(headerLayout, null);
                    ((TextView) header.findViewById(android.R.id.text1)).setText(title);
                    ((TextView) header.findViewById(android.R.id.text2)).setText(subtitle);
                }
                ListPopupWindow popup = new ListPopupWindow(context);
                window = popup;
                if (header != null) {
                    popup.setPromptView(header);
                }
                ((ListPopupWindow) window).setAdapter(adapter);
                ((ListPopupWindow) window).setAnchorView(anchor);
                ((ListPopupWindow) window).setWidth(context.getResources()
                        .getDimensionPixelSize(ResourceLookup.getIdentifier("dimen", "popupWindowWidth")));
                ((ListPopupWindow) window).setHeight(context.getResources()
                        .getDimensionPixelSize(ResourceLookup.getIdentifier("dimen", "popupWindowMinHeight")));
                ((ListPopupWindow) window).setModal(true);
                ((ListPopupWindow) window).setBackgroundDrawable(context.getResources()
                        .getDrawable(ResourceLookup.getIdentifier("drawable", "popup_destination_picker_amazon_dark")));
                int verticalOffset = ResourceLookup.getIdentifier("dimen", "popupWindowVerticalOffset");
                // The offset is applied only for a positive id; otherwise the popup keeps its
                // default vertical offset.
                if (verticalOffset > 0) {
                    ((ListPopupWindow) window).setVerticalOffset(context.getResources().getDimensionPixelSize(verticalOffset));
                }
                ((ListPopupWindow) window).setOnItemClickListener(itemClickListener);
                ((ListPopupWindow) window).setOnDismissListener(dismissListener);
                ((ListPopupWindow) window).show();
                ListView listView = ((ListPopupWindow) window).getListView();
                listView.setDivider(context.getResources()
                        .getDrawable(ResourceLookup.getIdentifier("drawable", "divider_color")));
                listView.setDividerHeight(context.getResources()
                        .getDimensionPixelSize(ResourceLookup.getIdentifier("dimen", "dividerHeight")));
                // Header and footer dividers are turned off, so only the item dividers use the
                // drawable and height set above.
                listView.setHeaderDividersEnabled(false);
                listView.setFooterDividersEnabled(false);
                return;
            }
        default:
            {
                // The dialog form stores no adapter, so show2 has nothing to resize for it.
                contextOrListener = dismissListener;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                View listContainer = inflater.inflate(ResourceLookup.getIdentifier("layout", "devicepicker_list"), null);
                LinearLayout layout = new LinearLayout(context);
                // Orientation 1 is LinearLayout.VERTICAL, which stacks the title view above the
                // list container.
                layout.setOrientation(1);
                View titleView = inflater.inflate(ResourceLookup.getIdentifier("layout", "devicepicker_title"), null);
                ((TextView) titleView.findViewById(ResourceLookup.getIdentifier("", "title_text1"))).setText(title);
                ((TextView) titleView.findViewById(ResourceLookup.getIdentifier("", "title_text2"))).setText(subtitle);
                layout.addView(titleView);
                layout.addView(listContainer);
                View divider = listContainer.findViewById(ResourceLookup.getIdentifier("", "divider"));
                // The divider view is optional in the list layout; it gets the divider drawable
                // only when present.
                if (divider != null) {
                    divider.setBackgroundResource(ResourceLookup.getIdentifier("drawable", "divider_color"));
                }
                Dialog dialog = new Dialog(context);
                window = dialog;
                // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView
                // below.
                dialog.requestWindowFeature(1);
                ((Dialog) window).setContentView(layout);
                ((Dialog) window).setCanceledOnTouchOutside(true);
                ((Dialog) window).setCancelable(true);
                ((Dialog) window).setOnDismissListener(dialogInterface -> dismissListener.onDismiss());
                // Both views are looked up after setContentView, since only then does the dialog
                // hold the inflated layout.
                View emptyView = ((Dialog) window).findViewById(android.R.id.empty);
                ListView deviceList = (ListView) ((Dialog) window).findViewById(ResourceLookup.getIdentifier("", "deviceList"));
                deviceList.setAdapter(adapter);
                deviceList.setOnItemClickListener(itemClickListener);
                // When present, the empty view is shown by the ListView in place of the list while
                // the adapter has no items.
                if (emptyView != null) {
                    deviceList.setEmptyView(emptyView);
                }
                ((Dialog) window).show();
                return;
            }
        }
    }

    /**
     * Resizes and re-shows a kind 0 popup that is already showing. With items, its height becomes
     * -2 (WRAP_CONTENT); with none, it falls back to the popupWindowMinHeight dimension. The
     * dialog form is left as it is.
     */
    @Override
    public final void show2() {
        switch(this.kind) {
        case 0:
            if (this.isShowing()) {
                ArrayAdapter adapter = (ArrayAdapter)this.adapterOrListener;
                if (adapter.getCount() > 0) {
                    ((ListPopupWindow)this.window).setHeight(-2);
                } else {
                    int minHeight = ResourceLookup.getIdentifier("dimen", "popupWindowMinHeight");
                    Object context = this.contextOrListener;
                    ((ListPopupWindow)this.window).setHeight(((Context)context).getResources().getDimensionPixelSize(minHeight));
                }

                ((ListPopupWindow)this.window).show();
            }
        default:
        }
    }

    /**
     * True only when setup has created a window and that window is currently showing; a null
     * window gives false.
     */
    @Override
    public final boolean isShowing() {
        boolean showing;
        label36: {
            int kind = this.kind;
            switch(kind) {
            case 0:
                ListPopupWindow popup = (ListPopupWindow)this.window;
                if (popup != null) {
                    popup = (ListPopupWindow)this.window;
                    if (popup.isShowing()) {
                        showing = true;
                        break label36;
                    }
                }
                break;
            default:
                Dialog dialog = (Dialog)this.window;
                if (dialog != null) {
                    dialog = (Dialog)this.window;
                    if (dialog.isShowing()) {
                        showing = true;
                        break label36;
                    }
                }
            }

            showing = false;
        }

        return showing;
    }

    /**
     * Dismisses this kind's window if setup created one; before setup it does nothing.
     */
    @Override
    public final void dismiss() {
        switch(this.kind) {
        case 0:
            ListPopupWindow popup = (ListPopupWindow)this.window;
            if (popup != null) {
                popup.dismiss();
            }
            return;
        default:
            Dialog dialog = (Dialog)this.window;
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
    }
}
