package com.garrevan.meetme;

/**
 * Information on blood sugar monitoring. Done returns RESULT_OK to the caller.
 */
public class InfoWeightView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_weight_view;
	}
}
