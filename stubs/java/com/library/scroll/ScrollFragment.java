// Stand-in for the StickHeaderViewPager library's scroll.ScrollFragment: a support Fragment that
// is one page of a StickHeaderViewPager, titled by its "title" argument.
package com.library.scroll;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class ScrollFragment extends Fragment {

    public static final String ARG_TITLE = "title";

    public String getTitle() {
        Bundle args = getArguments();
        return args == null ? "" : args.getString(ARG_TITLE, "");
    }
}
