package com.garrevan.meetme;

/**
 * Info screen that SodiumViewActivity opens; Done closes it.
 */
public class InfoSodiumView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_sodium_view;
	}
}
