// Stand-in for JDAddressSelector's DataProvider (supplies the entries of one level), written from
// this app's callers.
package chihane.jdaddressselector;

import java.util.List;

public interface DataProvider {
    /**
     * currentDeep: the level asked for (0 is the top level); preId: the id of the entry chosen one
     * level up (0 for the top level). Answer, now or later, through receiver.send; an empty list
     * ends the choice.
     */
    void provideData(int currentDeep, int preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
