/*
 * Adapts an Android SQLiteProgram to SupportSqliteProgram by forwarding each bind call and close
 * to the wrapped program, keeping SQLite's 1-based parameter indexes; it is open so the statement
 * wrapper can reuse these bindings.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram

import database.SupportSqliteProgram

open class SqliteProgramWrapper(val program: SQLiteProgram) : SupportSqliteProgram {

    override fun bindNull(index: Int) = program.bindNull(index)

    override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = program.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = program.bindBlob(index, value)

    override fun close() = program.close()

}
