package app.di;

import app.main.MainActivityInjector;

/**
 * Groups the activity-level injection contracts that ActivityComponent fulfils.
 */
public abstract class ActivityBase implements MainActivityInjector, t7.a_2.a_3, u7.e_2.a_2, x7.a_2 {
}
