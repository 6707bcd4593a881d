// Stand-in for Fragmentation's SupportFragment: a support-library Fragment that SupportActivity
// can load as a root fragment and show or hide.
package me.yokeyword.fragmentation;

public class SupportFragment extends android.support.v4.app.Fragment implements ISupportFragment {
}
