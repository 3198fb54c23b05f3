package prileza

import prileza.a_2

/**
 * Renders a value as a string, given the serializer passed along with it.
 */
public fun interface TypeRenderer {
    /**
     * @param selector The serializer passed along with the value
     * @param value The value to render
     * @return The string form of the value
     */
    public fun render(
        selector: a_2,
        value: Any,
    ): String
}
