// Stand-in for the modelling tool's API, which the host provides: a dependency.
package com.torlavex.rhapsody.core;

public interface IRPDependency extends IRPModelElement {
    IRPModelElement getDependent();
}
