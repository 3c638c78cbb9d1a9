// Stand-in for JDAddressSelector's SelectedListener, written from this app's callers.
package chihane.jdaddressselector;

import java.util.ArrayList;

public interface SelectedListener {
    /** The chosen entry of each level, from the top level down. */
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}
