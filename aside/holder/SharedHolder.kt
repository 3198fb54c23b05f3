/*
 * Exposes one shared SharedHolder instance: an anonymous LocalDatabase implementation with an
 * empty body.
 */
package holder

import database.LocalDatabase

interface SharedHolder : LocalDatabase {

    object Instance {
        val instance: SharedHolder = object : SharedHolder {

        }
    }
}
