// Stand-in for the launcher's script interpreter: an object scripts send commands to.
package theme_engine.script;

import theme_engine.script.CommandParser.ParameterObject;

public interface ScriptObject {
    ParameterObject invoke(String name, ParameterObject... params);
}
