/*
 * Stores drafts in the table from ArticleDraftDbHelper, keyed by content type. saveDraft deletes
 * rows of that type and then inserts a new row, deleteDraft removes them, and getDraftByType reads
 * one back into an ArticleDraftEntry. init must run before getInstance, which returns null until
 * then, and a second init replaces the instance. Each method catches every exception and only
 * prints it, so failures show up as a missing row or a null result.
 */
package com.market.bee.domain.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ArticleDraftManager {
    private static ArticleDraftManager instance;
    private ArticleDraftDbHelper dbHelper;

    /**
     * The helper opens the database lazily, on the first getWritableDatabase or
     * getReadableDatabase call, not here.
     */
    public static void init(Context context) {
        instance = new ArticleDraftManager(context);
    }

    public static ArticleDraftManager getInstance() {
        return instance;
    }


    private ArticleDraftManager(Context context) {
        this.dbHelper = new ArticleDraftDbHelper(context);
    }

    public void saveDraft(int contentType, String content, List<String> imagePaths, String videoPath) {
        try {
            ContentValues values = new ContentValues();
            values.put("content_type", contentType);
            values.put("content", content);
            // imgs is stored only when the joined string is non-empty; a list of blank paths
            // leaves the column null.
            if (imagePaths != null && imagePaths.size() > 0) {
                String imgs = joinImagePaths(imagePaths);
                if (imgs.length() > 0) {
                    values.put("imgs", imgs);
                }
            }
            // The video path is trimmed before storing; a null or blank path leaves the column
            // null.
            if (videoPath != null && videoPath.trim().length() > 0) {
                values.put("video", videoPath.trim());
            }
            values.put("create_time", System.currentTimeMillis());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Deleting before inserting keeps a single row per content type: saving type 2 twice
            // leaves only the second draft.
            db.delete(ArticleDraftDbHelper.TABLE_NAME, "content_type = ?", new String[]{"" + contentType});
            db.insert(ArticleDraftDbHelper.TABLE_NAME, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deleteDraft(int contentType) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(ArticleDraftDbHelper.TABLE_NAME, "content_type = ?", new String[]{"" + contentType});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ArticleDraftEntry getDraftByType(int type) {
        Cursor cursor = null;
        ArticleDraftEntry entry = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // With LIMIT 1 the loop runs at most once, and entry stays null when no row matches.
            cursor = db.rawQuery("select * from " + ArticleDraftDbHelper.TABLE_NAME + " where content_type = ? LIMIT 1",
                    new String[]{type + ""});
            while (cursor != null && cursor.moveToNext()) {
                entry = new ArticleDraftEntry();
                entry.setContent(cursor.getString(cursor.getColumnIndex("content")));
                entry.setContentType(cursor.getInt(cursor.getColumnIndex("content_type")));
                entry.setVideoPath(cursor.getString(cursor.getColumnIndex("video")));
                // A null imgs column leaves the entry's image paths null.
                entry.parseImagesPath(cursor.getString(cursor.getColumnIndex("imgs")));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return entry;
    }


    /**
     * Joins non-blank paths with commas and skips null or blank items without extra separators, so
     * ["a.jpg", " ", "b.jpg"] gives "a.jpg,b.jpg". Items are appended untrimmed, and a path
     * containing a comma splits apart again in parseImagesPath.
     */
    private String joinImagePaths(List<String> imagePaths) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imagePaths.size(); i++) {
            String item = imagePaths.get(i);
            if (item == null || item.trim().length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
