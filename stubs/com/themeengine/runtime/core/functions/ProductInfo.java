// Stand-in for the launcher's script runtime: its Product functions, which this stand-in lacks.
package com.themeengine.runtime.core.functions;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.FunctionProvider;

public class ProductInfo implements FunctionProvider {
    @Override
    public ParameterObject invoke(String name, ParameterObject... args) {
        return null;
    }
}
