package com.garrevan.meetme;

/**
 * Information screen for the medications list, opened from its info text.
 */
public class InfoMedicationsView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_medications_view;
	}
}
