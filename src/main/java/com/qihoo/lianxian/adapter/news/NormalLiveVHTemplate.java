/*
 * Binds a NewsItemModel to a live-style news row in a RecyclerView: onCreateViewHolder inflates
 * layout fo and caches its child views in NormalNewsViewVH, and onBindViewHolder casts the holder
 * back and delegates to bindItem. bindItem fills the cover image, title, watch count, source and
 * author avatar. It picks the status label from the news type and, for other types, from is_live
 * and is_book in the news_data JSON. The inherited mode field chooses between colored-text and
 * white-on-background styling and between the two avatar loaders. Holders are reused, so any
 * property a branch leaves untouched keeps its value from the previous bind.
 */
package com.qihoo.lianxian.adapter.news;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.news.TopicNewsDataModel;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalLiveVHTemplate extends ItemTemplate<NewsItemModel> {

    /**
     * Holds the row's child views, looked up once when the row is inflated so binding does not
     * search the hierarchy again.
     */
    public static class NormalNewsViewVH extends RecyclerView.ViewHolder {

        GlideImageView liveImg;
        TextView liveTitle;
        TextView liveSourceTxt;
        TextView commentNumTxt;
        TextView liveStatus;
        GlideImageView authorImg;

        public NormalNewsViewVH(View itemView) {
            super(itemView);
            liveImg = (GlideImageView) itemView.findViewById(R.id.qz);
            liveTitle = (TextView) itemView.findViewById(R.id.ff);
            liveSourceTxt = (TextView) itemView.findViewById(R.id.wo);
            commentNumTxt = (TextView) itemView.findViewById(R.id.k_);
            liveStatus = (TextView) itemView.findViewById(R.id.wm);
            authorImg = (GlideImageView) itemView.findViewById(R.id.wn);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the layout params resolve.
        View itemView = inflater.inflate(R.layout.fo, parent, false);

        return new NormalNewsViewVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, NewsItemModel data) {
        // The cast assumes holder was created by this template's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        bindItem(data, (NormalNewsViewVH) holder);
    }

    private void bindItem(NewsItemModel data, NormalNewsViewVH viewHolder) {
        viewHolder.liveImg.loadImage(data.getAlbum_pic());// 头图

        viewHolder.liveTitle.setText(data.getTitle() + "");// 标题

        String num = data.getWatches_str();// 观看数

        // The count is hidden for null or empty text, the literal string "null", or "0"; any other
        // value, such as "12", is shown as is.
        if (TextUtils.isEmpty(num) || "null".equals(num) || "0".equals(num)) {
            viewHolder.commentNumTxt.setVisibility(View.GONE);
        } else {
            viewHolder.commentNumTxt.setVisibility(View.VISIBLE);
            viewHolder.commentNumTxt.setText(num);
        }

        String mNewstype = data.getNews_type();// 新闻类型
        // Type 5 shows a fixed label: in mode 0 only its text color changes, otherwise it is white
        // on the a7 background, and the count set above is hidden again.
        if ("5".equals(mNewstype)) {// 如果是专题
            viewHolder.liveStatus.setVisibility(View.VISIBLE);
            viewHolder.liveStatus.setText("专题");
            if (mode == 0) {
                viewHolder.liveStatus.setTextColor(viewHolder.itemView.getResources().getColor(R.color.a7));
            } else {
                viewHolder.liveStatus.setTextColor(Color.WHITE);
                viewHolder.liveStatus.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.a7));
            }
            viewHolder.commentNumTxt.setVisibility(View.GONE);
        } else if ("3".equals(mNewstype)) {
            viewHolder.liveStatus.setVisibility(View.GONE);
            viewHolder.commentNumTxt.setVisibility(View.GONE);
        } else if ("7".equals(mNewstype)) {// 话题
            // Here the label's text and color are set but not its visibility, so it stays as the
            // reused holder last left it.
            if (mode == 0) {
                viewHolder.liveStatus.setText("专题");
                viewHolder.liveStatus.setTextColor(viewHolder.itemView.getResources().getColor(R.color.a7));
            } else {
                TopicNewsDataModel mdm = null;
                try {
                    mdm = JsonUtils.fromJson(data.getNews_data(), TopicNewsDataModel.class);
                } catch (com.e.a.u e) {
                    e.printStackTrace();
                }
                // If parsing fails, mdm stays null and the label keeps its previous text and
                // visibility, though the colors below are still applied.
                if (mdm != null) {
                    String name = mdm.getName();
                    viewHolder.liveStatus.setVisibility(TextUtils.isEmpty(name)?View.GONE:View.VISIBLE);
                    viewHolder.liveStatus.setText(name);
                }
                viewHolder.liveStatus.setTextColor(Color.WHITE);
                viewHolder.liveStatus.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.a7));
            }
        } else {
            // Any other type starts with the label visible; both flags default to empty and are
            // read from news_data.
            viewHolder.liveStatus.setVisibility(View.VISIBLE);
            String islive = "";
            String isbook = "";
            if (!TextUtils.isEmpty(data.getNews_data())) {
                try {
                    JSONObject json = new JSONObject(data.getNews_data());
                    // getString throws when a key is missing, and is_live is read first: with
                    // {"is_live":"0"} and no is_book, islive is "0" and isbook stays "".
                    islive = json.getString("is_live");
                    isbook = json.getString("is_book");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("2".equals(islive)) {
                viewHolder.liveStatus.setText("回看");
                viewHolder.liveStatus.setTextColor(Color.WHITE);
                viewHolder.liveStatus.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.ae));

            } else if ("0".equals(islive)) {
                viewHolder.liveStatus.setTextColor(Color.WHITE);
                // Only an is_book of exactly "0" gives 预约; anything else, including the empty
                // default, shows 已预约.
                if (isbook.equals("0")) {
                    viewHolder.liveStatus.setText("预约");
                    viewHolder.liveStatus.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.ae));
                } else {
                    viewHolder.liveStatus.setText("已预约");
                    viewHolder.liveStatus.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.a8));
                }
            } else if (islive.equals("1")) {
                viewHolder.liveStatus.setText("直播中");
                viewHolder.liveStatus.setTextColor(Color.WHITE);
                viewHolder.liveStatus.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.a9));
            } else {
                // For an unrecognised is_live, mode 0 leaves the label visible with whatever text
                // it already had; other modes hide it.
                if (mode != 0) {
                    viewHolder.liveStatus.setVisibility(View.GONE);
                }
            }
        }

        // Mode 1 loads the author avatar through loadRoundedImage; every other mode uses
        // loadRoundedAvatar.
        if (1 == mode) {
            viewHolder.authorImg.loadImageWithCallback(data.getAuthor_img(),
                    (builder, img) -> loadRoundedImage(viewHolder, builder, img));
        } else {
            viewHolder.authorImg.loadImageWithCallback(data.getAuthor_img(),
                    (builder, img) -> loadRoundedAvatar(viewHolder, builder, img));
        }

        String source = data.getSource();
        // The text is assigned even when hidden, so a reused holder does not keep the previous
        // row's source.
        viewHolder.liveSourceTxt.setVisibility(TextUtils.isEmpty(source)?View.GONE:View.VISIBLE);
        viewHolder.liveSourceTxt.setText(source);

        // Needed because the watch-count block above can make the count visible and the type 7
        // branch does not hide it.
        if ("7".equals(mNewstype)) {// 话题
            viewHolder.commentNumTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for loadImageWithCallback: chains drawable kk and an AvatarTransformation built
     * from the row's context onto builder, then applies it to holderImg.
     */
    static void loadRoundedImage(NormalNewsViewVH holder, com.bumptech.glide.c_2 builder, ImageView holderImg) {
        builder.a(R.drawable.kk)
                .a(new com.bumptech.glide.load.g[]{new AvatarTransformation(holder.itemView.getContext())}).a(holderImg);
    }
    /**
     * Same chain as loadRoundedImage; used when mode is not 1.
     */
    static void loadRoundedAvatar(NormalNewsViewVH holder, com.bumptech.glide.c_2 builder, ImageView holderImg) {
        builder.a(R.drawable.kk)
                .a(new com.bumptech.glide.load.g[]{new AvatarTransformation(holder.itemView.getContext())}).a(holderImg);
    }
}
