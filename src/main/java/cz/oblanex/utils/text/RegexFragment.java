/*
 * Fragment backed by a regex Matcher; its text is the whole span of the matcher's last match.
 */
package cz.oblanex.utils.text;

import java.util.regex.Matcher;

public final class RegexFragment extends Fragment {

    private final Matcher matcher;

    RegexFragment(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public String text() {
        return matcher.group();
    }
}
