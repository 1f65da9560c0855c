/*
 * Keeps download records for several kinds of content in one SQLite database file, Task.db, behind
 * a single shared manager. Five tables are used: task, livebacktask, grouptask, chlidtask and
 * handouttask. Each table has insert, query, update and delete methods, and the read paths turn
 * cursor rows into DownloadTask, LiveBackTask, FileInfo, DownloadInfo or DocumentInfo objects.
 * Each data method raises the static openCount, opens the database through the helper, does one
 * statement, and on most paths passes the database to closeDatabase, which closes it once the
 * count falls to zero. Most methods keyed by a task id first pass it through withUserPrefix, so
 * those rows are found only when their stored taskid starts with the current user group id and a
 * dash.
 */
package com.bl.blwx.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bl.blwx.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Every data method is synchronized on the single manager object, so two data methods never run
 * against the helper at the same time. Helpers that are static (closeDatabase, withUserPrefix)
 * lock on the class instead, and data methods call them while still holding the instance lock.
 */
public class TaskDbManager {
    /**
     * Assigned only inside getInstance, which is the only place that calls the private
     * constructor, so at most one manager exists per process.
     */
    private static TaskDbManager instance;
    /**
     * Shared across all calls. Each data method adds one before asking the helper for a database,
     * and closeDatabase subtracts one. Because data methods cannot overlap, the count normally
     * climbs from 0 to 1 and returns to 0 inside a single call, so the database is closed at the
     * end of each call that reaches closeDatabase and reopened by the next one.
     */
    private static int openCount;
    /**
     * The open helper that owns the Task.db file; every method gets its SQLiteDatabase from here
     * rather than keeping its own reference between calls.
     */
    private DownloadDbHelper dbHelper;
    private static final String LOG_TAG = "DatabaseManager";

    /**
     * Runs once, from getInstance. The field starts null in a fresh object, so the check always
     * passes and one helper is built for the Task.db file with the number given here.
     */
    private TaskDbManager(Context context) {
        if (dbHelper == null) {
            dbHelper = new DownloadDbHelper(context, "Task.db", 4);
        }

    }

    /**
     * The Context from the first call is the one handed to the helper; later calls get back that
     * same manager and their context argument is not used. The method itself is synchronized on
     * the class, so the inner block runs under a lock the thread already holds.
     */
    public static synchronized TaskDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskDbManager.class) {
                if (instance == null) {
                    instance = new TaskDbManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns all task rows for one user and column, sorted by ascending indexes, or an empty list
     * when none match. The user id is used exactly as given, without withUserPrefix, and each
     * built task takes its userId and columnId from the arguments rather than from the row.
     */
    public synchronized List<DownloadTask> queryTasksByUserAndColumn(String userId, String columnId) {
        // Counted before the open so that the closeDatabase call at the end brings the count back
        // down and lets the database close.
        ++openCount;
        // An SQLiteOpenHelper returns its already open database if there is one and opens it
        // otherwise, so this is cheap when a database handle is still open.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List list = new ArrayList();
        // Both filters are bound as ? parameters, so their text is never spliced into the SQL
        // string; a row must match both the user id and the column id.
        Cursor cursor = db.rawQuery("select * from task where userid = ? and column_id = ? order by indexes asc",
                new String[] { userId, columnId });
        if (cursor != null) {
            // A new cursor sits before the first row, so moveToNext reaches every row once and
            // returns false after the last, ending the loop; with no rows the body never runs.
            while (cursor.moveToNext()) {
                // Columns are found by name through getColumnIndex, so the physical column order
                // in the table does not affect which value lands in which variable.
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String length = cursor.getString(cursor.getColumnIndex("length"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String taskId = cursor.getString(cursor.getColumnIndex("taskid"));
                String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
                String groupTitle = cursor.getString(cursor.getColumnIndex("grouptitle"));
                String childTitle = cursor.getString(cursor.getColumnIndex("childtitle"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
                String childId = cursor.getString(cursor.getColumnIndex("childid"));
                String classId = cursor.getString(cursor.getColumnIndex("classid"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
                int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
                int groupIndex = cursor.getInt(cursor.getColumnIndex("groupindex"));
                int chlidIndex = cursor.getInt(cursor.getColumnIndex("chlidindex"));
                String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
                int urlType = cursor.getInt(cursor.getColumnIndex("urltype"));
                int pastYearType = cursor.getInt(cursor.getColumnIndex("pastyeartype"));
                // DownloadTask takes 23 values in a fixed order: url, path, name, progress,
                // length, status, taskId, downLength, the two titles, the group, child and class
                // ids, image, watch time and progress, userId, the three indexes, columnId,
                // urlType and pastYearType. The same order is used for every DownloadTask built in
                // this class, so a change to the constructor must be made in all four places.
                DownloadTask task = new DownloadTask(url, path, name, progress, length,
                        status, taskId, downLength, groupTitle, childTitle, groupId, childId,
                        classId, image, watchTime, watchProgress, userId, indexes, groupIndex,
                        chlidIndex, columnId, urlType, pastYearType);
                // Logs each row as it is read, so a large result writes one log line per task plus
                // the size line below.
                Log.d("DatabaseManager", "query: " + task.toString());
                list.add(task);
            }

            // The cursor is closed before the database is handed to closeDatabase, so no cursor
            // stays open on a database that may be closed next.
            cursor.close();
        }

        // With the count back at zero this closes the database; the next method call reopens it
        // through the helper.
        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        // The raw list only ever receives DownloadTask objects from the loop above, so returning
        // it as a typed list holds.
        return list;
    }

    /**
     * Removes the task row for one id, run as a raw statement. If the returned cursor yields a
     * row, a DownloadTask is built from it and returned; if not, the cursor is closed and null is
     * returned. Unlike the queries, no column filter is applied, so the id alone selects the row.
     */
    public synchronized DownloadTask deleteTask(String taskId) {
        // Normalised first so the WHERE clause matches ids stored with the group prefix; with a
        // group id of 12, "abc" becomes "12-abc", while "12-abc" is kept as is.
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        DownloadTask task = null;
        Cursor cursor = db.rawQuery("delete from task where taskid = ?", new String[] { taskId });
        if (cursor != null && cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            String length = cursor.getString(cursor.getColumnIndex("length"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
            String groupTitle = cursor.getString(cursor.getColumnIndex("grouptitle"));
            String childTitle = cursor.getString(cursor.getColumnIndex("childtitle"));
            String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
            String childId = cursor.getString(cursor.getColumnIndex("childid"));
            String classId = cursor.getString(cursor.getColumnIndex("classid"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
            int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
            int groupIndex = cursor.getInt(cursor.getColumnIndex("groupindex"));
            int chlidIndex = cursor.getInt(cursor.getColumnIndex("chlidindex"));
            String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
            // The user and column ids are read from the row here, since this method has no
            // arguments that carry them.
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            String columnId = cursor.getString(cursor.getColumnIndex("column_id"));
            int urlType = cursor.getInt(cursor.getColumnIndex("urltype"));
            int pastYearType = cursor.getInt(cursor.getColumnIndex("pastyeartype"));
            // The task gets the prefixed taskId from the argument, not a value read back from the
            // row.
            task = new DownloadTask(url, path, name, progress, length,
                    status, taskId, downLength, groupTitle, childTitle, groupId,
                    childId, classId, image, watchTime, watchProgress, userId,
                    indexes, groupIndex, chlidIndex, columnId, urlType, pastYearType);
            return task;
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        return task;
    }

    /**
     * Stores one task row from the object's getters. The task id is written exactly as getTaskId
     * returns it, without withUserPrefix. The update and single-row query methods later look rows
     * up by withUserPrefix(id), so they find this row only if the stored id already begins with
     * the current group id and a dash.
     */
    public synchronized void insertTask(DownloadTask task) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The 23 values are bound by position to the 23 listed columns. Getters joined with + ""
        // become text, and for those a null return is stored as the four letters "null". The
        // getters passed without + "" (url, path, name, the group, child and class ids, and image)
        // are passed as they are.
        db.execSQL("insert into task(url,path,name,progress,length,status,taskid,downlength,grouptitle,childtitle,groupid,childid,classid,image,watchtime,watchprogress,userid,indexes,groupindex,chlidindex,column_id,urltype,pastyeartype) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new String[] { task.getUrl(), task.getPath(), task.getName(),
                        task.getProgress() + "", task.getLength() + "", task.getStatus() + "",
                        task.getTaskId() + "", task.getDownLength() + "", task.getGroupTitle() + "",
                        task.getChildTitle() + "", task.getGroupId(), task.getChildId(),
                        task.getClassId(), task.getImage(), task.getWatchTime() + "",
                        task.getWatchProgress() + "", task.getUserId() + "", task.getIndexes() + "",
                        task.getGroupIndex() + "", task.getChlidIndex() + "", task.getColumnId() + "",
                        task.getUrlType() + "", task.getPastYearType() + ""
                });
        closeDatabase(db);
        Log.d("DatabaseManager", "insert: ");
    }

    /**
     * Overwrites url, progress, status, downlength and length on rows whose taskid equals the
     * prefixed id, and leaves every other column alone. If no row matches, nothing changes; the
     * count returned by update is not checked.
     */
    public synchronized void updateTaskProgress(String url, int progress, int status, String taskId, String length, String downLength) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("progress", progress);
        values.put("status", status);
        values.put("downlength", downLength);
        values.put("length", length);
        // SQLite compares table names without regard to case, so "Task" here names the same table
        // as "task" in the raw queries.
        db.update("Task", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
        Log.d("DatabaseManager", "update: ");
    }

    /**
     * Changes only the status column of the row(s) whose taskid equals the prefixed id.
     */
    public synchronized void updateTaskStatus(String taskId, int status) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);
        db.update("Task", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
    }

    /**
     * Changes only the image column of the row(s) whose taskid equals the prefixed id.
     */
    public synchronized void updateTaskImage(String taskId, String image) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("image", image);
        db.update("Task", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
        Log.d("DatabaseManager", "update: ");
    }

    /**
     * Matches rows by groupid and writes the groupid column; the id is not passed through
     * withUserPrefix.
     */
    public synchronized void updateTaskGroupId(String groupId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("groupid", groupId);
        db.update("Task", values, "groupid=?", new String[] { groupId });
        closeDatabase(db);
    }

    /**
     * Stores the watch position for the row(s) matching the prefixed id. Time is bound as an
     * integer and progress as text, and only these two columns change.
     */
    public synchronized void updateTaskWatch(String taskId, int watchTime, String watchProgress) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("watchtime", watchTime);
        values.put("watchprogress", watchProgress);
        db.update("Task", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
    }

    /**
     * Reads one task by prefixed id within one column. If several rows match, they are ordered by
     * ascending indexes and only the first is read, so the lowest index wins. Returns null when no
     * row matches.
     */
    public synchronized DownloadTask queryTaskById(String taskId, String columnId) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        DownloadTask task = null;
        Cursor cursor = db.rawQuery("select * from task where taskid = ? and column_id = ? order by indexes asc",
                new String[] { taskId, columnId });
        if (cursor != null && cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            String length = cursor.getString(cursor.getColumnIndex("length"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
            String groupTitle = cursor.getString(cursor.getColumnIndex("grouptitle"));
            String childTitle = cursor.getString(cursor.getColumnIndex("childtitle"));
            String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
            String childId = cursor.getString(cursor.getColumnIndex("childid"));
            String classId = cursor.getString(cursor.getColumnIndex("classid"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
            String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
            int groupIndex = cursor.getInt(cursor.getColumnIndex("groupindex"));
            int chlidIndex = cursor.getInt(cursor.getColumnIndex("chlidindex"));
            int urlType = cursor.getInt(cursor.getColumnIndex("urltype"));
            int pastYearType = cursor.getInt(cursor.getColumnIndex("pastyeartype"));
            // The userId comes from the row, while taskId and columnId are the (prefixed)
            // arguments; a caller comparing ids should expect the prefixed form back.
            task = new DownloadTask(url, path, name, progress, length,
                    status, taskId, downLength, groupTitle, childTitle, groupId,
                    childId, classId, image, watchTime, watchProgress, userId,
                    indexes, groupIndex, chlidIndex, columnId, urlType, pastYearType);
            // Closed inside the found branch, so both branches leave no cursor open before the
            // database is released.
            cursor.close();
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: ");
        return task;
    }

    /**
     * Filters on childid, status and column_id, all bound as strings; the user is not part of the
     * filter, so matching tasks of every user are returned. Each task's userId is taken from its
     * row, and its columnId from the argument.
     */
    public synchronized List<DownloadTask> queryTasksByChild(String childIdFilter, String statusFilter, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from task where childid = ? and status = ? and column_id  = ? order by indexes asc",
                new String[] { childIdFilter, statusFilter, columnId });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String length = cursor.getString(cursor.getColumnIndex("length"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String taskId = cursor.getString(cursor.getColumnIndex("taskid"));
                String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
                String groupTitle = cursor.getString(cursor.getColumnIndex("grouptitle"));
                String childTitle = cursor.getString(cursor.getColumnIndex("childtitle"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
                String childId = cursor.getString(cursor.getColumnIndex("childid"));
                String classId = cursor.getString(cursor.getColumnIndex("classid"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
                String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
                String userId = cursor.getString(cursor.getColumnIndex("userid"));
                int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
                int groupIndex = cursor.getInt(cursor.getColumnIndex("groupindex"));
                int chlidIndex = cursor.getInt(cursor.getColumnIndex("chlidindex"));
                int urlType = cursor.getInt(cursor.getColumnIndex("urltype"));
                int pastYearType = cursor.getInt(cursor.getColumnIndex("pastyeartype"));
                DownloadTask task = new DownloadTask(url, path, name, progress,
                        length, status, taskId, downLength, groupTitle, childTitle, groupId,
                        childId, classId, image, watchTime, watchProgress, userId,
                        indexes, groupIndex, chlidIndex, columnId, urlType, pastYearType);
                Log.d("DatabaseManager", "query: " + task.toString());
                list.add(task);
            }

            cursor.close();
        }

        // The cursor was closed above, so releasing the database here leaves nothing open that
        // depends on it.
        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        return list;
    }

    /**
     * Stores one livebacktask row. The task id is stored as the getter returns it, without
     * withUserPrefix, so later prefixed lookups match only if it already carries the group prefix.
     */
    public synchronized void insertLiveBackTask(LiveBackTask task) {
        ++openCount;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // The 21 array entries are bound by position: the first entry fills the first listed
        // column, the second the second, and so on. Entries joined with + "" become text, and for
        // those a null return becomes the string "null".
        db.execSQL("insert into livebacktask(url,path,name,taskid,userid,progress,length,downlength,status,image,watchtime,watchprogress,indexes,vodid,domain,nickName,serviceType,liveid,joinPwd,lengthlong,column_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new String[] { task.getVodId(), task.getDomain(), task.getNickName(),
                        task.getServiceType() + "", task.getLiveId() + "", task.getGroupIndex() + "",
                        task.getJoinPwd() + "", task.getColumnId() + "", task.getIndexes() + "",
                        task.getUrl(), task.getWatchTime() + "", task.getWatchProgress(),
                        task.getPastYearType() + "", task.getLength(), task.getDownLength(),
                        task.getImage(), task.getDownload(), task.getTaskId(),
                        task.getUserId(), task.getChlidIndex() + "", task.getTitle() + ""
                });
        closeDatabase(db);
        Log.d("DatabaseManager", "insert: ");
    }

    /**
     * Reads one live-back row by prefixed task id and column. There is no order by, so when
     * several rows match, which one is read first is up to SQLite. Returns null when none match.
     */
    public synchronized LiveBackTask queryLiveBackTask(String taskId, String columnId) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        LiveBackTask task = null;
        Cursor cursor = db.rawQuery("select * from livebacktask where taskid = ? and column_id = ?",
                new String[] { taskId, columnId });
        if (cursor != null && cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            String length = cursor.getString(cursor.getColumnIndex("length"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            String storedTaskId = cursor.getString(cursor.getColumnIndex("taskid"));
            String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
            int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
            String vodId = cursor.getString(cursor.getColumnIndex("vodid"));
            String domain = cursor.getString(cursor.getColumnIndex("domain"));
            String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
            String serviceType = cursor.getString(cursor.getColumnIndex("serviceType"));
            String liveId = cursor.getString(cursor.getColumnIndex("liveid"));
            String joinPwd = cursor.getString(cursor.getColumnIndex("joinPwd"));
            int lengthLong = cursor.getInt(cursor.getColumnIndex("lengthlong"));
            // Uses the task id read from the row, which equals the prefixed argument because the
            // WHERE clause compared them for equality; columnId is the argument.
            task = new LiveBackTask(url, path, name, storedTaskId, userId,
                    progress, length, downLength, status, image, watchTime, watchProgress,
                    indexes, vodId, domain, nickName, serviceType, liveId, joinPwd,
                    lengthLong, columnId);
            cursor.close();
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: ");
        return task;
    }

    /**
     * Lists a user's live-back rows in one column, with the user id used unprefixed. With no order
     * by clause, the order of the returned list is whatever SQLite yields and should not be relied
     * on. Returns an empty list when nothing matches.
     */
    public synchronized List<LiveBackTask> queryLiveBackTasksByUser(String userId, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from livebacktask where userid = ? and column_id = ?",
                new String[] { userId, columnId });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String length = cursor.getString(cursor.getColumnIndex("length"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String taskId = cursor.getString(cursor.getColumnIndex("taskid"));
                String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
                int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
                String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
                String vodId = cursor.getString(cursor.getColumnIndex("vodid"));
                String domain = cursor.getString(cursor.getColumnIndex("domain"));
                String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
                String serviceType = cursor.getString(cursor.getColumnIndex("serviceType"));
                String liveId = cursor.getString(cursor.getColumnIndex("liveid"));
                String joinPwd = cursor.getString(cursor.getColumnIndex("joinPwd"));
                int lengthLong = cursor.getInt(cursor.getColumnIndex("lengthlong"));
                // userId and columnId come from the arguments, and every other field from the row;
                // LiveBackTask takes them in the same order in every read method.
                LiveBackTask task = new LiveBackTask(url, path, name, taskId, userId,
                        progress, length, downLength, status, image, watchTime, watchProgress,
                        indexes, vodId, domain, nickName, serviceType, liveId, joinPwd,
                        lengthLong, columnId);
                Log.d("DatabaseManager", "query: " + task.toString());
                list.add(task);
            }

            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        return list;
    }

    /**
     * Like the user query, with an extra status filter bound as a string. Only rows whose stored
     * status compares equal to that text under SQLite's rules are returned, again in no guaranteed
     * order.
     */
    public synchronized List<LiveBackTask> queryLiveBackTasksByStatus(String userId, String statusFilter, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from livebacktask where userid = ? and status = ? and column_id = ?",
                new String[] { userId, statusFilter, columnId });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String length = cursor.getString(cursor.getColumnIndex("length"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String taskId = cursor.getString(cursor.getColumnIndex("taskid"));
                String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
                int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
                String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
                String vodId = cursor.getString(cursor.getColumnIndex("vodid"));
                String domain = cursor.getString(cursor.getColumnIndex("domain"));
                String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
                String serviceType = cursor.getString(cursor.getColumnIndex("serviceType"));
                String liveId = cursor.getString(cursor.getColumnIndex("liveid"));
                String joinPwd = cursor.getString(cursor.getColumnIndex("joinPwd"));
                int lengthLong = cursor.getInt(cursor.getColumnIndex("lengthlong"));
                LiveBackTask task = new LiveBackTask(url, path, name, taskId, userId,
                        progress, length, downLength, status, image, watchTime, watchProgress,
                        indexes, vodId, domain, nickName, serviceType, liveId, joinPwd,
                        lengthLong, columnId);
                Log.d("DatabaseManager", "query: " + task.toString());
                list.add(task);
            }

            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        return list;
    }

    /**
     * Removes the live-back row for the prefixed id, run as a raw statement with no column filter.
     * If the cursor yields a row, a LiveBackTask is built from it with every field, including user
     * and column, read from the row and returned; otherwise the cursor is closed and null is
     * returned.
     */
    public synchronized LiveBackTask deleteLiveBackTask(String taskId) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        LiveBackTask task = null;
        Cursor cursor = db.rawQuery("delete from livebacktask where taskid = ?", new String[] { taskId });
        if (cursor != null && cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            String length = cursor.getString(cursor.getColumnIndex("length"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            String storedTaskId = cursor.getString(cursor.getColumnIndex("taskid"));
            String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int watchTime = cursor.getInt(cursor.getColumnIndex("watchtime"));
            int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            String watchProgress = cursor.getString(cursor.getColumnIndex("watchprogress"));
            String vodId = cursor.getString(cursor.getColumnIndex("vodid"));
            String domain = cursor.getString(cursor.getColumnIndex("domain"));
            String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
            String serviceType = cursor.getString(cursor.getColumnIndex("serviceType"));
            String liveId = cursor.getString(cursor.getColumnIndex("liveid"));
            String joinPwd = cursor.getString(cursor.getColumnIndex("joinPwd"));
            int lengthLong = cursor.getInt(cursor.getColumnIndex("lengthlong"));
            String columnId = cursor.getString(cursor.getColumnIndex("column_id"));
            task = new LiveBackTask(url, path, name, storedTaskId, userId,
                    progress, length, downLength, status, image, watchTime, watchProgress,
                    indexes, vodId, domain, nickName, serviceType, liveId, joinPwd,
                    lengthLong, columnId);
            return task;
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        return task;
    }

    /**
     * Keyed by vodid, which is used as given with no prefix. Every row holding that vodid is
     * updated; for example, two rows sharing one vodid both receive the new length text and
     * numeric lengthlong.
     */
    public synchronized void updateLiveBackLength(String vodId, String length, int lengthLong) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("length", length);
        values.put("lengthlong", lengthLong);
        db.update("livebacktask", values, "vodid=?", new String[] { vodId });
        closeDatabase(db);
    }

    /**
     * Changes status on every livebacktask row with this vodid; the vod-keyed updates only reach
     * rows whose vodid column already holds the value passed.
     */
    public synchronized void updateLiveBackStatus(String vodId, int status) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);
        db.update("livebacktask", values, "vodid=?", new String[] { vodId });
        closeDatabase(db);
    }

    /**
     * Fills the vodid column of the row found by prefixed task id. After this, the vod-keyed
     * methods (length, status, path) can reach that row through the same vodid.
     */
    public synchronized void updateLiveBackVodId(String taskId, String vodId) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("vodid", vodId);
        db.update("livebacktask", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
    }

    /**
     * Sets path and status together in one update, so a reader never sees the new path with the
     * old status on the matched rows.
     */
    public synchronized void updateLiveBackPath(String vodId, String path, int status) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("status", status);
        db.update("livebacktask", values, "vodid=?", new String[] { vodId });
        closeDatabase(db);
    }

    /**
     * Changes only the image column of the live-back row(s) matching the prefixed task id.
     */
    public synchronized void updateLiveBackImage(String taskId, String image) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("image", image);
        db.update("livebacktask", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
        Log.d("DatabaseManager", "update: ");
    }

    /**
     * Stores the watch position for live-back rows matching the prefixed id, with time as an
     * integer and progress as text.
     */
    public synchronized void updateLiveBackWatch(String taskId, int watchTime, String watchProgress) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("watchtime", watchTime);
        values.put("watchprogress", watchProgress);
        db.update("livebacktask", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
    }

    /**
     * grouptask keeps two different keys: columnid, read here as groupColumnId and used to address
     * one group, and column_id, the column filter also used by the other tables. Rows come back
     * ordered by ascending groupindex, and an empty list is returned when none match.
     */
    public synchronized List<FileInfo> queryGroupTasks(String userIdFilter, String classIdFilter, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from grouptask where userid = ? and classid = ? and column_id = ? order by groupindex asc",
                new String[] { userIdFilter, classIdFilter, columnId });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String groupColumnId = cursor.getString(cursor.getColumnIndex("columnid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String userId = cursor.getString(cursor.getColumnIndex("userid"));
                String classId = cursor.getString(cursor.getColumnIndex("classid"));
                int groupIndex = cursor.getInt(cursor.getColumnIndex("groupindex"));
                // columnId is the argument, not a value read from the row; the other five fields
                // come from the row.
                FileInfo info = new FileInfo(groupColumnId, classId, title, userId, groupIndex, columnId);
                list.add(info);
            }

            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        return list;
    }

    /**
     * Keyed only by columnid, without a column_id filter, so matching group rows in every column
     * are removed. If the cursor yields a row, a FileInfo is built from it and returned; otherwise
     * null.
     */
    public synchronized FileInfo deleteGroupTask(String groupColumnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        FileInfo info = null;
        Cursor cursor = db.rawQuery("delete from grouptask where columnid = ?", new String[] { groupColumnId });
        if (cursor != null && cursor.moveToNext()) {
            String classId = cursor.getString(cursor.getColumnIndex("classid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            int groupIndex = cursor.getInt(cursor.getColumnIndex("groupindex"));
            String columnId = cursor.getString(cursor.getColumnIndex("column_id"));
            info = new FileInfo(groupColumnId, classId, title, userId, groupIndex, columnId);
            return info;
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        return info;
    }

    /**
     * Stores one group row. The six getter results are bound by position to columnid, title,
     * userid, classid, groupindex and column_id in that order; entries joined with + "" become
     * text.
     */
    public synchronized void insertGroupTask(FileInfo info) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into grouptask(columnid,title,userid,classid,groupindex,column_id) values(?,?,?,?,?,?)",
                new String[] { info.getFileName(), info.getSavePath(), info.getChecksum(),
                        info.getFileUrl(), info.getState() + "", info.getExtra() + ""
                });
        closeDatabase(db);
        Log.d("DatabaseManager", "insert: ");
    }

    /**
     * The table is written here as "Grouptask", which SQLite resolves to the same grouptask table
     * because table names ignore case.
     */
    public synchronized void updateGroupColumnId(String groupColumnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("columnid", groupColumnId);
        db.update("Grouptask", values, "columnid=?", new String[] { groupColumnId });
        closeDatabase(db);
        Log.d("DatabaseManager", "update: ");
    }

    /**
     * Reads one group by its columnid within a column. If several rows match, the lowest
     * groupindex comes first and is the only one read. Returns null when nothing matches.
     */
    public synchronized FileInfo queryGroupTask(String groupColumnId, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        FileInfo info = null;
        Cursor cursor = db.rawQuery("select * from grouptask where columnid = ? and column_id = ? order by groupindex asc",
                new String[] { groupColumnId, columnId });
        if (cursor != null && cursor.moveToNext()) {
            String classId = cursor.getString(cursor.getColumnIndex("classid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            int groupIndex = cursor.getInt(cursor.getColumnIndex("groupindex"));
            info = new FileInfo(groupColumnId, classId, title, userId, groupIndex, columnId);
            cursor.close();
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: ");
        return info;
    }

    /**
     * Lists the chlidtask rows of one group in one column, ordered by ascending chlidindex; each
     * row's columnid becomes the DownloadInfo's first value, and the list is empty when nothing
     * matches.
     */
    public synchronized List<DownloadInfo> queryChildTasks(String groupIdFilter, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from chlidtask where groupid = ? and column_id = ? order by chlidindex asc",
                new String[] { groupIdFilter, columnId });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
                String childColumnId = cursor.getString(cursor.getColumnIndex("columnid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String userId = cursor.getString(cursor.getColumnIndex("userid"));
                int chlidIndex = cursor.getInt(cursor.getColumnIndex("chlidindex"));
                DownloadInfo info = new DownloadInfo(childColumnId, title, userId, groupId, chlidIndex, columnId);
                list.add(info);
            }

            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        return list;
    }

    /**
     * Deletes one chapter row (columnid) of the column; deleteChildTask takes every chapter of a
     * group.
     */
    public synchronized void deleteChildTaskById(String childColumnId, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Both conditions are bound parameters, so only rows matching the chapter key and the
        // column are removed; the number of deleted rows returned by delete is not used.
        db.delete("chlidtask", "columnid = ? and column_id = ?", new String[] { childColumnId, columnId });
        closeDatabase(db);
    }

    /**
     * Removes the chlidtask rows of one group, run as a raw statement with no column filter. If
     * the cursor yields a row, a DownloadInfo is built from it, with the column id read from the
     * row, and returned; otherwise null.
     */
    public synchronized DownloadInfo deleteChildTask(String groupId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        DownloadInfo info = null;
        Cursor cursor = db.rawQuery("delete from chlidtask where groupid = ?", new String[] { groupId });
        if (cursor != null && cursor.moveToNext()) {
            String childColumnId = cursor.getString(cursor.getColumnIndex("columnid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            int chlidIndex = cursor.getInt(cursor.getColumnIndex("chlidindex"));
            String columnId = cursor.getString(cursor.getColumnIndex("column_id"));
            info = new DownloadInfo(childColumnId, title, userId, groupId, chlidIndex, columnId);
            return info;
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        return info;
    }

    /**
     * Stores one chapter row. The six values are bound by position to columnid, title, userid,
     * groupid, chlidindex and column_id; entries joined with + "" become text.
     */
    public synchronized void insertChildTask(DownloadInfo info) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into chlidtask(columnid,title,userid,groupid,chlidindex,column_id) values(?,?,?,?,?,?)",
                new String[] { info.getUrl(), info.getFilePath(), info.getTitle(),
                        info.getImageUrl(), info.getState() + "", info.getExtra() + ""
                });
        closeDatabase(db);
        Log.d("DatabaseManager", "insert: ");
    }

    /**
     * Matches chlidtask rows by groupid and writes the groupid column; the id is used without a
     * prefix.
     */
    public synchronized void updateChildGroupId(String groupId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("groupid", groupId);
        db.update("chlidtask", values, "groupid=?", new String[] { groupId });
        closeDatabase(db);
        Log.d("DatabaseManager", "update: ");
    }

    /**
     * Reads one chapter by its columnid within a column. If several rows match, the lowest
     * chlidindex comes first and is the only one read. Returns null otherwise.
     */
    public synchronized DownloadInfo queryChildTask(String childColumnId, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        DownloadInfo info = null;
        Cursor cursor = db.rawQuery("select * from chlidtask where columnid = ? and column_id = ? order by chlidindex asc",
                new String[] { childColumnId, columnId });
        if (cursor != null && cursor.moveToNext()) {
            String groupId = cursor.getString(cursor.getColumnIndex("groupid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            int chlidIndex = cursor.getInt(cursor.getColumnIndex("chlidindex"));
            info = new DownloadInfo(childColumnId, title, userId, groupId, chlidIndex, columnId);
            cursor.close();
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: ");
        return info;
    }

    /**
     * Stores one handout row. The 13 values are bound by position to the 13 listed columns, from
     * userid through column_id, whatever each getter's name; entries joined with + "" become text.
     */
    public synchronized void insertHandoutTask(DocumentInfo document) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into handouttask(userid,url,path,name,time,taskid,length,progress,downlength,status,indexes,image,column_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new String[] { document.getDocId(), document.getDocName(), document.getDocPath(),
                        document.getDocType(), document.getDocUrl(), document.getDocCover(),
                        document.getDocAuthor(), document.getProgress() + "", document.getLocalPath(),
                        document.getPageCount() + "", document.getDownloadedPages() + "", document.getNote(),
                        document.getCoverUrl()
                });
        closeDatabase(db);
        Log.d("DatabaseManager", "insert: ");
    }

    /**
     * Overwrites url, progress, status, length and downlength on handout rows matching the
     * prefixed task id, and leaves every other column as it was.
     */
    public synchronized void updateHandoutTask(String url, int progress, int status, String taskId, String length, String downLength) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("progress", progress);
        values.put("status", status);
        values.put("length", length);
        values.put("downlength", downLength);
        db.update("handouttask", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
        Log.d("DatabaseManager", "update: ");
    }

    /**
     * Changes only the status of handout rows matching the prefixed task id.
     */
    public synchronized void updateHandoutStatus(String taskId, int status) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);
        db.update("handouttask", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
    }

    /**
     * Changes only the image of handout rows matching the prefixed task id.
     */
    public synchronized void updateHandoutImage(String taskId, String image) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("image", image);
        db.update("handouttask", values, "taskid=?", new String[] { taskId });
        closeDatabase(db);
        Log.d("DatabaseManager", "update: ");
    }

    /**
     * Reads one handout by prefixed task id and column. With no order by, if several rows match,
     * which one is read is up to SQLite. Returns null when none match.
     */
    public synchronized DocumentInfo queryHandoutTask(String taskId, String columnId) {
        taskId = withUserPrefix(taskId);
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        DocumentInfo document = null;
        Cursor cursor = db.rawQuery("select * from handouttask where taskid = ? and column_id = ?",
                new String[] { taskId, columnId });
        if (cursor != null && cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String storedTaskId = cursor.getString(cursor.getColumnIndex("taskid"));
            String length = cursor.getString(cursor.getColumnIndex("length"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            // DocumentInfo takes 13 values in this order; taskId is the stored one and columnId
            // the argument, and the same order is used in every handout read.
            document = new DocumentInfo(userId, url, path, name, time, storedTaskId,
                    length, progress, downLength, status, indexes, image, columnId);
            cursor.close();
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: ");
        return document;
    }

    /**
     * Lists a user's handouts in one column, with the user id used as given; the order is not
     * specified, and the list is empty when nothing matches.
     */
    public synchronized List<DocumentInfo> queryHandoutTasksByUser(String userId, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from handouttask where userid = ? and column_id = ?",
                new String[] { userId, columnId });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String taskId = cursor.getString(cursor.getColumnIndex("taskid"));
                String length = cursor.getString(cursor.getColumnIndex("length"));
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                DocumentInfo document = new DocumentInfo(userId, url, path, name, time, taskId,
                        length, progress, downLength, status, indexes, image, columnId);
                Log.d("DatabaseManager", "query: " + document.toString());
                list.add(document);
            }

            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        return list;
    }

    /**
     * Adds a status filter, bound as a string, to the user and column filters; the result order is
     * not specified.
     */
    public synchronized List<DocumentInfo> queryHandoutTasksByStatus(String userId, String statusFilter, String columnId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from handouttask where userid = ? and status = ? and column_id = ?",
                new String[] { userId, statusFilter, columnId });
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String taskId = cursor.getString(cursor.getColumnIndex("taskid"));
                String length = cursor.getString(cursor.getColumnIndex("length"));
                int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                DocumentInfo document = new DocumentInfo(userId, url, path, name, time, taskId,
                        length, progress, downLength, status, indexes, image, columnId);
                Log.d("DatabaseManager", "query: " + document.toString());
                list.add(document);
            }

            cursor.close();
        }

        closeDatabase(db);
        Log.d("DatabaseManager", "query: list.size = " + list.size());
        return list;
    }

    /**
     * The task id is used exactly as passed; this method does not call withUserPrefix, so a caller
     * must pass the stored form of the id. If the cursor yields a row, a DocumentInfo is built
     * with the column id read from the row.
     */
    public synchronized DocumentInfo deleteHandoutTask(String taskId) {
        ++openCount;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        DocumentInfo document = null;
        Cursor cursor = db.rawQuery("delete from handouttask where taskid = ?", new String[] { taskId });
        if (cursor != null && cursor.moveToNext()) {
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String length = cursor.getString(cursor.getColumnIndex("length"));
            int progress = cursor.getInt(cursor.getColumnIndex("progress"));
            String downLength = cursor.getString(cursor.getColumnIndex("downlength"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int indexes = cursor.getInt(cursor.getColumnIndex("indexes"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String columnId = cursor.getString(cursor.getColumnIndex("column_id"));
            document = new DocumentInfo(userId, url, path, name, time, taskId,
                    length, progress, downLength, status, indexes, image, columnId);
            return document;
        } else if(cursor != null){
            cursor.close();
        }

        closeDatabase(db);
        return document;
    }

    // Reference-counted close: the database is only closed once no caller still holds it open.
    public static synchronized void closeDatabase(SQLiteDatabase database) {
        // Example: a data method raised the count from 0 to 1, and this call lowers it to 0, so
        // the database is closed. If the count goes below zero, the check still closes the
        // database and the reset puts it back to 0, so the next increment starts again from 1. A
        // null database only lowers the count.
        --openCount;
        if (openCount <= 0 && database != null) {
            database.close();
            openCount = 0;
        }

    }

    // Prefixes the id with the current user group id unless it already carries it.
    public static synchronized String withUserPrefix(String id) {
        // With a group id of "12", "abc" becomes "12-abc", and "12-abc" is returned unchanged, so
        // applying this twice gives the same result as once. The dash is part of the test, so
        // "123-x" does not count as already prefixed and becomes "12-123-x". A null id throws
        // NullPointerException from startsWith.
        return id.startsWith(SessionPrefs.getUserGroupId() + "-") ? id : SessionPrefs.getUserGroupId() + "-" + id;
    }
}
