// Stand-in for the modelling tool's API, which the host provides: a unit of the model saved in one file.
package com.torlavex.rhapsody.core;

public interface IRPUnit extends IRPModelElement {
    int isReadOnly();
}
