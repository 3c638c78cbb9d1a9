/*
 * Receives WeChat Pay results through the WeChat open SDK, where handleIntent passes the response
 * to onResp. onResp hands it to WechatPayUtils with success, fail and cancel callbacks. Each
 * callback picks a route using two boolean SharedPreferences flags and the static currentOrderId.
 * It then clears both flags and closes the activity.
 */
package com.zalvevio.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.AppManager;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.enter.ApplyEnterActivity;
import com.zalvevio.ui.order.PayOrderActivity;
import com.zalvevio.ui.setting.AccountUpgradeStep2Activity;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.pay.OnPayResultListener;
import com.zalvevio.utils.pay.WechatPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Static, so it must be assigned before the payment starts. It is passed to the order-result
	 * route on success, failure or cancel.
	 */
	public static String currentOrderId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest payment result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		WechatPayUtils.wxpayResult(resp, new OnPayResultListener() {
			@Override
			public void success() {
				ToastUtil.show("支付成功");
				try {
					// The flags are checked in order: wx_pay_ways wins over WX_PAY_SJ, so if both
					// are true only the join-application branch runs.
					boolean wxPayWays = SPUtils.getInstance().getBoolean("wx_pay_ways", false);
					boolean wx_pay_sj = SPUtils.getInstance().getBoolean("WX_PAY_SJ", false);
					if (wxPayWays) {
						AppManager.getAppManager().finishActivity(ApplyEnterActivity.class);
						SysInterfaceUtils.requestUserInfo(null, null);
						MyRouter.EXTRACT_EXAMINE("加盟成功", "您的加盟申请已提交");
					}else if (wx_pay_sj) {
						AppManager.getAppManager().finishActivity(AccountUpgradeStep2Activity.class);
						MyRouter.ACCOUT_UPDATE();
					}else {
						AppManager.getAppManager().finishActivity(PayOrderActivity.class);
						MyRouter.ORDER_PAY_SUCCESS(true, currentOrderId);
					}

					// Clearing both flags lets the next payment start from the defaults. If
					// routing throws, this cleanup and this finish are skipped.
					SPUtils.getInstance().remove("wx_pay_ways");
					SPUtils.getInstance().remove("WX_PAY_SJ");
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(String s) {
				ToastUtil.show("支付失败");
				try {
					// Failure and cancel check only wx_pay_ways, so an upgrade payment that fails
					// goes to the order result route with false.
					boolean wxPayWays = SPUtils.getInstance().getBoolean("wx_pay_ways", false);
					if (wxPayWays) {
						MyRouter.EXTRACT_EXAMINE("支付失败", "支付失败");
					} else {
						MyRouter.ORDER_PAY_SUCCESS(false, currentOrderId);
					}
					SPUtils.getInstance().remove("wx_pay_ways");
					SPUtils.getInstance().remove("WX_PAY_SJ");
					finish();
				} catch (Exception e) {
					
				}
			}

			@Override
			public void cancel() {
				ToastUtil.show("支付已取消");
				try {
					boolean wxPayWays = SPUtils.getInstance().getBoolean("wx_pay_ways", false);
					if (wxPayWays) {
						MyRouter.EXTRACT_EXAMINE("支付取消", "支付取消");
					} else {
						MyRouter.ORDER_PAY_SUCCESS(false, currentOrderId);
					}
					SPUtils.getInstance().remove("wx_pay_ways");
					SPUtils.getInstance().remove("WX_PAY_SJ");
					finish();
				} catch (Exception e) {
					
				}
			}
		});
		// Runs once wxpayResult returns, whatever the outcome, in addition to the finish calls in
		// the callbacks.
		finish();
	}

	@Override
	protected void initContentView() {

	}

	@Override
	protected void initView() {

	}
}
