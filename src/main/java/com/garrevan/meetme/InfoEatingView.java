package com.garrevan.meetme;

/**
 * Information on eating and carbohydrates. Done returns RESULT_OK to the caller.
 */
public class InfoEatingView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_eating_view;
	}
}
