// Stand-in for the modelling tool's API, which the host provides: a model element.
package com.torlavex.rhapsody.core;

public interface IRPModelElement {
    String getName();
    String getMetaClass();
    String getUserDefinedMetaClass();
    IRPStereotype getStereotype();
    IRPCollection getReferences();
    IRPUnit getSaveUnit();
    IRPModelElement getOwner();
    void addStereotype(String name, String metaType);
    void highLightElement();
}
