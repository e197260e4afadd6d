/*
 * Handles the search field's IME action: on the search key it drops focus from the fragment's
 * searchView and runs the fragment's search with the field's current text.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The search field's editor action: the search key searches for the text at once.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;
    public final int kind;

    public SearchActionListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.searchView.clearFocus();
            fragment.performSearch(v.getText().toString());
        }
        // Every action is reported as handled, including ones other than search.
        return true;
    }
}
