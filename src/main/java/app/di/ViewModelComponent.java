/*
 * Abstract ViewModel-scoped component type with no members of its own.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import scopes.ViewModelScope;

public abstract class ViewModelComponent implements ViewModelScope, GeneratedComponent {

}
