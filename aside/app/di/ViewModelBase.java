package app.di;

/**
 * Groups the contracts that ViewModelComponent fulfils for view model creation.
 */
public abstract class ViewModelBase implements t7.b_2.b_3, x7.a_2 {
}
