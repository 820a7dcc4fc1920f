/*
 * A RecyclerView row for one manuscript, drawn from display fields that ManuscriptViewBinder fills
 * in before binding. The raw ManuscriptData is kept as the item's data and passed along with every
 * raised action. onBindViewHolder sets the title, cover, time and state colors, then picks a
 * layout by tabType. Tab "1" shows the operation bar; every other tab shows state and reason text,
 * and for some statuses opens the item on click. Publish, delete and revoke each go through a
 * confirmation dialog and end in raiseAction with a resource id, so the actual work happens
 * wherever that action is handled.
 */
package com.bravero.module.wemedia.components.ManuscriptView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.model.ManuscriptData;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyManuscriptViewObject extends ThemedViewObjectBase<MyManuscriptViewObject.ManuscriptViewVH> {

    public String id;
    public String title;
    public String image;
    public String stateText;
    public String stateColor;
    public String reasonText;
    public String reasonColor;
    public String time;
    /**
     * Label shown before the formatted time; null when bindModel matched no tab case.
     */
    public String tiem_preText;
    public String tabType;
    /**
     * Taken from the check_status JSON. Compared as strings such as "11" to decide the revoke menu
     * and click-to-open.
     */
    public String status_id;
    public String is_revoke;
    /**
     * "offline" together with a non-empty openurl sends a row click to a fixed page instead of the
     * URL.
     */
    public String publishStatus;
    public String news_type;
    public String openurl;

    public MyManuscriptViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.layout_manuscriptview;
    }

    @Override
    public void onBindViewHolder(final ManuscriptViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // The same model object is handed to every raiseAction below.
        final ManuscriptData model = (ManuscriptData) getData();
        viewHolder.title.setText(title);

        // image is "" when the manuscript has no covers; the URL passes through GifUrlUtils before
        // loading.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(image))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.imageView);

        viewHolder.time_text.setText(tiem_preText);
        // Formatted with the static "MM-dd HH:mm" pattern declared at the end of the class.
        viewHolder.time.setText(DateFormatUtils.formatTime(time, DateFormat_yMdHm));
        // tabType is compared directly, so bindModel must have set it before binding.
        if (tabType.equals("1")) {
            viewHolder.descriptionView.setVisibility(View.GONE);
            viewHolder.operation_bar.setVisibility(View.VISIBLE);
            viewHolder.stateText.setVisibility(View.GONE);

            // In tab "1" the more menu stays hidden whatever the status.
            viewHolder.operation_img.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.operation_bar.setVisibility(View.GONE);
            viewHolder.stateText.setVisibility(View.VISIBLE);
            // The more menu, which only offers revoke, appears only for status "11" with is_revoke
            // exactly "0". A null status_id hides it.
            if ("11".equals(status_id) && !TextUtils.isEmpty(is_revoke) && is_revoke.equals("0")) {
                viewHolder.operation_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.operation_img.setVisibility(View.GONE);
            }

            //特定状态的稿件，点击打开
            viewHolder.itemView.setOnClickListener(view -> {
                // Only statuses "11", "0", "15" and "12" react to a click; any other status does
                // nothing.
                if ("11".equals(status_id) || "0".equals(status_id)
                        || "15".equals(status_id) || "12".equals(status_id)) {
                    // The URL opens unless publishStatus is "offline" and openurl is non-empty.
                    // For example, "offline" with a URL set opens the blank_manuscript page, while
                    // "offline" with an empty URL still calls openUrl.
                    if (!"offline".equals(publishStatus) || TextUtils.isEmpty(openurl)) {
                        UrlOpener.openUrl(viewHolder.itemView.getContext(), openurl);
                    } else {
                        UrlOpener.openPage(getContext(), "wemedia", "blank_manuscript", null);
                    }
                }
            });
        }

        viewHolder.stateText.setText(stateText != null ? stateText : "");
        // Color.parseColor throws on a null or malformed color. Each text is first reset to its
        // layout color, so a bad color leaves that text in its layout color.
        viewHolder.stateText.setTextColor(viewHolder.defaultStateColor);
        viewHolder.reasonText.setTextColor(viewHolder.defaultReasonColor);
        try {
            viewHolder.stateText.setTextColor(Color.parseColor(stateColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            viewHolder.reasonText.setTextColor(Color.parseColor(reasonColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.reasonText.setText(!TextUtils.isEmpty(reasonText) ? reasonText : "");

        //发布
        viewHolder.publish.setOnClickListener((View view) -> DialogUtils.showTwoButtonDialog(viewHolder.publish.getContext(), null, "确定发布稿件\n《" + title + "》",
                "发布", (View v) -> raiseAction(WemediaResources.IdRes.publish, model),
                "取消", null));

        //删除
        viewHolder.delete.setOnClickListener((View view) -> {
            DialogUtils.showTwoButtonDialog(viewHolder.delete.getContext(), null, "确定删除稿件\n《" + title + "》",
                    "删除", (View v) -> {
                        // The confirmation is logged before the delete action is raised.
                        ActionLogger.logEvent("me_script_page", "dialog_yes", "1");
                        raiseAction(WemediaResources.IdRes.delete, model);
                    },
                    "取消", null);
        });

        //预览
        viewHolder.preview.setOnClickListener((View view) -> {
            ActionLogger.logPage("me_preview_page");
            // Only news_type "3" previews by opening openurl; every other type shows a toast
            // instead.
            if ("3".equals(news_type)) {
                UrlOpener.openUrl(viewHolder.itemView.getContext(), openurl);
            } else {
                ToastUtil.show("暂未开放，请去PC端进行编辑");
            }

        });

        //操作按钮
        viewHolder.operation_img.setOnClickListener(view -> doPickPicture(model));
    }

    /**
     * A second confirmation after the menu choice. A confirmed revoke is raised with the
     * operation_img id, the same id as the menu button.
     */
    private void revocation_operate(ManuscriptData model) {
        DialogUtils.showTwoButtonDialog(getContext(), null, "撤回稿件后读者将不能看到，确定撤回吗？", "撤回稿件",
                view -> raiseAction(WemediaResources.IdRes.operation_img, model), "取消", null);
    }

    private void doPickPicture(ManuscriptData model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("");
        // Items come from the pick_manuscript_more array resource. Only index 0 acts; any other
        // item closes the list with no effect.
        builder.setItems(WemediaResources.ArrayRes.pick_manuscript_more, (DialogInterface dialog, int which) -> {
            switch (which) {
                case 0:
                    revocation_operate(model);
                    break;
                default:
                    break;
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Looks up each child view once per holder so rebinding avoids repeated findViewById calls.
     */
    public static class ManuscriptViewVH extends RecyclerView.ViewHolder {
        private TextView title;
        private GlideImageView imageView;
        private TextView time;
        private TextView time_text;
        private TextView stateText;
        private TextView reasonText;
        private ColorStateList defaultStateColor;
        private ColorStateList defaultReasonColor;
        private View descriptionView;
        private View operation_bar;
        private TextView preview;
        private TextView publish;
        private TextView delete;
        private ImageView operation_img;

        public ManuscriptViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(WemediaResources.IdRes.title_txt);
            imageView = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.iv_photo);
            time = (TextView) itemView.findViewById(WemediaResources.IdRes.time);
            time_text = (TextView) itemView.findViewById(WemediaResources.IdRes.time_text);
            stateText = (TextView) itemView.findViewById(WemediaResources.IdRes.state);
            reasonText = (TextView) itemView.findViewById(WemediaResources.IdRes.reason);
            // Captured at construction, before any bind changes the colors, so these hold the
            // layout's own colors for resetting recycled rows.
            defaultStateColor = stateText.getTextColors();
            defaultReasonColor = reasonText.getTextColors();
            descriptionView = itemView.findViewById(WemediaResources.IdRes.description);
            operation_bar = itemView.findViewById(WemediaResources.IdRes.operation_bar);
            preview = (TextView) itemView.findViewById(WemediaResources.IdRes.preview);
            publish = (TextView) itemView.findViewById(WemediaResources.IdRes.publish);
            delete = (TextView) itemView.findViewById(WemediaResources.IdRes.delete);
            operation_img = (ImageView) itemView.findViewById(WemediaResources.IdRes.operation_img);
        }
    }

    /**
     * Shared by every row; renders month-day hour:minute in the device locale, for example "03-07
     * 14:05".
     */
    public final static SimpleDateFormat DateFormat_yMdHm = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
}
