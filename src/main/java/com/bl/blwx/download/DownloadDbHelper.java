/*
 * Defines the SQLite schema for locally stored download records and migrates it between schema
 * versions. SQLiteOpenHelper calls onCreate when the database file does not exist yet, which
 * builds all five tables in their latest shape. When an existing file carries a lower version than
 * the one passed to the constructor, it calls onUpgrade instead, which applies each column
 * addition made since that file's version. The create statements and the upgrade steps must stay
 * in step, because a fresh install never runs onUpgrade.
 */
package com.bl.blwx.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载数据库的帮助类
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * Already includes column_id, urltype and pastyeartype, which are the columns added by upgrade
     * steps 1 to 3, so a new database gets the same columns as an upgraded one without running any
     * alter statement.
     */
    private static final String CREATE_TASK_TABLE =
            "create table task( "
                    + "id integer primary key autoincrement,"
                    + "url text,"
                    + "path text,"
                    + "name text,"
                    + "progress integer , "
                    + "length integer, "
                    + " status integer, "
                    + "taskid text, "
                    + " downlength text," +
                    "grouptitle text," +
                    "childtitle text," +
                    "groupid text, " +
                    "childid text," +
                    "classid text," +
                    "image text," +
                    "watchtime integer," +
                    "watchprogress text, " +
                    "userid text, " +
                    "indexes integer, " +
                    "groupindex integer, " +
                    "chlidindex integer, " +
                    "column_id text, " +
                    "urltype integer, " +
                    "pastyeartype integer)";

    private static final String CREATE_GROUPTASK_TABLE =
            "create table grouptask( "
                    + "id integer primary key autoincrement,"
                    + "columnid text,"
                    + "title text,"
                    + "userid text, "
                    + "classid text, "
                    + "groupindex integer, "
                    + "column_id text)";
    private static final String CREATE_CHLIDTASK_TABLE =
            "create table chlidtask( "
                    + "id integer primary key autoincrement,"
                    + "columnid text,"
                    + "title text,"
                    + "userid text,"
                    + "groupid text, "
                    + "chlidindex integer, "
                    + "column_id text)";
    private static final String CREATE_HANDOUTTASK_TABLE =
            "create table handouttask( "
                    + "id integer primary key autoincrement, "
                    + "userid text, "
                    + "url text, "
                    + "path text, "
                    + "name text, "
                    + "time text, "
                    + "taskid text, "
                    + "length text, "
                    + "progress integer,"
                    + "downlength text, "
                    + "status integer, "
                    + "indexes integer, "
                    + "image text, "
                    + "column_id text)";
    private static final String CREATE_LIVEBACKTASK_TABLE =
            "create table livebacktask( " +
                    " id integer primary key autoincrement , " +
                    " url text , " +
                    " path text, " +
                    " name text, " +
                    "taskid text, " +
                    " userid text , " +
                    "progress integer, " +
                    "length text, " +
                    " downlength text, " +
                    "status integer, " +
                    " image text, " +
                    "watchtime integer, " +
                    "watchprogress text, " +
                    "indexes integer, " +
                    "vodid text, " +
                    "domain text, " +
                    "nickName text, " +
                    "serviceType text, " +
                    "liveid text, " +
                    "joinPwd text, " +
                    "lengthlong integer, " +
                    "column_id text)";

    /**
     * Passes a null cursor factory, so queries use the default cursor. The version given here is
     * compared with the version stored in the file to choose between onCreate and onUpgrade.
     */
    public DownloadDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table references another, so the order of these five create statements does not
        // matter.
        db.execSQL(CREATE_TASK_TABLE);

        db.execSQL(CREATE_GROUPTASK_TABLE);

        db.execSQL(CREATE_CHLIDTASK_TABLE);

        db.execSQL(CREATE_HANDOUTTASK_TABLE);

        db.execSQL(CREATE_LIVEBACKTASK_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 从旧版本开始依次执行之后各版本的升级语句
        switch (oldVersion) {
            // The cases have no break, so control falls through. A file at version 1 runs all
            // three steps, version 2 runs the urltype and pastyeartype steps, and version 3 runs
            // only the pastyeartype step.
            case 1:
                // SQLite applies a new column's default to existing rows, so every row already
                // present in each table receives '21' here.
                db.execSQL("alter table task add column column_id text default '21'");
                db.execSQL("alter table grouptask add column column_id text default '21'");
                db.execSQL("alter table chlidtask add column column_id text default '21'");
                db.execSQL("alter table handouttask add column column_id text default '21'");
                db.execSQL("alter table livebacktask add column column_id text default '21'");
            case 2:
                // This column has no default, so existing task rows get null for urltype.
                db.execSQL("alter table task add column urltype integer");
            case 3:
                // Existing task rows get 1 here, and later inserts that omit the column also get
                // 1.
                db.execSQL("alter table task add column pastyeartype integer default 1");
            // Any other old version, such as 4 or above, makes no change.
            default:
                break;
        }
    }
}
