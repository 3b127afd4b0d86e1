// Stand-in for the modelling tool's API, which the host provides: a generalization.
package com.torlavex.rhapsody.core;

public interface IRPGeneralization extends IRPModelElement {
    IRPModelElement getDerivedClass();
}
