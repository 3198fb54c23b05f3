package app.rule;

import com.renbetra.ui.rule.RuleFragment;

/**
 * The rules screen's base casts its component to this type to have the screen injected.
 */
public interface RuleFragmentInjector {
    /**
     * The rules screen's members are set when this call returns.
     */
    void injectFragment(RuleFragment fragment);
}
