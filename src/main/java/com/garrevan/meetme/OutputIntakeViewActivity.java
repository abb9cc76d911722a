/*
 * Screen where the user counts fluid servings and then adds that amount to, or removes it from,
 * today's stored fluid total. onCreate shows today's total with the profile's unit. It fills the
 * list with four serving rows whose labels match the sizes used by
 * OutputIntakeRowAdapter.getFluidMapping. The Next button sums the adapter's per-row totals and
 * passes the sum to updateConsumedAmount, which opens a dialog. The dialog's Add and Remove
 * buttons write through FluidUtil, set RESULT_OK and close the screen, while its Cancel button
 * only closes the dialog.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class OutputIntakeViewActivity extends Activity
{
	private ListView listView1;
	/**
	 * The activity itself, kept in a final field so the anonymous listeners below can pass it as a
	 * Context.
	 */
	final Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outputintake_view);
		
		ProfileUtil objProfileUtil = new ProfileUtil(context);
		objProfileUtil.getProfile();
		
		FluidUtil objFluidUtil = new FluidUtil(context);
		
		TextView txtConsumedToday = (TextView) findViewById(R.id.txtConsumedToday);
		txtConsumedToday.setText(objFluidUtil.getConsumedToday()+ " "+ objFluidUtil.getUnit(objProfileUtil.unitID()));
		
		// hook into info button layer
		Button btnInfo = (Button) findViewById(R.id.Button04);
		btnInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(),
						InfoOutputIntakeView.class);
				startActivityForResult(myIntent, 0);
			}
		});

		// hook into cancel button layer
		Button btnCancel = (Button) findViewById(R.id.Button03);
		// Leaves without saving, yet still reports RESULT_OK, the same result as a saved change.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		// hard coded serving sizes
		Fluid fluid_data[] = new Fluid[4];
		fluid_data[0] = new Fluid(R.drawable.glass25, 
				((objProfileUtil.unitID() == 0)
				? "8 "
				: Integer.toString(objFluidUtil.getConvertedFluid(8, objProfileUtil.unitID()))+ " ")
				+ objFluidUtil.getUnit(objProfileUtil.unitID()), "Quantity: 0");
		fluid_data[1] = new Fluid(R.drawable.glass50, 
				((objProfileUtil.unitID() == 0)
				? "12 "
				:objFluidUtil.getConvertedFluid(12, objProfileUtil.unitID())+ " ")
				+ objFluidUtil.getUnit(objProfileUtil.unitID()), "Quantity: 0");
		fluid_data[2] = new Fluid(R.drawable.glass75, 
				((objProfileUtil.unitID() == 0)
				? "16 "
				: objFluidUtil.getConvertedFluid(16, objProfileUtil.unitID())+ " ")
				+ objFluidUtil.getUnit(objProfileUtil.unitID()), "Quantity: 0");
		fluid_data[3] = new Fluid(R.drawable.glass100, 
				((objProfileUtil.unitID() == 0)
				? "32 "
				: objFluidUtil.getConvertedFluid(32, objProfileUtil.unitID())+ " ")
				+ objFluidUtil.getUnit(objProfileUtil.unitID()), "Quantity: 0");

		OutputIntakeRowAdapter adapter = new OutputIntakeRowAdapter(this,
				R.layout.outputintake_item_row, fluid_data);
		listView1 = (ListView) findViewById(R.id.listView1);

		listView1.setAdapter(adapter);

		Button next = (Button) findViewById(R.id.Button02);
		final OutputIntakeRowAdapter adaptConsumed = adapter;
		
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				// The sum is already in the user's unit. For example, two taps on the 8 row and
				// one on the 32 row with unitID 0 give 8 + 8 + 32 = 48.
				int[] fluidConsumed = adaptConsumed.getFluidAmount();
				
				int intQuantity = 0;
				for(int i : fluidConsumed)
				{
				    intQuantity = intQuantity + i;
				}

				updateConsumedAmount(intQuantity);
			}

		});

	}
	
	/**
	 * Shows a modal choice for the summed amount. The amount is captured in qAmount because the
	 * listeners run after this method has returned.
	 */
	public void updateConsumedAmount(int quantityAmount)
	{
		ProfileUtil objProfileUtil = new ProfileUtil(context);
		objProfileUtil.getProfile();
		final int qAmount = quantityAmount;
		//create custom dialog object
		final Dialog dialog = new Dialog(context);
		
		// use the add/remove dialog layout
		dialog.setContentView(R.layout.add_remove_dialog);
		// Set dialog title
		dialog.setTitle("");
	 
		// set values for custom dialog components - text and buttons
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Would you like to ADD or REMOVE this amount from the daily consumed fluid amount? ");
	 
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonAdd);
		dialogButton.setText(" Add to Today ");
		// if add button is clicked, add the amount to today and close the screen
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				FluidUtil objFluidUtil = new FluidUtil(context);
				// A new record is inserted only when none exists for today and the amount is
				// non-zero. Otherwise today's value is updated to the current total plus qAmount.
				// With no record and a zero amount, this means update is called with
				// getConsumedToday() + 0.
				if(objFluidUtil.existsToday() == false && qAmount!=0)
				{
					objFluidUtil.insert(qAmount);
				}
				else
				{
					objFluidUtil.update(objFluidUtil.getConsumedToday() + qAmount);
				}
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				dialog.dismiss();
				finish();
			}
		});
		
		Button dialogButtonRemove = (Button) dialog.findViewById(R.id.dialogButtonRemove);
		dialogButtonRemove.setText(" Remove from Today ");
		// if remove button is clicked, subtract the amount from today and close the screen
		dialogButtonRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				FluidUtil objFluidUtil = new FluidUtil(context);
				// With no record for today, nothing is written. Otherwise the total is reduced but
				// clamped at zero: 20 consumed minus 24 gives -4, which fails the > 0 test, so 0
				// is stored.
				if(objFluidUtil.existsToday() == true)
				{
					if(objFluidUtil.getConsumedToday() - qAmount > 0)
					{
						objFluidUtil.update(objFluidUtil.getConsumedToday() - qAmount);
					}
					else
					{
						objFluidUtil.update(0);
					}
				}
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				dialog.dismiss();
				finish();
			}
		});
		
		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		dialogButtonCancel.setText(" Cancel ");
		// if cancel button is clicked, close the custom dialog
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// Taps outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
