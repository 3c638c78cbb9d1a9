/*
 * A text view styled as a single order action button that reports its action code and order id to
 * a callback when tapped. The caller must pass the callback through setButtonEvent before calling
 * setUp, because setUp applies the style and text and then throws if no callback is set. onClick
 * then forwards the stored code and order id.
 */
package com.zalvevio.ui.order;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.zalvevio.R;

public class OrderHandleButton extends android.support.v7.widget.AppCompatTextView implements
    View.OnClickListener {

  public static final String CODE_CANCEL = "cancel";
  public static final String CODE_CONFIRM = "confirm";
  public static final String CODE_PAY = "pay";
  public static final String CODE_REFUND = "refund";
  public static final String CODE_RETURNED = "return";
  public static final String COMMENT = "comment";
  public static final String GOODS_FLOW = "deliveryinfo";
  public static final String SEND_GOODS = "sendrefund";
  public static final String VIEW_PROGRESS = "viewrefund";


  private String buttonText;
  private String buttonCode;
  private ButtonEvent mEvent;
  private String mOrderId;
  /**
   * Stays -1 until the three-argument setButtonEvent supplies a position.
   */
  private int mPosition = -1;

  public OrderHandleButton(Context context) {
    super(context);
  }

  public OrderHandleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Styling is applied from config, not from the constructors, so a button has its centered text
   * and background only after setUp.
   */
  private void init() {
    setGravity(Gravity.CENTER);
    setBackgroundResource(R.drawable.btn_order_handle);
  }

  public void setUp(OrderHandleView.ButtonBean bean) {
    buttonCode = bean.button_code;
    buttonText = bean.button_text;
    config();
  }

  private void config() {
    init();
    setText(buttonText);
    setTextColor(0xff333333);
    setTextSize(12f);
    // The delivery-info code gets larger text, 18 instead of 12; every other code keeps 12.
    if(GOODS_FLOW.equals(buttonCode)){
      setTextSize(18f);
    }else{
      setTextSize(12f);
    }
    // The check runs after the text and style are set, so a button set up without a callback
    // throws but is already styled.
    if (mEvent == null) {
      throw new NullPointerException("HANDLE BUTTON must set it's event");
    }
    setOnClickListener(this);
  }


  public void setButtonEvent(ButtonEvent event, String orderId) {
    mEvent = event;
    mOrderId = orderId;
  }

  public void setButtonEvent(ButtonEvent event, String orderId, int position) {
    mEvent = event;
    mOrderId = orderId;
    mPosition = position;
  }

  @Override
  public void onClick(View v) {
    mEvent.onEvent(buttonCode, mOrderId);
  }

  public String getButtonCode() {
    return buttonCode;
  }

  public interface ButtonEvent {

    void onEvent(String buttonCode, String orderId);

  }

}
