/*
 * Fragment that holds a fixed string and returns it as its text.
 */
package cz.oblanex.utils.text;

public final class TextFragment extends Fragment {

    private final String text;

    TextFragment(String text) {
        this.text = text;
    }

    @Override
    public String text() {
        return text;
    }
}
