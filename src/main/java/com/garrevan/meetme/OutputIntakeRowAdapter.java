/*
 * Backs a four-row list of fluid serving sizes, where each row's plus and minus buttons add or
 * remove one serving from that row's running total. The totals live in fluidAmount, indexed by
 * list position, and the owning activity reads them through getFluidAmount. getFluidMapping turns
 * a position into that row's serving size in the user's unit, and getView shows each total as a
 * count of servings.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class OutputIntakeRowAdapter extends ArrayAdapter<Fluid> {
	/**
	 * Holds one running total per row, in the user's fluid unit. Because it is indexed by
	 * position, data may hold at most four entries.
	 */
	int[] fluidAmount = new int[4];
	int layoutResourceId;
	Context context;
	Fluid data[] = null;

	public OutputIntakeRowAdapter(Context context, int layoutResourceId,
			Fluid[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		for(int i=0; i< 4; i++) {
			this.fluidAmount[i] = 0;
		}
		// fluidAmount[i] holds the amount added for the i-th serving option
	}
	/**
	 * Returns the field itself, not a copy, so the caller reads the totals as they stand at the
	 * moment of the call.
	 */
	public int[] getFluidAmount() {
		return fluidAmount;
	}

	/**
	 * Maps positions 0-3 to 8, 12, 16 and 32 when the profile's unitID is 0. For any other unitID
	 * it passes those amounts through FluidUtil.getConvertedFluid. Any other position yields 0.
	 * The profile is loaded again on every call.
	 */
	public int getFluidMapping(int value) {
		ProfileUtil objProfileUtil = new ProfileUtil(context);
		objProfileUtil.getProfile();
		
		int mappedValue = 0;
		FluidUtil objFluidUtil = new FluidUtil(context);
		
		// unit conversion section
		switch (value) {
			case 0:
				if (objProfileUtil.unitID() == 0) {
					mappedValue = 8;
				} else {
					mappedValue = objFluidUtil.getConvertedFluid(8, objProfileUtil.unitID());
				}
				break;
			case 1:
				if (objProfileUtil.unitID() == 0) {
					mappedValue = 12;
				} else {
					mappedValue = objFluidUtil.getConvertedFluid(12, objProfileUtil.unitID());
				}
				break;
			case 2:
				if (objProfileUtil.unitID() == 0) {
					mappedValue = 16;
				} else {
					mappedValue = objFluidUtil.getConvertedFluid(16, objProfileUtil.unitID());
				}
				break;
			case 3:
				if (objProfileUtil.unitID() == 0) {
					mappedValue = 32;
				} else {
					mappedValue = objFluidUtil.getConvertedFluid(32, objProfileUtil.unitID());
				}
				break;
		}
		return mappedValue;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		final FluidHolder objHolder;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			objHolder = new FluidHolder();
			objHolder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
			objHolder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
			objHolder.txtTitleRow = (TextView) row.findViewById(R.id.txtTitleRow);
			row.setTag(objHolder);

			Button btnPlus = (Button) row.findViewById(R.id.ButtonPlus);
			// Listeners are attached only when a row is first inflated, so they read the position
			// of the row's latest binding from its holder.
			btnPlus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = objHolder.position;
					// Adds one serving. With unitID 0, two taps on row 1 give 12 and then 24,
					// shown as 24 / 12 = Quantity: 2.
					fluidAmount[pos] = fluidAmount[pos] + getFluidMapping(pos);

					objHolder.txtTitleRow.setText("Quantity: "+ fluidAmount[pos] / getFluidMapping(pos));

				}
			});

			Button btnMinus = (Button) row.findViewById(R.id.ButtonMinus);
			btnMinus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = objHolder.position;
					// Removes one serving but never goes below zero. A total of 12 on row 1 gives
					// 12 - 12 = 0, which fails the > 0 test, so 0 is set directly.
					if ((fluidAmount[pos] - getFluidMapping(pos)) > 0) {
						fluidAmount[pos] = fluidAmount[pos] - getFluidMapping(pos);
					} else {
						fluidAmount[pos] = 0;
					}
					objHolder.txtTitleRow.setText("Quantity: "+ fluidAmount[pos] / getFluidMapping(pos));
				}
			});
		} else {
			objHolder = (FluidHolder) row.getTag();
		}

		// Storing the position on each bind keeps the listeners, which capture the holder, pointed
		// at the row currently shown after the view is recycled.
		objHolder.position = position;
		Fluid fluid = data[position];
		objHolder.txtTitle.setText(fluid.title);
		objHolder.imgIcon.setImageResource(fluid.icon);
		// A row with no amount yet keeps its initial rowTitle. Otherwise the integer division
		// shows the number of whole servings.
		objHolder.txtTitleRow.setText(fluidAmount[position] == 0 ? fluid.rowTitle : "Quantity: " + fluidAmount[position] / getFluidMapping(position));

		return row;
	}

	static class FluidHolder {
		ImageView imgIcon;
		TextView txtTitle;
		TextView txtTitleRow;
		int position;
	}
}
