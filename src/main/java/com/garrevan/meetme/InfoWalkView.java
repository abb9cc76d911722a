package com.garrevan.meetme;

/**
 * Info screen that WalkViewActivity opens; Done closes it.
 */
public class InfoWalkView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_walk_view;
	}
}
