package app.di;

import dagger.hilt.internal.GeneratedComponent;

import managers.ActivityComponentMarker;

import screens.ActivityEntry;

import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity_GeneratedInjector;

/**
 * Abstract base that only combines the activity-scope and HomeActivity injector interfaces.
 * ActivityComponentImpl supplies the methods.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, ActivityComponentMarker, GeneratedComponent, ActivityEntry, HomeActivity_GeneratedInjector {

}
