// Stand-in for the launcher's script interpreter. There is no interpreter: a script's functions
// are what the host defines for its name, each context keeps its variables, and execute keeps the
// code it was given per context.
package theme_engine.script;

import theme_engine.script.CommandParser.ParameterObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptEngine {
    /** A script function as the host defines it; it runs in the calling context. */
    public interface ScriptFunction {
        void call(int context);
    }

    private final Registry<ScriptObject> objectRegistry = new Registry<ScriptObject>();
    private final Map<String, ScriptFunction> functions = new HashMap<String, ScriptFunction>();
    private final List<Map<String, ParameterObject>> variables = new ArrayList<Map<String, ParameterObject>>();
    private final List<List<String>> executed = new ArrayList<List<String>>();

    public Registry<ScriptObject> getObjectRegistry() {
        return objectRegistry;
    }

    /** Context handles start at 1. */
    public int createContext() {
        variables.add(new HashMap<String, ParameterObject>());
        executed.add(new ArrayList<String>());
        return variables.size();
    }

    public void define(String scriptName, String functionName, ScriptFunction function) {
        functions.put(scriptName + "." + functionName, function);
    }

    public boolean hasFunction(String scriptName, String functionName) {
        return functions.containsKey(scriptName + "." + functionName);
    }

    public void callFunction(int context, String scriptName, String functionName) {
        ScriptFunction function = functions.get(scriptName + "." + functionName);
        if (function != null) {
            function.call(context);
        }
    }

    public void setVariable(int context, String name, ParameterObject value) {
        variables.get(context - 1).put(name, value);
    }

    public ParameterObject getVariable(int context, String name) {
        return variables.get(context - 1).get(name);
    }

    public void execute(int context, String code) {
        executed.get(context - 1).add(code);
    }

    public List<String> getExecuted(int context) {
        return executed.get(context - 1);
    }
}
