/*
 * Sorts health readings into numeric zones, which the evaluation screen shows as green for 0,
 * yellow for 1 and red for 2; blood glucose also has zones 3 and 4 for low readings, and -1 means
 * the value matched no band. The getCurrent* methods read the latest values through ProfileUtil
 * and BloodGlucoseUtil and pass them to the get*Zone classifiers, which depend only on their
 * argument. getCurrentZone reads all four measures at once and reports one combined zone. Each
 * call builds new helper objects, so the only state kept is the context.
 */
package com.garrevan.meetme;

import android.content.Context;

public class DiabetesLogicCoreUtil {

	/**
	 * Passed to every ProfileUtil and BloodGlucoseUtil this class creates.
	 */
	private Context context;
	
	public DiabetesLogicCoreUtil(Context p_context)
	{
		context = p_context;
	}
	
	int getCurrentBloodGlucoseZone() {
		int BGZone;
		BloodGlucoseUtil bloodGlucoseUtil = new BloodGlucoseUtil(context);
		int bloodGlucose = bloodGlucoseUtil.getLastBloodGlucose();
		BGZone = getBloodGlucoseZone(bloodGlucose);
		return (BGZone);
	}
	
	int getCurrentA1CZone()
	{
		int A1CZone;
		ProfileUtil profileUtil = new ProfileUtil(context);		
		// getProfile() runs before any current* getter, in the same order as in every method here
		// that reads ProfileUtil.
		profileUtil.getProfile();
		double a1c = profileUtil.currentA1C();
		A1CZone = getA1CZone(a1c);
		return (A1CZone);
	}
	
	int getCurrentBPZone()
	{
		int BPZone;
		ProfileUtil profileUtil = new ProfileUtil(context);	
		profileUtil.getProfile();
        String bloodPressure = profileUtil.currentBP();  
        BPZone = getBPZone(bloodPressure);
		return (BPZone);
	}
	
	/**
	 * Expects "systolic/diastolic", e.g. "150/70". Returns -1 when either part is missing, as in "/88" or "125/".
	 * Integer.parseInt throws NumberFormatException on non-numeric parts, for example spaces.
	 */
	int getBPZone(String bloodPressure)
	{
		// For "150/70" the parts are "150" and "70"; split drops trailing empty strings, so "125/"
		// yields a single part.
		String arrayBPcomponents[] = bloodPressure.split("/");
		int BPZone = -1;
		String systolic = null; 
		String diastolic = null;
		if (arrayBPcomponents.length>1 && !arrayBPcomponents[0].equals(""))
        {                    	
			systolic = arrayBPcomponents[0];
			diastolic = arrayBPcomponents[1];
			int intSystolic = Integer.parseInt(systolic);
			int intDiastolic = Integer.parseInt(diastolic);
			// The highest band is tested first, so 165/70 is zone 2 even though its diastolic
			// alone would be zone 0.
			if (intSystolic >= 160 || intDiastolic >= 100)
        	{
        		BPZone = 2;
        	}
			else 
			if ((intSystolic >= 141 && intSystolic <= 159) || (intDiastolic >= 81 && intDiastolic <= 99))
			{ 
				BPZone = 1;
			}
			else
			if (intSystolic <= 140 || intDiastolic <= 80)
			{
				// Any pair that reaches this test has systolic at most 140 and diastolic at most
				// 80, so every parsed pair ends in zone 0, 1 or 2.
				BPZone = 0;
			}
        }
		return (BPZone);
	}
	
	int getA1CZone(double a1c)
	{
		int A1CZone=-1;
        // Examples: 6.5 gives 0, 7.5 gives 1, 9.2 gives 2.
        if (a1c <= 7)
        {
        	A1CZone = 0; 
        }
        else if (a1c >= 7.1 && a1c <= 8.9)
        {
        	A1CZone = 1;
        }
        else if (a1c >= 9)
        {
        	A1CZone = 2;
        }	
		
		return (A1CZone);
	}
	
	int getLDLZone(int ldl)
	{
		int LDL_Zone=-1;
		// Examples: 90 gives 0, 120 gives 1, 131 gives 2.
		if (ldl < 100)
        {
        	LDL_Zone = 0;
        }
        else if (ldl >= 101 && ldl <=130)
        {
        	LDL_Zone = 1;
        }
        else if (ldl > 130)
        {
        	LDL_Zone = 2;
        }
		
		return (LDL_Zone);
	}
	
	int getBloodGlucoseZone(int bloodGlucose)
	{
		int BG_Zone=-1;
		// A reading of 0 or less matches no band and yields -1; 39 gives 4, 250 gives 1, 251 gives
		// 2.
		if (bloodGlucose > 0 && bloodGlucose < 40)
		{
			BG_Zone = 4;
		}
		else if (bloodGlucose >= 40 && bloodGlucose < 70)
		{
			BG_Zone = 3;
		}
		else if (bloodGlucose >= 70 && bloodGlucose < 180)
		{
			BG_Zone = 0;
		}
		else if (bloodGlucose >= 180 && bloodGlucose <= 250)
		{
			BG_Zone = 1;
		}
		else if (bloodGlucose > 250)
		{
			BG_Zone = 2;
		}
	return (BG_Zone);
	}
	
	int getCurrentLDLZone()
	{
		int LDLZone;
		ProfileUtil profileUtil = new ProfileUtil(context);		
		profileUtil.getProfile();
		int ldl = profileUtil.currentLDL();
		LDLZone = getLDLZone(ldl);
		return (LDLZone);
	}
	
	/**
	 * Reports a zone only when all four measures fall in the same band. With a1c 6.5, BP 130/75,
	 * LDL 90 and glucose 120 the result is 0. Mixing bands, e.g. LDL 140, gives -1.
	 */
	int getCurrentZone() {
		int Zone=-1;
		ProfileUtil profileUtil = new ProfileUtil(context);	
		profileUtil.getProfile();
		double a1c = profileUtil.currentA1C();
        String bloodPressure = profileUtil.currentBP();
        int ldl = profileUtil.currentLDL();
        BloodGlucoseUtil bloodGlucoseUtil = new BloodGlucoseUtil(context);
        int bloodGlucose = bloodGlucoseUtil.getLastBloodGlucose();
        // A BP string without both readings, like the new profile's "/" or "/88", has no BP zone and gives -1.
        if (getBPZone(bloodPressure) == -1) return Zone;
        // A result other than -1 above means the string split into at least two parts that parse,
        // so indexing [1] and parsing again cannot fail here.
        String arrayBPcomponents[] = bloodPressure.split("/");
        String systolic = arrayBPcomponents[0];
        String diastolic = arrayBPcomponents[1];
        int intSystolic = Integer.parseInt(systolic);
        int intDiastolic = Integer.parseInt(diastolic);
        // No branch covers glucose below 70, which getBloodGlucoseZone puts in zones 3 and 4, so a
        // reading of 50 gives -1 whatever the other three values are.
        if (a1c <= 7 && (intSystolic <= 140 && intDiastolic <= 80) &&
            ldl < 100 && 
            (bloodGlucose >= 70 && bloodGlucose < 180))
        {
        	Zone = 0;
        }
        else if (a1c >= 7.1 && a1c <= 8.9 &&
        		  ((intSystolic >= 141 && intSystolic <= 159) || (intDiastolic >= 81 && intDiastolic <= 99)) &&
                  ldl >= 101 && ldl <= 130 &&         
                  bloodGlucose >= 180 && bloodGlucose <= 250)
        {
        	Zone = 1;
        }
        else if (a1c >= 9 && (intSystolic >= 160 || intDiastolic >= 100) &&
        		ldl > 130 && bloodGlucose > 250)
        {
        	Zone = 2;
        }

		return (Zone);
	}

	
}
