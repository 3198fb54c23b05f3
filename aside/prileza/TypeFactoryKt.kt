/*
 * Resolves an a_2 for a type description, or returns null. A lookup chosen by nullability and by
 * whether the type has arguments is tried first, and any hit is returned. On a miss, a type
 * without arguments leads to attributes.N and null; with arguments, F_2.m and then F_2.h build the
 * result, and attributes.N runs only when F_2.h yields null.
 */
package prileza

import d4.F_2
import prileza.a_2
import q8.p0_2

fun createType(
    attributes: t8.a_2,
    type: X7.i_2,
    allowErrors: Boolean,
): a_2? {
    val classifier = p0_2.d(type)
    val isNullable = type.b()

    // A star projection, an argument without a type, is rejected.
    val typeArguments =
        type.a().map<X7.j_2, X7.i_2> {
            it.b ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had null")
        }

    if (typeArguments.isEmpty()) {
        val simpleType = if (isNullable) m8.j_2.b_4.i(classifier) else m8.j_2.a_6.i(classifier)
        if (simpleType != null) return simpleType
    } else {
        val complexType =
            if (isNullable) m8.j_2.d_4.e(classifier, typeArguments) else m8.j_2.c_5.e(classifier, typeArguments)
        // A failed lookup comes back as a failure result and counts as no match.
        val cachedType = (if (complexType is D7.l_2.a_2) null else complexType) as a_2?
        if (cachedType != null) {
            return cachedType
        }
    }

    val nonNullType =
        if (typeArguments.isEmpty()) {
            attributes.N(classifier, emptyList())
            null
        } else {
            // A null from F_2.m ends resolution at once, without calling attributes.N.
            val arguments = F_2.m(attributes, typeArguments, allowErrors) ?: return null

            F_2.h(classifier, arguments) { typeArguments }
                ?: run {
                    attributes.N(classifier, arguments)
                    null
                }
        }

    if (nonNullType != null) {
        // A built result is wrapped by n8.a_2.b only when the source type was nullable.
        return if (isNullable) n8.a_2.b(nonNullType) else nonNullType
    }

    return null
}
