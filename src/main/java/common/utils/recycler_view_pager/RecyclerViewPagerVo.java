/*
 * Shows a list of child view objects inside a pager, set up through setters before binding. On
 * each bind it turns the display type into paging flags, styles the item view, shows either the
 * looping or the plain pager from the holder and hides the other, reapplies stored decorations,
 * pads the child list with spacer items up to a multiple of span, gives the list to the pager's
 * adapter and binds the dot index to the page count. Most setters only take effect at the next
 * bind; the dot resource setters also update an index that is already bound.
 */
package common.utils.recycler_view_pager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravero.a.AppResources;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerViewPagerVo extends ViewObject<RecyclerViewPagerVo.Holder> {

    public int bgColor = 0;
    public Rect marginRect = new Rect(0, 0, 0, 0);
    public Rect paddingRect = new Rect(0, 0, 0, 0);
    /**
     * Filled by addItemDecoration and attached to whichever pager is active at each bind.
     */
    private List<RecyclerView.ItemDecoration> decorationList = new CopyOnWriteArrayList<>();

    public RecyclerViewPagerVo(Context context, Object object, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, object, actionDelegateFactory, viewObjectFactory);
        // The payload is cast to RefactorNewsItemModel, so any other non-null type fails here.
        model = (RefactorNewsItemModel) object;
    }
    /**
     * Values for setVoType, turned into flags by analyseType at the start of each bind.
     */
    public final static int NORMAL = 0;
    public final static int AS_VIEWPAGER = 1;
    public final static int AS_GALLERY = 2;
    int currentType = NORMAL;

    private RefactorNewsItemModel model;

    private List<ViewObject> voList = new ArrayList<>();;

    private boolean asViewPager = false;
    private boolean asGallery = false;
    private boolean showIndex = false;
    private boolean loop = false;
    /**
     * Set during bind to the visible pager; clearDecoration and the index work on it.
     */
    protected RecyclerViewPager target = null;
    /**
     * Stays null until the first bind, so the dot setters only store their values before then.
     */
    private PagerDotIndexForRecyclerViewPager index = null;

    private int span = 1;
    private int defaultDotResId = AppResources.AppDrawableResources.ic_default_dot;
    private int selectedDotResId = AppResources.AppDrawableResources.ic_selected_dot;
    private boolean singlePageFling = false;//是否滑动一页

    private boolean isShowIndexInViewPager = false;

    public void setShowIndexInViewPager(boolean isShow)
    {
        isShowIndexInViewPager = isShow;
    }

    @Override
    public int getLayoutId() {
        // The layout is chosen from this flag, so it has to be set before the holder's view is
        // created.
        return isShowIndexInViewPager ? AppResources.AppLayoutResources.recycler_view_pager_vo2 : AppResources.AppLayoutResources.recycler_view_pager_vo;
    }
    @Override
    public void onBindViewHolder(RecyclerViewPagerVo.Holder holder) {
        //分析：是否是viewpager，是否是gallery，是否含有index，spanCount大小，
        analyseType();



        holder.itemView.setBackgroundColor(bgColor);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Margins are applied only to RecyclerView params; the instanceof check also rules out
        // null.
        if(layoutParams != null && layoutParams instanceof RecyclerView.LayoutParams){
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)layoutParams;
            lp.setMargins(marginRect.left, marginRect.top, marginRect.right, marginRect.bottom);
        }
        holder.itemView.setPadding(paddingRect.left, paddingRect.top,
                paddingRect.right, paddingRect.bottom);

        if(loop){
            target = holder.loopRecyclerViewPager;

            holder.recyclerViewPager.setVisibility(View.GONE);
            holder.loopRecyclerViewPager.setVisibility(View.VISIBLE);
        }else{
            target = holder.recyclerViewPager;

            holder.recyclerViewPager.setVisibility(View.VISIBLE);
            holder.loopRecyclerViewPager.setVisibility(View.GONE);
        }
        target.setClipToPadding(false);
        target.setSpan(span);
        // Gallery mode also turns on pager-style paging, with the gallery flag set on top of it.
        target.setAsViewPager(asViewPager || asGallery);
        if(span != 1 && asGallery){
            throw new IllegalArgumentException(" span != 1 && asGallery == true");
        }
        target.setAsGallery(asGallery);
        target.setSinglePageFling(singlePageFling);

        // The pager's private list is emptied first so repeated binds don't stack copies of the
        // same decoration; decorations added to the pager from elsewhere are dropped as well.
        clearDecoration();
        for(RecyclerView.ItemDecoration decoration : decorationList){
            target.removeItemDecoration(decoration);
            target.addItemDecoration(decoration);
        }


        // pad the last row with empty items so the count is a multiple of span
        int spaceNum = voList.size()%span;
        // Spacers are added to voList itself, so they stay for later binds. Example: 7 items, span
        // 3 gives spaceNum 1 and adds 2 spacers to reach 9; when spaceNum is 0 nothing is added,
        // because the loop condition fails.
        for (int i = 0; i < span - spaceNum && spaceNum > 0; i++) {
            SpaceVo spaceVo = new SpaceVo(getContext());
            voList.add(spaceVo);
        }

        target.getAdapter().setViewObjects(voList, true);


        index = holder.index;
        index.setSelectedDotResId(selectedDotResId);
        index.setDefaultDotResId(defaultDotResId);

        // After padding the size divides evenly: 9 items with span 3 gives 3 pages.
        holder.index.bindPager(target, voList.size()/span);
        // Called only after the adapter has its data, so the looping pager starts from a position
        // inside the filled list.
        if(target instanceof LoopRecyclerViewPager){
            ((LoopRecyclerViewPager) target).initLoopPosition();
        }
        // Dots appear only with showIndex set, a paging mode and more than one child, and spacers
        // count toward that total.
        if(showIndex && (asViewPager || asGallery) && voList.size() > 1){
            holder.index.setVisibility(View.VISIBLE);
        }else{
            holder.index.setVisibility(View.GONE);
        }

        // With no model the divider keeps whatever visibility it had; otherwise it is hidden only
        // when the module value is 31.
        if (model != null) {
            if (model.getModule() == 31) {
                holder.viewCutOff.setVisibility(View.GONE);
            } else {
                holder.viewCutOff.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Appended children appear at the next bind.
     */
    public void add(ViewObject viewObject){
        voList.add(viewObject);
    }

    public void setLoop(boolean loop){
        this.loop = loop;
    }

    public void setSpan(int span){
        this.span = span;
    }
    public void setShowIndex(boolean showIndex){
        this.showIndex = showIndex;
    }

    public void setVoType(int voType){
        this.currentType = voType;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setMarginRect(Rect marginRect) {
        this.marginRect = marginRect;
    }

    public void setPaddingRect(Rect paddingRect) {
        this.paddingRect = paddingRect;
    }


    /**
     * Both pagers and the index are looked up from the inflated layout; bind assumes all of them
     * are present.
     */
    public static class Holder extends RecyclerView.ViewHolder{
        public LinearLayout viewpagerContainer;
        private RecyclerViewPager recyclerViewPager;
        private LoopRecyclerViewPager loopRecyclerViewPager;
        private PagerDotIndexForRecyclerViewPager index;
        private View viewCutOff;
        public Holder(View itemView) {
            super(itemView);
            viewpagerContainer = (LinearLayout) itemView.findViewById(AppResources.AppIdResources.viewpager_container);
            recyclerViewPager = (RecyclerViewPager) itemView.findViewById(AppResources.AppIdResources.recyclerViewPager);
            loopRecyclerViewPager = (LoopRecyclerViewPager) itemView.findViewById(AppResources.AppIdResources.loopRecyclerViewPager);
            index = (PagerDotIndexForRecyclerViewPager) itemView.findViewById(AppResources.AppIdResources.index);
            viewCutOff = itemView.findViewById(AppResources.AppIdResources.view_cut_off);
        }
    }

    /**
     * Stored only; the decoration is attached to the pager at the next bind.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration){
        decorationList.add(decoration);
    }

    private void analyseType(){
        // AS_VIEWPAGER keeps span, loop and showIndex as set; AS_GALLERY forces span 1; any other
        // value resets span, loop and index to their defaults.
        switch (currentType){
            case AS_VIEWPAGER:
                asViewPager = true;
                asGallery = false;
                singlePageFling = true;
                break;
            case AS_GALLERY:
                asGallery = true;
                asViewPager = false;
                singlePageFling = true;
                span = 1;
                break;
            default:
                asGallery = false;
                asViewPager = false;
                span = 1;
                loop = false;
                showIndex = false;
        }
    }

    // reads RecyclerView's private decoration list so it can be cleared directly
    private ArrayList<RecyclerView.ItemDecoration> getDecorationList(RecyclerView target) {
        ArrayList<RecyclerView.ItemDecoration> decorations;
        try {
            Field declaredField;
            // The field name is looked up by reflection, so the lookup depends on RecyclerView's
            // internal field name.
            declaredField = RecyclerView.class.getDeclaredField("mItemDecorations");
            declaredField.setAccessible(true);
            decorations = (ArrayList<RecyclerView.ItemDecoration>) declaredField.get(target);
        } catch (Throwable e) {
            decorations = null;
            e.printStackTrace();
        }
        return decorations;
    }

    private void clearDecoration(){
        ArrayList<RecyclerView.ItemDecoration> decorations = getDecorationList(target);
        if(decorations != null) {
            decorations.clear();
        }

    }

    public void setSelectedDotResId(int res){
        selectedDotResId = res;
        // If already bound, the live index is updated at once as well as the stored value.
        if(index != null){
            index.setSelectedDotResId(res);
        }
    }
    public void setDefaultDotResId(int res){
       defaultDotResId = res;
        if(index != null){
            index.setDefaultDotResId(res);
        }
    }

    /**
     * Returns the live list, including spacers added by earlier binds; changes to it show up at
     * the next bind.
     */
    public List<ViewObject> getVoList(){
        return voList;
    }
}
