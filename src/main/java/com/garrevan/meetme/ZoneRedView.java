package com.garrevan.meetme;

/**
 * Red zone screen that SymptomsViewActivity opens; Continue closes it, as on the green one.
 */
public class ZoneRedView extends ZoneGreeView {
	@Override
	protected int layout() {
		return R.layout.zone_red_view;
	}
}
