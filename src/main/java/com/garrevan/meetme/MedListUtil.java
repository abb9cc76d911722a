/*
 * Wraps one writable SQLite database to keep a medication checklist, an insulin-pump schedule and
 * a searchable catalog of diabetes drugs. The constructor opens the database and then seeds the
 * catalog, so every later call runs against the same open handle and a filled catalog. Reads turn
 * each cursor row into an item object and close the cursor before returning. Writes go through
 * rawQuery and step the returned cursor once so the statement runs. The daily reset reads
 * checklist rows, compares each record date with today, and clears status through
 * updateCheckListStatus, which also restamps the date.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MedListUtil {

    /**
     * Kept only so the database can be opened from it in the constructor.
     */
    private MyDatabaseHelper dbHelper;

    /**
     * Shared by every method; opened once in the constructor and never reassigned or closed here.
     */
    private SQLiteDatabase database;

    /**
     * Assigned in the constructor but not read by any method shown.
     */
    private Context context = null;


    public MedListUtil(Context context) {
        dbHelper = new MyDatabaseHelper(context);
        // The database must be open before initializeList runs, because each addMedication call
        // queries and inserts through this handle.
        database = dbHelper.getWritableDatabase();

        this.context = context;
        // Runs on every construction; addMedication skips names already stored, so repeated runs
        // add nothing.
        initializeList();
    }

    // INSULIN Settings
    public ArrayList<InsulinPumpSettingsItem> getInsulinPumpSettings(int pumpSettingsIDvalue) {

        // Selects all pump schedule rows for one pumpSettingsID; the id is bound as a string
        // parameter rather than concatenated into the SQL.
        Cursor mCursor = database.rawQuery("SELECT * " +
                        "FROM InsulinPumpSettings " +
                        "WHERE pumpsettingsid = ?"
                ,
                new String[]{Integer.toString(pumpSettingsIDvalue)});

        InsulinPumpSettingsItem objInsulinPumpSettingsItem;
        ArrayList<InsulinPumpSettingsItem> temp = new ArrayList<InsulinPumpSettingsItem>();

        // moveToFirst is false when no row matches, so the loop is skipped and an empty list is
        // returned rather than null.
        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                objInsulinPumpSettingsItem = new InsulinPumpSettingsItem(
                        mCursor.getInt(mCursor.getColumnIndex("insulinPumpSettingsID")),
                        mCursor.getInt(mCursor.getColumnIndex("medCheckListID")),
                        mCursor.getInt(mCursor.getColumnIndex("pumpSettingsID")),
                        mCursor.getString(mCursor.getColumnIndex("timeDay")),
                        mCursor.getString(mCursor.getColumnIndex("rate"))
                );
                temp.add(objInsulinPumpSettingsItem);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return temp;
    }

    /**
     * Maps a typeID to a display label, for example 3 gives "Insulin Pump"; any id outside 0 to 3
     * falls through the switch and returns the empty string.
     */
    public static String getTypeDesc(int TypeID) {
        String result = "";
        switch (TypeID) {
            case 0:
                result = "Oral";
                break;
            case 1:
                result = "Injectables";
                break;
            case 2:
                result = "Inhaled";
                break;
            case 3:
                result = "Insulin Pump";
                break;
        }
        return result;
    }

    /**
     * Returns null when no checklist row has this id; if several rows matched, the loop would keep
     * overwriting the result, so the last row read wins.
     */
    public MedCheckListItem getMedication(int MedCheckListID) {

        Cursor mCursor = database.rawQuery("SELECT * " +
                        "FROM MedCheckList " +
                        "WHERE medCheckListID = ?"
                ,
                new String[]{Integer.toString(MedCheckListID)});

        MedCheckListItem objMedCheckListItem;
        MedCheckListItem selectedMedsCheckListItem = null;

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                objMedCheckListItem = new MedCheckListItem(
                        mCursor.getInt(mCursor.getColumnIndex("medCheckListID")),
                        mCursor.getString(mCursor.getColumnIndex("medName")),
                        mCursor.getString(mCursor.getColumnIndex("dosage")),
                        mCursor.getString(mCursor.getColumnIndex("timesDay")),
                        mCursor.getInt(mCursor.getColumnIndex("typeID")),
                        mCursor.getInt(mCursor.getColumnIndex("statusID")),
                        mCursor.getString(mCursor.getColumnIndex("recordDate"))
                );
                selectedMedsCheckListItem = objMedCheckListItem;
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return selectedMedsCheckListItem;
    }

    /**
     * Starts each day with unchecked items: rows whose record date falls on an earlier calendar
     * day than today get status 0, while archived rows (status 3) are left out by the query.
     */
    public void resetMedCheckListItemsByDay() {

        // All rows are read into a list and the cursor is closed first, so the status updates
        // below run without a cursor still open on the same table.
        Cursor mCursor = database.rawQuery("SELECT * " +
                        "FROM MedCheckList " +
                        "WHERE statusID != 3"
                ,
                new String[]{});

        MedCheckListItem objMedCheckListItem;
        ArrayList<MedCheckListItem> medCheckListItemRow = new ArrayList<MedCheckListItem>();

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                objMedCheckListItem = new MedCheckListItem(
                        mCursor.getInt(mCursor.getColumnIndex("medCheckListID")),
                        mCursor.getString(mCursor.getColumnIndex("medName")),
                        mCursor.getString(mCursor.getColumnIndex("dosage")),
                        mCursor.getString(mCursor.getColumnIndex("timesDay")),
                        mCursor.getInt(mCursor.getColumnIndex("typeID")),
                        mCursor.getInt(mCursor.getColumnIndex("statusID")),
                        mCursor.getString(mCursor.getColumnIndex("recordDate"))
                );
                medCheckListItemRow.add(objMedCheckListItem);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        for (MedCheckListItem medCheckListItem : medCheckListItemRow) {

            //  Get Record Date
            String strRecordDate = medCheckListItem.getRecordDate();



            // Must match the pattern addToChecklist and the update methods use when stamping
            // recordDate, or parsing fails.
            SimpleDateFormat sdfRecordDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Date recordDate = null;
            try {
                recordDate = sdfRecordDate.parse(strRecordDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //  Format Date Info
            SimpleDateFormat formatterTime = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            // Both dates are cut to MM/dd/yyyy, so only the calendar day counts; a row stamped at
            // 23:59 the evening before formats to yesterday's string and is reset, while one
            // stamped this morning matches today's and is kept.
            String recordDateFormat = formatterTime.format(recordDate);

            //  Check Current/Record Dates
            Date date = new Date();
            // new Date() is read separately for each row, so a run that crosses midnight can
            // compare later rows against the next day.
            String currentDateFormat = formatterTime.format(date);
            //  Check difference in Dates
            if (! (recordDateFormat.equals(currentDateFormat)) ) {
                //      Reset status to No
                updateCheckListStatus(medCheckListItem.getMedCheckListID(), 0);
            }
        }
    }

    /**
     * currentMeds picks between active rows (any status but 3) and archived rows (status 3); both
     * orders sort by typeID descending, so with the labels in getTypeDesc pump entries come first
     * and oral last.
     */
    public ArrayList<MedCheckListItem> getAllMedCheckListItems(boolean currentMeds) {
        String query;
        if (currentMeds) {
            query = "SELECT * FROM MedCheckList WHERE statusID != 3 ORDER BY typeID DESC";
        } else {
            query = "SELECT * FROM MedCheckList WHERE statusID = 3 ORDER BY typeID DESC";
        }

        Cursor mCursor = database.rawQuery(query,
                new String[]{});

        MedCheckListItem objMedCheckListItem;
        ArrayList<MedCheckListItem> temp = new ArrayList<MedCheckListItem>();

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                objMedCheckListItem = new MedCheckListItem(
                        mCursor.getInt(mCursor.getColumnIndex("medCheckListID")),
                        mCursor.getString(mCursor.getColumnIndex("medName")),
                        mCursor.getString(mCursor.getColumnIndex("dosage")),
                        mCursor.getString(mCursor.getColumnIndex("timesDay")),
                        mCursor.getInt(mCursor.getColumnIndex("typeID")),
                        mCursor.getInt(mCursor.getColumnIndex("statusID")),
                        mCursor.getString(mCursor.getColumnIndex("recordDate"))
                );
                temp.add(objMedCheckListItem);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return temp;
    }

    public ArrayList<MedsItem> getAllMedicatons(String search) {
        // Wrapping in % makes LIKE match the text anywhere in the name; "met" becomes "%met%" and
        // matches "Metformin" and every combination containing it, and SQLite LIKE ignores ASCII
        // case.
        search = "%" + search + "%";

        // The same pattern is bound twice, once for each name column, and a row matching both is
        // still returned once.
        Cursor mCursor = database.rawQuery("SELECT * " +
                        "FROM Medications " +
                        "WHERE (genericName LIKE ?) OR (brandName LIKE ?)"
                ,
                new String[]{search, search});

        MedsItem objMedsItem;
        ArrayList<MedsItem> temp = new ArrayList<MedsItem>();

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                objMedsItem = new MedsItem(
                        mCursor.getInt(mCursor.getColumnIndex("medID")),
                        mCursor.getString(mCursor.getColumnIndex("genericName")),
                        mCursor.getString(mCursor.getColumnIndex("brandName"))
                );
                temp.add(objMedsItem);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return temp;
    }

    /**
     * Adds one catalog row with no duplicate check; addMedication is the caller that checks first.
     */
    public void insert(String genericName, String brandName) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "INSERT INTO Medications (genericName, brandName) VALUES (?,?)",
                new String[]{genericName, brandName});
        // A cursor from rawQuery runs its statement only when it is first moved, so this step is
        // what actually performs the insert; the cursor holds no rows.
        c.moveToFirst();
        c.close();
    }

    /**
     * Creates a checklist entry stamped with the current time in yyyy-MM-dd HH:mm:ss, the format
     * resetMedCheckListItemsByDay parses back.
     */
    void addToChecklist(String medName, String dosage, String timesDay, int typeID, int statusID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "INSERT INTO MedCheckList (medName, dosage, timesDay, typeID, statusID, recordDate)" +
                        " VALUES (?,?,?,?,?,?)"
                ,
                new String[]{medName, dosage, timesDay, Integer.toString(typeID), Integer.toString(statusID), dateFormat.format(date)});
        c.moveToFirst();
        c.close();
    }

    /**
     * Each pump row links to a checklist entry through medCheckListID and to a schedule group
     * through pumpSettingsID, which getInsulinPumpSettings filters on.
     */
    void insertInsulinPumpSettings(int medCheckListID, int pumpSettingsID, String timeDay, String rate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "INSERT INTO InsulinPumpSettings (medCheckListID, pumpSettingsID, timeDay, rate) " +
                        "VALUES (?,?,?,?)"
                ,
                new String[]{Integer.toString(medCheckListID), Integer.toString(pumpSettingsID), timeDay, rate});
        c.moveToFirst();
        c.close();
    }

    /**
     * Overwrites every editable column of one checklist row and restamps recordDate, so an edited
     * item counts as recorded today for the daily reset.
     */
    void updateItemChecklist(int medCheckListID, String medName, String dosage, String timesDay, int typeID, int statusID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "UPDATE MedCheckList " +
                        "SET medName = ?, dosage = ?, timesDay = ?, typeID = ?, statusID = ?, recordDate = ? " +
                        "WHERE medCheckListID = ?"
                ,
                new String[]{medName, dosage, timesDay, Integer.toString(typeID), Integer.toString(statusID), dateFormat.format(date), Integer.toString(medCheckListID)});
        c.moveToFirst();
        c.close();
    }

    /**
     * Removes only the checklist row; pump rows pointing at it stay until
     * deleteInsulinPumpSettings is called with the same id.
     */
    void deleteMedCheckListItem(int medCheckListID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "DELETE " +
                        "FROM MedCheckList " +
                        "WHERE medCheckListID = ?"
                ,
                new String[]{Integer.toString(medCheckListID)});
        c.moveToFirst();
        c.close();
    }

    /**
     * Deletes every pump schedule row attached to one checklist entry, unlike
     * deleteInsulinPumpSettingsItem, which deletes a single row by its own id.
     */
    void deleteInsulinPumpSettings(int medCheckListID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "DELETE " +
                        "FROM InsulinPumpSettings " +
                        "WHERE medCheckListID = ?"
                ,
                new String[]{Integer.toString(medCheckListID)});
        c.moveToFirst();
        c.close();
    }

    void deleteInsulinPumpSettingsItem(int insulinPumpSettingsID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "DELETE " +
                        "FROM InsulinPumpSettings " +
                        "WHERE insulinPumpSettingsID = ?"
                ,
                new String[]{Integer.toString(insulinPumpSettingsID)});
        c.moveToFirst();
        c.close();
    }

    /**
     * The statusID != 2 condition makes rows with status 2 immune: their status and recorddate
     * stay unchanged, and no error is raised when the update matches nothing.
     */
    void updateCheckListStatus(int medCheckListID, int statusID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        Cursor c = database.rawQuery(
                "UPDATE MedCheckList " +
                        "SET statusID = ?, " +
                        "recorddate = ? " +
                        "WHERE medCheckListID = ? " +
                        "AND statusID != 2"
                ,
                new String[]{Integer.toString(statusID), dateFormat.format(date), Integer.toString(medCheckListID)});
        c.moveToFirst();
        c.close();
    }

    boolean exists(String genericName) {
        // COUNT(*) always yields exactly one row, even for no matches, so moveToFirst and
        // getInt(0) below always have a value to read.
        Cursor c = database.rawQuery(
                "SELECT COUNT(*) FROM Medications WHERE genericName == ?",
                new String[]{genericName});
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count > 0;
    }

    /**
     * True when at least one checklist row is a pump type (3) with status 2; used as a count so
     * callers need not build an item.
     */
    boolean existsInsulinPumpType() {
        Cursor c = database.rawQuery(
                "SELECT COUNT(*) " +
                        "FROM MedCheckList " +
                        "WHERE typeID = 3 AND statusID = 2"
                ,
                new String[]{}
        );
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count > 0;
    }

    /**
     * Same filter as existsInsulinPumpType, but returns the row itself, or null if none; with
     * several matches the last row read is kept.
     */
    public MedCheckListItem getMedCheckListItemInsulinPumpType() {
        Cursor mCursor = database.rawQuery(
                "SELECT * " +
                        "FROM MedCheckList " +
                        "WHERE typeID = 3 AND statusID = 2"
                ,
                new String[]{}
        );
        MedCheckListItem objMedCheckListItem;
        MedCheckListItem selectedMedsCheckListItem = null;

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                objMedCheckListItem = new MedCheckListItem(
                        mCursor.getInt(mCursor.getColumnIndex("medCheckListID")),
                        mCursor.getString(mCursor.getColumnIndex("medName")),
                        mCursor.getString(mCursor.getColumnIndex("dosage")),
                        mCursor.getString(mCursor.getColumnIndex("timesDay")),
                        mCursor.getInt(mCursor.getColumnIndex("typeID")),
                        mCursor.getInt(mCursor.getColumnIndex("statusID")),
                        mCursor.getString(mCursor.getColumnIndex("recordDate"))
                );
                selectedMedsCheckListItem = objMedCheckListItem;
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return selectedMedsCheckListItem;
    }

    /**
     * Deduplicates on generic name only, so a second call with the same generic name and a
     * different brand name is ignored.
     */
    void addMedication(String genericName, String brandName) {
        if (!exists(genericName)) {
            insert(genericName, brandName);
        }
    }


    /**
     * Seeds the catalog with fixed generic and brand pairs; each entry costs one COUNT query, plus
     * an insert only when its generic name is missing.
     */
    void initializeList() {
        addMedication("Sitagliptin", "Januvia");
        addMedication("Saxagliptin", "Onglyza");
        addMedication("Linagliptin", "Tradjenta");
        addMedication("Alogliptin", "Nesina");

        addMedication("Exenatide", "Byetta");
        addMedication("Exenatide LAR", "Bydur");
        addMedication("Liraglutide", "Victoza");
        addMedication("Albiglutide", "Tanzeum");
        addMedication("Dulaglutide", "Trulicity");

        addMedication("Glipizide", "Glucotrol");
        addMedication("Glyburide", "Micronase");
        addMedication("Glimepiride", "Amaryl");

        addMedication("Repaglinide", "Prandin");
        addMedication("Netaglinide", "Starlix");

        // Several brands can share one catalog row by listing them comma-separated in the brand
        // field.
        addMedication("Metformin", "Fortamet, Glucophage");

        addMedication("Rosiglitazone", "Avandia");
        addMedication("Pioglitazone", "Actos");

        addMedication("Canagliflozin", "Invokana");
        addMedication("Dapagliflozin", "Farxiga");
        addMedication("Empagliflozin", "Jardiance");

        addMedication("Bromocriptine", "Cycloset");
        addMedication("Pramlintide", "Symlin");
        addMedication("Colesevlam", "Welchol");

        // Combination products store their generic names comma-separated in one field, so a search
        // for either ingredient finds them through the LIKE pattern.
        addMedication("Pioglitazone, Metformin", "Actoplus Met");
        addMedication("Rosiglitazone, Metformin", "Avandamet");
        addMedication("Rosiglitazone, Glimepiride", "Avandaryl");
        addMedication("Pioglitazone, Glimepiride", "Duetact");
        addMedication("Glyburide, Metformin", "Glucovance");
        addMedication("Sitagliptin, Metformin", "Janumet/Janumet XR");
        addMedication("Linagliptin, Metformin", "Jentadueto");
        addMedication("Alogliptin, Metformin", "Kazano");
        addMedication("Saxagliptin, Metformin", "Kombiglyze XR");
        addMedication("Glipizide, Metformin", "Metaglip");
        addMedication("Alogliptin, Pioglitazone", "Oseni");
        addMedication("Canagliflozin, Metformin", "Invokamet");
        addMedication("Empagliflozin, Linagliptin", "Glyxambi");

        addMedication("Aspart", "Novolog");
        addMedication("Lispro", "Humalog");
        addMedication("Glulisine", "Apidra");
        addMedication("Regular", "Novolin, Humalin");
        // An empty brand string is stored as-is; the search still finds this row through its
        // generic name.
        addMedication("NPH", "");
        addMedication("Glargine (U 100)", "Lantus");
        addMedication("Glargine (U 300)", "Toujeo");
        addMedication("Detemir", "Levemir");
    }

}
