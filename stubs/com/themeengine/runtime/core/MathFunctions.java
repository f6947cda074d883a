// Stand-in for the launcher's script runtime: its Math functions, which this stand-in lacks.
package com.themeengine.runtime.core;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.FunctionProvider;

public class MathFunctions {
    public static class Provider implements FunctionProvider {
        @Override
        public ParameterObject invoke(String name, ParameterObject... args) {
            return null;
        }
    }
}
