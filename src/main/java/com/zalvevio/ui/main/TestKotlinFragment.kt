/*
 * Shows the tag handed to its factory in a label, and on lazy load sends a request with a fixed id
 * parameter through a loading callback that shows any error message as a toast. Create it through
 * getIns so that mTag is set before initView reads it. The fragment's layout comes from
 * initContentView.
 */
package com.zalvevio.ui.main

import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.zalvevio.R
import com.zalvevio.base.BaseFragment
import com.zalvevio.beans.PicCodeBean
import com.zalvevio.http.HttpUtil
import com.zalvevio.http.LoadingJsonCallback
import com.zalvevio.http.ResponseDataBean
import com.zalvevio.utils.ToastUtil

import java.util.HashMap

class TestKotlinFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun getIns(tag: String): Fragment {
            val fragment = TestKotlinFragment()
            fragment.mTag = tag
            return fragment
        }
    }

    private var mTag: String? = null
    override fun initView(contentView: View) {
        view!!.findViewById<TextView>(R.id.tvKotlinTest).text = mTag
    }

    override fun lazyLoad() {
        super.lazyLoad()
        val params = HashMap<String, String>()
        params["id"] = "12"
        // The request is tagged with this fragment, and the callback is given the host activity
        // for its loading display.
        HttpUtil.doRequest("", params)
                .tag(this)
                .execute(object : LoadingJsonCallback<ResponseDataBean<PicCodeBean>>(activity) {
                    override fun onError(code: Int, msg: String) {
                        ToastUtil.show(msg)
                    }

                    override fun onSuccessConverted(responseDataBean: ResponseDataBean<PicCodeBean>) {
                        val data = responseDataBean.data
                    }
                })
    }

    override fun initContentView(): Int {
        return R.layout.test_layout
    }
}
