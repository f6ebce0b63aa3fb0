package app.di;

import generated.ComponentMarker;

import scopes.ViewModelScope;

/**
 * Carries no members. It only groups the view-model-scope interfaces that ViewModelComponentImpl
 * takes on.
 */
public abstract class ViewModelComponent implements ViewModelScope, ComponentMarker {

}
