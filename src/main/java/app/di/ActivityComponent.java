/*
 * Abstract activity-level component type that joins Hilt's activity component with the
 * fragment-source, activity entry and HomeActivity injector interfaces, declaring no members.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import managers.FragmentComponentSource;

import screens.ActivityEntry;

import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity_GeneratedInjector;

public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, FragmentComponentSource, GeneratedComponent, ActivityEntry, HomeActivity_GeneratedInjector {

}
