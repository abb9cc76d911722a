package com.garrevan.meetme;

/**
 * Info screen that OutputIntakeViewActivity opens; Done closes it.
 */
public class InfoOutputIntakeView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_outputintake_view;
	}
}
