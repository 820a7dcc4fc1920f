/*
 * Blank filler view object with no model or factories; it inflates the space layout and binds
 * nothing, and RecyclerViewPagerVo uses it to pad the last row of a pager.
 */
package common.utils.recycler_view_pager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.a.AppResources;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

public class SpaceVo extends ViewObject<SpaceVo.Holder> {

    public SpaceVo(Context context) {
        super(context, null, null,null);
    }

    @Override
    public int getLayoutId() {
        return AppResources.AppLayoutResources.space;
    }

    /**
     * Empty on purpose: the spacer has no data to show.
     */
    @Override
    public void onBindViewHolder(Holder holder) {

    }

    public static class Holder extends RecyclerView.ViewHolder{

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
