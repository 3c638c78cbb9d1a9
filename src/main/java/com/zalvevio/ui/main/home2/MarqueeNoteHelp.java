/*
 * Fills the rolling headline strip from article beans and wires its taps. A null list hides the
 * search row and removes both click listeners, while a list starts the marquee with the article
 * titles. Marquee positions map straight back to the article list because the titles are added in
 * list order. Only articles whose can_jump is "y" open their link, and the message icon sends
 * logged-out users to login before opening the news message list.
 */
package com.zalvevio.ui.main.home2;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevio.beans.IndexDataBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.TurnUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeNoteHelp {


    public static void setRollingArticle(MarqueeView marqueeView, ArrayList<IndexDataBean.ArticleBean> articles, LinearLayout llSearch, ImageView ivMsg, FragmentActivity activity) {
        // An empty but non-null list still shows the row and starts the marquee with no titles.
        if (articles == null) {
            llSearch.setVisibility(View.GONE);
            ivMsg.setOnClickListener(null);
            marqueeView.setOnItemClickListener(null);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            List<String> info = new ArrayList<>();
            for (IndexDataBean.ArticleBean articleBean : articles) {
                info.add(articleBean.title);
            }
            marqueeView.startWithList(info);

            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    IndexDataBean.ArticleBean articleBean = articles.get(position);
                    if ("y".equals(articleBean.can_jump)) {
                        TurnUtils.appTurnTo(activity, articleBean.link, null);
                    }
                }
            });

            ivMsg.setOnClickListener(view -> {
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                    return;
                }
                // msg_type
                MyRouter.MSG_LIST("news", "聚优头条");
            });
        }

    }

}
