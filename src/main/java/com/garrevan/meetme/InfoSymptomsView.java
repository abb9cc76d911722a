package com.garrevan.meetme;

/**
 * Info screen that SymptomsViewActivity opens; Done closes it.
 */
public class InfoSymptomsView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_symptoms_view;
	}
}
