package com.garrevan.meetme;

/**
 * Information on the evaluation screen: what its green, yellow and red zones mean for A1C, blood
 * pressure, LDL and blood sugar, and when each is repeated.
 */
public class InfoEvaluationView extends InfoView {
	@Override
	protected int layout() {
		return R.layout.info_evaluation_view;
	}
}
