/*
 * Adds statement execution to the program wrapper: executeInsert returns the new row ID or -1, and
 * executeUpdateDelete returns the number of rows changed.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement

import database.SupportSqliteStatement

internal class SqliteStatementWrapper(val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SupportSqliteStatement {

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
