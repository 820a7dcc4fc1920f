/*
 * A subscription-channel row that copies the public channel fields from
 * SubscribeItemViewObjectBase into its ViewHolder on each bind. It formats the article, manuscript
 * and fan counts and loads a round bordered avatar. It also wires the row and the subscribe button
 * to raiseAction. The caller must fill the fields before binding. The subscribe button's action
 * depends on isSub.
 */
package com.qihoo.lianxian.list_components.components.SubscribeItem.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.DisplayUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.callback.ViewObjectCallback;
import com.qihoo.lianxian.manager.AuthTypeManager;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;
import com.qihoo.lianxian.widget.transformation.BorderedCircleTransformation;

import java.util.Locale;

public class SubscribeItemViewObject extends SubscribeItemViewObjectBase<SubscribeItemViewObject.ViewHolder> {

    public SubscribeItemViewObject(Context context, Object data, ViewObjectCallback callback) {
        super(context, data, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jp;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.channelName_.setText(channelName);
        // An empty or null description is replaced by a string resource. The result is written
        // back to the field, so later binds see the resource text.
        if (TextUtils.isEmpty(channelDescribe)) {
            channelDescribe = getContext().getString(R.string.ev);
        }
        viewHolder.channelDescribe.setText(channelDescribe);
        // articleCount is formatted with the default locale followed by the article suffix, for
        // example 12 becomes "12篇文章".
        viewHolder.articleCount_.setText(String.format(Locale.getDefault(), "%d篇文章", articleCount));
        // news_num and sub_num both go through buildReaderCountText, so a count of 25000 shows as
        // "2万稿件" or "2万粉丝".
        viewHolder.txt_count.setText(buildReaderCountText(news_num) + "稿件");
        viewHolder.readerCount_.setText(buildReaderCountText(sub_num) + "粉丝");

        // The callback configures the request with the default icon from ActivityUtils and an
        // AvatarTransformation. It then adds a BorderedCircleTransformation with a 0xffeeeeee
        // border 0.5dp wide and targets imageView.
        viewHolder.channelIcon_.loadImageWithCallback(channelIcon, (requestManager, imageView) -> requestManager.a(ActivityUtils.getDefaultIcon(getContext())).c()
                .a(new AvatarTransformation(getContext())).a(new BorderedCircleTransformation(getContext(), 0xffeeeeee, DisplayUtils.dp2px(0.5f)))
                .a(imageView));

        viewHolder.subscribe_.setImageResource(subscribeStatusIconResId);

        viewHolder.clickable_.setOnClickListener(view -> raiseAction(R.id.r));

        // isSub is a Boolean and is unboxed here, so it must be non-null. True raises R.id.q and
        // false raises R.id.a4.
        if (isSub) {
            viewHolder.subscribe_click.setOnClickListener(view -> raiseAction(R.id.q));
        } else {
            viewHolder.subscribe_click.setOnClickListener(view -> raiseAction(R.id.a4));
        }


        // The auth badge's appearance for usertype is left to AuthTypeManager.
        AuthTypeManager.getInstance().showAuthIcon(viewHolder.auth_icon, usertype);
    }

    /**
     * 数字过万处理
     */
    private String buildReaderCountText(int num) {
        StringBuilder sb = new StringBuilder();
        // The test is strictly greater, so 10000 prints "10000". Integer division truncates, so
        // 19999 gives "1万" and 25000 gives "2万". Zero and negative numbers print unchanged.
        if (num > 10000) {
            sb.append(Integer.toString(num / 10000)).append("万");
        } else {
            sb.append(Integer.toString(num));
        }
        return sb.toString();
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.fw)
        GlideImageView channelIcon_;

        @Bind(R.id.fx)
        TextView channelName_;

        @Bind(R.id.a39)
        TextView articleCount_;

        @Bind(R.id.a3c)
        TextView readerCount_;

        @Bind(R.id.a3d)
        TextView txt_count;

        @Bind(R.id.a3b)
        ImageView subscribe_;

        @Bind(R.id.su)
        View clickable_;

        @Bind(R.id.fy)
        TextView channelDescribe;

        @Bind(R.id.a3a)
        View subscribe_click;

        @Bind(R.id.a3_)
        ImageView auth_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field above, so the layout must contain all ten ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
