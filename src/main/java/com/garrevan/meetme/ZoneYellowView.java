package com.garrevan.meetme;

/**
 * Yellow zone screen that SymptomsViewActivity opens; Continue closes it, as on the green one.
 */
public class ZoneYellowView extends ZoneGreeView {
	@Override
	protected int layout() {
		return R.layout.zone_yellow_view;
	}
}
