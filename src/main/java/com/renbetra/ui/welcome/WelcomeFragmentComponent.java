package com.renbetra.ui.welcome;

/**
 * Declares no members; HiltWelcomeFragment casts its generated component to this type.
 */
public interface WelcomeFragmentComponent {
}
