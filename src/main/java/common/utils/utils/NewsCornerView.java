/*
 * Builds a corner badge view for a news item from its CornerInfo. createView inflates the badge
 * layout, shows either the image or the text, applies the optional text color, background color
 * and radius, and places the badge in one of four corners. Context and corner come from the
 * constructor. The parent is stored, but createView inflates without it.
 */
package common.utils.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.bravero.resources.AppResources;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.GlideControl.GlideImageView;

public class NewsCornerView {

    private RefactorNewsItemModel.NewsItemInfoModel.CornerInfo corner;
    private Context context;
    private ViewGroup parent;

    public NewsCornerView(Context context, RefactorNewsItemModel.NewsItemInfoModel.CornerInfo corner, ViewGroup parent) {
        this.context = context;
        this.corner = corner;
        this.parent = parent;
    }

    public View createView() {
        // Inflating with a null root means the layout's root params are not applied until the
        // caller adds the view somewhere.
        View cornerView = LayoutInflater.from(context).inflate(AppResources.AppLayoutResources.item_corner, null);
        GlideImageView ivCorner = (GlideImageView) cornerView.findViewById(AppResources.AppIdResources.iv_corner);
        TextView tvCorner = (TextView) cornerView.findViewById(AppResources.AppIdResources.tv_corner);
        CardView cardCorner = (CardView) cornerView.findViewById(AppResources.AppIdResources.cardview_corner);
        RelativeLayout rlCorner = (RelativeLayout) cornerView.findViewById(AppResources.AppIdResources.rl_corner);

        // Image and text are exclusive: a non-empty image URL hides the text, and an empty one
        // shows the text instead.
        if (!TextUtils.isEmpty(corner.getImgurl())) {
            ivCorner.setVisibility(View.VISIBLE);
            ivCorner.loadImage(corner.getImgurl(), new RequestOptions().optionalCenterCrop());
            tvCorner.setVisibility(View.GONE);
        } else {
            ivCorner.setVisibility(View.GONE);
            tvCorner.setVisibility(View.VISIBLE);
        }

        // The text is set even when the image is shown, but it stays hidden because the text view
        // is GONE.
        if (!TextUtils.isEmpty(corner.getText())) {
            tvCorner.setText(corner.getText());
        }

        if (!TextUtils.isEmpty(corner.getText_color())) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse.
            tvCorner.setTextColor(Color.parseColor(corner.getText_color()));
        }

        if (!TextUtils.isEmpty(corner.getBg_color())) {
            cardCorner.setCardBackgroundColor(Color.parseColor(corner.getBg_color()));
            // The radius is applied only together with a background color and is read as pixels,
            // e.g. "8" gives 8.0f.
            if (!TextUtils.isEmpty(corner.getBg_radius())) {
                cardCorner.setRadius(Float.parseFloat(corner.getBg_radius()));
            }
        }

        // An empty or unrecognised position leaves the gravity set in the layout.
        if (!TextUtils.isEmpty(corner.getPosition())) {
            if ("left_top".equals(corner.getPosition())) {
                rlCorner.setGravity(Gravity.TOP | Gravity.START);
            }else if ("left_bottom".equals(corner.getPosition())) {
                rlCorner.setGravity(Gravity.BOTTOM | Gravity.START);
            } else if ("right_top".equals(corner.getPosition())) {
                rlCorner.setGravity(Gravity.TOP | Gravity.END);
            } else if ("right_bottom".equals(corner.getPosition())) {
                rlCorner.setGravity(Gravity.BOTTOM | Gravity.END);
            }
        }

        return cornerView;
    }
}
