// Stand-in for JDAddressSelector's ISelectAble (one area entry of a level), written from this app's callers.
package chihane.jdaddressselector;

public interface ISelectAble {
    String getName();

    /** Handed to DataProvider as the parent id of the next level. */
    int getId();

    Object getArg();
}
