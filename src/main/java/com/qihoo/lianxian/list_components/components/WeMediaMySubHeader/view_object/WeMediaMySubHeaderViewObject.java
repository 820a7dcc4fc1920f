/*
 * Header row of the subscription list with two entry points and no bound data, only layout jr.
 * Both click listeners are set once in the ViewHolder constructor rather than on each bind, since
 * they depend on nothing from the data object. Each click logs a QHStatAgent event before starting
 * an activity from the item view's context.
 */
package com.qihoo.lianxian.list_components.components.WeMediaMySubHeader.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.RecyclerAdapter;
import com.qihoo.lianxian.activity.news.SubscribeHotChannelRecommendActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.activity.user.WemediaSubscribedArticlesActivityRefactor;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.sdk.report.QHStatAgent;

public class WeMediaMySubHeaderViewObject extends ThemedViewObjectBase<WeMediaMySubHeaderViewObject.ViewHolder>
{

    /**
     * ButterKnife.bind must run before the listeners are attached, because it is what assigns
     * newest_channels and subscribe_more.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.a3g)
        View newest_channels;

        @Bind(R.id.a3h)
        View subscribe_more;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            newest_channels.setOnClickListener(v -> {
                QHStatAgent.onEvent(itemView.getContext(), "zpd_my_subscribe_dynamic_state");
                // Login state is read at click time, not at bind time, so a login made after the
                // row was shown takes effect on the next tap. Logged-out users are sent to phone
                // login instead.
                if(UserManager.isLoggedIn()){
                    WemediaSubscribedArticlesActivityRefactor.start(itemView.getContext());
                }else{
                    PhoneLoginActivity.start(itemView.getContext());
                }
            });
            // No login check here: the recommendation screen opens for any user.
            subscribe_more.setOnClickListener(v -> {
                QHStatAgent.onEvent(itemView.getContext(), "zpd_my_subscribe_more");
                SubscribeHotChannelRecommendActivity.start(itemView.getContext());
            });
        }
    }

    /**
     * Constructor for implementation.
     *
     * @param context    The context when this view object initialized.
     * @param dataObject The data object of this view object.
     * @param adapter    The adapter which owns this view object.
     */
    public WeMediaMySubHeaderViewObject(Context context, Object dataObject, RecyclerAdapter adapter) {
        super(context, dataObject, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jr;
    }
}
