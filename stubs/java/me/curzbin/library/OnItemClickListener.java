// Stand-in for curzbin BottomDialog's OnItemClickListener: the entry that was tapped.
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
