// Stand-in for the modelling tool's API, which the host provides: a collection of model elements.
package com.torlavex.rhapsody.core;

import java.util.List;

public interface IRPCollection {
    List toList();
}
