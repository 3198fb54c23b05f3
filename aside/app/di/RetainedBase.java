package app.di;

/**
 * Groups the contracts that RetainedComponent fulfils for the retained scope.
 */
public abstract class RetainedBase implements u7.a_2.a_3, u7.c_2.c_3, x7.a_2 {
}
