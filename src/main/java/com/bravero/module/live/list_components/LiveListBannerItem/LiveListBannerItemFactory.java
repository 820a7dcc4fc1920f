/*
 * Builds the banner list item's view object from a news item model and fills its display fields
 * according to the item type. Type 6 items get a title prefixed with topic tags parsed from the
 * JSON extra, a status label and background picked from live_status, and a watch count that may be
 * hidden. Type 15 items get a "#"-prefixed title followed by the summary, and they show the topic
 * view. Other types keep the plain title. After the branch, every type gets the author image, the
 * first cover and the video flag, and the object is returned unbound so that its own
 * onBindViewHolder can apply the fields later.
 */
package com.bravero.module.live.list_components.LiveListBannerItem;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.model.LiveExtra;

import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.JsonUtils;

import java.util.List;

public class LiveListBannerItemFactory {

    public static LiveListBannerItemViewObject create(RefactorNewsItemModel item, Context context, ActionDelegateFactory actionDelegate, ViewObjectFactory viewObjectFactory) {
        LiveListBannerItemViewObject viewObject = new LiveListBannerItemViewObject(context, item, actionDelegate, viewObjectFactory);
        String title = item.getData().getTitle();
        if (6 == item.getType()) {
            LiveExtra extra = null;
            String content = item.getData().getExtra();
            if (!TextUtils.isEmpty(content)) {
                // extra stays null when the content string is empty, and each later use of extra
                // checks for null, so such an item falls back to the plain title and a hidden
                // count.
                extra = JsonUtils.fromJson(content, LiveExtra.class);
            }

            if (extra != null && extra.getTopics() != null && extra.getTopics().size() > 0) {
                //keep tag & title
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // Each non-empty topic name becomes "#name" followed by two spaces, so topics "A"
                // and "B" give "#A  #B  " before the title is appended.
                for (int i = 0; i < extra.getTopics().size(); i++) {
                    if (!TextUtils.isEmpty(extra.getTopics().get(i).getName())) {
                        sb.append("#");
                        sb.append(extra.getTopics().get(i).getName()).append("  ");
                    }
                }
                // If every topic name is empty, the plain title is used.
                if (!TextUtils.isEmpty(sb.toString())) {
                    // The span ends at the current length, so it covers only the tag prefix,
                    // because the title is appended afterwards. If the colour fails to parse, the
                    // stack trace is printed and the text is kept.
                    try {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF9800"));
                        sb.setSpan(redSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sb.append(title);
                    viewObject.title = sb.toString();
                } else {
                    viewObject.title = title;
                }
            } else {
                viewObject.title = title;
            }

            // A live_status other than 3, 4, 5 or 6 leaves the status text empty and both resource
            // ids at 0.
            String status = "";
            int countViewIconRes = 0;
            int backgroundRes = 0;
            if (3 == item.getData().getlive_status()
                    || 6 == item.getData().getlive_status()) {
                status = context.getString(LiveResources.string.living);
                backgroundRes = LiveResources.drawable.live_status_bg1;
                countViewIconRes = LiveResources.drawable.live_watch_count_icon;
            } else if (4 == item.getData().getlive_status() || 5 == item.getData().getlive_status()) {
                status = context.getString(LiveResources.string.playback);
                backgroundRes = LiveResources.drawable.live_status_bg2;
                countViewIconRes = LiveResources.drawable.live_watch_count_icon2;
            }
            viewObject.statusTxt = status;
            viewObject.statusColor = backgroundRes;

            // The count is shown only when the watch string is non-empty and is neither the
            // literal "null" nor "0". Its icon comes from the status branch, so a status of, say,
            // 2 gives icon id 0.
            if (extra != null && !TextUtils.isEmpty(extra.getWatch_str()) && !"null".equals(extra.getWatch_str()) && !"0".equals(extra.getWatch_str())) {
                viewObject.countViewVisible = View.VISIBLE;
                viewObject.countViewTxt = extra.getWatch_str();
                viewObject.countViewIcon = countViewIconRes;
            } else {
                viewObject.countViewVisible = View.GONE;
            }
            viewObject.topicViewVisible = View.GONE;
            viewObject.headerViewVisible = View.VISIBLE;
            viewObject.containerLiveVisible = View.VISIBLE;
        } else if (15 == item.getType()) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("#");
            sb.append(title);
            if (!TextUtils.isEmpty(sb.toString())) {
                try {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF9800"));
                    sb.setSpan(redSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sb.append("  ").append(item.getData().getSummary());
            }
            viewObject.title = sb.toString();
            viewObject.topicViewVisible = View.VISIBLE;
            viewObject.containerLiveVisible = View.GONE;
        } else {
            viewObject.topicViewVisible = View.GONE;
            viewObject.headerViewVisible = View.VISIBLE;
            viewObject.title = title;
            viewObject.containerLiveVisible = View.GONE;
        }

        // These fields are set for every type. coverImgUrl stays null when the covers list is null
        // or empty.
        viewObject.authorImgUrl = item.getData().getAuthor_img();
        List<String> images = item.getData().getCovers();
        if (images != null && images.size() > 0) {
            viewObject.coverImgUrl = images.get(0);
        }
        // Types 6 and 3 count as video, although type 3 took the default branch above. This flag
        // gates player updates during binding.
        viewObject.isVideoType = 6 == item.getType()
                || 3 == item.getType();
        return viewObject;
    }
}
