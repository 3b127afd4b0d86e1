// Stand-in for the modelling tool's API, which the host provides: a package.
package com.torlavex.rhapsody.core;

public interface IRPPackage extends IRPModelElement {
    IRPModelElement addGlobalObject(String name, String className, String classPackage);
}
