// Stand-in for Fragmentation's ISupportFragment: a fragment that a SupportActivity loads and switches.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
