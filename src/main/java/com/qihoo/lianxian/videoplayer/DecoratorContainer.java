/*
 * Hosts a layered set of ViewDecorators, each with its own inflated view. decorators keeps
 * registration order and membership, while decoratorViews maps each decorator that has a view to
 * that view's root. attachAll builds new views or re-adds detached ones, releaseDecorators
 * destroys the decorators that have views and detaches those views, and transferDecorators moves
 * both collections into another container.
 */
package com.qihoo.lianxian.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoratorContainer extends RelativeLayout {

	private List<ViewDecorator> decorators = new ArrayList<>();

	private Map<ViewDecorator, ViewGroup> decoratorViews = new HashMap<>();

	public DecoratorContainer(Context context) {
		super(context);
	}

	public DecoratorContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DecoratorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * ViewDecorator是用来进行分层/片段载入的
	 */
	public void addDecorator(ViewDecorator decorator) {
		// Membership is tested with equals, so registering a decorator twice leaves the list
		// unchanged.
		if (decorators.indexOf(decorator) == -1) {
			decorators.add(decorator);
		}
	}

	/**
	 * Records a view built elsewhere without adding it to this container; a later attachAll adds
	 * it because its parent is null.
	 */
	private void attachDecorator(ViewDecorator decorator, ViewGroup viewGroup) {
		addDecorator(decorator);
		decoratorViews.put(decorator, viewGroup);
		decorator.setContainer(this);
	}

	protected List<ViewDecorator> getDecoratorList() {
		// Returns the live list, so changes by callers alter this container's decorators.
		return decorators;
	}

	public void releaseDecorators() {
		// Only decorators with a mapped view are destroyed, in unspecified HashMap order; the list
		// keeps every decorator, so a later attachAll treats them as new and calls onAttach and
		// onViewCreated again.
		for (ViewDecorator decorator : decoratorViews.keySet()) {
			decorator.onDestroy();
			ViewGroup viewGroup = decoratorViews.get(decorator);
			if (viewGroup != null) {
				ViewGroup parent = (ViewGroup) viewGroup.getParent();
				if (parent != null) {
					parent.removeView(viewGroup);
				}
			}
		}
		decoratorViews.clear();
	}

	public void attachAll() {
		for (ViewDecorator decorator : decorators) {
			if (decoratorViews.containsKey(decorator)) {
				ViewGroup viewGroup = decoratorViews.get(decorator);
				// Re-adds views detached earlier, e.g. after a transfer; a null mapped view is
				// skipped.
				if (viewGroup != null && viewGroup.getParent() == null) {
					addView(viewGroup);
				}
			} else {
				// The container is set and onAttach called before inflation, and onViewCreated
				// only after the view is added and mapped.
				decorator.setContainer(this);
				decorator.onAttach();
				ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(decorator.getLayoutId(), this, false);
				addView(viewGroup);
				decoratorViews.put(decorator, viewGroup);
				decorator.onViewCreated(viewGroup);
			}
		}
	}

	protected void transferDecorators(DecoratorContainer from, DecoratorContainer to) {
		if (from == null || to == null) {
			return;
		}
		for (ViewDecorator d : from.decorators) {
			to.addDecorator(d);
		}
		// Each view is detached from its old parent before being recorded in the target; both
		// collections of the source are then emptied.
		for (ViewDecorator d : from.decoratorViews.keySet()) {
			ViewGroup viewGroup = from.decoratorViews.get(d);
			if (viewGroup != null && viewGroup.getParent() != null) {
				((ViewGroup) viewGroup.getParent()).removeView(viewGroup);
			}
			to.attachDecorator(d, viewGroup);
		}
		from.decoratorViews.clear();
		from.decorators.clear();
	}
}
