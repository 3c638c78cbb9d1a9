/*
 * Collects a payment password and hands it to a registered callback. onCreate inflates the layout,
 * finds the views and wires two buttons: the cancel image only dismisses, while the confirm text
 * reads the field, rejects an empty entry with a toast and otherwise passes the text to the
 * OnConfirmListener before dismissing. The caller supplies the listener and the amount text, and
 * setTvMoney writes straight to a view that onCreate looks up, so the dialog must have been
 * created before that call.
 */
package com.zalvevio.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.utils.StringUtil;

public class InputPwdDialog extends Dialog {
	private OnConfirmListener listener;
	private ImageView ivCancel;
	private TextView tvConfirm, tvMoney, tvMoneyType;
	private EditText et_pwd;

	public InputPwdDialog(@NonNull Context context) {
		super(context);
	}

	public InputPwdDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	protected InputPwdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input_pwd);

		ivCancel = (ImageView) findViewById(R.id.iv_cancel);
		tvConfirm = (TextView) findViewById(R.id.tv_confirm);
		tvMoney = (TextView) findViewById(R.id.tv_money);
		tvMoneyType = (TextView) findViewById(R.id.tv_moneyType);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pwd = et_pwd.getText().toString();
				// Text that StringUtil.isEmpty rejects keeps the dialog open and never reaches the
				// listener, so the user can type again.
				if (StringUtil.isEmpty(pwd)) {
					ToastUtil.show("请输入支付密码");
					return;
				}
				listener.send(pwd);
				dismiss();
			}
		});
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	public void setTvMoney(String money) {
		tvMoney.setText(money);
	}

	public interface OnConfirmListener {
		void send(String pwd);
	}
}
