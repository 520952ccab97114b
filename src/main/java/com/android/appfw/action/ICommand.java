package com.android.appfw.action;

import com.android.appfw.sample.SampleActivity;

/**
 * A command a view model sends to its screen. The screen's enum of commands implements it, and
 * each constant carries the action the screen runs for it.
 */
public interface ICommand {
    default void run(SampleActivity<?, ?> activity) {
    }
}
