package app.di;

import generated.ComponentMarker;

import managers.ActivityComponentMarker;

import scopes.ActivityScope;

import screens.ActivityEntry;

import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity_GeneratedInjector;

/**
 * Abstract base that only combines the activity-scope and HomeActivity injector interfaces.
 * ActivityComponentImpl supplies the methods.
 */
public abstract class ActivityComponent implements ActivityScope, ActivityComponentMarker, ComponentMarker, ActivityEntry, HomeActivity_GeneratedInjector {

}
