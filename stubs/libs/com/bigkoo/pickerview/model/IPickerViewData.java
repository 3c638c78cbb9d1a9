// Stand-in for PickerView's IPickerViewData (an item that gives its own display text), written from
// this app's callers.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
