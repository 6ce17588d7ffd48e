package app.di;

import component.GeneratedComponentMarker;
import viewmodel.ViewModelMaps;

/**
 * Supertype of ViewModelComponentImpl, whose createViewModelMap fulfils this entry point.
 */
public abstract class ViewModelComponentBase implements ViewModelMaps.ViewModelMapEntryPoint, GeneratedComponentMarker {
}
