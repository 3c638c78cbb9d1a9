/*
 * Search screen reached at the route "/goods/search". It requests ten hot keywords (size=10) from
 * the server, merges them with the locally stored search history, and shows both groups in a
 * HistoryWordPage inside the container frame. A search starts from the keyboard's search action or
 * from the search text button through toSearchList. That method stores a new word in history,
 * redraws the page if hot words have arrived, and routes to the type list with the isSearchTaoBao
 * flag read from the intent. Tapping a tag routes with that tag and closes this screen. Fetched
 * hot words are kept in result, so every redraw reuses them without a new request.
 */
package com.zalvevio.ui.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.search.HotSearchBean;
import com.zalvevio.beans.search.SearchWordBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.search.page.HistoryWordPage;
import com.zalvevio.utils.AlertUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/goods/search")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.ic_back)
    ImageView icBack;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.et_search_word)
    EditText etSearchWord;
    @BindView(R.id.fl_search_container)
    FrameLayout flSearchContainer;
    /**
     * Replaced by a new page on every redraw; the old page's view is removed from the container.
     */
    private HistoryWordPage historyWordPage;
    /**
     * Read once in initView from the intent extra, defaulting to false, and passed on to every
     * route call.
     */
    private boolean isSearchTaoBao;
    /**
     * Hot keywords from the last successful request. It stays null until then, and redraws are
     * skipped while it is null.
     */
    private List<HotSearchBean> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        isSearchTaoBao = getIntent().getBooleanExtra("isSearchTaoBao",false);
        icBack.setOnClickListener((view) -> {
            finish();
        });
        // Clearing the text fires the text watcher, which hides this delete icon again.
        ivDel.setOnClickListener((view) -> {
            etSearchWord.setText(null);
        });
        // The page is drawn only after this request succeeds; until then the container stays
        // empty, and on error nothing is drawn because onError does nothing.
        getSearchWordData();
        etSearchWord.addTextChangedListener(textWatcher);
        etSearchWord.setOnClickListener((view -> {
            etSearchWord.setCursorVisible(true);
        }));
        etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // When a KeyEvent is present, only ACTION_DOWN starts a search, so a press and
                // release pair gives one search, not two; a null event comes from the soft
                // keyboard's action. Returning true for both consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED){
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        toSearchList();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @NonNull
    private void getSearchWordData() {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        HttpUtil.doRequest("/api/goods/keywords", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<List<HotSearchBean>>>(this) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<List<HotSearchBean>> response) {
                        // response.data may be null, in which case loadSearchData returns without
                        // drawing.
                        result = response.data;
                        loadSearchData(result);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }

    private void showHotSearch(List<SearchWordBean> list) {
        LogUtils.e(list.toString());
        historyWordPage = new HistoryWordPage(this, list, new HistoryWordPage.OnTagClickListener() {
            @Override
            public void onTagClick(BaseViewHolder helper, SearchWordBean bean, View view, int position, FlowLayout parent) {
                // The group comes from the holder's layout position in the outer list (0 =
                // history, 1 = hot words), and position picks the tag inside that group. For
                // example, the third hot word gives layoutPosition 1 and position 2. The bean
                // argument is not read.
                int layoutPosition = helper.getLayoutPosition();
                MyRouter.TYPE_LIST(null, list.get(layoutPosition).data.get(position).tag, isSearchTaoBao);
                // Unlike a typed search, a tag tap closes the search screen after routing.
                finish();
            }

            @Override
            public void onDelClick(BaseViewHolder helper, SearchWordBean bean) {
                // The confirm dialog can't be dismissed by back or by touching outside, so only
                // its two buttons close it.
                AlertUtil.show(SearchActivity.this, "确定要删除吗？", "取消", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button clears history; the negative button just closes
                        // the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            //clear
                            SearchWordBean.clearSearchWords();
                            if (result != null) {
                                // Redraws with whatever history remains after clearing. While
                                // result is null, the old page stays on screen.
                                loadSearchData(result);
                            }
                        }
                    }
                }).setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessageTextColor(getResources().getColor(R.color.color_333333))
                        .setNegativeButtonTextColor(getResources().getColor(R.color.common_blue))
                        .setPositiveButtonTextColor(getResources().getColor(R.color.common_blue));

            }
        });
        // The container is emptied before the new page view is added, so repeated redraws never
        // stack pages.
        View view = historyWordPage.initView();
        historyWordPage.initData();
        flSearchContainer.removeAllViews();
        flSearchContainer.addView(view);
    }

    /**
     * Builds exactly two groups in a fixed order, history first and hot words second, each holding
     * fresh HotWordBean copies, and then draws them as a side effect. A null result returns an
     * empty list without drawing, so the page already on screen is kept.
     */
    private List<SearchWordBean> loadSearchData(List<HotSearchBean> result) {
        if (result == null) {
            return new ArrayList<>();
        }
        String[] arrs = {"历史搜索", "热门搜索"};
        // Stored history words; only their id and tag are copied into new beans, not the objects
        // themselves.
        List<SearchWordBean.HotWordBean> beans = SearchWordBean.getSearchWord();
        List<SearchWordBean> list = new ArrayList<>();
        for (int i = 0; i < arrs.length; i++) {
            SearchWordBean bean1 = new SearchWordBean();
            bean1.title = arrs[i];
            List<SearchWordBean.HotWordBean> orderArrList = new ArrayList<>();
            if (i == 0) {
                for (int o = 0; o < beans.size(); o++) {
                    SearchWordBean.HotWordBean wordBean = new SearchWordBean.HotWordBean();
                    SearchWordBean.HotWordBean wordBean1 = beans.get(o);
                    wordBean.id = wordBean1.id;
                    wordBean.tag = wordBean1.tag;
                    orderArrList.add(wordBean);
                }
            } else {
                for (int r = 0; r < result.size(); r++) {
                    SearchWordBean.HotWordBean wordBean = new SearchWordBean.HotWordBean();
                    HotSearchBean hotSearchBean = result.get(r);
                    wordBean.id = hotSearchBean.id;
                    // Hot words put their keywords text into tag, so both groups give the tag
                    // click handler the word in the same field.
                    wordBean.tag = hotSearchBean.keywords;
                    orderArrList.add(wordBean);
                }
            }
            bean1.data = orderArrList;
            list.add(bean1);
        }
        showHotSearch(list);
        return list;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isEmpty treats whitespace as text, so the icon shows even for input made
            // only of spaces.
            if (TextUtils.isEmpty(s)) {
                ivDel.setVisibility(View.GONE);
            } else {
                ivDel.setVisibility(View.VISIBLE);
            }
        }
    };


    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                toSearchList();
                break;
        }
    }


    private void toSearchList() {
        // Trimming first means input made only of spaces counts as empty and gets the keyword
        // prompt instead of a search.
        String word = etSearchWord.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            ToastUtil.show("请输入搜索关键词");
            return;
        }
        SearchWordBean.HotWordBean wordBean = new SearchWordBean.HotWordBean();
        // The current time in milliseconds serves as a time-based id for the stored word.
        wordBean.id = String.valueOf(System.currentTimeMillis());
        wordBean.tag = word;
        if (!SearchWordBean.checkSampleSearch(wordBean)) {
            SearchWordBean beans = SearchWordBean.addSearchWords(wordBean);
            SearchWordBean.saveSearchWords(beans);
        }
        // Redraws so the new word appears in the history group when the user returns to this
        // still-open screen.
        if (result != null) {
            loadSearchData(result);
        }
        // This route leaves the search screen open, unlike a tag tap.
        MyRouter.TYPE_LIST(null, word, isSearchTaoBao);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (etSearchWord != null) {
            // Hides the soft keyboard tied to the search box so it does not stay open after the
            // screen is destroyed.
            Tools.closeSystemKeyBoard(this, etSearchWord);
        }

    }
}
