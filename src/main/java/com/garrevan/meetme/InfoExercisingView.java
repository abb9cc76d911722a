package com.garrevan.meetme;

/**
 * Information on exercising. Done returns RESULT_OK to the caller.
 */
public class InfoExercisingView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_exercising_view;
	}
}
