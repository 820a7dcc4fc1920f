/*
 * Shows a two-page swipeable carousel, where each page change switches an overlay between an image
 * icon and an action view. onViewCreated binds the views, installs the inner adapter and registers
 * the fragment as the page listener. onPageSelected then sets the overlay's visibility for each
 * page. A click on the action view is reported to the hosting context when that context implements
 * OnExperienceClickListener.
 */
package com.qihoo.lianxian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.base.BaseFragment;

public class LunboFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.hd)
    ViewPager viewpager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and clicks are
        // ignored.
        if (context instanceof OnExperienceClickListener) {
            listener = (OnExperienceClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.df, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the next two lines, because viewpager is null until it runs.
        ButterKnife.bind(this, view);
        viewpager.setAdapter(new LunboPagerAdapter());
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls viewpager, lunbo_image_icon and experience_immediately until the next
        // onViewCreated binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * type carries a code chosen by the caller, and this fragment only ever passes 0.
     */
    public interface OnExperienceClickListener {
        void onExperienceClick(int type);
    }

    @Bind(R.id.oi)
    ImageView lunbo_image_icon;
    @Bind(R.id.oj)
    View experience_immediately;

    private OnExperienceClickListener listener;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 picks image bd and page 1 picks be, but the icon is never shown on page 1. The
        // default value of 0 applies only to positions the two-page adapter does not produce.
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.mipmap.bd;
                break;
            case 1:
                resId = R.mipmap.be;
                break;
            default:
                resId = 0;
                break;
        }
        // Page 1 hides the icon and shows the action view, and any other page shows the icon with
        // its image and hides the action view. Before the first page change, visibility is
        // whatever the layout sets.
        if (position == 1) {
            lunbo_image_icon.setVisibility(View.GONE);
            experience_immediately.setVisibility(View.VISIBLE);
        } else {
            lunbo_image_icon.setImageResource(resId);
            lunbo_image_icon.setVisibility(View.VISIBLE);
            experience_immediately.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages are plain inflated views with no stored state: each one is built on demand and removed
     * when the pager discards it.
     */
    class LunboPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPage(container, position);
            return view;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key object.
            return view == object;
        }

        /**
         * Page 0 gets background bf and every other position gets bh. The view is inflated without
         * a parent, then attached here at match-parent size, because the pager expects
         * instantiateItem to add it.
         */
        public View createPage(ViewGroup parent, int position) {
            int resId = 0;
            switch (position) {
                case 0:
                    resId = R.mipmap.bf;
                    break;
                default:
                    resId = R.mipmap.bh;
                    break;
            }
            View v = View.inflate(getActivity(), R.layout.hu, null);
            v.setBackgroundResource(resId);
            parent.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView done in createPage.
            container.removeView((View) object);
        }


    }

    /**
     * Reports type 0 to the host listener, if there is one.
     */
    @OnClick(R.id.oj)
    public void onClickExperienceImmediately() {
        if (listener != null) {
            listener.onExperienceClick(0);
        }
    }
}
