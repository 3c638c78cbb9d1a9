/*
 * Grid adapter for the review pictures: each item is either a URL loaded into the cell's image or
 * "-1" for the add-picture icon. Cells are recycled through a holder stored in the view's tag.
 */
package com.zalvevio.ui.order.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvevio.R;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.base.BaseSimplifyAdapter;

import java.util.List;

public class CommentPicAdapter extends BaseSimplifyAdapter<String> {

    private boolean isShowDel = true;

    public CommentPicAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new cell creates its holder, which stores itself as the tag, so the getTag call below
        // works for new and recycled cells alike.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment_pic, viewGroup,false);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        String item = mDatas.get(position);
        // "-1" marks the add-picture placeholder
        if(("-1").equals(item)){
            GlideUtil.load(mContext, R.drawable.ic_shangchuan_3, holder.iv_pic);
        }else{
            GlideUtil.load(mContext, item, holder.iv_pic);
        }
        return convertView;
    }

    /**
     * Keeps the cell's image view so that recycled cells skip findViewById.
     */
    private class ViewHolder {
        ImageView iv_pic;

        public ViewHolder(View view) {
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            view.setTag(this);

        }
    }
}
