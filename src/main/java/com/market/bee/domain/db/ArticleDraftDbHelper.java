/*
 * Opens the local SQLite database bee_database at schema version 1 and creates the drafts table on
 * first use. When the version changes, onUpgrade drops that table and rebuilds it, discarding the
 * stored drafts.
 */
package com.market.bee.domain.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public class ArticleDraftDbHelper extends SQLiteOpenHelper {
    public final static String DB_NAME = "bee_database";
    public final static String TABLE_NAME = "db_article_drafts";

    public ArticleDraftDbHelper(@NonNull Context context) {
        // A null factory selects the default cursor factory; raising the version number 1 is what
        // triggers onUpgrade.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // draft_id autoincrements and only content_type is NOT NULL, so the other columns may be
        // left empty. create_time receives epoch milliseconds from the manager.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + "draft_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " content_type INTEGER NOT NULL, "
                + "content VARCHAR, "
                + "imgs VERCHAR, "
                + "video VERCHAR, "
                + "create_time LONG"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
