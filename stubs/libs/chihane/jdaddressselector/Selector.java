// Stand-in for JDAddressSelector's Selector (a level-by-level area picker: a row of chosen names and
// the entries of the current level), written from this app's callers.
package chihane.jdaddressselector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private static final int COLOR_SELECTED = 0xFFF77511;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final Context context;
    private final int deep;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    /** The entries of each level shown so far. */
    private final List<List<ISelectAble>> levels = new ArrayList<>();
    /** The chosen entry of each level, from the top down. */
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private int shownLevel;
    /** Answers to an older request than this are dropped. */
    private int requestSeq;

    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ListView listView;
    private final ProgressBar progressBar;
    private final ItemAdapter adapter = new ItemAdapter();

    /** deep: how many levels are chosen at most. */
    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(COLOR_NORMAL);
        view.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        HorizontalScrollView tabsScroll = new HorizontalScrollView(context);
        tabsScroll.setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabsScroll.addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        view.addView(tabsScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        view.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(dp(24), dp(24));
        progressLp.gravity = Gravity.CENTER_HORIZONTAL;
        progressLp.topMargin = dp(8);
        view.addView(progressBar, progressLp);

        listView = new ListView(context);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onItemChosen(adapter.getItem(position)));
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
    }

    public View getView() {
        return view;
    }

    /** Asks the provider for the top level at once. */
    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        levels.clear();
        selected.clear();
        request(0, 0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    private void onItemChosen(ISelectAble item) {
        // 重新选择某一级: 丢掉它以下各级
        while (selected.size() > shownLevel) selected.remove(selected.size() - 1);
        while (levels.size() > shownLevel + 1) levels.remove(levels.size() - 1);
        selected.add(item);
        refresh();
        if (selected.size() >= deep) {
            finish();
        } else {
            request(shownLevel + 1, item.getId());
        }
    }

    private void request(final int level, int preId) {
        if (dataProvider == null) return;
        final int seq = ++requestSeq;
        progressBar.setVisibility(View.VISIBLE);
        final Handler main = new Handler(Looper.getMainLooper());
        dataProvider.provideData(level, preId, data -> {
            Runnable receive = () -> onDataReceived(seq, level, data);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                receive.run();
            } else {
                main.post(receive);
            }
        });
    }

    private void onDataReceived(int seq, int level, List<ISelectAble> data) {
        if (seq != requestSeq) return;
        progressBar.setVisibility(View.GONE);
        if (data == null || data.isEmpty()) {
            // 下一级没有数据, 选择结束
            finish();
            return;
        }
        levels.add(new ArrayList<>(data));
        shownLevel = level;
        refresh();
    }

    private void finish() {
        if (selectedListener != null) {
            selectedListener.onAddressSelected(new ArrayList<>(selected));
        }
    }

    private void refresh() {
        tabs.removeAllViews();
        for (int i = 0; i < levels.size(); i++) {
            TextView tab = new TextView(context);
            tab.setText(i < selected.size() ? selected.get(i).getName() : "请选择");
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(i == shownLevel ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setMaxWidth(dp(120));
            tab.setPadding(dp(12), 0, dp(12), 0);
            final int level = i;
            tab.setOnClickListener(v -> {
                shownLevel = level;
                refresh();
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        adapter.notifyDataSetChanged();
    }

    private int dp(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    private class ItemAdapter extends BaseAdapter {
        private List<ISelectAble> items() {
            return shownLevel < levels.size() ? levels.get(shownLevel) : new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items().size();
        }

        @Override
        public ISelectAble getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            if (convertView == null) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(16), 0, dp(16), 0);
                item.setMinHeight(dp(44));
            }
            ISelectAble entry = getItem(position);
            item.setText(entry.getName());
            // 本级已选中的条目高亮
            boolean chosen = shownLevel < selected.size() && selected.get(shownLevel).getId() == entry.getId();
            item.setTextColor(chosen ? COLOR_SELECTED : COLOR_NORMAL);
            return item;
        }
    }
}
