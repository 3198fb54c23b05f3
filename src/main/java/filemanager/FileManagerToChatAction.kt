/*
 * Describes the navigation from the file manager to the chat screen, carrying an optional file as
 * its only argument. Equality, hashing and the text form depend on that file alone.
 */
package filemanager

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renbetra.R
import com.renbetra.ui.chat.filemanager.DataFile
import java.io.Serializable

class FileManagerToChatAction(
    val dataFile: DataFile? = null
) : NavDirections {
    override val actionId = R.id.ActionFileManagerFragmentToChatFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check picks how the file is stored under "dataFile"; if DataFile is neither
            // Parcelable nor Serializable, the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(DataFile::class.java)) {
                result.putParcelable("dataFile", dataFile as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DataFile::class.java)) {
                result.putSerializable("dataFile", dataFile as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileManagerToChatAction) return false
        if (dataFile != other.dataFile) return false
        return true
    }

    override fun hashCode(): Int {
        // A null file hashes to 0.
        return dataFile.hashCode()
    }

    override fun toString(): String {
        return "ActionFileManagerFragmentToChatFragment(dataFile=$dataFile)"
    }
}
