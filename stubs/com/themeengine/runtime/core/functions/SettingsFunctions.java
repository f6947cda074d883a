// Stand-in for the launcher's script runtime: its Settings functions, which this stand-in lacks;
// one instance serves every script.
package com.themeengine.runtime.core.functions;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.FunctionProvider;

public class SettingsFunctions implements FunctionProvider {
    private static final SettingsFunctions INSTANCE = new SettingsFunctions();

    public static SettingsFunctions getInstance() {
        return INSTANCE;
    }

    @Override
    public ParameterObject invoke(String name, ParameterObject... args) {
        return null;
    }
}
