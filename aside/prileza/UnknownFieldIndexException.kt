/*
 * Exception whose message names a field index that matched no field.
 */
package prileza

import prileza.h

class UnknownFieldIndexException(index: Int) : h("An unknown field for index $index")
