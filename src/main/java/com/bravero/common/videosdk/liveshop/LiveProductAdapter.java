/*
 * Shows a host's live-shop products with two layouts. With STATUS_LIVING each row shows a status
 * button and hides the delete/edit bar; with any other status it is the other way round. Delete
 * asks for confirmation, deletes through LiveProductRepository and then removes the item from the
 * list here. Edit opens the add_products route with the product's fields. The status button either
 * opens the product page or asks the repository to put the product online or into explain mode,
 * then calls onProductsChanged so the host can reload. setProducts fills the list, and tapping a
 * row opens the product page.
 */
package com.bravero.common.videosdk.liveshop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.router.UrlOpener;

import common.utils.model.LiveProductInfo;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.glide.RoundCornerTransform;

import rx.functions.Action0;

import java.util.ArrayList;
import java.util.List;

public class LiveProductAdapter extends RecyclerView.Adapter<LiveProductAdapter.LiveProductVH> {
    /**
     * The adapter's own copy of the products. setProducts fills it and a successful delete removes
     * items from it.
     */
    List<LiveProductInfo> products = new ArrayList<>();
    Context context;
    OnProductActionListener listener;
    /**
     * These are compared only with livingStatus. Any value other than STATUS_LIVING gets the
     * delete/edit layout.
     */
    public static int STATUS_NOT_LIVING = 0;
    public static int STATUS_LIVING = 1;
    private int livingStatus;
    /**
     * Only the second constructor sets this. With the first constructor it stays null and is still
     * passed to status updates.
     */
    String gid;

    public LiveProductAdapter(Context context, int status, OnProductActionListener listener){
        this.context = context;
        this.listener = listener;
        livingStatus = status;
    }

    public LiveProductAdapter(Context context, int status, String gid, OnProductActionListener listener){
        this.context = context;
        this.listener = listener;
        livingStatus = status;
        this.gid = gid;
    }
    @Override
    public LiveProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_live_product,parent,false);
        return new LiveProductVH(view);
    }

    @Override
    public void onBindViewHolder(final LiveProductVH holder, final int position) {
        // Every branch sets visibility both ways, because recycled holders keep whatever state the
        // previous row left on them.
        if(livingStatus == STATUS_LIVING){
            holder.tvProductStatus.setVisibility(View.VISIBLE);
            holder.llCancelEdit.setVisibility(View.GONE);
        }else{
            holder.tvProductStatus.setVisibility(View.GONE);
            holder.llCancelEdit.setVisibility(View.VISIBLE);
        }
        // For anchor products in live mode, a three-character prefix is put before the title and
        // painted transparent, so the visible title starts indented by three characters' width.
        if(livingStatus == STATUS_LIVING&&"1".equals(products.get(position).getIs_anchor())){
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("缩进字" + products.get(position).getTitle());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.TRANSPARENT);
            // The range 0 to 3 covers exactly the prefix characters, so the title text after them
            // keeps its normal color.
            spannableStringBuilder.setSpan(span,0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvLiveProductTilte.setText(spannableStringBuilder);
        }else{
            holder.tvLiveProductTilte.setText(products.get(position).getTitle());
        }
        // The price string is shown as given after a yuan sign; it is not formatted.
        holder.tvLiveProductPrice.setText("¥" + products.get(position).getPrice());
        // Loads the cover image with a cross-fade, 4dp rounded corners and a square placeholder
        // while loading.
        com.bumptech.glide.Glide.with(context).load(products.get(position).getImg()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundCornerTransform(BTimeUtils.ResourceCompat.dpToPx(4.0F)))
                        .placeholder(ResourceIds.DrawableIds.placeholder_w1_h1))
                .into(holder.ivLiveProduct);
        holder.tvLiveProductDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //删除按钮
                    final LiveProductInfo product = products.get(position);
                    // The product object is taken before the dialog opens, so confirming deletes
                    // and removes that same object, not whatever sits at the position later.
                    DialogUtils.showTwoButtonDialog(context, "删除提醒", "是否确认删除该商品内容？", context.getString(ResourceIds.StringIds.dialog_button_confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LiveProductRepository.deleteProduct(product.getProduct_id(), new Action0() {
                                        @Override
                                        public void call() {
                                            // The item is removed by object, and the whole list is
                                            // redrawn, because the positions captured by every
                                            // other row's listeners shift after a removal.
                                            products.remove(product);
                                            notifyDataSetChanged();
                                            // The host is told only when the last product is
                                            // removed. Other deletions update just this list.
                                            if(products.size() == 0){
                                                listener.onProductsChanged();
                                            }
                                        }
                                    });
                                }
                            }, context.getString(ResourceIds.StringIds.dialog_button_cancel),null);
            }
        });
        holder.tvLiveProductModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑按钮
                Bundle bundle = new Bundle();
                // The add_products route is reused for editing: it gets the edit page title and
                // the product's current title, image, link, price and id.
                bundle.putString("pageTitle",context.getResources().getString(ResourceIds.StringIds.edit_products_title));
                bundle.putString("title",products.get(position).getTitle());
                bundle.putString("img",products.get(position).getImg());
                bundle.putString("link",products.get(position).getUrl());
                bundle.putString("price",products.get(position).getPrice());
                bundle.putString("product_id",products.get(position).getProduct_id());
                UrlOpener.open(context, "live", "add_products", bundle);
            }
        });

        // Status styling is applied only in live mode. Otherwise the status button is hidden.
        if(livingStatus == STATUS_LIVING){
            // An is_anchor value of "0" gets a go-buy button with no flag. For other values,
            // status "0" shows the offline icon with an "online" label, and any other status shows
            // the online icon with an "explain" label in dimmed text.
            if("0".equals(products.get(position).getIs_anchor())){
                holder.tvProductStatus.setBackgroundResource(ResourceIds.DrawableIds.bg_offline_online);
                holder.tvProductStatus.setText(ResourceIds.StringIds.go_buy);
                holder.ivFlag.setVisibility(View.GONE);
                holder.tvProductStatus.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.white));
            }else{
                if("0".equals(products.get(position).getStatus())){
                    holder.tvProductStatus.setBackgroundResource(ResourceIds.DrawableIds.bg_offline_online);
                    holder.tvProductStatus.setText(ResourceIds.StringIds.online);
                    holder.ivFlag.setVisibility(View.VISIBLE);
                    holder.ivFlag.setImageResource(ResourceIds.DrawableIds.icon_offline);
                    holder.tvProductStatus.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.white));
                }else{
                    holder.tvProductStatus.setBackgroundResource(ResourceIds.DrawableIds.bg_explain);
                    holder.tvProductStatus.setText(ResourceIds.StringIds.explain);
                    holder.ivFlag.setVisibility(View.VISIBLE);
                    holder.ivFlag.setImageResource(ResourceIds.DrawableIds.icon_online);
                    holder.tvProductStatus.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.btime_transparent_60percent));
                }
            }
        }

        holder.tvProductStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap follows the same split as the binding above: an is_anchor value of "0"
                // opens the product page instead of changing any status.
                if("0".equals(products.get(position).getIs_anchor())){
                    ProductPageOpener.getInstance().open(context,products.get(position).getUrl());
                }else{
                    // Status "0" sends TYPE_ONLINE and "1" sends TYPE_EXPLAIN, together with gid.
                    // Other values do nothing.
                    switch (String.valueOf(products.get(position).getStatus())){
                        case "0":
                            //上架
                            LiveProductRepository.updateProductStatus(products.get(position).getProduct_id(),gid, LiveProductRepository.TYPE_ONLINE, new Action0() {
                                @Override
                                public void call() {
                                    // A successful update does not change the list here; the host
                                    // is expected to reload it in onProductsChanged.
                                    listener.onProductsChanged();
                                }
                            });
                            break;
                        case "1":
                            //讲解
                            LiveProductRepository.updateProductStatus(products.get(position).getProduct_id(),gid, LiveProductRepository.TYPE_EXPLAIN, new Action0() {
                                @Override
                                public void call() {
                                    listener.onProductsChanged();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Tapping anywhere else on the row opens the product page in both modes, whatever
        // is_anchor is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductPageOpener.getInstance().open(context,products.get(position).getUrl());
            }
        });


    }



    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * A null list is ignored and the current products stay. A non-null list replaces them all.
     */
    public void setProducts(List<LiveProductInfo> datalist){
        if(datalist != null) {
            products.clear();
            products.addAll(datalist);
            notifyDataSetChanged();
        }
    }

    /**
     * Finds each row's views once when the holder is created, so binding only sets their content.
     */
    class LiveProductVH extends RecyclerView.ViewHolder{
         GlideImageView ivLiveProduct;
         TextView tvLiveProductTilte;
         TextView tvLiveProductPrice;
         TextView tvLiveProductDelete;
         TextView tvLiveProductModify;
         TextView tvProductStatus;
         ImageView ivFlag;
         LinearLayout llCancelEdit;
        public LiveProductVH(View itemView) {
            super(itemView);
            ivLiveProduct = (GlideImageView) itemView.findViewById(ResourceIds.WidgetIds.iv_live_product);
            tvLiveProductTilte = (TextView) itemView.findViewById(ResourceIds.WidgetIds.tv_live_product_title);
            tvLiveProductPrice = (TextView) itemView.findViewById(ResourceIds.WidgetIds.tv_live_product_price);
            tvLiveProductDelete = (TextView) itemView.findViewById(ResourceIds.WidgetIds.tv_live_product_delete);
            tvLiveProductModify = (TextView) itemView.findViewById(ResourceIds.WidgetIds.tv_live_product_modify);
            ivFlag = (ImageView) itemView.findViewById(ResourceIds.WidgetIds.iv_flag_online_offline);
            tvProductStatus = (TextView) itemView.findViewById(ResourceIds.WidgetIds.tv_product_status);
            llCancelEdit = (LinearLayout) itemView.findViewById(ResourceIds.WidgetIds.ll_cancel_edit);
        }
    }

    /**
     * Called after a status change succeeds, and after a delete that leaves the list empty.
     */
    public interface OnProductActionListener{
        public void onProductsChanged();
    }
}
