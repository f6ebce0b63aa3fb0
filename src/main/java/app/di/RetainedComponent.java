package app.di;

import generated.ComponentMarker;

import managers.RetainedComponentMarker;
import managers.RetainedLifecycleMarker;

import retained.RetainedEntry;

/**
 * Carries no members. It only groups the retained-scope interfaces that RetainedComponentImpl
 * takes on.
 */
public abstract class RetainedComponent implements RetainedEntry, RetainedComponentMarker, RetainedLifecycleMarker, ComponentMarker {
}
