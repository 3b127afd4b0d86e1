package com.ibm.rhapsody.andyl;

import com.torlavex.rhapsody.core.IRPModelElement;
import com.torlavex.rhapsody.core.IRPPackage;

public class RPBasicTools {

    // Returns the package that owns the element, walking up its owners, or null when no package owns it
    public static IRPPackage getPackageOf(IRPModelElement elt) {
        IRPModelElement owner = elt.getOwner();
        while (owner != null) {
            if (owner.getMetaClass().equals("Package")) {
                return (IRPPackage) owner;
            }
            owner = owner.getOwner();
        }
        return null;
    }
}
