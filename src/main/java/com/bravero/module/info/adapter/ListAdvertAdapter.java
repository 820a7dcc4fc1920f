/*
 * Shows advert images built from the given FootBean entries. Each image's height comes from a size
 * query parameter in its URL scaled to the screen width, with 150 dp as the fallback. Each bind of
 * an image and each tap on it is reported through ActionLogger; a tap is also counted in
 * QHStatAgent and opens the advert's URL.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.SignPointsModel;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class ListAdvertAdapter extends RecyclerView.Adapter {

    Context context;
    List<SignPointsModel.FootBean> adverts;

    public ListAdvertAdapter(Context context, List<SignPointsModel.FootBean> footBeanList) {
        this.context = context;
        adverts = footBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_advert, null);
        return new ListAdvertAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListAdvertAdapterViewHolder viewHolder = (ListAdvertAdapterViewHolder) holder;

        String advertUrl = adverts.get(position).getImage();
        String open_url = adverts.get(position).getOpen_url();
        if (!TextUtils.isEmpty(advertUrl)) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Fallback height, kept when the window service is missing or the size parameter is
            // absent, malformed or fails to parse.
            int ivHeight = DensityUtils.dpToPx(150.0F);
            if (wm != null) {
                try {
                    int width = wm.getDefaultDisplay().getWidth();
                    // A size of 750x300 on a screen 1080 px wide gives 300 / 750 * 1080 = 432 px,
                    // so the image keeps its aspect ratio at full width.
                    String size = Uri.parse(advertUrl).getQueryParameter("size");
                    if (!TextUtils.isEmpty(size) && size.contains("x")) {
                        String[] point = size.split("x");
                        // Both parts must be digits only; a value like 750x splits into one part,
                        // and the index error this raises is caught below, leaving the fallback
                        // height.
                        if (TextUtils.isDigitsOnly(point[0]) && TextUtils.isDigitsOnly(point[1]) && width > 0) {
                            ivHeight = (int) (Float.parseFloat(point[1]) / Float.parseFloat(point[0]) * width);
                        }
                    }
                } catch (Exception e) {
                    // A failure only prints its stack trace; ivHeight keeps the fallback.
                    e.printStackTrace();
                }
            }
            // The cast requires the image's parent in item_advert to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.ivAdvert.getLayoutParams();
            params.height = ivHeight;
            viewHolder.ivAdvert.setLayoutParams(params);
            viewHolder.ivAdvert.setVisibility(View.VISIBLE);
            // Logged on every bind, so an advert scrolled back into view logs another view event.
            ActionLogger.logBusinessOpenUrl("@view","sign","ad",adverts.get(position).getOpen_url());
            viewHolder.ivAdvert.setImageUrl(advertUrl);
            // open_url is read once at bind time, while the click log reads the URL again from the
            // list at the captured position.
            viewHolder.ivAdvert.setOnClickListener(v -> {
                QHStatAgent.onEvent(context, "signinpage_store_click");
                UrlOpener.openUrl(context, open_url);
                ActionLogger.logBusinessOpenUrl("@click", "sign", "ad", adverts.get(position).getOpen_url());
            });

        } else {
            // An item with no image is hidden and its image cleared, so a recycled holder shows
            // nothing left over from an earlier advert.
            viewHolder.ivAdvert.setVisibility(View.GONE);
            viewHolder.ivAdvert.setImageUrl(null);
        }
    }

    @Override
    public int getItemCount() {
        return ActivityUtil.isEmpty(adverts) ? 0 : adverts.size();
    }


    public class ListAdvertAdapterViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView ivAdvert;

        public ListAdvertAdapterViewHolder(View itemView) {
            super(itemView);
            ivAdvert = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_advert);
        }
    }
}
