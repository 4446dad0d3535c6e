// Stand-in for the navigation SDK's SQLite table base: rows of one table in the SDK's database, written and read through the subclass's row mapping.
package com.baidu.navisdk.util.db.table

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.baidu.navisdk.framework.AppContextHolder

abstract class BaseDBTable<T> {

    abstract fun getTableName(): String

    abstract fun getIdColumnName(): String

    abstract fun getMutex(): Any

    abstract fun fromCursor(cursor: Cursor?): T?

    abstract fun toContentValues(record: T?): ContentValues

    /** Adds the record as a row; the table is made on its first row, with the columns the row holds. */
    fun insert(record: T) {
        val values = toContentValues(record)
        synchronized(getMutex()) {
            val db = database()
            create(db, values)
            db.insert(getTableName(), null, values)
        }
    }

    /** The first row matching [where] (with its ? bound to [args]), or null. */
    fun query(where: String?, args: Array<String>?): T? = synchronized(getMutex()) {
        val db = database()
        if (!exists(db)) return null
        db.query(getTableName(), null, where, args, null, null, null, "1").use { cursor ->
            if (cursor.moveToFirst()) fromCursor(cursor) else null
        }
    }

    /** Writes the record's values into the rows matching [where]; the number of rows changed. */
    fun update(record: T, where: String?, args: Array<String>?): Int = synchronized(getMutex()) {
        val db = database()
        if (!exists(db)) return 0
        db.update(getTableName(), toContentValues(record), where, args)
    }

    /** Removes the rows matching [where]; the number removed. */
    fun delete(record: T, where: String?, args: Array<String>?): Int = synchronized(getMutex()) {
        val db = database()
        if (!exists(db)) return 0
        db.delete(getTableName(), where, args)
    }

    private fun exists(db: SQLiteDatabase): Boolean =
        db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(getTableName())).use { it.moveToFirst() }

    private fun create(db: SQLiteDatabase, values: ContentValues) {
        val columns = values.keySet().joinToString(", ") { "\"$it\"" }
        db.execSQL("CREATE TABLE IF NOT EXISTS \"${getTableName()}\" ($columns)")
    }

    private fun database(): SQLiteDatabase = helper(AppContextHolder.getInstance().context).writableDatabase

    private class Helper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {}

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        /** The SDK's database file in the app's databases folder. */
        const val DB_NAME = "navi_sdk.db"

        private var helper: Helper? = null
        private var helperContext: Context? = null

        @Synchronized
        private fun helper(context: Context): Helper {
            val app = context.applicationContext ?: context
            if (helper == null || helperContext !== app) {
                helper = Helper(app)
                helperContext = app
            }
            return helper!!
        }
    }
}
