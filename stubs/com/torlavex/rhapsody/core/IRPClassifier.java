// Stand-in for the modelling tool's API, which the host provides: a type only.
package com.torlavex.rhapsody.core;

public interface IRPClassifier extends IRPModelElement {
}
