/*
 * A horizontal row that holds the order action buttons, aligned to the end and vertically
 * centered. addButtons rebuilds the row from a list of code and text pairs, creating one button
 * per entry, each wired to the same callback and order id.
 */
package com.zalvevio.ui.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.Serializable;
import java.util.List;

public class OrderHandleView extends LinearLayout {

  public OrderHandleView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Start and bottom padding are 15dp each, for example 30px at density 2; top and end padding
    // stay 0.
    setPadding(ConvertUtils.dp2px(15), 0, 0, ConvertUtils.dp2px(15));
    setOrientation(HORIZONTAL);
    setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
  }

  public void addButtons(String orderId, List<? extends ButtonBean> buttons, OrderHandleButton.ButtonEvent event) {
    // Views are removed before the empty check, so a null or empty list clears the row.
    removeAllViews();
    // All buttons share one params object: wrap-content width, 25dp height and a 9dp start margin.
    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ConvertUtils.dp2px(25));
    params.setMarginStart(ConvertUtils.dp2px(9));
    if (buttons == null || buttons.size() == 0) {
      return;
    }
    for (ButtonBean button : buttons) {
      OrderHandleButton handleButton = new OrderHandleButton(getContext());
      handleButton.setButtonEvent(event, orderId);
      handleButton.setUp(button);
      handleButton.setLayoutParams(params);
      addView(handleButton);
    }
  }

  public static class ButtonBean implements Serializable {

    public String button_code;
    public String button_text;

  }
}
