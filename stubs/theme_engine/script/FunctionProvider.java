// Stand-in for the launcher's script interpreter: a named group of functions scripts call.
package theme_engine.script;

import theme_engine.script.CommandParser.ParameterObject;

public interface FunctionProvider {
    ParameterObject invoke(String name, ParameterObject... args);
}
