/*
 * Persists download progress in a SQLite database through DbHelper, using two tables. One holds a
 * row per task with its URL, file path, status, error and creation time. The other holds rows per
 * task and sub id with a start, current and end index. Saves replace any earlier row with the same
 * key by deleting it and inserting afresh, and updateSubProcessIdx changes only the current index
 * of an existing row. Every method catches and prints exceptions, so a failed write leaves the
 * tables unchanged and a failed load returns the rows read before the failure.
 */
package com.melvetro.downloadlibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载进程数据存储器
 */
public class DownloadStore {

    private DbHelper dbHelper;

    public DownloadStore(Context context) {
        this.dbHelper = new DbHelper(context);
    }

    /**
     * 保存进度
     * @param process 进度信息
     */
    public void saveProcess(DownloadProcess process) {
        try {
            ContentValues values = new ContentValues();
            values.put("task_id", process.taskId);
            values.put("download_url", process.downloadUrl);
            values.put("file_path", process.filePath);
            values.put("download_status", process.downloadStatus);
            values.put("error_type", process.errorType);
            values.put("error_message", process.errorMessage);
            values.put("create_time", process.createTime);
            values.put("extend", process.extend);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The table has no unique key, so deleting by task_id before inserting keeps one row
            // per task; saving task 7 twice leaves a single row holding the later values.
            db.delete("tb_download_process", "task_id = ?", new String[]{String.valueOf(process.taskId)});
            db.insert("tb_download_process", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteSubProcesses(long taskId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("tb_download_sub_process", "task_id = ?", new String[]{String.valueOf(taskId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the task has no sub rows or the query fails. Row order is
     * whatever SQLite returns, because the query has no order by.
     */
    public List<DownloadSubProcess> loadSubProcesses(long taskId) {
        List<DownloadSubProcess> subProcList = new ArrayList<DownloadSubProcess>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from tb_download_sub_process where task_id = ?", new String[]{String.valueOf(taskId)});
            while (cursor.moveToNext()) {
                DownloadSubProcess subProcess = new DownloadSubProcess();
                subProcess.taskId = cursor.getLong(cursor.getColumnIndex("task_id"));
                subProcess.subId = cursor.getInt(cursor.getColumnIndex("sub_id"));
                subProcess.startIdx = cursor.getLong(cursor.getColumnIndex("start_idx"));
                subProcess.currentIdx = cursor.getLong(cursor.getColumnIndex("current_idx"));
                subProcess.endIdx = cursor.getLong(cursor.getColumnIndex("end_idx"));
                subProcList.add(subProcess);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subProcList;
    }

    public List<DownloadProcess> loadProcesses() {
        List<DownloadProcess> processes = new ArrayList<DownloadProcess>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Returns rows oldest first by create_time, the same order in which queryAllTasks
            // hands tasks to its callback.
            Cursor cursor = db.rawQuery("select * from tb_download_process order by create_time asc", null);
            while (cursor.moveToNext()) {
                DownloadProcess process = new DownloadProcess();
                process.taskId = cursor.getLong(cursor.getColumnIndex("task_id"));
                process.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
                process.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
                process.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                process.errorType = cursor.getInt(cursor.getColumnIndex("error_type"));
                process.errorMessage = cursor.getString(cursor.getColumnIndex("error_message"));
                process.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                process.extend = cursor.getString(cursor.getColumnIndex("extend"));
                processes.add(process);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processes;
    }

    public void deleteProcesses(long taskId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("tb_download_process", "task_id = ?", new String[]{String.valueOf(taskId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存子进度
     * @param taskId 主任务id
     * @param subProcess 子任务信息
     */
    public void saveSubProcess(long taskId, DownloadSubProcess subProcess) {
        try {
            ContentValues values = new ContentValues();
            values.put("task_id", taskId);
            values.put("sub_id", subProcess.subId);
            values.put("start_idx", subProcess.startIdx);
            values.put("current_idx", subProcess.currentIdx);
            values.put("end_idx", subProcess.endIdx);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Keyed by task id and sub id together, so each sub id of a task keeps one row and the
            // rows of other sub ids are left untouched.
            db.delete("tb_download_sub_process", "task_id = ? and sub_id = ?", new String[]{String.valueOf(taskId), String.valueOf(subProcess.subId)});
            db.insert("tb_download_sub_process", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存子任务进度
     * @param taskId 任务id
     * @param subId 子任务id
     * @param currentIdx 子任务当前下载开始位置
     */
    public void updateSubProcessIdx(long taskId, int subId, long currentIdx) {
        try {
            ContentValues values = new ContentValues();
            values.put("current_idx", currentIdx);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Changes only current_idx. If no row exists yet for the pair, nothing is written, so
            // saveSubProcess must have stored that row first.
            db.update("tb_download_sub_process", values, "task_id = ? and sub_id = ?", new String[]{String.valueOf(taskId), String.valueOf(subId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            // Opens the database file named downloader at version 3; raising this number sends
            // existing databases through onUpgrade.
            super(context, "downloader", null, 3);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder creator = new StringBuilder();
            String usageTable = "tb_download_process";
            // Dropping the table first lets onUpgrade reuse this method on a database that already
            // has both tables.
            db.execSQL("DROP TABLE IF EXISTS " + usageTable);
            creator.append("CREATE TABLE " + usageTable + " (");
            creator.append("task_id LONG NOT NULL, ");
            creator.append("download_url VARCHAR, ");
            creator.append("file_path VARCHAR, ");
            creator.append("download_status INTEGER, ");
            creator.append("error_type INTEGER, ");
            creator.append("error_message VARCHAR, ");
            creator.append("create_time LONG, ");
            creator.append("extend VARCHAR");
            creator.append(");");
            db.execSQL(creator.toString());
            // The task_id indexes speed up per-task deletes and lookups, but they are not unique.
            db.execSQL("CREATE INDEX idx_download_process_task_id ON " + usageTable + "(task_id);");

            String subUsageTable = "tb_download_sub_process";
            db.execSQL("DROP TABLE IF EXISTS " + subUsageTable);
            creator = new StringBuilder();
            creator.append("CREATE TABLE " + subUsageTable + " (");
            creator.append("task_id LONG NOT NULL, ");
            creator.append("sub_id INTEGER, ");
            creator.append("start_idx LONG, ");
            creator.append("current_idx LONG, ");
            creator.append("end_idx LONG");
            creator.append(");");
            db.execSQL(creator.toString());
            db.execSQL("CREATE INDEX idx_download_sub_process_task_id ON " + subUsageTable + "(task_id);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading rebuilds both tables from scratch, so all saved progress is discarded.
            onCreate(db);
        }
    }
}
