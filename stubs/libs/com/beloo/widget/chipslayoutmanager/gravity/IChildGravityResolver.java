// Stand-in for ChipsLayoutManager's IChildGravityResolver (the Gravity of each item in its row),
// written from this app's callers.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    /** android.view.Gravity flags for the item at position. */
    int getItemGravity(int position);
}
