/*
 * Handles clicks on the fragment's search-box buttons, choosing the action by the kind given at
 * construction. It reads and changes the fragment's searchView, result container and progress bar,
 * and it starts speech recognition through the fragment so that the result comes back to that
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import java.util.Locale;

/**
 * Buttons of the search box. Kind 0 (close): the query is cleared and the default list shown
 * again. Kind 1 (voice): speech input starts (request 13, read in onActivityResult).
 */
public final class SearchButtonListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int kind;

    public SearchButtonListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Passing false sets the text without submitting it as a query.
                fragment.searchView.setQuery("", false);
                fragment.searchResultContainer.setVisibility(View.GONE);
                fragment.searchView.clearFocus();
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.showAllItems();
                break;
            case 1:
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                try {
                    // Any exception, such as no activity handling the speech intent, is only
                    // logged.
                    fragment.startActivityForResult(intent, 13);
                } catch (Exception e) {
                    AppLog.warn("Speech input not available: " + e);
                }
                break;
            default:
                break;
        }
    }
}
