/*
 * Builds a FrameworkOpenHelper from each configuration, passing its context, name, callback,
 * no-backup-directory and write-ahead-logging settings through unchanged.
 */
package app.sqlite

import database.SupportOpenHelper
import database.SupportOpenHelperFactory

class OpenHelperFactory : SupportOpenHelperFactory {

    override fun create(config: SupportOpenHelper.Configuration): SupportOpenHelper {
        return FrameworkOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.enableWriteAheadLogging)
    }
}
